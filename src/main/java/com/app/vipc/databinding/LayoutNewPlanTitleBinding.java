/*
 * Binds a layout of one TextView inside a LinearLayout to a single String variable, and shows a
 * fixed fallback string when that variable is null. setText stores the value, sets bit 0 of
 * mDirtyFlags and asks for a rebind, while invalidateAll sets bit 1 to force a full pass.
 * executeBindings later takes and clears the flags under the lock, and writes the text only when
 * either bit was set. The static inflate and bind methods create the binding, and bind refuses any
 * root whose tag does not match this layout.
 */
package com.app.vipc.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.vipc.R;

public class LayoutNewPlanTitleBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    // variables
    private java.lang.String mText;
    // dirty flags: bit 0 = text, bit 1 = full rebind
    private long mDirtyFlags = -1L;

    public LayoutNewPlanTitleBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings collects 2 views by their layout tags: slot 0 is the root LinearLayout and
        // slot 1 is the TextView that shows the text.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared once the views are mapped, so the views no longer carry the layout's
        // markers.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Starts with a full rebind, so the first pass writes the text view even if setText is
        // never called, and then shows the fallback string.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed, so only the full-rebind bit stays; executeBindings tests
            // either bit, so this alone is enough to rewrite the text.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change that has not yet been written to the views.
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
            case 62 :
                setText((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setText(java.lang.String Text) {
        this.mText = Text;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags;
            // the view itself is updated later, not here.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    public java.lang.String getText() {
        return mText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super call registers 0 observed fields, so there is never a field change to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and zeroing in one locked step means a setText arriving during this pass
            // sets a fresh bit and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.String textString = null;
        java.lang.String Text = mText;
        boolean textNull = false;

        // 0x3 covers bit 0 (text changed) and bit 1 (full rebind); after setText alone the flags
        // are 0x1, and 0x1 & 0x3 is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {

                textNull = Text == null;
                if(textNull) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
        }
        // A null text falls back to the fixed string, so setText(null) shows that string rather
        // than an empty view.
        if ((dirtyFlags & 0x3L) != 0) {

                // Text != null ? Text : "最新方案"
                textString = textNull ? "最新方案" : Text;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, textString);
        }
    }

    public static LayoutNewPlanTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutNewPlanTitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutNewPlanTitleBinding>inflate(inflater, R.layout.layout_new_plan_title, root, attachToRoot, bindingComponent);
    }
    public static LayoutNewPlanTitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutNewPlanTitleBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root directly.
        return bind(inflater.inflate(R.layout.layout_new_plan_title, null, false), bindingComponent);
    }
    public static LayoutNewPlanTitleBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutNewPlanTitleBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's own tag; a view inflated from any other layout throws
        // here.
        if (!"layout/layout_new_plan_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNewPlanTitleBinding(bindingComponent, view);
    }
}
