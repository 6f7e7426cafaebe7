/*
 * Fans three shared inputs (a Zx plan record, an int type and a BonusZx record) out to three
 * included Viewstub3dUnitZxBinding children, one per digit position, and shows or hides the root
 * block from the plan and type. Setters store the value, mark a dirty bit and request a rebind.
 * executeBindings passes only the changed inputs to each child's setters, then runs each child's
 * pending bindings in the same pass. invalidateAll and hasPendingBindings also reach all three
 * children, so their own state is refreshed and reported with this one's.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.utils.CircleDigitPlanUtil;

import com.app.vipc.R;

/**
 * Binds item_3d_zx_sh, the 杀号 block of a 3D 直选 plan: the three positions (百位, 十位, 个位),
 * included as viewstub_3d_unit_zx in slots 1 to 3. The block hides when the plan has no numbers
 * of its type. Dirty bits: 0x1 info, 0x2 type, 0x4 bonus, 0x8 everything.
 */
public class Item3dZxShBinding extends ViewDataBinding {

    /**
     * Four slots: the root at 0 and the three includes at 1 to 3.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(4);
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        // The same layout is included three times; the constructor reads slots 1, 2 and 3 as
        // hundreds, decade and unit, in that order.
        sIncludes.setIncludes(0, new String[]{"viewstub_3d_unit_zx", "viewstub_3d_unit_zx", "viewstub_3d_unit_zx"},
                new int[]{1, 2, 3},
                new int[]{R.layout.viewstub_3d_unit_zx, R.layout.viewstub_3d_unit_zx, R.layout.viewstub_3d_unit_zx});
    }

    // views
    private final LinearLayout mboundView0;
    /**
     * Child binding for the hundreds position, slot 1.
     */
    public final Viewstub3dUnitZxBinding hundreds;
    /**
     * Child binding for the tens position, slot 2.
     */
    public final Viewstub3dUnitZxBinding decade;
    /**
     * Child binding for the units position, slot 3.
     */
    public final Viewstub3dUnitZxBinding unit;
    // variables
    private CircleBasePostItemInfo.Digit3.Zx mInfo;
    /**
     * Passed to every child and to the visibility check.
     */
    private int mType;
    /**
     * Passed only to the children; it does not affect the root's visibility.
     */
    private CircleBasePostItemInfo.Digit3.BonusZx mBonus;
    private long mDirtyFlags = -1L;

    public Item3dZxShBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields; the children are tracked through setContainedBinding instead.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.hundreds = (Viewstub3dUnitZxBinding) bindings[1];
        // Each child is registered as contained, so its changes are routed through this binding.
        setContainedBinding(this.hundreds);
        this.decade = (Viewstub3dUnitZxBinding) bindings[2];
        setContainedBinding(this.decade);
        this.unit = (Viewstub3dUnitZxBinding) bindings[3];
        setContainedBinding(this.unit);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so this bit alone rewrites labels,
            // positions, inputs and visibility.
            mDirtyFlags = 0x8L;
        }
        // The children are invalidated too, so their own views rebind in the next pass.
        hundreds.invalidateAll();
        decade.invalidateAll();
        unit.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Short-circuits at the first child with pending work.
        return hundreds.hasPendingBindings() || decade.hasPendingBindings() || unit.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Ids 4, 24 and 74 reach the setters and anything else returns false; a null for id 74
            // throws a NullPointerException on unboxing.
            case 4:
                setBonus((CircleBasePostItemInfo.Digit3.BonusZx) variable);
                break;
            case 24:
                setInfo((CircleBasePostItemInfo.Digit3.Zx) variable);
                break;
            case 74:
                setType((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(CircleBasePostItemInfo.Digit3.Zx Info) {
        this.mInfo = Info;
        synchronized (this) {
            // OR keeps any bits the other setters have already set.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public CircleBasePostItemInfo.Digit3.Zx getInfo() {
        return mInfo;
    }

    public void setType(int Type) {
        this.mType = Type;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    public int getType() {
        return mType;
    }

    public void setBonus(CircleBasePostItemInfo.Digit3.BonusZx Bonus) {
        this.mBonus = Bonus;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CircleBasePostItemInfo.Digit3.BonusZx getBonus() {
        return mBonus;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so setters that run during this pass mark their
            // bits for the next one.
            mDirtyFlags = 0;
        }
        // Order matters: index i picks both the label and the position i + 1, so reordering either
        // array would mislabel a position.
        Viewstub3dUnitZxBinding[] units = {hundreds, decade, unit};
        int[] labels = {R.string.hundreds, R.string.decade, R.string.unit};
        for (int i = 0; i < units.length; i++) {
            // Labels and positions never change after the first pass: 百位 1, 十位 2, 个位 3.
            if ((dirtyFlags & 0x8L) != 0) {
                // invalidateAll sets 0x8 again, so the labels and positions are re-applied after
                // each invalidateAll as well.
                units[i].setTagType(getRoot().getResources().getString(labels[i]));
                units[i].setUnit(i + 1);
            }
            // Every child receives the same plan record; only its label and position tell them
            // apart.
            if ((dirtyFlags & 0x9L) != 0) {
                units[i].setInfo(mInfo);
            }
            if ((dirtyFlags & 0xaL) != 0) {
                units[i].setType(mType);
            }
            // 0xc is bonus or full rebind. A bonus-only change (0x4) still reaches every child
            // here.
            if ((dirtyFlags & 0xcL) != 0) {
                units[i].setBonus(mBonus);
            }
        }
        // 0xb is info, type or full rebind. Example: setBonus alone leaves 0x4, and 0x4 & 0xb is
        // 0, so visibility is not recomputed.
        if ((dirtyFlags & 0xbL) != 0) {
            CircleDigitPlanUtil.set3DZhixuanLayoutVisibility(mboundView0, mInfo, mType);
        }
        // The children run after their setters above, so they bind the values passed in this pass.
        executeBindingsOn(hundreds);
        executeBindingsOn(decade);
        executeBindingsOn(unit);
    }

    public static Item3dZxShBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static Item3dZxShBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<Item3dZxShBinding>inflate(inflater, R.layout.item_3d_zx_sh, root, attachToRoot, bindingComponent);
    }

    public static Item3dZxShBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Item3dZxShBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_3d_zx_sh, null, false), bindingComponent);
    }

    public static Item3dZxShBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static Item3dZxShBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root already bound has a null tag after the constructor, so binding it again throws
        // here.
        if (!"layout/item_3d_zx_sh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Item3dZxShBinding(bindingComponent, view);
    }
}
