/*
 * Binds the login edit screen: a RelativeLayout root whose inner LinearLayout holds two included
 * btn_red layouts, plus 23 further views found by id. Those views include EditText fields with
 * matching ImageView clear buttons, a TimeCountButton, a Button, a protocol TextView and three
 * ImageView login buttons. The screen exposes no variables. On a full rebind it gives btnRed the
 * selector_button background with White text, and gives btnReg the selector_button_white
 * background, textBlack text and a fixed label. Both children are contained bindings, so
 * invalidation, pending checks and execution reach them, and their change reports only set dirty
 * bits here.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.views.TimeCountButton;

import com.app.vipc.R;

public class FragmentLoginEditBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// There are twenty-seven slots: 0 is the root, 1 is the LinearLayout holding the includes,
		// 2 and 3 are the two btn_red layouts bound to btnRed and btnReg, and 4 to 26 are the
		// views listed by id below.
		sIncludes = new ViewDataBinding.IncludedLayouts(27);
		sIncludes.setIncludes(1, new String[] { "btn_red", "btn_red" },
				new int[] { 2, 3 }, new int[] { R.layout.btn_red,
						R.layout.btn_red });
		// Each id maps to a fixed slot. The constructor casts that slot to the declared widget
		// type, so a view of another class at that id throws ClassCastException during
		// construction.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rename_layout, 4);
		sViewsWithIds.put(R.id.renameEdit, 5);
		sViewsWithIds.put(R.id.renameClean, 6);
		sViewsWithIds.put(R.id.login_edit_layout, 7);
		sViewsWithIds.put(R.id.phoneNumEdit, 8);
		sViewsWithIds.put(R.id.phoneNumClean, 9);
		sViewsWithIds.put(R.id.password_edit_layout, 10);
		sViewsWithIds.put(R.id.passwordEdit, 11);
		sViewsWithIds.put(R.id.passwordClean, 12);
		sViewsWithIds.put(R.id.new_password_edit_layout, 13);
		sViewsWithIds.put(R.id.new_passwordEdit, 14);
		sViewsWithIds.put(R.id.new_passwordClean, 15);
		sViewsWithIds.put(R.id.layout_sms, 16);
		sViewsWithIds.put(R.id.verificationCodeEdit, 17);
		sViewsWithIds.put(R.id.getVerifiCodeBtn, 18);
		sViewsWithIds.put(R.id.layout_save_password, 19);
		sViewsWithIds.put(R.id.find_password_btn, 20);
		sViewsWithIds.put(R.id.protocol, 21);
		sViewsWithIds.put(R.id.third_login_header, 22);
		sViewsWithIds.put(R.id.third_login, 23);
		sViewsWithIds.put(R.id.btn_login_wx, 24);
		sViewsWithIds.put(R.id.btn_login_qq, 25);
		sViewsWithIds.put(R.id.btn_login_sina, 26);
	}

	public final ImageView btnLoginQq;
	public final ImageView btnLoginSina;
	public final ImageView btnLoginWx;
	public final BtnRedBinding btnRed;
	public final BtnRedBinding btnReg;
	public final Button findPasswordBtn;
	public final TimeCountButton getVerifiCodeBtn;
	public final FrameLayout layoutSavePassword;
	public final LinearLayout layoutSms;
	public final RelativeLayout loginEditLayout;
	private final RelativeLayout mboundView0;
	private final LinearLayout mboundView1;
	public final ImageView newPasswordClean;
	public final EditText newPasswordEdit;
	public final RelativeLayout newPasswordEditLayout;
	public final ImageView passwordClean;
	public final EditText passwordEdit;
	public final RelativeLayout passwordEditLayout;
	public final ImageView phoneNumClean;
	public final EditText phoneNumEdit;
	public final TextView protocol;
	public final ImageView renameClean;
	public final EditText renameEdit;
	public final RelativeLayout renameLayout;
	public final LinearLayout thirdLogin;
	public final LinearLayout thirdLoginHeader;
	public final EditText verificationCodeEdit;
	/**
	 * Bit 0x1 marks a change from btnRed, 0x2 a change from btnReg and 0x4 a full invalidate. The
	 * starting -1 becomes 0x4 in the constructor.
	 */
	private long mDirtyFlags = -1L;

	public FragmentLoginEditBinding(DataBindingComponent bindingComponent,
			View root) {
		// There are two observed local fields: 0 is btnRed and 1 is btnReg, as onFieldChange
		// dispatches them.
		super(bindingComponent, root, 2);
		final Object[] bindings = mapBindings(bindingComponent, root, 27,
				sIncludes, sViewsWithIds);
		this.btnLoginQq = (ImageView) bindings[25];
		this.btnLoginSina = (ImageView) bindings[26];
		this.btnLoginWx = (ImageView) bindings[24];
		this.btnRed = (BtnRedBinding) bindings[2];
		// Registering the child makes its rebind requests pass through this binding, so both
		// buttons update during this binding's pass.
		setContainedBinding(this.btnRed);
		this.btnReg = (BtnRedBinding) bindings[3];
		setContainedBinding(this.btnReg);
		this.findPasswordBtn = (Button) bindings[20];
		this.getVerifiCodeBtn = (TimeCountButton) bindings[18];
		this.layoutSavePassword = (FrameLayout) bindings[19];
		this.layoutSms = (LinearLayout) bindings[16];
		this.loginEditLayout = (RelativeLayout) bindings[7];
		this.mboundView0 = (RelativeLayout) bindings[0];
		// Clears the mapping tags on the root and the inner container; setRootTag then places this
		// binding on the root.
		this.mboundView0.setTag(null);
		this.mboundView1 = (LinearLayout) bindings[1];
		this.mboundView1.setTag(null);
		this.newPasswordClean = (ImageView) bindings[15];
		this.newPasswordEdit = (EditText) bindings[14];
		this.newPasswordEditLayout = (RelativeLayout) bindings[13];
		this.passwordClean = (ImageView) bindings[12];
		this.passwordEdit = (EditText) bindings[11];
		this.passwordEditLayout = (RelativeLayout) bindings[10];
		this.phoneNumClean = (ImageView) bindings[9];
		this.phoneNumEdit = (EditText) bindings[8];
		this.protocol = (TextView) bindings[21];
		this.renameClean = (ImageView) bindings[6];
		this.renameEdit = (EditText) bindings[5];
		this.renameLayout = (RelativeLayout) bindings[4];
		this.thirdLogin = (LinearLayout) bindings[23];
		this.thirdLoginHeader = (LinearLayout) bindings[22];
		this.verificationCodeEdit = (EditText) bindings[17];
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Replaces every pending bit with 0x4, then invalidates both buttons so each one
			// redoes its own bindings.
			mDirtyFlags = 0x4L;
		}
		this.btnRed.invalidateAll();
		this.btnReg.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// Checks this binding first, then btnRed, then btnReg. If any of them has dirty bits, the
		// result is true.
		if (this.btnRed.hasPendingBindings()) {
			return true;
		}
		if (this.btnReg.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// No variables exist in this layout, so every id is rejected with false.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// Local ids 0 and 1 go to the button handlers. Any other id returns false.
		switch (localFieldId) {
		case 0:
			return onChangeBtnRed((BtnRedBinding) object, fieldId);
		case 1:
			return onChangeBtnReg((BtnRedBinding) object, fieldId);
		}
		return false;
	}

	/**
	 * Only field id 0 sets bit 0x1 and returns true to ask for a rebind; other field ids are
	 * ignored. onChangeBtnReg does the same with bit 0x2.
	 */
	private boolean onChangeBtnRed(BtnRedBinding BtnRed, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x1L;
			}
			return true;
		}
		}
		return false;
	}

	private boolean onChangeBtnReg(BtnRedBinding BtnReg, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x2L;
			}
			return true;
		}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// Styles are applied only on a full invalidate. Example: after construction the bits are
		// 0x4, so both backgrounds, both colours and btnReg's label are set once. A later change
		// from btnRed leaves only 0x1, this test fails, and only the child pass below runs.
		if ((dirtyFlags & 0x4L) != 0) {
			this.btnRed.setBg(getDrawableFromResource(getRoot(),
					R.drawable.selector_button));
			this.btnRed.setColor(getColorFromResource(getRoot(),
					R.color.White));
			this.btnReg.setBg(getDrawableFromResource(getRoot(),
					R.drawable.selector_button_white));
			this.btnReg.setColor(getColorFromResource(getRoot(),
					R.color.textBlack));
			this.btnReg.setText("\u65b0\u7528\u6237\u6ce8\u518c");
		}
		// The children run after the setters, btnRed before btnReg, so the new background, colour
		// and text reach their views in this pass.
		executeBindingsOn(btnRed);
		executeBindingsOn(btnReg);
	}

	public static FragmentLoginEditBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	public static FragmentLoginEditBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return (FragmentLoginEditBinding) DataBindingUtil.<FragmentLoginEditBinding> inflate(
				inflater, R.layout.fragment_login_edit, root, attachToRoot,
				bindingComponent);
	}

	public static FragmentLoginEditBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentLoginEditBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		// Inflated with no parent and not attached, then checked and wrapped by bind.
		return bind(
				inflater.inflate(R.layout.fragment_login_edit, null, false),
				bindingComponent);
	}

	public static FragmentLoginEditBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentLoginEditBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// A view whose tag is not this layout's root tag is rejected with a RuntimeException that
		// names the tag it found.
		if (!"layout/fragment_login_edit_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new FragmentLoginEditBinding(bindingComponent, view);
	}
}
