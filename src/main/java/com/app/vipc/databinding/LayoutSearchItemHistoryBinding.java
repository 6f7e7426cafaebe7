/*
 * Binds a search-history row to one String variable; the row holds a text view and a delete image
 * inside a LinearLayout. setText1 stores the string, sets bit 0 of mDirtyFlags and requests a
 * rebind, while invalidateAll forces bit 1. executeBindings writes the string into the text view
 * and onto the delete image, so code holding only that image can recover the entry's text from its
 * tag. Both child views are public so callers can reach them directly.
 */
package com.app.vipc.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.vipc.R;

public class LayoutSearchItemHistoryBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final android.widget.TextView itemHistory;
    public final android.widget.ImageView itemHistoryDelete;
    private final android.widget.LinearLayout mboundView0;
    // variables
    private java.lang.String mText1;
    // dirty flags: bit 0 = text1, bit 1 = full rebind
    private long mDirtyFlags = -1L;

    public LayoutSearchItemHistoryBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // 3 views are mapped: slot 0 is the root, slot 1 the text view and slot 2 the delete
        // image.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.itemHistory = (android.widget.TextView) bindings[1];
        this.itemHistory.setTag(null);
        this.itemHistoryDelete = (android.widget.ImageView) bindings[2];
        // The delete image's tag stays null until the first pass stores the entry text on it.
        this.itemHistoryDelete.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Full rebind at creation fills the row on the first pass, even while the text is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-rebind bit, which executeBindings treats
            // like a text change.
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
        switch (variableId) {
            // Id 63 is the only variable this layout accepts; any other id returns false.
            case 63 :
                setText1((java.lang.String) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setText1(java.lang.String Text1) {
        this.mText1 = Text1;
        synchronized(this) {
            // Set under the lock shared with executeBindings, so the flag cannot be lost between
            // that method's read and its reset.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    public java.lang.String getText1() {
        return mText1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so nothing ever changes through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and zeroed together, so changes made during this pass schedule a new one.
            mDirtyFlags = 0;
        }
        java.lang.String Text1 = mText1;
        // 0x3 is the text bit or the full-rebind bit; both views are written in the same block, so
        // the image's tag always matches the text shown after a pass.
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.itemHistory, Text1);
            // the delete button carries the entry text as its tag
            this.itemHistoryDelete.setTag(Text1);
        }
    }

    public static LayoutSearchItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchItemHistoryBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutSearchItemHistoryBinding>inflate(inflater, R.layout.layout_search_item_history, root, attachToRoot, bindingComponent);
    }
    public static LayoutSearchItemHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchItemHistoryBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.layout_search_item_history, null, false), bindingComponent);
    }
    public static LayoutSearchItemHistoryBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSearchItemHistoryBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Any root without this layout's tag is refused with a RuntimeException.
        if (!"layout/layout_search_item_history_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSearchItemHistoryBinding(bindingComponent, view);
    }
}
