/*
 * Exposes a screen's tab strip so the caller can hand it a pager and style it; the binding writes
 * nothing into it. The constructor finds the root LinearLayout in slot 0 and the strip in slot 1
 * by its id. The single dirty bit only records a pending pass, and executeBindings clears it. All
 * factories, inflating or taking an existing view, end in the constructor.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pririrex.www.views.indicators.RedFgWhiteBgIndicator;

import com.app.vipc.R;

/**
 * Binds tab_indicator_layout: the sliding tab strip that a screen hands its pager to. No variables.
 */
public class TabIndicatorLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 must match the index the constructor reads and stay below the count of 2 given to
        // mapBindings.
        sViewsWithIds.put(R.id.slidingTabs, 1);
    }

    // views
    private final LinearLayout mboundView0;
    public final RedFgWhiteBgIndicator slidingTabs;
    // variables
    private long mDirtyFlags = -1L;

    public TabIndicatorLayoutBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root, so clearing its tag makes binding this same view again fail the
        // tag check.
        this.mboundView0.setTag(null);
        this.slidingTabs = (RedFgWhiteBgIndicator) bindings[1];
        setRootTag(root);
        // Leaves the bit set until the first pass, so hasPendingBindings is true right after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag.
            mDirtyFlags = 0;
        }
    }

    public static TabIndicatorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TabIndicatorLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and
        // returns this binding.
        return DataBindingUtil.<TabIndicatorLayoutBinding>inflate(inflater, R.layout.tab_indicator_layout, root, attachToRoot, bindingComponent);
    }
    public static TabIndicatorLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static TabIndicatorLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the caller must place the strip itself.
        return bind(inflater.inflate(R.layout.tab_indicator_layout, null, false), bindingComponent);
    }
    public static TabIndicatorLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static TabIndicatorLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Accepts only a view whose tag is this layout's tag; anything else, including this root
        // after binding, throws RuntimeException.
        if (!"layout/tab_indicator_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TabIndicatorLayoutBinding(bindingComponent, view);
    }
}
