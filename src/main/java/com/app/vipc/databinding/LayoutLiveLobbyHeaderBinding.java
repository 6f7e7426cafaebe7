/*
 * Wraps an inflated day header row so callers reach its icon view and header text directly; no
 * data flows through the binding. The constructor locates the views once through mapBindings,
 * using the id table built in the static block, with the root LinearLayout in slot 0. The single
 * dirty bit only records that a pass is pending, and executeBindings just clears it. Every inflate
 * and bind factory ends in the constructor.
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
import android.widget.TextView;

import com.app.vipc.R;

/**
 * Binds layout_live_lobby_header, the day header row of the live lobby. No variables: the adapter
 * sets the text and the icon's visibility itself.
 */
public class LayoutLiveLobbyHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The constructor reads each view back from the slot given here, and the count of 3 passed
        // to mapBindings sizes that array, so slots 0 to 2 are the only valid ones.
        sViewsWithIds.put(R.id.dateIcon, 1);
        sViewsWithIds.put(R.id.tvHeader, 2);
    }

    // views
    public final View dateIcon;
    private final LinearLayout mboundView0;
    public final TextView tvHeader;
    // variables
    private long mDirtyFlags = -1L;

    public LayoutLiveLobbyHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.dateIcon = (View) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // bindings[0] is the root, so this clears the layout tag that bind checks; passing this
        // same view to bind again then fails that check.
        this.mboundView0.setTag(null);
        this.tvHeader = (TextView) bindings[2];
        setRootTag(root);
        // Sets the one dirty bit and schedules a pass, so hasPendingBindings reports true until
        // executeBindings runs.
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
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass; there is nothing to write into the views.
            mDirtyFlags = 0;
        }
    }

    public static LayoutLiveLobbyHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutLiveLobbyHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and builds this class for it.
        return DataBindingUtil.<LayoutLiveLobbyHeaderBinding>inflate(inflater, R.layout.layout_live_lobby_header, root, attachToRoot, bindingComponent);
    }
    public static LayoutLiveLobbyHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutLiveLobbyHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the caller must add the returned root to a container itself.
        return bind(inflater.inflate(R.layout.layout_live_lobby_header, null, false), bindingComponent);
    }
    public static LayoutLiveLobbyHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutLiveLobbyHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // Only a view whose tag equals this exact layout tag is accepted; a view from another
        // layout, or this root once bound, throws RuntimeException.
        if (!"layout/layout_live_lobby_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutLiveLobbyHeaderBinding(bindingComponent, view);
    }
}
