/*
 * Drives one ball TextView by passing five stored values, unit, type, bonus, position and info, to
 * CircleDigitPlanUtil.executeZhixuanBalls. Each setter stores its value, sets its own dirty bit
 * and requests a rebind. executeBindings copies and clears the bits under the lock and makes that
 * single call whenever any bit is set. Nothing is derived here, so how the five inputs combine is
 * decided entirely inside the util method.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Lottery3dBallZxBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tvBall;
    // variables
    private int mUnit;
    private int mType;
    private cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.BonusZx mBonus;
    private int mPl3Fc3dBallPosition;
    private cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Zx mInfo;

    // runtime data fields
    private long mDirtyFlags = -1;
    /**
     * Maps the single TextView, clears its layout tag, attaches this binding to the root and
     * forces a first full pass.
     */
    public Lottery3dBallZxBinding(DataBindingComponent bindingComponent, View root) {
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
                // 0x20 is the full-refresh bit; assigning it alone is enough because it falls
                // inside the 0x3f mask in executeBindings.
                mDirtyFlags = 0x20L;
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
        // Ids 75, 74, 4, 44 and 24 match the ids the setters pass to notifyPropertyChanged. The
        // (int) casts unbox, so a null or non-Integer value for 75, 74 or 44 throws instead of
        // returning false.
        switch (variableId) {
            case 75 :
                setUnit((int) variable);
                break;
            case 74 :
                setType((int) variable);
                break;
            case 4 :
                setBonus((cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.BonusZx) variable);
                break;
            case 44 :
                setPl3Fc3dBallPosition((int) variable);
                break;
            case 24 :
                setInfo((cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Zx) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * Value first, then bit 0x1 under the lock, then the change notice for id 75 and a rebind
     * request.
     */
    public void setUnit(int Unit) {
        this.mUnit = Unit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public int getUnit() {
        return mUnit;
    }
    public void setType(int Type) {
        this.mType = Type;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    public int getType() {
        return mType;
    }
    /**
     * setBonus takes the BonusZx type, so setVariable's cast for id 4 fails on any other bonus
     * object.
     */
    public void setBonus(cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.BonusZx Bonus) {
        this.mBonus = Bonus;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.BonusZx getBonus() {
        return mBonus;
    }
    public void setPl3Fc3dBallPosition(int Pl3Fc3dBallPosition) {
        this.mPl3Fc3dBallPosition = Pl3Fc3dBallPosition;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(44);
        super.requestRebind();
    }
    public int getPl3Fc3dBallPosition() {
        return mPl3Fc3dBallPosition;
    }
    public void setInfo(cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Zx Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Zx getInfo() {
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
        int unit = mUnit;
        int type = mType;
        cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.BonusZx bonus = mBonus;
        int pl3Fc3dBallPosition = mPl3Fc3dBallPosition;
        cn.pririrex.www.entities.CircleBasePostItemInfo.Digit3.Zx info = mInfo;

        // 0x3f covers the five setter bits plus 0x20. For example, setUnit alone leaves 0x1, which
        // matches, so all five values are passed again, not only unit.
        if ((dirtyFlags & 0x3fL) != 0) {

            // bonus and info are passed as stored, null if never set, and the int values default
            // to 0 until their setters run.
            cn.pririrex.www.utils.CircleDigitPlanUtil.executeZhixuanBalls(this.tvBall, pl3Fc3dBallPosition, info, bonus, type, unit);
        }
    }
    /* flag mapping
        flag 0 (0x1L): unit
        flag 1 (0x2L): type
        flag 2 (0x4L): bonus
        flag 3 (0x8L): pl3Fc3dBallPosition
        flag 4 (0x10L): info
        flag 5 (0x20L): null
    */
    public static Lottery3dBallZxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static Lottery3dBallZxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil with the caller's component;
        // attachToRoot controls adding.
        return (Lottery3dBallZxBinding)DataBindingUtil.inflate(inflater, com.app.vipc.R.layout.lottery_3d_ball_zx, root, attachToRoot, bindingComponent);
    }
    public static Lottery3dBallZxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static Lottery3dBallZxBinding inflate(LayoutInflater inflater, 
        DataBindingComponent bindingComponent) {
        // Inflates detached and goes through bind, so the tag check below applies.
        return bind(inflater.inflate(com.app.vipc.R.layout.lottery_3d_ball_zx, null, false), bindingComponent);
    }
    public static Lottery3dBallZxBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static Lottery3dBallZxBinding bind(android.view.View view,
        DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's marker, including a null tag, is rejected with a
        // RuntimeException.
        if (!"layout/lottery_3d_ball_zx_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Lottery3dBallZxBinding(bindingComponent, view);
    }
}
