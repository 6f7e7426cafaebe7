/*
 * Feeds one post image slot from three variables: the post, its image URL and the slot index. Each
 * setter stores the value, ORs in its dirty bit, notifies listeners and requests a rebind.
 * executeBindings takes and clears the bits under the lock, then rewrites only the view properties
 * whose input changed, or all of them after invalidateAll. Callers may set the variables in any
 * order before the rebind runs, because each pass reads the current fields. The root ImageView is
 * the only view and fills slot 0.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;

/**
 * Binds imageview_circle_post, one image slot of a post's image row. The slot keeps the post
 * (R.string.tag) and its own URL (R.string.urlTag) for ClickHandlers.onClickImage; a slot without
 * URL stays invisible so the row keeps its columns. Index 0 sits flush left, later slots keep a
 * gap. Dirty bits: 0x1 chat, 0x2 imageUrl, 0x4 index, 0x8 everything.
 */
public class ImageviewCirclePostBinding extends ViewDataBinding {

    /**
     * No included layouts and no views with ids; the root is the only mapped view.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    public final ImageView imageView9;
    // variables
    private CircleBasePostItemInfo mChat;
    /**
     * A null URL makes the slot invisible in the next pass.
     */
    private String mImageUrl;
    /**
     * Index 0 means no left gap; any other value, negatives included, gets the gap.
     */
    private int mIndex;
    private long mDirtyFlags = -1L;

    public ImageviewCirclePostBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.imageView9 = (ImageView) bindings[0];
        this.imageView9.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each mask in executeBindings includes 0x8, so this bit alone rewrites the tags,
            // visibility, image and padding.
            mDirtyFlags = 0x8L;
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
        // Ids 9, 22 and 23 go to the three setters; any other id returns false and leaves the
        // state as it was.
        boolean variableSet = true;
        switch (variableId) {
            case 9:
                setChat((CircleBasePostItemInfo) variable);
                break;
            case 22:
                setImageUrl((String) variable);
                break;
            case 23:
                // Unboxing a null Integer here throws a NullPointerException.
                setIndex((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setChat(CircleBasePostItemInfo Chat) {
        this.mChat = Chat;
        synchronized (this) {
            // OR keeps the bits set by the other setters until the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    public CircleBasePostItemInfo getChat() {
        return mChat;
    }

    public void setImageUrl(String ImageUrl) {
        this.mImageUrl = ImageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    public String getImageUrl() {
        return mImageUrl;
    }

    public void setIndex(int Index) {
        this.mIndex = Index;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    public int getIndex() {
        return mIndex;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the same lock the setters use means a setter that runs
            // during this pass marks its bit for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String imageUrl = mImageUrl;
        // 0x9 is chat or full rebind: the post is stored on the view for click handling.
        if ((dirtyFlags & 0x9L) != 0) {
            this.imageView9.setTag(R.string.tag, mChat);
        }
        // 0xa is URL or full rebind: the URL tag, the visibility and the image load all follow the
        // URL together.
        if ((dirtyFlags & 0xaL) != 0) {
            this.imageView9.setTag(R.string.urlTag, imageUrl);
            // INVISIBLE rather than GONE, so an empty slot still takes its space in the row.
            this.imageView9.setVisibility(imageUrl == null ? View.INVISIBLE : View.VISIBLE);
            // The loader receives the URL even when it is null; visibility has already been
            // decided above.
            Common.imageLoader(this.imageView9, imageUrl);
        }
        // 0xc is index or full rebind. Example: index 0 gives a gap of 0; index 2 gives the value
        // Common.dip2px returns for 4 on this context.
        if ((dirtyFlags & 0xcL) != 0) {
            int gap = mIndex == 0 ? 0 : Common.dip2px(getRoot().getContext(), 4);
            // Only the left side gets the gap; top, right and bottom padding are set to 0 each
            // time.
            this.imageView9.setPadding(gap, 0, 0, 0);
        }
    }

    public static ImageviewCirclePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ImageviewCirclePostBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ImageviewCirclePostBinding>inflate(inflater, R.layout.imageview_circle_post, root, attachToRoot, bindingComponent);
    }

    public static ImageviewCirclePostBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ImageviewCirclePostBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.imageview_circle_post, null, false), bindingComponent);
    }

    public static ImageviewCirclePostBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ImageviewCirclePostBinding bind(View view, DataBindingComponent bindingComponent) {
        // A root already bound has a null tag after the constructor, so binding it again throws
        // here.
        if (!"layout/imageview_circle_post_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ImageviewCirclePostBinding(bindingComponent, view);
    }
}
