/*
 * Fills the two text views of a settings row from two string variables; the two image views are
 * only exposed so the caller can change them directly. Each setter stores its string, raises its
 * own dirty bit and schedules a rebind. executeBindings then writes only the texts whose bit, or
 * the full-rebind bit, is set. The start text sits in slot 1 and the end text in slot 2;
 * mapBindings reaches them without the id table, and they stay private.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.vipc.R;

/**
 * Binds layout_setting_item, one row of the account screen: the label at the start (tvStart), the
 * value at the end (tvEnd), an end image and the arrow. Dirty bits: 0x1 tvStart, 0x2 tvEnd, 0x4
 * everything.
 */
public class LayoutSettingItemBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.ivEnd, 3);
    // Only the two images are looked up by id; slots 1 and 2 belong to the bound text views, so
    // numbering here starts at 3.
    sViewsWithIds.put(R.id.ivArrow, 4);
  }
  // views
  public final ImageView ivArrow;
  public final ImageView ivEnd;
  private final RelativeLayout mboundView0;
  private final TextView mboundView1;
  private final TextView mboundView2;
  // variables
  private String mTvStart;
  private String mTvEnd;
  private long mDirtyFlags = -1L;

  public LayoutSettingItemBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Five slots: root 0, start text 1, end text 2, end image 3, arrow 4.
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ivArrow = (ImageView) bindings[4];
    this.ivEnd = (ImageView) bindings[3];
    this.mboundView0 = (RelativeLayout) bindings[0];
    // bindings[0] is the root, so clearing its tag makes a second bind on this same view fail the
    // tag check.
    this.mboundView0.setTag(null);
    this.mboundView1 = (TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Writing 0x4 replaces any single-text bits, and the first pass therefore sets both texts.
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
  public boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
      // 73 is tvStart and 72 is tvEnd in BR.
      case 73 :
        // A non-String value throws ClassCastException; null is stored and written to the start
        // text as it is.
        setTvStart((String) variable);
        return true;
      case 72 :
        setTvEnd((String) variable);
        return true;
    }
    return false;
  }

  public void setTvStart(String TvStart) {
    this.mTvStart = TvStart;
    synchronized(this) {
      // Each text has its own bit, so changing one does not rewrite the other.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }
  public String getTvStart() {
    return mTvStart;
  }
  public void setTvEnd(String TvEnd) {
    this.mTvEnd = TvEnd;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells callbacks registered on this binding that tvEnd changed; the view itself is updated
    // only in the scheduled pass.
    notifyPropertyChanged(72);
    super.requestRebind();
  }
  public String getTvEnd() {
    return mTvEnd;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Flags are copied and reset under the lock, so a setter called during this pass raises a
      // fresh bit for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String tvStart = mTvStart;
    String tvEnd = mTvEnd;
    // 0x5 joins tvStart's bit with the full rebind; after setTvEnd("On") alone dirtyFlags is 0x2,
    // and 0x2 & 0x5 is 0, so the start text is left as it is.
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, tvStart);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // With that same 0x2, 0x2 & 0x6 is nonzero, so only the end text becomes "On".
      TextViewBindingAdapter.setText(this.mboundView2, tvEnd);
    }
  }

  public static LayoutSettingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutSettingItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates into root, attaching only when attachToRoot is true, and builds the
    // binding for this layout.
    return (LayoutSettingItemBinding)DataBindingUtil.<LayoutSettingItemBinding>inflate(inflater, R.layout.layout_setting_item, root, attachToRoot, bindingComponent);
  }
  public static LayoutSettingItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutSettingItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent, so the caller must add the row to a container itself.
    return bind(inflater.inflate(R.layout.layout_setting_item, null, false), bindingComponent);
  }
  public static LayoutSettingItemBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static LayoutSettingItemBinding bind(View view, DataBindingComponent bindingComponent) {
    // Rejects any view whose tag is not this layout's tag, including this root once it has been
    // bound, with RuntimeException.
    if (!"layout/layout_setting_item_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new LayoutSettingItemBinding(bindingComponent, view);
  }
}
