/*
 * Holds direct references to the views of the fragment_recycler_view_float_action layout, plus one
 * String variable, tag, that no view reads. Both inflate and bind end in the constructor. The
 * constructor maps views into a slot array and then schedules a first binding pass. Because no
 * expression uses tag, a binding pass does nothing but clear the dirty state.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.vipc.R;
import com.marshalchen.ultimaterecyclerview.ui.VerticalSwipeRefreshLayout;
import com.oubowu.stickyitemdecoration.StickyHeadContainer;

public class FragmentRecyclerViewFloatActionBinding extends ViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps view ids to fixed slots in the array returned by mapBindings; slot 0 is left for the root
   * view.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.recyclerView, 1);
    sViewsWithIds.put(R.id.shc, 2);
    sViewsWithIds.put(R.id.left, 3);
    sViewsWithIds.put(R.id.tv_header, 4);
    sViewsWithIds.put(R.id.right, 5);
    sViewsWithIds.put(R.id.tv_back, 6);
  }
  // views
  public final ImageView left;
  public final RecyclerView recyclerView;
  public final ImageView right;
  public final StickyHeadContainer shc;
  public final VerticalSwipeRefreshLayout swipeRefreshLayout;
  public final TextView tvBack;
  public final TextView tvHeader;
  // variables
  private String mTag;
  /**
   * All bits start set; the constructor's invalidateAll then narrows this to the single bit 0x2,
   * which stands for a full rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentRecyclerViewFloatActionBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    // Seven slots: the root at 0 plus the six ids in sViewsWithIds. The casts below rely on each
    // slot holding the view type the layout declares for it.
    final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
    this.left = (ImageView) bindings[3];
    this.recyclerView = (RecyclerView) bindings[1];
    this.right = (ImageView) bindings[5];
    this.shc = (StickyHeadContainer) bindings[2];
    this.swipeRefreshLayout = (VerticalSwipeRefreshLayout) bindings[0];
    // Clears the root's binding tag once mapping no longer needs it.
    this.swipeRefreshLayout.setTag(null);
    this.tvBack = (TextView) bindings[6];
    this.tvHeader = (TextView) bindings[4];
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only one dirty bit exists because tag has no bit of its own; setting tag marks nothing and
      // requests no rebind.
      mDirtyFlags = 0x2L;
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
        // Id 60 is the variable id for tag; a value that is not a String fails the cast with
        // ClassCastException. Any other id returns false, so callers can tell the value was
        // ignored.
        case 60 :
            setTag((String) variable);
            break;
        default:
            variableSet = false;
            break;
    }
    return variableSet;
  }

  public void setTag(String Tag) {
    this.mTag = Tag;
  }
  public String getTag() {
    return mTag;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and resets the flags under the lock so hasPendingBindings turns false; no view depends
    // on a variable, so nothing else runs.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
  }
  public static FragmentRecyclerViewFloatActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentRecyclerViewFloatActionBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
    return (FragmentRecyclerViewFloatActionBinding)DataBindingUtil.<FragmentRecyclerViewFloatActionBinding>inflate(inflater, R.layout.fragment_recycler_view_float_action, root, attachToRoot, bindingComponent);
  }
  public static FragmentRecyclerViewFloatActionBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentRecyclerViewFloatActionBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
    // Inflates with no parent and no attachment, then lets bind check the root's tag.
    return bind(inflater.inflate(R.layout.fragment_recycler_view_float_action, null, false), bindingComponent);
  }
  public static FragmentRecyclerViewFloatActionBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  public static FragmentRecyclerViewFloatActionBinding bind(View view, DataBindingComponent bindingComponent) {
    // A root whose tag is missing or belongs to another layout throws, instead of casting views
    // into the wrong slots.
    if (!"layout/fragment_recycler_view_float_action_0".equals(view.getTag())) {
      throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
    return new FragmentRecyclerViewFloatActionBinding(bindingComponent, view);
  }
}
