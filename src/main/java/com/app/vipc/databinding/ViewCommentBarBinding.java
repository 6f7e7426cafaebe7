/*
 * Binds the view_comment_bar layout to one CircleBasePostItemInfo. The constructor caches the five
 * views found by mapBindings. setInfo stores the item and marks it dirty, and executeBindings
 * later copies it into the like image view's tag. Dirty state is a single long guarded by this
 * object's monitor: bit 0x1 means the info changed and 0x2 means a full refresh, so the first pass
 * after construction always writes the tag. The static inflate and bind helpers either inflate the
 * layout or wrap an existing root whose tag must match this layout's marker.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

import com.app.vipc.R;

public class ViewCommentBarBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found only by id get fixed slots 2 to 4 in the bindings array. Slot 0 (the root)
        // and slot 1 (the like image) are found through their binding tags, which is why the
        // constructor resets those two tags to null after lookup.
        sViewsWithIds.put(R.id.commentActionBarEdt, 2);
        sViewsWithIds.put(R.id.likeCount, 3);
        sViewsWithIds.put(R.id.more, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll narrows the value to 0x2.
     */
    private long mDirtyFlags = -1L;
    public final EditText commentActionBarEdt;
    public final LinearLayout commentActionBarRoot;
    public final ImageView like;
    public final TextView likeCount;
    public final ImageView more;
    // variables
    private CircleBasePostItemInfo mInfo;

    public ViewCommentBarBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.commentActionBarEdt = (EditText) bindings[2];
        this.commentActionBarRoot = (LinearLayout) bindings[0];
        this.commentActionBarRoot.setTag(null);
        this.like = (ImageView) bindings[1];
        this.like.setTag(null);
        this.likeCount = (TextView) bindings[3];
        this.more = (ImageView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. After the call only the refresh bit 0x2 is left, and
            // executeBindings tests 0x3, so either this bit or setInfo's 0x1 triggers the tag
            // write.
            mDirtyFlags = 0x2L;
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
        switch (variableId) {
            // 24 is the info variable id, the same id setInfo passes to notifyPropertyChanged. Any
            // other id returns false, telling the caller this layout has no such variable.
            case 24:
                setInfo((CircleBasePostItemInfo) variable);
                variableSet = true;
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    /**
     * Null is accepted and stored; the next pass then sets the like view's tag to null.
     */
    public void setInfo(CircleBasePostItemInfo Info) {
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public CircleBasePostItemInfo getInfo() {
        return mInfo;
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
        CircleBasePostItemInfo info = mInfo;
        // Example: after setInfo alone, dirtyFlags is 0x1, and 0x1 & 0x3 is nonzero, so the tag is
        // rewritten. When nothing changed, dirtyFlags is 0 and the view is left alone. Code that
        // reads the like view's tag gets the current post item object.
        if ((dirtyFlags & 0x3L) != 0) {
            this.like.setTag(info);
        }
    }

    public static ViewCommentBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCommentBarBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ViewCommentBarBinding) DataBindingUtil.<ViewCommentBarBinding>inflate(inflater, R.layout.view_comment_bar, root, attachToRoot, bindingComponent);
    }

    public static ViewCommentBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCommentBarBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_comment_bar, null, false), bindingComponent);
    }

    public static ViewCommentBarBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ViewCommentBarBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this layout's marker string is accepted. Any other tag,
        // null included, raises a RuntimeException that shows the actual tag.
        if (!"layout/view_comment_bar_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCommentBarBinding(bindingComponent, view);
    }
}
