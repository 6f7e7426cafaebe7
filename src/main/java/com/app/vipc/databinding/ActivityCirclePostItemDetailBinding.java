/*
 * Binds one post info object into the post detail layout, whose comment bar is an included layout
 * with its own binding. setInfo stores the value and flags a change. executeBindings forwards the
 * info to the bar's setInfo and then runs the bar's pending bindings, so this binding drives the
 * child's updates. A change the bar reports with id _all reaches onFieldChange as local field 0
 * and marks this binding dirty too.
 */
package com.app.vipc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.vipc.BR;
import com.app.vipc.R;

public class ActivityCirclePostItemDetailBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(4);
        // The root (slot 0) includes view_comment_bar, whose binding is placed in slot 1.
        sIncludes.setIncludes(0, 
            new String[] {"view_comment_bar"},
            new int[] {1},
            new int[] {R.layout.view_comment_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The id-only mask view takes slot 2, after the root and the included bar.
        sViewsWithIds.put(R.id.mask, 2);
    }
    // views
    @NonNull
    public final ViewCommentBarBinding commentActionBar;
    @NonNull
    public final android.widget.FrameLayout mask;
    @NonNull
    public final android.widget.RelativeLayout root;
    @NonNull
    public final android.view.View toolbarRoot;
    // variables
    private cn.pririrex.www.entities.CircleBasePostItemInfo mInfo;
    // pending rebind flags: 0x1L included bar, 0x2L info, 0x4L full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCirclePostItemDetailBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed local field, the included bar, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.commentActionBar = (ViewCommentBarBinding) bindings[1];
        // Registers the bar as a contained child binding so its rebinds are tied to this binding's
        // passes.
        setContainedBinding(this.commentActionBar);
        this.mask = (android.widget.FrameLayout) bindings[2];
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        // Same view as root: both fields read slot 0.
        this.toolbarRoot = (android.view.View) bindings[0];
        this.toolbarRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // A full rebind here also fully rebinds the bar, so the two never disagree after
        // invalidation.
        commentActionBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The bar's own pending work counts as pending for this binding.
        if (commentActionBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.info == variableId) {
            setInfo((cn.pririrex.www.entities.CircleBasePostItemInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(@Nullable cn.pririrex.www.entities.CircleBasePostItemInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.info);
        super.requestRebind();
    }
    @Nullable
    public cn.pririrex.www.entities.CircleBasePostItemInfo getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is always the comment bar registered in the constructor.
                return onChangeCommentActionBar((ViewCommentBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentActionBar(ViewCommentBarBinding CommentActionBar, int fieldId) {
        switch (fieldId) {
            // Only _all marks this binding dirty; any other field id is ignored and returns false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        cn.pririrex.www.entities.CircleBasePostItemInfo info = mInfo;

        // 0x6 covers an info change (0x2) or a full rebind (0x4); a bar-only change (0x1) skips
        // re-sending info.
        if ((dirtyFlags & 0x6L) != 0) {
            this.commentActionBar.setInfo(info);
        }
        // Runs on every pass, even when no bit here was set, so the bar's pending bindings are
        // always flushed.
        executeBindingsOn(commentActionBar);
    }
    @NonNull
    public static ActivityCirclePostItemDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCirclePostItemDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityCirclePostItemDetailBinding>inflate(inflater, R.layout.activity_circle_post_item_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCirclePostItemDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCirclePostItemDetailBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_circle_post_item_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCirclePostItemDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCirclePostItemDetailBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view whose root tag belongs to another layout throws here before any slot is cast.
        if (!"layout/activity_circle_post_item_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCirclePostItemDetailBinding(bindingComponent, view);
    }
}
