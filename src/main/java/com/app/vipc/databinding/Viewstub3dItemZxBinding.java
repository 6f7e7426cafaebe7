/*
 * Binds the viewstub_3d_item_zx layout: a root row holding a numbers layout with three nested unit
 * bindings (hundreds, decade, unit) and a typeTag text view. The setters for type, bonus and info
 * store their value, set bits 0x8, 0x10 and 0x20, and request a rebind. executeBindings sends each
 * changed value to all three unit bindings, and CircleDigitPlanUtil sets the root row's visibility
 * from info and type. On a full refresh (bit 0x40) each unit also gets its label string and
 * position number. Child change reports set bits 0x1 to 0x4, and the three child passes run after
 * the parent's values are pushed.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.utils.CircleDigitPlanUtil;

import com.app.vipc.R;

public class Viewstub3dItemZxBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the numbers layout, includes the same unit layout three times into slots 2, 3
        // and 4. The constructor reads hundreds from slot 2, decade from 3 and unit from 4.
        // typeTag is found by id in slot 5, which gives six slots in all.
        sIncludes.setIncludes(1, new String[]{"viewstub_3d_unit_zx", "viewstub_3d_unit_zx", "viewstub_3d_unit_zx"}, new int[]{2, 3, 4}, new int[]{R.layout.viewstub_3d_unit_zx, R.layout.viewstub_3d_unit_zx, R.layout.viewstub_3d_unit_zx});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.typeTag, 5);
    }

    public final Viewstub3dUnitZxBinding decade;
    public final Viewstub3dUnitZxBinding hundreds;
    private final LinearLayout mboundView0;
    public final LinearLayout numbersLayout;
    public final TextView typeTag;
    public final Viewstub3dUnitZxBinding unit;
    private long mDirtyFlags = -1L;
    // variables
    private int mType;
    private CircleBasePostItemInfo.Digit3.BonusZx mBonus;
    private CircleBasePostItemInfo.Digit3.Zx mInfo;

    public Viewstub3dItemZxBinding(DataBindingComponent bindingComponent, View root) {
        // The three observed fields are the unit bindings. onFieldChange identifies them as local
        // ids 0 unit, 1 hundreds and 2 decade.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.decade = (Viewstub3dUnitZxBinding) bindings[3];
        setContainedBinding(this.decade);
        this.hundreds = (Viewstub3dUnitZxBinding) bindings[2];
        setContainedBinding(this.hundreds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.numbersLayout = (LinearLayout) bindings[1];
        this.numbersLayout.setTag(null);
        this.typeTag = (TextView) bindings[5];
        this.unit = (Viewstub3dUnitZxBinding) bindings[4];
        setContainedBinding(this.unit);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This sets only the refresh bit 0x40. Every mask in executeBindings contains 0x40, so
            // one pass after this rewrites labels, positions, info, bonus, type and visibility.
            mDirtyFlags = 0x40L;
        }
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
        if (hundreds.hasPendingBindings()) {
            return true;
        }
        if (decade.hasPendingBindings()) {
            return true;
        }
        if (unit.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            case 4:
                setBonus((CircleBasePostItemInfo.Digit3.BonusZx) variable);
                variableSet = true;
                break;
            case 24:
                setInfo((CircleBasePostItemInfo.Digit3.Zx) variable);
                variableSet = true;
                break;
            case 74:
                setType((Integer) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Type is sent to every unit and also feeds the visibility rule. The list binding in this
     * document passes 1 for JianHaoLayout and 2 for ShaHaoLayout.
     */
    public void setType(int Type) {
        this.mType = Type;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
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
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CircleBasePostItemInfo.Digit3.BonusZx getBonus() {
        return mBonus;
    }

    public void setInfo(CircleBasePostItemInfo.Digit3.Zx Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public CircleBasePostItemInfo.Digit3.Zx getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case marks this binding dirty only when the child reports fieldId 0. No mask in
        // executeBindings tests bits 0x1 to 0x4, so they only make the binding pending and let the
        // child passes at the end run.
        switch (localFieldId) {
            case 0:
                return onChangeUnit((Viewstub3dUnitZxBinding) object, fieldId);
            case 1:
                return onChangeHundreds((Viewstub3dUnitZxBinding) object, fieldId);
            case 2:
                return onChangeDecade((Viewstub3dUnitZxBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeUnit(Viewstub3dUnitZxBinding Unit, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeHundreds(Viewstub3dUnitZxBinding Hundreds, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeDecade(Viewstub3dUnitZxBinding Decade, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int type = mType;
        CircleBasePostItemInfo.Digit3.BonusZx bonus = mBonus;
        CircleBasePostItemInfo.Digit3.Zx info = mInfo;
        // Labels and positions are fixed and written only on a full refresh: hundreds gets 1,
        // decade 2 and unit 3. Each also gets its matching string resource, read through the root
        // view's Resources.
        if ((dirtyFlags & 0x40L) != 0) {
            this.decade.setTagType(getRoot().getResources().getString(R.string.decade));
            this.decade.setUnit(2);
            this.hundreds.setTagType(getRoot().getResources().getString(R.string.hundreds));
            this.hundreds.setUnit(1);
            this.unit.setTagType(getRoot().getResources().getString(R.string.unit));
            this.unit.setUnit(3);
        }
        // 0x60 means info (0x20) changed or a full refresh (0x40). All three units get the same Zx
        // object.
        if ((dirtyFlags & 0x60L) != 0) {
            this.decade.setInfo(info);
            this.hundreds.setInfo(info);
            this.unit.setInfo(info);
        }
        // 0x50 means bonus (0x10) or a full refresh. Bonus changes do not touch visibility.
        if ((dirtyFlags & 0x50L) != 0) {
            this.decade.setBonus(bonus);
            this.hundreds.setBonus(bonus);
            this.unit.setBonus(bonus);
        }
        // 0x48 means type (0x8) or a full refresh.
        if ((dirtyFlags & 0x48L) != 0) {
            this.decade.setType(type);
            this.hundreds.setType(type);
            this.unit.setType(type);
        }
        // 0x68 combines type (0x8), info (0x20) and refresh (0x40), because visibility depends on
        // both values. Example: after setType alone, dirtyFlags is 0x8, and 0x8 & 0x68 is nonzero,
        // so visibility is recomputed with the current info, even if that info is null.
        if ((dirtyFlags & 0x68L) != 0) {
            CircleDigitPlanUtil.set3DZhixuanLayoutVisibility(mboundView0, info, type);
        }
        // The unit passes run after their label, position, info, bonus and type have been set
        // above. The order is hundreds, decade, then unit.
        executeBindingsOn(hundreds);
        executeBindingsOn(decade);
        executeBindingsOn(unit);
    }

    public static Viewstub3dItemZxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dItemZxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (Viewstub3dItemZxBinding) DataBindingUtil.<Viewstub3dItemZxBinding>inflate(inflater, R.layout.viewstub_3d_item_zx, root, attachToRoot, bindingComponent);
    }

    public static Viewstub3dItemZxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dItemZxBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.viewstub_3d_item_zx, null, false), bindingComponent);
    }

    public static Viewstub3dItemZxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dItemZxBinding bind(View view, DataBindingComponent bindingComponent) {
        // bind accepts only a root tagged with this layout's marker string. Any other tag, null
        // included, throws a RuntimeException that quotes it.
        if (!"layout/viewstub_3d_item_zx_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Viewstub3dItemZxBinding(bindingComponent, view);
    }
}
