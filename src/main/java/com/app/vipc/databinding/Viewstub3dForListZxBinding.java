/*
 * Binds the viewstub_3d_for_list_zx layout, which nests three child bindings (JianHaoLayout,
 * ShaHaoLayout, lotteryResult) and one text view, and forwards five variables down to them. Each
 * setter stores its value, ORs in its own dirty bit (0x8 through 0x80) and requests a rebind.
 * executeBindings then pushes only the changed values into the children and the issue text, and
 * after that runs each child's bindings. Bits 0x1 to 0x4 are raised when a child binding reports a
 * change. Bit 0x100 is the full-refresh bit set by invalidateAll, which also invalidates every
 * child. The two number children receive the same info and bonus but different fixed type values.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

import com.app.vipc.R;

public class Viewstub3dForListZxBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // The root, slot 0, includes three layouts that land in binding slots 2, 3 and 4, in the
        // same order as the names and layout ids. The constructor reads the child bindings from
        // those slots. No views are looked up by id alone, so sViewsWithIds stays null.
        sIncludes.setIncludes(0, new String[]{"viewstub_3d_item_zx", "item_3d_zx_sh", "item_lottery_result"}, new int[]{2, 3, 4}, new int[]{R.layout.viewstub_3d_item_zx, R.layout.item_3d_zx_sh, R.layout.item_lottery_result});
        sViewsWithIds = null;
    }

    public final Viewstub3dItemZxBinding JianHaoLayout;
    public final Item3dZxShBinding ShaHaoLayout;
    public final ItemLotteryResultBinding lotteryResult;
    private final TextView mboundView1;
    public final LinearLayout send3DRoot;
    private long mDirtyFlags = -1L;
    // variables
    private CircleBasePostItemInfo.Digit3.BonusZx mBonus;
    private String mRedText;
    private CircleBasePostItemInfo mData;
    private CircleBasePostItemInfo.Digit3.Zx mInfo;
    private boolean mIsHide;

    public Viewstub3dForListZxBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the number of observed fields: the three child bindings, which onFieldChange
        // tells apart by local field ids 0 to 2.
        super(bindingComponent, root, 3);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.JianHaoLayout = (Viewstub3dItemZxBinding) bindings[2];
        // Each child is linked to this binding as its container. Its bindings are then run through
        // executeBindingsOn at the end of this class's executeBindings.
        setContainedBinding(this.JianHaoLayout);
        this.ShaHaoLayout = (Item3dZxShBinding) bindings[3];
        setContainedBinding(this.ShaHaoLayout);
        this.lotteryResult = (ItemLotteryResultBinding) bindings[4];
        setContainedBinding(this.lotteryResult);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.send3DRoot = (LinearLayout) bindings[0];
        this.send3DRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full refresh sets only bit 0x100. Every mask in executeBindings includes 0x100, so
            // all values are pushed, including the fixed types 1 and 2, which are written on this
            // bit alone.
            mDirtyFlags = 0x100L;
        }
        JianHaoLayout.invalidateAll();
        ShaHaoLayout.invalidateAll();
        lotteryResult.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with pending work also makes this parent report pending, so one pass on the
        // parent reaches every child.
        if (JianHaoLayout.hasPendingBindings()) {
            return true;
        }
        if (ShaHaoLayout.hasPendingBindings()) {
            return true;
        }
        if (lotteryResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Variable ids: 4 is bonus, 13 is data, 24 is info, 28 is isHide and 52 is redText.
            // Each matches the id its setter passes to notifyPropertyChanged. Unknown ids return
            // false.
            case 4:
                setBonus((CircleBasePostItemInfo.Digit3.BonusZx) variable);
                variableSet = true;
                break;
            case 13:
                setData((CircleBasePostItemInfo) variable);
                variableSet = true;
                break;
            case 24:
                setInfo((CircleBasePostItemInfo.Digit3.Zx) variable);
                variableSet = true;
                break;
            case 28:
                setIsHide((Boolean) variable);
                variableSet = true;
                break;
            case 52:
                setRedText((String) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setBonus(CircleBasePostItemInfo.Digit3.BonusZx Bonus) {
        this.mBonus = Bonus;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public CircleBasePostItemInfo.Digit3.BonusZx getBonus() {
        return mBonus;
    }

    public void setRedText(String RedText) {
        this.mRedText = RedText;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public String getRedText() {
        return mRedText;
    }

    /**
     * Only getDigitIssue is read from this object, and only when bit 0x20 or the refresh bit is
     * set.
     */
    public void setData(CircleBasePostItemInfo Data) {
        this.mData = Data;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    public CircleBasePostItemInfo getData() {
        return mData;
    }

    public void setInfo(CircleBasePostItemInfo.Digit3.Zx Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public CircleBasePostItemInfo.Digit3.Zx getInfo() {
        return mInfo;
    }

    public void setIsHide(boolean IsHide) {
        this.mIsHide = IsHide;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public boolean getIsHide() {
        return mIsHide;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids map to children as 0 ShaHaoLayout, 1 lotteryResult and 2 JianHaoLayout.
        // Returning true signals the library that this binding needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeShaHaoLayout((Item3dZxShBinding) object, fieldId);
            case 1:
                return onChangeLotteryResult((ItemLotteryResultBinding) object, fieldId);
            case 2:
                return onChangeJianHaoLayout((Viewstub3dItemZxBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShaHaoLayout(Item3dZxShBinding ShaHaoLayout, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 is handled. Bit 0x1 appears in no mask in executeBindings. Its effect
            // is to make this binding count as pending, so a pass runs and reaches
            // executeBindingsOn for the children.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeLotteryResult(ItemLotteryResultBinding LotteryResult, int fieldId) {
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

    private boolean onChangeJianHaoLayout(Viewstub3dItemZxBinding JianHaoLayout, int fieldId) {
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
        CircleBasePostItemInfo.Digit3.BonusZx bonus = mBonus;
        String redText = mRedText;
        CircleBasePostItemInfo data = mData;
        CircleBasePostItemInfo.Digit3.Zx info = mInfo;
        boolean isHide = mIsHide;
        String dataDigitIssue = null;
        // Each mask pairs a variable bit with the refresh bit 0x100, so 0x120 means data changed
        // or a full refresh. Example: after setData alone, dirtyFlags is 0x20, and 0x20 & 0x120 is
        // nonzero, so the issue is read. A null data leaves dataDigitIssue null, and the text view
        // is set with null.
        if ((dirtyFlags & 0x120L) != 0) {

            if (data != null) {
                // read data.digitIssue
                dataDigitIssue = data.getDigitIssue();
            }
        }
        // 0x140 means info changed or a full refresh. Both number children get the same Zx object.
        if ((dirtyFlags & 0x140L) != 0) {
            this.JianHaoLayout.setInfo(info);
            this.ShaHaoLayout.setInfo(info);
        }
        // The types are constants written only on a full refresh. JianHaoLayout gets 1 and
        // ShaHaoLayout gets 2, so the two children read the same info and bonus under different
        // types.
        if ((dirtyFlags & 0x100L) != 0) {
            this.JianHaoLayout.setType(1);
            this.ShaHaoLayout.setType(2);
        }
        // 0x108 means bonus changed or a full refresh. The same BonusZx goes to both children.
        if ((dirtyFlags & 0x108L) != 0) {
            this.JianHaoLayout.setBonus(bonus);
            this.ShaHaoLayout.setBonus(bonus);
        }
        // isHide (0x80) and redText (0x10) go only to lotteryResult. Each is checked against its
        // own mask, so changing one does not resend the other.
        if ((dirtyFlags & 0x180L) != 0) {
            this.lotteryResult.setIsHide(isHide);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.lotteryResult.setRedText(redText);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, dataDigitIssue);
        }
        // The children run last, after this pass has handed them their new values. The order is
        // JianHaoLayout, ShaHaoLayout, then lotteryResult.
        executeBindingsOn(JianHaoLayout);
        executeBindingsOn(ShaHaoLayout);
        executeBindingsOn(lotteryResult);
    }

    public static Viewstub3dForListZxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dForListZxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (Viewstub3dForListZxBinding) DataBindingUtil.<Viewstub3dForListZxBinding>inflate(inflater, R.layout.viewstub_3d_for_list_zx, root, attachToRoot, bindingComponent);
    }

    public static Viewstub3dForListZxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dForListZxBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.viewstub_3d_for_list_zx, null, false), bindingComponent);
    }

    public static Viewstub3dForListZxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dForListZxBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view's tag must equal this layout's marker string. Otherwise a RuntimeException
        // reports the tag it found.
        if (!"layout/viewstub_3d_for_list_zx_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Viewstub3dForListZxBinding(bindingComponent, view);
    }
}
