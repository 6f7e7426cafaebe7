/*
 * Binds a row of two text views to two String variables, giving each view its own dirty bit so one
 * can change without rewriting the other. setText1 sets bit 1 and feeds keyLeft; setText2 sets bit
 * 0 and feeds keyRight; invalidateAll sets bit 2, which both views test. executeBindings reads and
 * clears the flags under the lock, then updates only the views whose masks match. The static
 * inflate and bind methods build the binding and check the root's tag.
 */
package com.app.vipc.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.vipc.R;

public class LayoutSearchItemHotBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView keyLeft;
    public final android.widget.TextView keyRight;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private java.lang.String mText2;
    private java.lang.String mText1;
    // dirty flags: bit 0 = text2, bit 1 = text1, bit 2 = full rebind
    private long mDirtyFlags = -1L;

    public LayoutSearchItemHotBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 views are mapped: slot 0 is the root, slot 1 keyLeft and slot 2 keyRight.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.keyLeft = (android.widget.TextView) bindings[1];
        this.keyLeft.setTag(null);
        this.keyRight = (android.widget.TextView) bindings[2];
        this.keyRight.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Full rebind at creation, so both views are written on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 is the full-rebind bit here, because bits 0 and 1 belong to the two texts.
            mDirtyFlags = 0x4L;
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
        // 65 goes to setText2 and 63 to setText1; any other id returns false.
        switch (variableId) {
            case 65 :
                setText2((java.lang.String) variable);
                break;
            case 63 :
                setText1((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setText2(java.lang.String Text2) {
        this.mText2 = Text2;
        synchronized(this) {
            // Text2 owns bit 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }
    public java.lang.String getText2() {
        return mText2;
    }
    public void setText1(java.lang.String Text1) {
        this.mText1 = Text1;
        synchronized(this) {
            // Text1 owns bit 1; since each setter only ORs its own bit, neither clears the other's
            // pending change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public java.lang.String getText1() {
        return mText1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taken and zeroed under the lock, so a setter called during this pass triggers
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Text2 = mText2;
        java.lang.String Text1 = mText1;
        // 0x6 is the text1 bit (0x2) or the full-rebind bit (0x4); after setText2 alone the flags
        // are 0x1, 0x1 & 0x6 is 0, and keyLeft is left as it is.
        if ((dirtyFlags & 0x6L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.keyLeft, Text1);
        }
        // 0x5 is the text2 bit (0x1) or the full-rebind bit (0x4); a full rebind, 0x4, passes both
        // masks and rewrites both views.
        if ((dirtyFlags & 0x5L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.keyRight, Text2);
        }
    }

    public static LayoutSearchItemHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchItemHotBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutSearchItemHotBinding>inflate(inflater, R.layout.layout_search_item_hot, root, attachToRoot, bindingComponent);
    }
    public static LayoutSearchItemHotBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchItemHotBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.layout_search_item_hot, null, false), bindingComponent);
    }
    public static LayoutSearchItemHotBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchItemHotBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is refused with a RuntimeException.
        if (!"layout/layout_search_item_hot_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSearchItemHotBinding(bindingComponent, view);
    }
}
