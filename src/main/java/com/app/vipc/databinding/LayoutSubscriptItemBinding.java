/*
 * Binds a row holding two copies of an included checkbox layout, one in the leftCheck frame and
 * one in rightCheck, to two RecommendSubItem values. setInfo1 and setInfo2 each store a value, set
 * their own dirty bit and request a rebind; executeBindings then passes info1 to the left child
 * binding and info2 to the right one, and runs both children. invalidateAll and hasPendingBindings
 * also reach into the two child bindings, so the row and its children are refreshed and reported
 * as one unit. The views inside each frame belong to the child bindings; this class only routes
 * values to them.
 */
package com.app.vipc.databinding;

import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.vipc.R;

public class LayoutSubscriptItemBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 5 view slots in all: 0 to 2 for this layout's own views, and 3 and 4 for the included
        // bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The frame in slot 2 holds one include of the checkbox layout, whose binding lands in
        // slot 4.
        sIncludes.setIncludes(2, 
            new String[] {"layout_subscript_checkbox2"},
            new int[] {4},
            new int[] {R.layout.layout_subscript_checkbox2});
        // The frame in slot 1 holds the other include, whose binding lands in slot 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_subscript_checkbox2"},
            new int[] {3},
            new int[] {R.layout.layout_subscript_checkbox2});
        sViewsWithIds = null;
    }
    // views
    public final android.widget.FrameLayout leftCheck;
    public final android.widget.FrameLayout rightCheck;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Child binding inside leftCheck; it receives info1.
     */
    private final com.app.vipc.databinding.LayoutSubscriptCheckbox2Binding mboundView1;
    /**
     * Child binding inside rightCheck; it receives info2.
     */
    private final com.app.vipc.databinding.LayoutSubscriptCheckbox2Binding mboundView2;
    // variables
    private cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem mInfo2;
    private cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem mInfo1;
    // dirty flags: bit 0 = info2, bit 1 = info1, bit 2 = full rebind
    private long mDirtyFlags = -1L;

    public LayoutSubscriptItemBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Mapping with sIncludes fills slots 3 and 4 with child binding objects rather than plain
        // views.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.leftCheck = (android.widget.FrameLayout) bindings[1];
        this.leftCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.app.vipc.databinding.LayoutSubscriptCheckbox2Binding) bindings[3];
        // Links the included binding to this one as its container.
        setContainedBinding(this.mboundView1);
        this.mboundView2 = (com.app.vipc.databinding.LayoutSubscriptCheckbox2Binding) bindings[4];
        setContainedBinding(this.mboundView2);
        this.rightCheck = (android.widget.FrameLayout) bindings[2];
        this.rightCheck.setTag(null);
        setRootTag(root);
        // Runs only after both children are assigned, because invalidateAll calls into them and
        // would fail on a null child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        // Children are invalidated too, so a full rebind also redraws both included checkboxes.
        mboundView1.invalidateAll();
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts as pending for the whole row.
        if (mboundView1.hasPendingBindings()) {
            return true;
        }
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            // 26 goes to setInfo2 and 25 to setInfo1; any other id returns false.
            case 26 :
                setInfo2((cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem) variable);
                break;
            case 25 :
                setInfo1((cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setInfo2(cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem Info2) {
        this.mInfo2 = Info2;
        synchronized(this) {
            // Info2 owns bit 0.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem getInfo2() {
        return mInfo2;
    }
    public void setInfo1(cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem Info1) {
        this.mInfo1 = Info1;
        synchronized(this) {
            // Info1 owns bit 1, so the two setters never clear each other's pending change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem getInfo1() {
        return mInfo1;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so nothing changes through this path.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taken and zeroed under the lock, so a setter called during this pass schedules
            // another one.
            mDirtyFlags = 0;
        }
        cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem info2 = mInfo2;
        cn.pririrex.www.entities.SubscribeArticlesInfo.RecommendSubItem info1 = mInfo1;
        // 0x6 is the info1 bit (0x2) or the full-rebind bit (0x4); after setInfo2 alone the flags
        // are 0x1, so the left child keeps its current info.
        if ((dirtyFlags & 0x6L) != 0) {

                mboundView1.setInfo(info1);
        }
        // 0x5 is the info2 bit (0x1) or the full-rebind bit (0x4); a full rebind passes both masks
        // and re-sends both values.
        if ((dirtyFlags & 0x5L) != 0) {

                mboundView2.setInfo(info2);
        }
        // The children run after their info is set, so the values passed above reach their views
        // in this same pass; they also run when this binding's own flags were clear, which flushes
        // changes made in the children alone.
        executeBindingsOn(mboundView1);
        executeBindingsOn(mboundView2);
    }

    public static LayoutSubscriptItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<LayoutSubscriptItemBinding>inflate(inflater, R.layout.layout_subscript_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutSubscriptItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptItemBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the new root.
        return bind(inflater.inflate(R.layout.layout_subscript_item, null, false), bindingComponent);
    }
    public static LayoutSubscriptItemBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static LayoutSubscriptItemBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag is refused with a RuntimeException.
        if (!"layout/layout_subscript_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutSubscriptItemBinding(bindingComponent, view);
    }
}
