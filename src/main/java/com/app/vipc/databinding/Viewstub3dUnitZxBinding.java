/*
 * Drives the label and the ten included digit balls of one position from five variables. The label
 * text comes from tagType; unit, info, bonus and type are forwarded unchanged to every ball, and
 * each ball also gets its own digit i. Each setter raises its own dirty bit, and executeBindings
 * forwards only the values whose bit, or the full-rebind bit, is set, then runs every ball's
 * pending bindings in the same pass. invalidateAll and hasPendingBindings also cover the balls, so
 * the row rebinds and reports as one unit.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

import com.app.vipc.R;

/**
 * Binds viewstub_3d_unit_zx: the label of one position (百位, 十位 or 个位) and the ten digit balls
 * 0 to 9 of that position, included as lottery_3d_ball_zx in slots 2 to 11. Dirty bits: 0x1
 * tagType, 0x2 unit, 0x4 info, 0x8 bonus, 0x10 type, 0x20 everything.
 */
public class Viewstub3dUnitZxBinding extends ViewDataBinding {

    /**
     * Ten digits, so the balls take slots 2 to 11 and mapBindings is given 12 slots.
     */
    private static final int BALL_COUNT = 10;
    /**
     * One entry per slot: root, label and ten balls.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(BALL_COUNT + 2);
    private static final android.util.SparseIntArray sViewsWithIds = null;

    static {
        String[] names = new String[BALL_COUNT];
        int[] indexes = new int[BALL_COUNT];
        int[] layoutIds = new int[BALL_COUNT];
        for (int i = 0; i < BALL_COUNT; i++) {
            names[i] = "lottery_3d_ball_zx";
            // Slot i + 2 holds the ball of digit i; the constructor and executeBindings rely on
            // this offset.
            indexes[i] = i + 2;
            layoutIds[i] = R.layout.lottery_3d_ball_zx;
        }
        // Registers all ten includes under the root, slot 0, each inflated from
        // lottery_3d_ball_zx.
        sIncludes.setIncludes(0, names, indexes, layoutIds);
    }

    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    /**
     * The ball of digit i is balls[i].
     */
    private final Lottery3dBallZxBinding[] balls = new Lottery3dBallZxBinding[BALL_COUNT];
    // variables
    private String mTagType;
    private int mUnit;
    private CircleBasePostItemInfo.Digit3.Zx mInfo;
    private CircleBasePostItemInfo.Digit3.BonusZx mBonus;
    private int mType;
    private long mDirtyFlags = -1L;

    public Viewstub3dUnitZxBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // The root and the label take slots 0 and 1, ahead of the balls.
        final Object[] bindings = mapBindings(bindingComponent, root, BALL_COUNT + 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // bindings[0] is the root, so clearing its tag makes a second bind on this same view fail
        // the tag check.
        this.mboundView1.setTag(null);
        for (int i = 0; i < BALL_COUNT; i++) {
            // mapBindings yields included layouts as their bindings, so the slot is cast straight
            // to the ball binding.
            balls[i] = (Lottery3dBallZxBinding) bindings[i + 2];
            // Makes this binding the ball's container, so a rebind the ball requests is routed
            // through here.
            setContainedBinding(balls[i]);
        }
        setRootTag(root);
        // Must follow the loop: invalidateAll walks every ball, and an empty array slot would
        // throw NullPointerException.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-rebind bit, which every mask in executeBindings includes.
            mDirtyFlags = 0x20L;
        }
        for (Lottery3dBallZxBinding ball : balls) {
            // Invalidating the children too makes a full rebind rewrite each ball's views, not
            // only what is forwarded to it.
            ball.invalidateAll();
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        for (Lottery3dBallZxBinding ball : balls) {
            // A single ball with work pending makes the whole row pending, even when this
            // binding's own flags are clear.
            if (ball.hasPendingBindings()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Each id selects the setter it calls; an id not listed returns false, telling the
            // caller the value was ignored.
            case 4:
                setBonus((CircleBasePostItemInfo.Digit3.BonusZx) variable);
                break;
            case 24:
                setInfo((CircleBasePostItemInfo.Digit3.Zx) variable);
                break;
            case 61:
                setTagType((String) variable);
                break;
            case 74:
                // The cast unboxes: null throws NullPointerException and a non-Integer throws
                // ClassCastException, as for unit below.
                setType((Integer) variable);
                break;
            case 75:
                setUnit((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setTagType(String TagType) {
        this.mTagType = TagType;
        synchronized (this) {
            // Each variable has its own bit, so one change forwards one value instead of all five.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }

    public String getTagType() {
        return mTagType;
    }

    public void setUnit(int Unit) {
        this.mUnit = Unit;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    public int getUnit() {
        return mUnit;
    }

    public void setInfo(CircleBasePostItemInfo.Digit3.Zx Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public CircleBasePostItemInfo.Digit3.Zx getInfo() {
        return mInfo;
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

    public void setType(int Type) {
        this.mType = Type;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    public int getType() {
        return mType;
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
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // 0x21 joins tagType's bit with the full rebind, so the label is rewritten only when
            // one of them is set.
            TextViewBindingAdapter.setText(this.mboundView1, mTagType);
        }
        for (int i = 0; i < BALL_COUNT; i++) {
            Lottery3dBallZxBinding ball = balls[i];
            // The digit of each ball is fixed, so it is set only on a full rebind.
            if ((dirtyFlags & 0x20L) != 0) {
                // Digit i matches the ball's slot, i + 2, fixed in the static block.
                ball.setPl3Fc3dBallPosition(i);
            }
            if ((dirtyFlags & 0x22L) != 0) {
                // Example: after setUnit(2) alone dirtyFlags is 0x2; 0x21 & 0x2 is 0, so the label
                // stays, while 0x22 & 0x2 is nonzero, so all ten balls get unit 2 and the info,
                // bonus and type masks miss.
                ball.setUnit(mUnit);
            }
            if ((dirtyFlags & 0x24L) != 0) {
                // The same info object reaches all ten balls; null is forwarded as it is.
                ball.setInfo(mInfo);
            }
            if ((dirtyFlags & 0x28L) != 0) {
                ball.setBonus(mBonus);
            }
            if ((dirtyFlags & 0x30L) != 0) {
                ball.setType(mType);
            }
            // Runs the ball's pending bindings inside this pass whether or not a value was
            // forwarded, so values set above reach its views before this method returns.
            executeBindingsOn(ball);
        }
    }

    public static Viewstub3dUnitZxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dUnitZxBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and builds
        // this binding with its ten balls.
        return DataBindingUtil.<Viewstub3dUnitZxBinding>inflate(inflater, R.layout.viewstub_3d_unit_zx, root, attachToRoot, bindingComponent);
    }

    public static Viewstub3dUnitZxBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dUnitZxBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated without a parent, so the caller adds the row to a container itself.
        return bind(inflater.inflate(R.layout.viewstub_3d_unit_zx, null, false), bindingComponent);
    }

    public static Viewstub3dUnitZxBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static Viewstub3dUnitZxBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's exact tag, including this root once bound, throws
        // RuntimeException.
        if (!"layout/viewstub_3d_unit_zx_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new Viewstub3dUnitZxBinding(bindingComponent, view);
    }
}
