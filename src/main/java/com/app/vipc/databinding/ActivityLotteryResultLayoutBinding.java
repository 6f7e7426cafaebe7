/*
 * Wraps the inflated results screen in a binding that only looks up its views. The constructor
 * maps four slots, clears the root's binding tag and calls invalidateAll, whose single pass does
 * nothing but clear the dirty flag. Callers reach the list, advert bar and bottom text through the
 * public fields and fill them in themselves.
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

import cn.pririrex.www.views.PinnedHeaderExpandableListView;

import com.app.vipc.R;

/**
 * Binds activity_lottery_result_layout: the results list (pinned date headers) and the advert bar
 * under it. The layout has no variables, so the binding only holds the views.
 */
public class ActivityLotteryResultLayoutBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Every view but the root is found by id, at slots 1 to 3. The root (slot 0) is found by
        // its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.listView, 1);
        sViewsWithIds.put(R.id.layout_advert, 2);
        sViewsWithIds.put(R.id.bottomThree, 3);
    }

    public final TextView bottomThree;
    public final LinearLayout layoutAdvert;
    public final PinnedHeaderExpandableListView listView;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ActivityLotteryResultLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed local fields are reserved, matching onFieldChange always returning false.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 and the three id views at 1 to 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.bottomThree = (TextView) bindings[3];
        this.layoutAdvert = (LinearLayout) bindings[2];
        this.listView = (PinnedHeaderExpandableListView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag the root carried for lookup.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the one pass that clears the dirty flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit, marking the pending full pass.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the queued pass runs.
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
            // Clearing the flag under the lock is all a pass does; afterwards hasPendingBindings
            // returns false.
            mDirtyFlags = 0;
        }
        // Nothing to bind.
    }

    /**
     * Each inflate or bind overload without a component uses the default one from DataBindingUtil.
     */
    public static ActivityLotteryResultLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLotteryResultLayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil picks the binding class from the layout id.
        return DataBindingUtil.<ActivityLotteryResultLayoutBinding>inflate(inflater, R.layout.activity_lottery_result_layout, root, attachToRoot, bindingComponent);
    }

    public static ActivityLotteryResultLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLotteryResultLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then checks the root's tag through bind.
        return bind(inflater.inflate(R.layout.activity_lottery_result_layout, null, false), bindingComponent);
    }

    public static ActivityLotteryResultLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLotteryResultLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's, so a wrong view throws instead of being
        // cast into slots.
        if (!"layout/activity_lottery_result_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLotteryResultLayoutBinding(bindingComponent, view);
    }
}
