/*
 * Binds the images_9_layout tree (a root layout, an image-count label and three view stubs) to a
 * post object, chat, and an int, imageCount. setChat and setImageCount store their value, set bit
 * 0x1 or 0x2, notify listeners and request a rebind; invalidateAll sets 0x4. executeBindings
 * counts the images in the post, shows or hides the whole layout, writes the count text and
 * decides whether the count label shows. It then runs the pending bindings of any stub that has
 * been inflated.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

import com.app.vipc.R;

import java.util.List;

public class Images9LayoutBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Only the three stubs are listed, in slots 2 to 4; the root and the count label are found
   * through binding tags in slots 0 and 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.images, 2);
    sViewsWithIds.put(R.id.images2, 3);
    sViewsWithIds.put(R.id.images3, 4);
  }
  // views
  public final TextView ImageCount;
  public final RelativeLayout ImagesLayout;
  public final ViewStubProxy images;
  public final ViewStubProxy images2;
  public final ViewStubProxy images3;
  // variables
  private CircleBasePostItemInfo mChat;
  private int mImageCount;
  /**
   * Input bits are chat 0x1, imageCount 0x2 and full rebind 0x4; bits from 0x8 up are set only on
   * the local copy inside executeBindings, to record which branch was taken.
   */
  private long mDirtyFlags = -1L;

  public Images9LayoutBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
    this.ImageCount = (TextView) bindings[1];
    this.ImageCount.setTag(null);
    this.ImagesLayout = (RelativeLayout) bindings[0];
    this.ImagesLayout.setTag(null);
    this.images = new ViewStubProxy((ViewStub) bindings[2]);
    // Each stub proxy records this binding as its container, for use when the stub is inflated
    // later.
    this.images.setContainingBinding(this);
    this.images2 = new ViewStubProxy((ViewStub) bindings[3]);
    this.images2.setContainingBinding(this);
    this.images3 = new ViewStubProxy((ViewStub) bindings[4]);
    this.images3.setContainingBinding(this);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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

  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    switch (variableId) {
        case 21 :
            // The value must be a non-null Integer, since setImageCount unboxes it to int.
            setImageCount((Integer) variable);
            break;
        case 9 :
            setChat((CircleBasePostItemInfo) variable);
            break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  /**
   * The parameter ImageCount shadows the label field of the same name, so this setter never
   * touches the view directly.
   */
  public void setImageCount(int ImageCount) {
    this.mImageCount = ImageCount;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(21);
    super.requestRebind();
  }
  public int getImageCount() {
    return mImageCount;
  }
  public void setChat(CircleBasePostItemInfo Chat) {
    this.mChat = Chat;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  public CircleBasePostItemInfo getChat() {
    return mChat;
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
    CircleBasePostItemInfo chat = mChat;
    boolean imageCountInt0 = false;
    int chatImagesSizeInt1 = 0;
    List<CircleBasePostItemInfo.Images> chatImages = null;
    int imageCount = mImageCount;
    boolean chatImagesSizeInt1Int3 = false;
    boolean chatImagesSizeInt0 = false;
    int chatImagesSizeInt0Int8Int0 = 0;
    String imagesCountChatImageCountNTu56fe = null;
    int imageCountInt0Int0Int8 = 0;
    boolean imageCountInt01 = false;

    if ((dirtyFlags & 0x7L) != 0) {
      if (chat != null) {
        // read chat.images
        chatImages = chat.getImages();
      }


      // A null chat or a null image list leaves the size at 0, which later hides both the layout
      // and the count label.
      if (chatImages != null) {
        // read chat.images.size()
        chatImagesSizeInt1 = chatImages.size();
      }

      // The text and the layout's visibility depend only on chat, so mask 0x5 leaves them
      // untouched when only imageCount changes.
      if ((dirtyFlags & 0x5L) != 0) {
        // read chat.images.size() + "图"
        imagesCountChatImageCountNTu56fe = ((chatImagesSizeInt1)) + ("图");

        // read chat.images.size() > 0
        chatImagesSizeInt0 = (chatImagesSizeInt1) > (0);
            if((dirtyFlags & 0x5L) != 0) {
                if(chatImagesSizeInt0) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        // read chat.images.size() > 0 ? 0 : 8
        chatImagesSizeInt0Int8Int0 = ((chatImagesSizeInt0) ? (0) : (8));
      }

      // read chat.images.size() > 3
      chatImagesSizeInt1Int3 = (chatImagesSizeInt1) > (3);
            if((dirtyFlags & 0x7L) != 0) {
                if(chatImagesSizeInt1Int3) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
    }


    // The comparison with imageCount runs only when bit 0x100 was set above, that is, when the
    // post has more than three images.
    if ((dirtyFlags & 0x100L) != 0) {
      // read imageCount == 0
      imageCountInt01 = (imageCount) == (0);
    }

    if ((dirtyFlags & 0x7L) != 0) {

      // The label shows only when there are more than three images and imageCount is 0. Example: 5
      // images with imageCount 0 give the text "5图", a VISIBLE layout and a VISIBLE label. With
      // imageCount 2, or with only 3 images, the label is GONE.
      if(chatImagesSizeInt1Int3) {
            // read imageCount == 0
            imageCountInt0 = imageCountInt01;
      }
            if((dirtyFlags & 0x7L) != 0) {
                if(imageCountInt0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

      // read chat.images.size() > 3 && imageCount == 0 ? 0 : 8
      imageCountInt0Int0Int8 = ((imageCountInt0) ? (0) : (8));
    }

    // The values 0 and 8 are View.VISIBLE and View.GONE; the root layout is hidden whenever the
    // post has no images.
    if ((dirtyFlags & 0x5L) != 0) {
      // read TextViewBindingAdapter.setText(image_count, imagesCountChatImageCountNTu56fe)
      TextViewBindingAdapter.setText(this.ImageCount, imagesCountChatImageCountNTu56fe);
      // read ImagesLayout.setVisibility(chatImagesSizeInt0Int8Int0)
      this.ImagesLayout.setVisibility(chatImagesSizeInt0Int8Int0);
    }
    // Runs on any input change, including a change to imageCount alone.
    if ((dirtyFlags & 0x7L) != 0) {
      // read image_count.setVisibility(imageCountInt0Int0Int8)
      this.ImageCount.setVisibility(imageCountInt0Int0Int8);
    }
    // A stub binding exists only after its stub is inflated; every pass then runs its pending
    // bindings, whatever the flags here.
    if (images.getBinding() != null) {
      executeBindingsOn(this.images.getBinding());
    }
    if (images2.getBinding() != null) {
      executeBindingsOn(this.images2.getBinding());
    }
    if (images3.getBinding() != null) {
      executeBindingsOn(this.images3.getBinding());
    }
  }
  public static Images9LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static Images9LayoutBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (Images9LayoutBinding)DataBindingUtil.<Images9LayoutBinding>inflate(inflater, R.layout.images_9_layout, root, attachToRoot, bindingComponent);
  }
  public static Images9LayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static Images9LayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates without a parent; bind then checks the root's layout tag.
    return bind(inflater.inflate(R.layout.images_9_layout, null, false), bindingComponent);
  }
  public static Images9LayoutBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static Images9LayoutBinding bind(View view, DataBindingComponent bindingComponent) {
    // A wrong or missing tag throws, instead of mapping views into the wrong slots.
    if (!"layout/images_9_layout_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new Images9LayoutBinding(bindingComponent, view);
  }
}
