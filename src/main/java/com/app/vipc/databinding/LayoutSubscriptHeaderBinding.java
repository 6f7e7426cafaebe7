/*
 * Binds a header whose root is itself a TextView to one String variable, the title. setTitle
 * stores the title, sets bit 0 of mDirtyFlags and requests a rebind; invalidateAll sets bit 1 to
 * force a full pass. executeBindings takes and clears the flags under the lock, and writes the
 * title into the root view when either bit is set.
 */
package com.app.vipc.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.vipc.R;

public class LayoutSubscriptHeaderBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.TextView mboundView0;
    // variables
    private java.lang.String mTitle;
    // dirty flags: bit 0 = title, bit 1 = full rebind
    private long mDirtyFlags = -1L;

    public LayoutSubscriptHeaderBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Only 1 view is mapped: the root in slot 0 is the TextView that shows the title.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.TextView) bindings[0];
        // The root's tag is cleared after mapping, so it no longer holds the layout's marker.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Full rebind at creation, so the first pass writes the title even if it was never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means the title view is out of date.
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
        switch (variableId) {
            // 70 is the only id accepted; any other id returns false.
            case 70 :
                setTitle((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setTitle(java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Set under the same lock executeBindings uses, so this bit is not lost to that
            // method's reset.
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
        // No observed fields are registered, so there is never a change to report here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and zeroed in one locked step; a setTitle during this pass schedules another.
            mDirtyFlags = 0;
        }
        java.lang.String Title = mTitle;
        // 0x3 is the title bit or the full-rebind bit; a null title is passed on as it is, with no
        // fallback text.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, Title);
        }
    }

    public static LayoutSubscriptHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutSubscriptHeaderBinding>inflate(inflater, R.layout.layout_subscript_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutSubscriptHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptHeaderBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.layout_subscript_header, null, false), bindingComponent);
    }
    public static LayoutSubscriptHeaderBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptHeaderBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is refused with a RuntimeException.
        if (!"layout/layout_subscript_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSubscriptHeaderBinding(bindingComponent, view);
    }
}
