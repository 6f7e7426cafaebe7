/*
 * Gives typed access to a radio group and its five buttons from fragment_radio_group, binding no
 * value to any of them. The constructor maps the tree into seven slots, the root in slot 0 and
 * slots 1 to 6 from sViewsWithIds, then requests a rebind through invalidateAll. With no variables
 * and no observed fields, a rebind only clears mDirtyFlags, and hasPendingBindings stays true only
 * until that pass runs.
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
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.app.vipc.R;

/**
 * Binds fragment_radio_group: a row of up to five tab buttons over the web page of
 * RadioGroupWebFragment. The layout has no variables.
 */
public class FragmentRadioGroupBinding extends ViewDataBinding {
  /**
   * No included layouts, so mapBindings gets null here.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // These slot numbers have to match the indexes the constructor casts: rgs 1, rb0 to rb4 at 2
    // to 6.
    sViewsWithIds.put(R.id.rgs, 1);
    sViewsWithIds.put(R.id.rb0, 2);
    sViewsWithIds.put(R.id.rb1, 3);
    sViewsWithIds.put(R.id.rb2, 4);
    sViewsWithIds.put(R.id.rb3, 5);
    sViewsWithIds.put(R.id.rb4, 6);
  }
  // views
  private final LinearLayout mboundView0;
  public final RadioButton rb0;
  public final RadioButton rb1;
  public final RadioButton rb2;
  public final RadioButton rb3;
  public final RadioButton rb4;
  public final RadioGroup rgs;
  private long mDirtyFlags = -1L;

  public FragmentRadioGroupBinding(DataBindingComponent bindingComponent, View root) {
    // Zero observed fields, which is why onFieldChange has nothing to match.
    super(bindingComponent, root, 0);
    // Seven slots: the root plus the six views listed in sViewsWithIds.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Clears the layout tag checked by bind; setRootTag then attaches this binding to the root.
    this.mboundView0.setTag(null);
    this.rgs = (RadioGroup) bindings[1];
    this.rb0 = (RadioButton) bindings[2];
    this.rb1 = (RadioButton) bindings[3];
    this.rb2 = (RadioButton) bindings[4];
    this.rb3 = (RadioButton) bindings[5];
    this.rb4 = (RadioButton) bindings[6];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only bit this binding uses; it marks a full rebind.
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
    // There are no child bindings to ask.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables exist, so any id is refused.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // There are no view properties to write, so clearing the flags is the whole pass.
      mDirtyFlags = 0;
    }
  }

  public static FragmentRadioGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentRadioGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentRadioGroupBinding)DataBindingUtil.<FragmentRadioGroupBinding>inflate(inflater, R.layout.fragment_radio_group, root, attachToRoot, bindingComponent);
  }
  public static FragmentRadioGroupBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentRadioGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.fragment_radio_group, null, false), bindingComponent);
  }
  public static FragmentRadioGroupBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentRadioGroupBinding bind(View view, DataBindingComponent bindingComponent) {
    // Calling bind twice on the same root fails here, because the first construction set the
    // root's tag to null, and the message then shows "null".
    if (!"layout/fragment_radio_group_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRadioGroupBinding(bindingComponent, view);
  }
}
