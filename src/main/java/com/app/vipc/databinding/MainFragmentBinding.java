/*
 * Holds the home screen's views — toolbar, avatar view, title text, tab indicator and pager — so
 * the owning screen can wire them up. Every view is found once in the constructor through
 * mapBindings and the id table; none is written by the binding. The one dirty bit only marks a
 * pending pass, which clears it. The inflate and bind factories all end in the constructor, and
 * bind accepts only a view carrying this layout's tag.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.functions.left_side_menu.ToolbarLeftAvatarView;
import cn.pririrex.www.views.NoScrollViewPager;
import cn.pririrex.www.views.indicators.RedFgBlackBgIndicator;

import com.app.vipc.R;

/**
 * Binds main_fragment: the home toolbar (avatar and title), the tab indicator and the tab pager.
 * The layout has no variables, so the binding only holds the views.
 */
public class MainFragmentBinding extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings uses only the id table for this screen.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view but the root is found by id, at slots 1 to 5. The root (slot 0) is found by
        // its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Each number here is the array slot the constructor reads that view from; adding a view
        // means changing both places and the count of 6.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.toolbarAvatar, 2);
        sViewsWithIds.put(R.id.toolbar_title, 3);
        sViewsWithIds.put(R.id.indicator, 4);
        sViewsWithIds.put(R.id.ViewPager, 5);
    }

    public final NoScrollViewPager ViewPager;
    public final RedFgBlackBgIndicator indicator;
    private final LinearLayout mboundView0;
    public final Toolbar toolbar;
    public final ToolbarLeftAvatarView toolbarAvatar;
    public final TextView toolbarTitle;
    private long mDirtyFlags = -1L;

    public MainFragmentBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Six slots: the root plus the five views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        // Field names follow the ids: ViewPager keeps its capital, and toolbar_title becomes
        // toolbarTitle.
        this.ViewPager = (NoScrollViewPager) bindings[5];
        this.indicator = (RedFgBlackBgIndicator) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root, so clearing its tag makes a second bind on this same view fail
        // the tag check.
        this.mboundView0.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbarAvatar = (ToolbarLeftAvatarView) bindings[2];
        this.toolbarTitle = (TextView) bindings[3];
        setRootTag(root);
        // Sets the dirty bit and schedules a pass, so hasPendingBindings is true until that pass
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings, since no setter raises
            // a bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables in this layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all the pass does, which ends hasPendingBindings reporting
            // true.
            mDirtyFlags = 0;
        }
        // Nothing to bind.
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and builds
        // this class for the layout.
        return DataBindingUtil.<MainFragmentBinding>inflate(inflater, R.layout.main_fragment, root, attachToRoot, bindingComponent);
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static MainFragmentBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent; the caller adds the returned root to its container.
        return bind(inflater.inflate(R.layout.main_fragment, null, false), bindingComponent);
    }

    public static MainFragmentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static MainFragmentBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view without this exact tag, including this root after it was bound once, throws
        // RuntimeException.
        if (!"layout/main_fragment_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainFragmentBinding(bindingComponent, view);
    }
}
