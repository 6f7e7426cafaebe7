/*
 * Fills one ball TextView from a red/blue data object, an optional bonus number object and a ball
 * position, using two CircleDigitPlanUtil calls. Setters store a value, set a dirty bit and
 * request a rebind. executeBindings copies and clears the bits under the lock, then calls
 * getSsqDltBallBackground on any change. It calls getValue only when the data, the position or a
 * full refresh is dirty.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LotteryBallBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView tvBall;
    // variables
    private cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlue mSsqDltBallData;
    private cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlueNumber mBonus;
    private int mSsqDltBallPosition;

    // runtime data fields
    private long mDirtyFlags = -1;
    /**
     * Maps the single TextView, clears its layout tag, attaches this binding to the root and
     * schedules the first full pass.
     */
    public LotteryBallBinding(DataBindingComponent bindingComponent, View root) {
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
                // 0x8 is inside both the 0xf and 0xd masks, so the first pass runs both util
                // calls.
                mDirtyFlags = 0x8L;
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
        // Ids 57, 4 and 58 match the ids the setters notify with. A null or non-Integer value for
        // 58 throws on unboxing instead of returning false.
        switch (variableId) {
            case 57 :
                setSsqDltBallData((cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlue) variable);
                break;
            case 4 :
                setBonus((cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlueNumber) variable);
                break;
            case 58 :
                setSsqDltBallPosition((int) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setSsqDltBallData(cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlue SsqDltBallData) {
        this.mSsqDltBallData = SsqDltBallData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    public cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlue getSsqDltBallData() {
        return mSsqDltBallData;
    }
    /**
     * Sets only 0x2. That bit is absent from 0xd, so a bonus change restyles the background but
     * does not rerun getValue.
     */
    public void setBonus(cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlueNumber Bonus) {
        this.mBonus = Bonus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    public cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlueNumber getBonus() {
        return mBonus;
    }
    public void setSsqDltBallPosition(int SsqDltBallPosition) {
        this.mSsqDltBallPosition = SsqDltBallPosition;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    public int getSsqDltBallPosition() {
        return mSsqDltBallPosition;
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
        cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlue ssqDltBallData = mSsqDltBallData;
        cn.pririrex.www.entities.CircleBasePostItemInfo.RedBlueNumber bonus = mBonus;
        int ssqDltBallPosition = mSsqDltBallPosition;

        // 0xf covers every bit, so the background call runs after any setter or invalidateAll.
        if ((dirtyFlags & 0xfL) != 0) {

            cn.pririrex.www.utils.CircleDigitPlanUtil.getSsqDltBallBackground(this.tvBall, ssqDltBallPosition, ssqDltBallData, bonus);
        }
        // 0xd is data 0x1, position 0x4 and full refresh 0x8. Example: setBonus alone gives dirty
        // 0x2; 0x2 & 0xf is nonzero, but 0x2 & 0xd is 0, so getValue is skipped.
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs after the background call in the same pass and receives the same position and
            // data, without the bonus.
            cn.pririrex.www.utils.CircleDigitPlanUtil.getValue(this.tvBall, ssqDltBallPosition, ssqDltBallData);
        }
    }
    /* flag mapping
        flag 0 (0x1L): ssqDltBallData
        flag 1 (0x2L): bonus
        flag 2 (0x4L): ssqDltBallPosition
        flag 3 (0x8L): null
    */
    public static LotteryBallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LotteryBallBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // Inflates into the given parent through DataBindingUtil with the given component;
        // attachToRoot decides whether the view is added.
        return (LotteryBallBinding)DataBindingUtil.inflate(inflater, com.app.vipc.R.layout.lottery_ball, root, attachToRoot, bindingComponent);
    }
    public static LotteryBallBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LotteryBallBinding inflate(LayoutInflater inflater, 
        DataBindingComponent bindingComponent) {
        // Detached inflation passes through bind, so the inflated root must carry the tag checked
        // there.
        return bind(inflater.inflate(com.app.vipc.R.layout.lottery_ball, null, false), bindingComponent);
    }
    public static LotteryBallBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LotteryBallBinding bind(android.view.View view,
        DataBindingComponent bindingComponent) {
        // Throws a RuntimeException showing the found tag when it is not this layout's marker
        // string, or is null.
        if (!"layout/lottery_ball_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LotteryBallBinding(bindingComponent, view);
    }
}
