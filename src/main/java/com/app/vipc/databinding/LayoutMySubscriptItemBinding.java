/*
 * Shows one subscription item in a single CheckBox that is also the root, filled from the item
 * handed to setInfo. The setter stores the item, raises dirty bit 0x1 and schedules a rebind;
 * executeBindings later reads the item's name and selected state and writes both into the
 * checkbox. The lock on this guards only the dirty flags, not the item field. No listener is
 * attached here, so ticking the box changes the view only and leaves the item as it was.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binds layout_my_subscript_item, one subscription row: its only variable, info, gives the
 * checkbox its name and its checked state (selected).
 */
public class LayoutMySubscriptItemBinding extends ViewDataBinding {

    /**
     * No included layouts and no id table: the checkbox is both root and slot 0, so mapBindings
     * needs only its count of 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.CheckBox checkBox;
    // variables
    private cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem mInfo;

    // dirty flags: bit 0 = info, bit 1 = full rebind
    private long mDirtyFlags = -1;

    public LayoutMySubscriptItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.checkBox = (android.widget.CheckBox) bindings[0];
        // bindings[0] is the root, so clearing its tag here makes a second bind on this same view
        // fail the tag check.
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with the full-rebind bit, which executeBindings
                // treats as covering info as well.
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
        switch (variableId) {
            // 24 is the id of info.
            case 24 :
                // A value of another type throws ClassCastException; null is accepted and handled
                // in executeBindings.
                setInfo((cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem) variable);
                return true;
        }
        return false;
    }

    public void setInfo(cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem Info) {
        this.mInfo = Info;
        synchronized(this) {
            // OR keeps a pending full rebind intact, so the first pass still writes everything.
            mDirtyFlags |= 0x1L;
        }
        // Tells callbacks registered on this binding that info changed, using the same id
        // setVariable matches.
        notifyPropertyChanged(24);
        // Only schedules the pass; the checkbox keeps its old text and state until executeBindings
        // runs.
        super.requestRebind();
    }
    public cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem getInfo() {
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
            // Flags are copied and reset under the lock, so a setInfo arriving during this pass
            // sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so the name and the checked state come from the same item.
        cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem info = mInfo;
        java.lang.String infoName = null;
        boolean infoSelected = false;
        // 0x3 is info (0x1) plus full rebind (0x2). A null info gives no name and unchecked.
        if ((dirtyFlags & 0x3L) != 0) {
                if (info != null) {
                    infoName = info.getName();
                    infoSelected = info.getSelected();
                }
            // Example: an item named "A" with selected true, set after the first pass, leaves
            // dirtyFlags at 0x1; 0x1 & 0x3 is nonzero, so the box shows "A" and is ticked.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, infoName);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, infoSelected);
        }
    }

    public static LayoutMySubscriptItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMySubscriptItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching only when attachToRoot is true,
        // and returns the binding it builds.
        return (LayoutMySubscriptItemBinding)DataBindingUtil.inflate(inflater, com.app.vipc.R.layout.layout_my_subscript_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutMySubscriptItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMySubscriptItemBinding inflate(LayoutInflater inflater,
        DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller adds the checkbox to a container itself.
        return bind(inflater.inflate(com.app.vipc.R.layout.layout_my_subscript_item, null, false), bindingComponent);
    }
    public static LayoutMySubscriptItemBinding bind(android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutMySubscriptItemBinding bind(android.view.View view,
        DataBindingComponent bindingComponent) {
        // A view from another layout, or this checkbox once bound, fails this check and throws
        // RuntimeException.
        if (!"layout/layout_my_subscript_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutMySubscriptItemBinding(bindingComponent, view);
    }
}
