/*
 * Each setter stores its value, ORs its dirty bit, notifies listeners of the change and queues a
 * rebind. executeBindings then snapshots and clears the flags and applies only the parts whose
 * bit, or the full-rebind bit, is set. Text is written even when null, while background and colour
 * are skipped on their unset values. The single button is both the root and the only view.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.app.vipc.R;

/**
 * Binds btn_red, the wide button included by the login, registration and account forms: its text,
 * background and text colour. Dirty bits: 0x1 text, 0x2 bg, 0x4 color, 0x8 everything.
 */
public class BtnRedBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id lookups: the button is the root and only view, found at slot 0 by its binding tag.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  public final Button btn;
  // variables
  private String mText;
  private Drawable mBg;
  private int mColor;
  private long mDirtyFlags = -1L;

  public BtnRedBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
    this.btn = (Button) bindings[0];
    // Clears the binding tag once the button is mapped.
    this.btn.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x8 alone passes all three masks in executeBindings, 0x9, 0xa and 0xc, so the first pass
      // sets everything.
      mDirtyFlags = 0x8L;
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
      // 62 is text, 2 is bg and 10 is color in BR.
      case 62 :
        setText((String) variable);
        return true;
      case 2 :
        setBg((Drawable) variable);
        return true;
      case 10 :
        // The cast unboxes to int, so a null value here throws.
        setColor((Integer) variable);
        return true;
    }
    return false;
  }

  public void setText(String Text) {
    this.mText = Text;
    synchronized(this) {
      // OR keeps bits from other setters pending until the next pass.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(62);
    super.requestRebind();
  }
  public String getText() {
    return mText;
  }
  public void setBg(Drawable Bg) {
    this.mBg = Bg;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }
  public Drawable getBg() {
    return mBg;
  }
  public void setColor(int Color) {
    this.mColor = Color;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }
  public int getColor() {
    return mColor;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock leaves later setter calls for the next pass.
      mDirtyFlags = 0;
    }
    String text = mText;
    Drawable bg = mBg;
    int color = mColor;
    // For example, after only setColor the flags are 0x4: 0x4 & 0x9 = 0 skips the text, 0x4 & 0xa
    // = 0 skips the background, and 0x4 & 0xc = 4 applies the colour.
    if ((dirtyFlags & 0x9L) != 0) {
      TextViewBindingAdapter.setText(this.btn, text);
    }
    // A null background or a 0 colour (never set) leaves the layout's own.
    if ((dirtyFlags & 0xaL) != 0 && bg != null) {
      ViewBindingAdapter.setBackground(this.btn, bg);
    }
    // Because 0 is skipped, setting 0 after another colour keeps the earlier one on the button.
    if ((dirtyFlags & 0xcL) != 0 && color != 0) {
      this.btn.setTextColor(color);
    }
  }

  public static BtnRedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static BtnRedBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    // The layout id selects the binding class; the cast restates the result type.
    return (BtnRedBinding)DataBindingUtil.<BtnRedBinding>inflate(inflater, R.layout.btn_red, root, attachToRoot, bindingComponent);
  }
  public static BtnRedBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static BtnRedBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    return bind(inflater.inflate(R.layout.btn_red, null, false), bindingComponent);
  }
  public static BtnRedBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static BtnRedBinding bind(View view, DataBindingComponent bindingComponent) {
    // Only a view tagged as btn_red's root is accepted; any other throws.
    if (!"layout/btn_red_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new BtnRedBinding(bindingComponent, view);
  }
}
