/*
 * Shows one line of text inside a LinearLayout row and switches the row between GONE and VISIBLE
 * from a boolean. Two setters, reached directly or through setVariable, store the value, mark a
 * dirty bit and request a rebind. executeBindings then applies only the parts whose own bit or the
 * full-rebind bit is set. Both views are found without ids, the root in slot 0 and the text view
 * in slot 1, and the constructor clears the tag each one carried.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.vipc.R;

/**
 * Binds item_lottery_result: the draw result line under a plan, hidden while isHide. Dirty bits:
 * 0x1 isHide, 0x2 redText, 0x4 everything.
 */
public class ItemLotteryResultBinding extends ViewDataBinding {

    /**
     * No included layouts and no views with ids; both views are found by their tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    // variables
    private boolean mIsHide;
    /**
     * Passed unchanged to the text view in the next pass.
     */
    private String mRedText;
    private long mDirtyFlags = -1L;

    public ItemLotteryResultBinding(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so onFieldChange never matches.
        super(bindingComponent, root, 0);
        // Two slots: the row at 0 and its text view at 1.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the tag that let mapBindings find this view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is part of both masks in executeBindings, so it rewrites visibility and text
            // together.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch (variableId) {
            // Ids 28 and 52 reach the setters and anything else returns false; a null for id 28
            // throws a NullPointerException on unboxing.
            case 28:
                setIsHide((Boolean) variable);
                break;
            case 52:
                setRedText((String) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setIsHide(boolean IsHide) {
        this.mIsHide = IsHide;
        synchronized (this) {
            // OR keeps a pending text bit from setRedText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    public boolean getIsHide() {
        return mIsHide;
    }

    public void setRedText(String RedText) {
        this.mRedText = RedText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    public String getRedText() {
        return mRedText;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter that runs during this pass marks its bit for
            // the next one.
            mDirtyFlags = 0;
        }
        // 0x5 is isHide or full rebind. Example: setRedText alone leaves 0x2, and 0x2 & 0x5 is 0,
        // so visibility is left as it was while the text check below passes.
        if ((dirtyFlags & 0x5L) != 0) {
            // GONE takes the row out of the layout, so a hidden result leaves no blank space.
            this.mboundView0.setVisibility(mIsHide ? View.GONE : View.VISIBLE);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // 0x6 is redText or full rebind.
            TextViewBindingAdapter.setText(this.mboundView1, mRedText);
        }
    }

    public static ItemLotteryResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLotteryResultBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ItemLotteryResultBinding>inflate(inflater, R.layout.item_lottery_result, root, attachToRoot, bindingComponent);
    }

    public static ItemLotteryResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLotteryResultBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.item_lottery_result, null, false), bindingComponent);
    }

    public static ItemLotteryResultBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLotteryResultBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root already bound has a null tag after the constructor, so binding it again throws
        // here.
        if (!"layout/item_lottery_result_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemLotteryResultBinding(bindingComponent, view);
    }
}
