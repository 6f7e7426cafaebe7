/*
 * Gives typed access to the views of fragment_live_lobby and passes rebind work on to the included
 * tab strip binding. The constructor maps the inflated tree into five slots using sIncludes and
 * sViewsWithIds, then calls invalidateAll so that a first rebind is requested. invalidateAll,
 * hasPendingBindings and executeBindings each also act on indicator, so the strip's pending work
 * is flagged, reported and run along with this binding's own. The inflate overloads without a
 * parent go through bind, which checks the root's tag; the others hand the layout to
 * DataBindingUtil.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.vipc.R;

/**
 * Binds fragment_live_lobby: the toolbar, the included tab strip (slot 1) and the pager. No
 * variables. The toolbar's avatar view is looked up by the fragment itself.
 */
public class FragmentLiveLobbyBinding extends ViewDataBinding {

    /**
     * Records that the root (slot 0) includes tab_indicator_layout, whose binding lands in slot 1
     * of the mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized 5 to match the slot count passed to mapBindings: root, the included strip, and
        // three views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[] {"tab_indicator_layout"},
                new int[] {1}, new int[] {R.layout.tab_indicator_layout});
        // Maps each view id to its slot, 2 to 4; the constructor reads those slots back by the
        // same numbers, so the two must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.toolbar_title, 4);
    }

    // views
    public final TabIndicatorLayoutBinding indicator;
    /**
     * The root layout, slot 0.
     */
    private final LinearLayout mboundView0;
    public final Toolbar toolbar;
    public final TextView toolbarTitle;
    public final ViewPager viewPager;
    // variables
    private long mDirtyFlags = -1L;

    public FragmentLiveLobbyBinding(DataBindingComponent bindingComponent, View root) {
        // One observed local field, the included strip, which is the localFieldId 0 that
        // onFieldChange checks.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.indicator = (TabIndicatorLayoutBinding) bindings[1];
        // Registers indicator as a child binding of this one; the strip's changes then reach
        // onFieldChange through this binding.
        setContainedBinding(this.indicator);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the layout tag that bind checked; setRootTag below then attaches this binding to
        // the root.
        this.mboundView0.setTag(null);
        this.viewPager = (ViewPager) bindings[2];
        this.toolbar = (Toolbar) bindings[3];
        this.toolbarTitle = (TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so the 0x1 strip bit is replaced by the full-rebind bit.
            mDirtyFlags = 0x2L;
        }
        // The strip is invalidated as well, so its own views rebind in the next pass.
        indicator.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no bits of its own pending, the answer rests on the strip.
        return indicator.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the included tab strip.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                // A change in the strip sets bit 0x1; returning true reports the change as
                // handled.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing here reads the bits, so they are just cleared before the strip's bindings
            // run.
            mDirtyFlags = 0;
        }
        executeBindingsOn(indicator);
    }

    public static FragmentLiveLobbyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLiveLobbyBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLiveLobbyBinding>inflate(inflater, R.layout.fragment_live_lobby, root, attachToRoot, bindingComponent);
    }
    public static FragmentLiveLobbyBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLiveLobbyBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_live_lobby, null, false), bindingComponent);
    }
    public static FragmentLiveLobbyBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentLiveLobbyBinding bind(View view, DataBindingComponent bindingComponent) {
        // A view from another layout, or one already bound (its tag was set to null in the
        // constructor), fails here with the tag in the message.
        if (!"layout/fragment_live_lobby_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLiveLobbyBinding(bindingComponent, view);
    }
}
