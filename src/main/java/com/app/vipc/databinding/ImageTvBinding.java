/*
 * Binds the image_tv layout to seven variables: an image URL with its placeholder, a name, a rank,
 * left and right drawables for the rank label, and an isHome flag. Each setter except setIsHome
 * stores its value and sets its own bit in mDirtyFlags under the object's lock. It then notifies
 * listeners with the same id that setVariable accepts and requests a rebind. executeBindings takes
 * the accumulated bits and updates only the views whose inputs changed; bit 0x80 forces every
 * update.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.utils.Common;

import com.app.vipc.R;

public class ImageTvBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * No id list is needed: every view is reached through its binding tag, the root in slot 0 and
   * the image, name and rank views in slots 1 to 3.
   */
  private static final SparseIntArray sViewsWithIds = null;
  // views
  private final LinearLayout mboundView0;
  private final ImageView mboundView1;
  public final TextView name;
  public final TextView tvRank;
  // variables
  private Drawable mBottomIconLeft;
  private Boolean mIsHome;
  private Drawable mBottomIconRight;
  private String mImageUrl;
  private String mName;
  private Drawable mPlaceHolder;
  private String mRank;
  /**
   * Bits: imageUrl 0x1, placeHolder 0x2, rank 0x4, bottomIconLeft 0x8, bottomIconRight 0x10, name
   * 0x20, full rebind 0x80; isHome has no bit.
   */
  private long mDirtyFlags = -1L;

  public ImageTvBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
    this.mboundView0 = (LinearLayout) bindings[0];
    // Each mapped view's binding tag is cleared after mapping.
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.name = (TextView) bindings[2];
    this.name.setTag(null);
    this.tvRank = (TextView) bindings[3];
    this.tvRank.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x80L;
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

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
        case 6 :
            setBottomIconLeft((Drawable) variable);
            break;
        // isHome is accepted and stored, but setIsHome sets no dirty bit and executeBindings never
        // reads it, so changing it alters no view.
        case 29 :
            setIsHome((Boolean) variable);
            break;
        case 7 :
            setBottomIconRight((Drawable) variable);
            break;
        case 22 :
            setImageUrl((String) variable);
            break;
        case 41 :
            setName((String) variable);
            break;
        case 45 :
            setPlaceHolder((Drawable) variable);
            break;
        case 51 :
            setRank((String) variable);
            break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  public void setBottomIconLeft(Drawable BottomIconLeft) {
    this.mBottomIconLeft = BottomIconLeft;
    // The bit is set under the same lock executeBindings uses to take the flags, so a change made
    // during a pass is kept for the next one.
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }
  public Drawable getBottomIconLeft() {
    return mBottomIconLeft;
  }
  public void setBottomIconRight(Drawable BottomIconRight) {
    this.mBottomIconRight = BottomIconRight;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(7);
    super.requestRebind();
  }
  public Drawable getBottomIconRight() {
    return mBottomIconRight;
  }
  public void setImageUrl(String ImageUrl) {
    this.mImageUrl = ImageUrl;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }
  public String getImageUrl() {
    return mImageUrl;
  }
  public void setName(String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(41);
    super.requestRebind();
  }
  public String getName() {
    return mName;
  }
  public void setPlaceHolder(Drawable PlaceHolder) {
    this.mPlaceHolder = PlaceHolder;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }
  public Drawable getPlaceHolder() {
    return mPlaceHolder;
  }
  public void setRank(String Rank) {
    this.mRank = Rank;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(51);
    super.requestRebind();
  }
  public String getRank() {
    return mRank;
  }
  public void setIsHome(Boolean IsHome) {
    this.mIsHome = IsHome;
  }
  public Boolean getIsHome() {
    return mIsHome;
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
        mDirtyFlags = 0;
    }
    // Fields are copied into locals after the flags are taken, so each update uses the values
    // current at this pass.
    String imageUrl = mImageUrl;
    Drawable placeHolder = mPlaceHolder;
    String rank = mRank;
    Drawable bottomIconLeft = mBottomIconLeft;
    Drawable bottomIconRight = mBottomIconRight;
    String name = mName;

    // 0x83 is imageUrl, placeHolder or full rebind, so a change to either input reloads the image
    // with both current values. Example: after only setPlaceHolder the flags are 0x2, and 0x2 &
    // 0x83 is non-zero, so the image loads again while the name and rank checks below all test
    // zero.
    if ((dirtyFlags & 0x83L) != 0) {
      // read common.imageLoader(imageView, imageUrl, placeHolder)
      Common.imageLoader(mboundView1, imageUrl, placeHolder);
    }
    // 0xa0 is name or full rebind; this.name is needed to reach the view because the local name
    // shadows the field.
    if ((dirtyFlags & 0xa0L) != 0) {
      // read TextViewBindingAdapter.setText(name, name)
      TextViewBindingAdapter.setText(this.name, name);
    }
    // 0x88 and 0x90 let the left and right drawables of the rank label change independently of
    // each other.
    if ((dirtyFlags & 0x88L) != 0) {
      // read TextViewBindingAdapter.setDrawableLeft(tv_rank, bottomIconLeft)
      TextViewBindingAdapter.setDrawableLeft(this.tvRank, bottomIconLeft);
    }
    if ((dirtyFlags & 0x90L) != 0) {
      // read TextViewBindingAdapter.setDrawableRight(tv_rank, bottomIconRight)
      TextViewBindingAdapter.setDrawableRight(this.tvRank, bottomIconRight);
    }
    // 0x84 is rank or full rebind; right after construction the flags are 0x80, so every check
    // passes and all five updates run once.
    if ((dirtyFlags & 0x84L) != 0) {
      // read TextViewBindingAdapter.setText(tv_rank, rank)
      TextViewBindingAdapter.setText(this.tvRank, rank);
    }
  }
  public static ImageTvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static ImageTvBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (ImageTvBinding)DataBindingUtil.<ImageTvBinding>inflate(inflater, R.layout.image_tv, root, attachToRoot, bindingComponent);
  }
  public static ImageTvBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static ImageTvBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent; bind then verifies the layout tag before building the object.
    return bind(inflater.inflate(R.layout.image_tv, null, false), bindingComponent);
  }
  public static ImageTvBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static ImageTvBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root whose tag is missing or is not this layout's tag throws, rather than mapping the
    // wrong views.
    if (!"layout/image_tv_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new ImageTvBinding(bindingComponent, view);
  }
}
