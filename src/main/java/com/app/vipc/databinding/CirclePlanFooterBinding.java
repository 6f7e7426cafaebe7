/*
 * Fills the footer row of a circle post from one info object and one flag. Setting either one
 * marks its dirty bit and queues a rebind. executeBindings snapshots and clears the flags. When
 * 0x1 or 0x4 is set, it derives the time, three count strings and the two icon ids from info and
 * writes them; separately, when 0x2 or 0x4 is set, it sets the date's visibility. Both like views
 * get info as their plain tag on each info pass.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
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
 * Binds circle_plan_footer: the post time (shown when dateVisible), the like and dislike counts
 * (each carries info as its tag for ClickHandlers) and the comment count. Dirty bits: 0x1 info,
 * 0x2 dateVisible, 0x4 everything.
 */
public class CirclePlanFooterBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * All five views are found by binding tags at slots 0 to 4; none by id.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final TextView commentCount;
    public final TextView date;
    public final TextView like;
    private final LinearLayout mboundView0;
    public final TextView unLike;
    // variables
    private CircleBasePostItemInfo mInfo;
    private Boolean mDateVisible;
    private long mDirtyFlags = -1L;

    public CirclePlanFooterBinding(DataBindingComponent bindingComponent, View root) {
        // No observed local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.date = (TextView) bindings[1];
        this.date.setTag(null);
        this.like = (TextView) bindings[2];
        // Clearing the binding tags frees the plain tag on like and unLike, which executeBindings
        // later sets to info.
        this.like.setTag(null);
        this.unLike = (TextView) bindings[3];
        this.unLike.setTag(null);
        this.commentCount = (TextView) bindings[4];
        this.commentCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone passes both 0x5 and 0x6, so the first pass writes texts, icons, tags and
            // visibility.
            mDirtyFlags = 0x4L;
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 14 is dateVisible and 24 is info; any other id reports false.
        switch (variableId) {
            case 14:
                setDateVisible((Boolean) variable);
                break;
            case 24:
                setInfo((CircleBasePostItemInfo) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(CircleBasePostItemInfo Info) {
        this.mInfo = Info;
        synchronized (this) {
            // OR keeps a pending dateVisible change alongside this one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public CircleBasePostItemInfo getInfo() {
        return mInfo;
    }

    public void setDateVisible(Boolean DateVisible) {
        this.mDateVisible = DateVisible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public Boolean getDateVisible() {
        return mDateVisible;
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
            // Clearing under the lock leaves setter calls made while binding for the next pass.
            mDirtyFlags = 0;
        }
        CircleBasePostItemInfo info = mInfo;
        String infoPostTime = null;
        String wonderfulText = null;
        String unWonderfulText = null;
        String commentCountText = null;
        // The unfilled icons are the defaults, used for a null info and for any myWonder other
        // than 1 or -1.
        int likeDrawable = R.drawable.like;
        int unLikeDrawable = R.drawable.dislike;
        // A null info leaves every text null and both icons in their unset state.
        if ((dirtyFlags & 0x5L) != 0) {
            if (info != null) {
                infoPostTime = info.getPostTime();
                // Appending an empty string turns each count into text, e.g. 12 becomes "12".
                wonderfulText = info.getWonderful() + "";
                unWonderfulText = info.getUnWonderful() + "";
                commentCountText = info.getCommentCount() + "";
                // myWonder 1 is a like of the reader's own, -1 a dislike.
                if (info.getMyWonder() == 1) {
                    // Only one icon changes per pass: 1 fills the like icon, -1 the dislike icon,
                    // never both.
                    likeDrawable = R.drawable.like_already;
                } else if (info.getMyWonder() == -1) {
                    unLikeDrawable = R.drawable.dislike_already;
                }
            }
        }
        // Same mask as above: values are worked out first, then all written together.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.date, infoPostTime);
            TextViewBindingAdapter.setText(this.like, wonderfulText);
            // The tag is rewritten on every info pass, to null when info is null, so whoever reads
            // it sees the current info.
            this.like.setTag(info);
            // Only the left drawable is set; 0 leaves the top, right and bottom without one.
            this.like.setCompoundDrawablesWithIntrinsicBounds(likeDrawable, 0, 0, 0);
            TextViewBindingAdapter.setText(this.unLike, unWonderfulText);
            this.unLike.setTag(info);
            this.unLike.setCompoundDrawablesWithIntrinsicBounds(unLikeDrawable, 0, 0, 0);
            TextViewBindingAdapter.setText(this.commentCount, commentCountText);
        }
        // A null dateVisible hides the date.
        if ((dirtyFlags & 0x6L) != 0) {
            // GONE rather than INVISIBLE, so a hidden date takes no space in the row. For example,
            // setDateVisible(true) alone gives flags 0x2: 0x2 & 0x5 = 0 leaves texts and icons as
            // they are, and 0x2 & 0x6 = 2 makes the date visible.
            this.date.setVisibility(DynamicUtil.safeUnbox(mDateVisible) ? View.VISIBLE : View.GONE);
        }
    }

    public static CirclePlanFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CirclePlanFooterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CirclePlanFooterBinding>inflate(inflater, R.layout.circle_plan_footer, root, attachToRoot, bindingComponent);
    }

    public static CirclePlanFooterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CirclePlanFooterBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the root tag is checked.
        return bind(inflater.inflate(R.layout.circle_plan_footer, null, false), bindingComponent);
    }

    public static CirclePlanFooterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CirclePlanFooterBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this layout's root tag is rejected with an exception.
        if (!"layout/circle_plan_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CirclePlanFooterBinding(bindingComponent, view);
    }
}
