/*
 * Binds the comment action bar layout: a root LinearLayout, two ImageView buttons and an EditText,
 * plus one boolean variable that hides or shows both buttons together. setBtnGone, or setVariable
 * with id 8, stores the value, sets a dirty bit and requests a rebind. executeBindings then takes
 * and clears the dirty bits under the object's lock and applies View.GONE or View.VISIBLE to the
 * share and vote buttons. The static inflate and bind methods build an instance from the layout
 * resource or from a view that is already inflated.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.app.vipc.R;

public class CommentActionBarBinding extends ViewDataBinding {

	/**
	 * There are no included layouts. Only the edit field is located by its id, at binding index 3;
	 * indexes 0 to 2 are the root and the two buttons, whose tags the constructor clears.
	 */
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	private static final SparseIntArray sViewsWithIds;
	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.commentActionBarEdt, 3);
	}

	public final EditText commentActionBarEdt;
	public final LinearLayout commentActionBarRoot;
	public final ImageView commentActionBarShareBtn;
	public final ImageView commentActionBarVoteBtn;
	private boolean mBtnGone;
	/**
	 * Bit 0x1 means btnGone changed and 0x2 means a full invalidate. The starting value -1 sets
	 * every bit, but the constructor's invalidateAll replaces it with 0x2 before any binding runs.
	 */
	private long mDirtyFlags = -1L;

	public CommentActionBarBinding(DataBindingComponent bindingComponent,
			View root) {
		// The 0 means this binding observes no local fields, which is why onFieldChange has
		// nothing to handle.
		super(bindingComponent, root, 0);
		final Object[] bindings = mapBindings(bindingComponent, root, 4,
				sIncludes, sViewsWithIds);
		this.commentActionBarEdt = (EditText) bindings[3];
		this.commentActionBarRoot = (LinearLayout) bindings[0];
		this.commentActionBarRoot.setTag(null);
		this.commentActionBarShareBtn = (ImageView) bindings[2];
		this.commentActionBarShareBtn.setTag(null);
		this.commentActionBarVoteBtn = (ImageView) bindings[1];
		this.commentActionBarVoteBtn.setTag(null);
		setRootTag(root);
		// Marks everything dirty, so the first executeBindings applies the current mBtnGone. That
		// value starts as false, so both buttons start visible.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 0x2L;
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
		case 8:
			setBtnGone((Boolean) variable);
			variableSet = true;
			break;
		default:
			variableSet = false;
			break;
		}
		return variableSet;
	}

	public void setBtnGone(boolean BtnGone) {
		this.mBtnGone = BtnGone;
		// The field is written first and bit 0x1 is set under the lock. notifyPropertyChanged(8)
		// informs listeners on this binding, and requestRebind schedules executeBindings.
		synchronized (this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(8);
		super.requestRebind();
	}

	public boolean getBtnGone() {
		return mBtnGone;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		// Copies and clears the dirty bits in one locked step. A setBtnGone that arrives while the
		// views are being updated sets a fresh bit and causes another pass, so the change is not
		// lost.
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		boolean btnGoneJava = false;
		int btnGoneCommentShareAndLikeGone = 0;
		btnGoneJava = mBtnGone;
		// Example: setBtnGone(true) leaves 0x1. Since 0x1 & 0x3 is nonzero, the value becomes
		// View.GONE and both buttons hide. With no dirty bits, the views are left untouched.
		if ((dirtyFlags & 0x3L) != 0) {
			if ((dirtyFlags & 0x3L) != 0) {
				if (btnGoneJava) {
					dirtyFlags |= 0x8L;
				} else {
					dirtyFlags |= 0x4L;
				}
			}
			btnGoneCommentShareAndLikeGone = btnGoneJava ? View.GONE
					: View.VISIBLE;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			this.commentActionBarShareBtn
					.setVisibility(btnGoneCommentShareAndLikeGone);
			this.commentActionBarVoteBtn
					.setVisibility(btnGoneCommentShareAndLikeGone);
		}
	}

	public static CommentActionBarBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	public static CommentActionBarBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return (CommentActionBarBinding) DataBindingUtil.<CommentActionBarBinding> inflate(
				inflater, R.layout.comment_action_bar, root, attachToRoot,
				bindingComponent);
	}

	public static CommentActionBarBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Inflates with no parent and without attaching, then goes through bind so the tag check still
	 * applies.
	 */
	public static CommentActionBarBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		return bind(inflater.inflate(R.layout.comment_action_bar, null, false),
				bindingComponent);
	}

	public static CommentActionBarBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static CommentActionBarBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// bind requires the root tag written for this layout. Any other view, including the root
		// of a different layout, throws before a binding is constructed.
		if (!"layout/comment_action_bar_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new CommentActionBarBinding(bindingComponent, view);
	}
}
