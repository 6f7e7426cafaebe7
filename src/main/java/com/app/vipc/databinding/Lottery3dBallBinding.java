/*
 * Styles one ball TextView by passing a position and two Integer lists to
 * CircleDigitPlanUtil.getpl3Fc3dBallZ3Z6Background. Four setters store type, bonus, position and
 * info; each sets its own dirty bit and requests a rebind. executeBindings snapshots and clears
 * the bits, uses type to decide which list getter runs on the info and bonus objects, and passes
 * the chosen pair on. Bits 0x20 to 0x100 exist only in the local copy during one pass and are
 * never stored in mDirtyFlags.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Lottery3dBallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tvBall;
    // variables
    private int mType;
    private cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Bonus mBonus;
    private int mPl3Fc3dBallPosition;
    private cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.ZH mInfo;

    // runtime data fields
    private long mDirtyFlags = -1;
    /**
     * Maps the single TextView, clears its layout tag, attaches this binding to the root and
     * schedules a full pass.
     */
    public Lottery3dBallBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.tvBall = (android.widget.TextView) bindings[0];
        this.tvBall.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside the 0x1f mask, so a full pass runs the type test and then sets
                // the list bits like any other change.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Cases 74, 4, 44 and 24 match the ids each setter passes to notifyPropertyChanged. The
        // (int) casts unbox, so a null or non-Integer value for 74 or 44 throws instead of
        // returning false.
        switch (variableId) {
            case 74 :
                setType((int) variable);
                break;
            case 4 :
                setBonus((cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Bonus) variable);
                break;
            case 44 :
                setPl3Fc3dBallPosition((int) variable);
                break;
            case 24 :
                setInfo((cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.ZH) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Changing type sets only 0x1. Because 0x1 is inside the 0x1f mask, the whole list selection
     * below is redone.
     */
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public int getType() {
        return mType;
    }
    public void setBonus(cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Bonus Bonus) {
        this.mBonus = Bonus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Bonus getBonus() {
        return mBonus;
    }
    public void setPl3Fc3dBallPosition(int Pl3Fc3dBallPosition) {
        this.mPl3Fc3dBallPosition = Pl3Fc3dBallPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public int getPl3Fc3dBallPosition() {
        return mPl3Fc3dBallPosition;
    }
    public void setInfo(cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.ZH Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.ZH getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All list locals start as null, so any list not selected, or whose owner is null, reaches
        // the util call as null.
        java.util.List<java.lang.Integer> bonusSh = null;
        int type = mType;
        cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Bonus bonus = mBonus;
        int pl3Fc3dBallPosition = mPl3Fc3dBallPosition;
        java.util.List<java.lang.Integer> typeInt1BonusJhBonusSh = null;
        java.util.List<java.lang.Integer> infoJh = null;
        java.util.List<java.lang.Integer> bonusJh = null;
        boolean typeInt1 = false;
        java.util.List<java.lang.Integer> typeInt1InfoJhInfoSh = null;
        cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.ZH info = mInfo;
        java.util.List<java.lang.Integer> infoSh = null;

        // Example: after setBonus with type 1, dirty is 0x2. The mask matches and typeInt1 is
        // true, so dirty becomes 0x142. Below, only getJh then runs on bonus and on info.
        if ((dirtyFlags & 0x1fL) != 0) {
            // type 1 reads the jh lists, any other type the sh lists
            typeInt1 = (type) == (1);
            if ((dirtyFlags & 0x1fL) != 0) {
                if(typeInt1) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {
            // A null bonus skips its getter and leaves the list null rather than throwing. Only
            // the getter matching the chosen side is called.
            if ((dirtyFlags & 0x20L) != 0 && bonus != null) {
                bonusSh = bonus.getSh();
            }
            if ((dirtyFlags & 0x40L) != 0 && bonus != null) {
                bonusJh = bonus.getJh();
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Same guard for info: the getter runs only when info is non-null and its side's bit
            // was set above.
            if ((dirtyFlags & 0x100L) != 0 && info != null) {
                infoJh = info.getJh();
            }
            if ((dirtyFlags & 0x80L) != 0 && info != null) {
                infoSh = info.getSh();
            }
        }
        if ((dirtyFlags & 0x1fL) != 0) {
            // Both picks use the same typeInt1, so the info list and the bonus list come from the
            // same jh or sh side.
            typeInt1BonusJhBonusSh = ((typeInt1) ? (bonusJh) : (bonusSh));
            typeInt1InfoJhInfoSh = ((typeInt1) ? (infoJh) : (infoSh));
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            // Runs whenever any of the five bits was set. The info list is passed before the bonus
            // list.
            cn.pririrex.www.utils.CircleDigitPlanUtil.getpl3Fc3dBallZ3Z6Background(this.tvBall, pl3Fc3dBallPosition, typeInt1InfoJhInfoSh, typeInt1BonusJhBonusSh);
        }
    }
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): bonus
        flag 2 (0x4L): pl3Fc3dBallPosition
        flag 3 (0x8L): info
        flag 4 (0x10L): null
        flag 5 (0x20L): bonus.sh
        flag 6 (0x40L): bonus.jh
        flag 7 (0x80L): info.sh
        flag 8 (0x100L): info.jh
    */
    public static Lottery3dBallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static Lottery3dBallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil with the given component;
        // attachToRoot decides whether the view is added.
        return (Lottery3dBallBinding)DataBindingUtil.inflate(inflater, com.app.vipc.R.layout.lottery_3d_ball, root, attachToRoot, bindingComponent);
    }
    public static Lottery3dBallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static Lottery3dBallBinding inflate(LayoutInflater inflater, 
        DataBindingComponent bindingComponent) {
        // Parentless inflation goes through bind, so the layout's root tag must match the check
        // there.
        return bind(inflater.inflate(com.app.vipc.R.layout.lottery_3d_ball, null, false), bindingComponent);
    }
    public static Lottery3dBallBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Lottery3dBallBinding bind(android.view.View view,
        DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the actual tag when the view's tag differs from this
        // layout's marker, or is null.
        if (!"layout/lottery_3d_ball_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Lottery3dBallBinding(bindingComponent, view);
    }
}
