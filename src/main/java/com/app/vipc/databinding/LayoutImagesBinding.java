/*
 * Binds a LinearLayout holding three included image-cell layouts to one post record and three list
 * positions, giving each cell the post and the image URL found at its position. Setters store a
 * value, set its bit in a shared dirty mask and request a rebind. executeBindings later takes and
 * clears the mask, recomputes only the URLs whose inputs changed, pushes them into the three child
 * bindings and then runs the children's own bindings. The static inflate and bind methods build an
 * instance from the layout or from an existing view, and the constructor ends with invalidateAll
 * so the first pass refreshes everything.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.pririrex.www.entities.CircleBasePostItemInfo;

import com.app.vipc.R;

import java.util.List;

/**
 * Bits in the dirty mask are 0x1 for pos, 0x2 for chat, 0x4 for pos2, 0x8 for pos3 and 0x10 for a
 * full refresh. Bits from 0x20 to 0x400 are set only inside executeBindings, to record whether
 * each looked-up key was null.
 */
public class LayoutImagesBinding extends ViewDataBinding {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes three copies of the same image-cell layout, which mapBindings
        // places at indexes 1 to 3 of the bindings array. No other views have ids to look up.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[] {"imageview_circle_post", "imageview_circle_post", "imageview_circle_post"},
                        new int[] {1, 2, 3},
                        new int[] {R.layout.imageview_circle_post,
                                        R.layout.imageview_circle_post,
                                        R.layout.imageview_circle_post});
        sViewsWithIds = null;
    }
    // views
    private final android.widget.LinearLayout mboundView01;
    /**
     * Child binding for the first cell, fed from mPos; mboundView02 and mboundView03 are fed from
     * pos2 and pos3.
     */
    private final com.app.vipc.databinding.ImageviewCirclePostBinding mboundView0;
    private final com.app.vipc.databinding.ImageviewCirclePostBinding mboundView02;
    private final com.app.vipc.databinding.ImageviewCirclePostBinding mboundView03;
    // variables
    private int mPos;
    private CircleBasePostItemInfo mChat;
    private int mPos2;
    private int mPos3;

    public LayoutImagesBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Index 0 of the result is the root LinearLayout and indexes 1 to 3 are the included
        // bindings. Each child is registered with setContainedBinding so it is tied to this
        // binding, and the root's tag is cleared once the root has been captured.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (com.app.vipc.databinding.ImageviewCirclePostBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = (com.app.vipc.databinding.ImageviewCirclePostBinding) bindings[2];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (com.app.vipc.databinding.ImageviewCirclePostBinding) bindings[3];
        setContainedBinding(this.mboundView03);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        mboundView0.invalidateAll();
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 47 :
                setPos((Integer) variable);
                return true;
            case 48 :
                setPos2((Integer) variable);
                return true;
            case 9 :
                setChat((CircleBasePostItemInfo) variable);
                return true;
            case 49 :
                setPos3((Integer) variable);
                return true;
            default :
                variableSet = false;
                break;
            }
        return variableSet;
    }

    /**
     * Each setter stores the value before marking its dirty bit under the lock, then notifies
     * listeners and schedules a rebind. The value is read later in executeBindings, not here.
     */
    public void setPos(int Pos) {
        this.mPos = Pos;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public int getPos() {
        return mPos;
    }
    public void setChat(CircleBasePostItemInfo Chat) {
        this.mChat = Chat;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    public CircleBasePostItemInfo getChat() {
        return mChat;
    }
    public void setPos2(int Pos2) {
        this.mPos2 = Pos2;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    public int getPos2() {
        return mPos2;
    }
    public void setPos3(int Pos3) {
        this.mPos3 = Pos3;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    public int getPos3() {
        return mPos3;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the mask under the lock, so a setter that runs during the pass marks a
        // fresh rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int pos = 0;
        List<CircleBasePostItemInfo.Images> chatImages = null;
        java.lang.String chatImagesPosUrlImagesGetKey = null;
        java.lang.String chatImagesPos2UrlImagesGetKey = null;
        java.lang.String chatImagesPos3UrlImagesGetKey = null;
        java.lang.String chatImagesPosUrlImagesGetKeyMs20q20 = null;
        java.lang.String chatImagesPos2UrlImagesGetKeyMs20q20 = null;
        java.lang.String chatImagesPos3UrlImagesGetKeyMs20q20 = null;
        java.lang.String posUrl= null;
        java.lang.String chatImagesPos2Url= null;
        java.lang.String chatImagesPos3Url= null;
        CircleBasePostItemInfo.Images chatImagesPos = null;
        CircleBasePostItemInfo.Images chatImagesPos2 = null;
        CircleBasePostItemInfo.Images chatImagesPos3 = null;
        int pos2 = 0;
        int pos3 = 0;
        boolean posUrlImagesGetKeyNull = false;
        boolean chatImagesPos2UrlImagesGetKeyNull = false;
        boolean chatImagesPos3UrlImagesGetKeyNull = false;
        CircleBasePostItemInfo chat = mChat;

        pos = mPos;
        pos2 = mPos2;
        pos3 = mPos3;
        // 0x1f covers every input bit, so the images list is read whenever anything changed. With
        // a null chat the list stays null and every URL below becomes null.
        if ((dirtyFlags & 0x1fL) != 0) {
            if (chat != null) {
                // read chat.images
                chatImages = chat.getImages();
            }
        }

        // 0x13 is pos, chat or full refresh. getFromList, from the base class, yields null for an
        // index outside the list, so a position past the end gives a null key rather than an
        // exception.
        if ((dirtyFlags & 0x13L) != 0) {
            if (chatImages != null) {
                // read chat.images[pos]
                chatImagesPos = getFromList(chatImages, pos);
            }
            if (chatImagesPos != null) {
                chatImagesPosUrlImagesGetKey = chatImagesPos.getKey();
            }
            // The null test is recorded as a local dirty bit, 0x100 for null and 0x80 otherwise,
            // so the suffixed string below is built only from a real key.
            posUrlImagesGetKeyNull = (chatImagesPosUrlImagesGetKey) == (null);
            if (posUrlImagesGetKeyNull) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
        }
        // Same pattern for pos2 under 0x16 (chat, pos2 or full refresh), recording 0x400 for a
        // null key and 0x200 otherwise.
        if ((dirtyFlags & 0x16L) != 0) {
            if (chatImages != null) {
                // read chat.images[pos2]
                chatImagesPos2 = getFromList(chatImages, pos2);
            }
            if (chatImagesPos2 != null) {
                chatImagesPos2UrlImagesGetKey = chatImagesPos2.getKey();
            }
            chatImagesPos2UrlImagesGetKeyNull = (chatImagesPos2UrlImagesGetKey) == (null);
            if (chatImagesPos2UrlImagesGetKeyNull) {
                dirtyFlags |= 0x400L;
            } else {
                dirtyFlags |= 0x200L;
            }
        }
        // Same pattern for pos3 under 0x1a (chat, pos3 or full refresh), recording 0x40 for a null
        // key and 0x20 otherwise.
        if ((dirtyFlags & 0x1aL) != 0) {
            if (chatImages != null) {
                // read chat.images[pos3]
                chatImagesPos3 = getFromList(chatImages, pos3);
            }
            if (chatImagesPos3 != null) {
                chatImagesPos3UrlImagesGetKey = chatImagesPos3.getKey();
            }
            chatImagesPos3UrlImagesGetKeyNull = (chatImagesPos3UrlImagesGetKey) == (null);
            if (chatImagesPos3UrlImagesGetKeyNull) {
                dirtyFlags |= 0x40L;
            } else {
                dirtyFlags |= 0x20L;
            }
        }
        // key plus quality suffix, only computed for non-null keys
        if ((dirtyFlags & 0x80L) != 0) {
            chatImagesPosUrlImagesGetKeyMs20q20 = chatImagesPosUrlImagesGetKey + "?imageView2/0/q/20";
        }
        if ((dirtyFlags & 0x20L) != 0) {
            chatImagesPos3UrlImagesGetKeyMs20q20 = chatImagesPos3UrlImagesGetKey + "?imageView2/0/q/20";
        }
        if ((dirtyFlags & 0x200L) != 0) {
            chatImagesPos2UrlImagesGetKeyMs20q20 = chatImagesPos2UrlImagesGetKey + "?imageView2/0/q/20";
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // A null key passes through as null; otherwise the suffixed string is used. For
            // example, with two images, pos 0 whose key is "a" and pos3 set to 2, the first cell
            // gets "a?imageView2/0/q/20", while pos3 is out of range, so its key is null and the
            // third cell receives a null URL.
            chatImagesPos3Url = chatImagesPos3UrlImagesGetKeyNull ? chatImagesPos3UrlImagesGetKey : chatImagesPos3UrlImagesGetKeyMs20q20;
        }
        if ((dirtyFlags & 0x13L) != 0) {
            posUrl = posUrlImagesGetKeyNull ? chatImagesPosUrlImagesGetKey : chatImagesPosUrlImagesGetKeyMs20q20;
        }
        if ((dirtyFlags & 0x16L) != 0) {
            chatImagesPos2Url = chatImagesPos2UrlImagesGetKeyNull ? chatImagesPos2UrlImagesGetKey : chatImagesPos2UrlImagesGetKeyMs20q20;
        }

        // 0x12 is chat or full refresh. All three cells get the same post object, whatever their
        // positions.
        if ((dirtyFlags & 0x12L) != 0) {
            this.mboundView0.setChat(chat);
            this.mboundView02.setChat(chat);
            this.mboundView03.setChat(chat);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            this.mboundView0.setImageUrl(posUrl);
        }
        // The indexes are constants, so they are pushed only on a full refresh, such as the first
        // pass after construction.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView0.setIndex(0);
            this.mboundView02.setIndex(1);
            this.mboundView03.setIndex(2);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            this.mboundView02.setImageUrl(chatImagesPos2Url);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.mboundView03.setImageUrl(chatImagesPos3Url);
        }
        // Children run their own pending bindings right after receiving new values, so their views
        // reflect this pass at once.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView02);
        executeBindingsOn(mboundView03);
    }

    /**
     * Uses the default component. DataBindingUtil.inflate picks the binder for this layout, and
     * the result is cast to this class.
     */
    public static LayoutImagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutImagesBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            DataBindingComponent bindingComponent) {
        return (LayoutImagesBinding) DataBindingUtil.inflate(inflater, R.layout.layout_images, root, attachToRoot,
                bindingComponent);
    }

    public static LayoutImagesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutImagesBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks and binds the new root.
        return bind(inflater.inflate(R.layout.layout_images, null, false), bindingComponent);
    }

    public static LayoutImagesBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static LayoutImagesBinding bind(View view, DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's marker, including an untagged view, so a
        // mismatched root is never mapped.
        if (!"layout/layout_images_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutImagesBinding(bindingComponent, view);
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
