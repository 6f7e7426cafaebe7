/*
 * Binds a single String title onto a layout whose only view is a TextView. The setter stores the
 * title, sets a dirty bit and requests a rebind. executeBindings later copies and clears the dirty
 * bits under the lock and pushes the title into the TextView. Every static inflate and bind
 * factory ends in the constructor, which marks everything dirty so the first pass writes the text.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class LayoutSubscriptTitleBinding extends ViewDataBinding {

    /**
     * Null includes and null id map mean mapBindings collects only the single tagged view, the
     * TextView stored at index 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView0;
    // variables
    private java.lang.String mTitle;

    // runtime data fields
    private long mDirtyFlags = -1;
    /**
     * Clears the TextView's layout tag, attaches this binding to the root, then forces a full pass
     * through invalidateAll.
     */
    public LayoutSubscriptTitleBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 on its own already satisfies the 0x3 test in
                // executeBindings, so no earlier bit needs to survive.
                mDirtyFlags = 0x2L;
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
        // Id 70 is the same id setTitle passes to notifyPropertyChanged. Any other id leaves the
        // binding untouched and returns false.
        switch (variableId) {
            case 70 :
                setTitle((java.lang.String) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the lock and the 0x1 bit under it, so executeBindings never sees
     * the bit without a stored title.
     */
    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    public java.lang.String getTitle() {
        return mTitle;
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
        java.lang.String title = mTitle;
        // 0x3 is the title bit 0x1 or the full-refresh bit 0x2. With neither set, the TextView
        // keeps its current text. A null title is handed to the adapter unchanged.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, title);
        }
    }
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): null
    */
    public static LayoutSubscriptTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        return (LayoutSubscriptTitleBinding)DataBindingUtil.inflate(inflater, com.app.vipc.R.layout.layout_subscript_title, root, attachToRoot, bindingComponent);
    }
    public static LayoutSubscriptTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptTitleBinding inflate(LayoutInflater inflater, 
        DataBindingComponent bindingComponent) {
        // Inflates with no parent and routes through bind, so the inflated root must carry the tag
        // checked there.
        return bind(inflater.inflate(com.app.vipc.R.layout.layout_subscript_title, null, false), bindingComponent);
    }
    public static LayoutSubscriptTitleBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptTitleBinding bind(android.view.View view,
        DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker string, including a null tag,
        // with a RuntimeException naming the tag found.
        if (!"layout/layout_subscript_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSubscriptTitleBinding(bindingComponent, view);
    }
}
