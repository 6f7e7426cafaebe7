/*
 * Binds the account management screen: a RelativeLayout root holding a LinearLayout that contains
 * five included setting-row layouts and one included btn_red layout, plus a cover TextView found
 * by id. The screen exposes no variables. On a full rebind it gives every setting row a fixed
 * label and gives the logout button a background, a text colour and a label. Each included binding
 * is registered as a child, so invalidateAll, hasPendingBindings and executeBindings reach all six
 * of them in the same order. A change reported by a child only sets that child's dirty bit here.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.vipc.R;

public class FragmentAccountManageBinding extends ViewDataBinding {

	private static final ViewDataBinding.IncludedLayouts sIncludes;
	private static final SparseIntArray sViewsWithIds;
	static {
		// There are nine binding slots. The six included layouts sit inside view index 1 and take
		// indexes 2 to 7: 2 is settingIcon, 3 settingBindPhoneNum, 4 settingThirdPartyLogin, 5
		// settingNickName, 6 settingModifyPassword and 7 btnLogout. Index 8 is the cover view
		// found by id.
		sIncludes = new ViewDataBinding.IncludedLayouts(9);
		sIncludes.setIncludes(1, new String[] { "layout_setting_item",
				"layout_setting_item", "layout_setting_item",
				"layout_setting_item", "layout_setting_item", "btn_red" },
				new int[] { 2, 3, 4, 5, 6, 7 }, new int[] {
						R.layout.layout_setting_item,
						R.layout.layout_setting_item,
						R.layout.layout_setting_item,
						R.layout.layout_setting_item,
						R.layout.layout_setting_item, R.layout.btn_red });
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.cover, 8);
	}

	public final LinearLayout AcountManagerRoot;
	public final BtnRedBinding btnLogout;
	public final TextView cover;
	private final RelativeLayout mboundView0;
	public final LayoutSettingItemBinding settingBindPhoneNum;
	public final LayoutSettingItemBinding settingIcon;
	public final LayoutSettingItemBinding settingModifyPassword;
	public final LayoutSettingItemBinding settingNickName;
	public final LayoutSettingItemBinding settingThirdPartyLogin;
	/**
	 * Bits 0x1 to 0x20 each record a change from one included binding, and 0x40 marks a full
	 * invalidate. The starting -1 is replaced by 0x40 when the constructor calls invalidateAll.
	 */
	private long mDirtyFlags = -1L;

	public FragmentAccountManageBinding(DataBindingComponent bindingComponent,
			View root) {
		// The 6 is the number of observed local fields, one per included binding, numbered as
		// onFieldChange dispatches them.
		super(bindingComponent, root, 6);
		final Object[] bindings = mapBindings(bindingComponent, root, 9,
				sIncludes, sViewsWithIds);
		this.AcountManagerRoot = (LinearLayout) bindings[1];
		this.AcountManagerRoot.setTag(null);
		this.btnLogout = (BtnRedBinding) bindings[7];
		// setContainedBinding links the child to this binding, so the child's rebind requests go
		// through this one.
		setContainedBinding(this.btnLogout);
		this.cover = (TextView) bindings[8];
		this.mboundView0 = (RelativeLayout) bindings[0];
		this.mboundView0.setTag(null);
		this.settingBindPhoneNum = (LayoutSettingItemBinding) bindings[3];
		setContainedBinding(this.settingBindPhoneNum);
		this.settingIcon = (LayoutSettingItemBinding) bindings[2];
		setContainedBinding(this.settingIcon);
		this.settingModifyPassword = (LayoutSettingItemBinding) bindings[6];
		setContainedBinding(this.settingModifyPassword);
		this.settingNickName = (LayoutSettingItemBinding) bindings[5];
		setContainedBinding(this.settingNickName);
		this.settingThirdPartyLogin = (LayoutSettingItemBinding) bindings[4];
		setContainedBinding(this.settingThirdPartyLogin);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Only bit 0x40 is kept. Each child is then invalidated too, so a full refresh here
			// also refreshes every row and the button.
			mDirtyFlags = 0x40L;
		}
		this.settingIcon.invalidateAll();
		this.settingBindPhoneNum.invalidateAll();
		this.settingThirdPartyLogin.invalidateAll();
		this.settingNickName.invalidateAll();
		this.settingModifyPassword.invalidateAll();
		this.btnLogout.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		// Reports pending work if this binding or any of its six children has dirty bits. The
		// first true found ends the check.
		synchronized (this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		if (this.settingIcon.hasPendingBindings()) {
			return true;
		}
		if (this.settingBindPhoneNum.hasPendingBindings()) {
			return true;
		}
		if (this.settingThirdPartyLogin.hasPendingBindings()) {
			return true;
		}
		if (this.settingNickName.hasPendingBindings()) {
			return true;
		}
		if (this.settingModifyPassword.hasPendingBindings()) {
			return true;
		}
		if (this.btnLogout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// The layout declares no variables, so every id is rejected.
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object,
			int fieldId) {
		// Dispatches by local field id to the handler for that child. Ids outside 0 to 5 return
		// false.
		switch (localFieldId) {
		case 0:
			return onChangeSettingModifyPassword(
					(LayoutSettingItemBinding) object, fieldId);
		case 1:
			return onChangeSettingNickName(
					(LayoutSettingItemBinding) object, fieldId);
		case 2:
			return onChangeBtnLogout((BtnRedBinding) object, fieldId);
		case 3:
			return onChangeSettingBindPhoneNum(
					(LayoutSettingItemBinding) object, fieldId);
		case 4:
			return onChangeSettingIcon((LayoutSettingItemBinding) object,
					fieldId);
		case 5:
			return onChangeSettingThirdPartyLogin(
					(LayoutSettingItemBinding) object, fieldId);
		}
		return false;
	}

	/**
	 * Only field id 0 from the child sets bit 0x1 and returns true, signalling that a rebind is
	 * needed; any other field id is ignored. The five handlers below follow the same pattern with
	 * bits 0x2, 0x4, 0x8, 0x10 and 0x20.
	 */
	private boolean onChangeSettingModifyPassword(
			LayoutSettingItemBinding SettingModifyPassword, int fieldId) {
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

	private boolean onChangeSettingNickName(
			LayoutSettingItemBinding SettingNickName, int fieldId) {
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

	private boolean onChangeBtnLogout(BtnRedBinding BtnLogout, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x4L;
			}
			return true;
		}
		}
		return false;
	}

	private boolean onChangeSettingBindPhoneNum(
			LayoutSettingItemBinding SettingBindPhoneNum, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x8L;
			}
			return true;
		}
		}
		return false;
	}

	private boolean onChangeSettingIcon(LayoutSettingItemBinding SettingIcon,
			int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x10L;
			}
			return true;
		}
		}
		return false;
	}

	private boolean onChangeSettingThirdPartyLogin(
			LayoutSettingItemBinding SettingThirdPartyLogin, int fieldId) {
		switch (fieldId) {
		case 0: {
			synchronized (this) {
				mDirtyFlags |= 0x20L;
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
		// Labels, background and text colour are set only on a full invalidate. The per-child bits
		// 0x1 to 0x20 set nothing here, because the child bindings are refreshed by the calls that
		// follow. Drawable and colour are resolved through the root view's resources.
		if ((dirtyFlags & 0x40L) != 0) {
			this.btnLogout.setBg(getDrawableFromResource(getRoot(),
					R.drawable.selector_button));
			this.btnLogout.setColor(getColorFromResource(getRoot(),
					R.color.White));
			this.btnLogout.setText("\u9000\u51fa\u767b\u5f55");
			this.settingBindPhoneNum.setTvStart("\u7ed1\u5b9a\u624b\u673a");
			this.settingIcon.setTvStart("\u5934\u50cf");
			this.settingModifyPassword.setTvStart("\u4fee\u6539\u5bc6\u7801");
			this.settingNickName.setTvStart("\u6635\u79f0");
			this.settingThirdPartyLogin
					.setTvStart("\u7b2c\u4e09\u65b9\u767b\u5f55");
		}
		// Each child runs its pending bindings after the setters above, so the values just
		// assigned reach the child views in this same pass.
		executeBindingsOn(settingIcon);
		executeBindingsOn(settingBindPhoneNum);
		executeBindingsOn(settingThirdPartyLogin);
		executeBindingsOn(settingNickName);
		executeBindingsOn(settingModifyPassword);
		executeBindingsOn(btnLogout);
	}

	public static FragmentAccountManageBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot,
				DataBindingUtil.getDefaultComponent());
	}

	/**
	 * Returns the binding that DataBindingUtil creates for fragment_account_manage. attachToRoot
	 * decides whether the inflated view is added to root.
	 */
	public static FragmentAccountManageBinding inflate(LayoutInflater inflater,
			ViewGroup root, boolean attachToRoot,
			DataBindingComponent bindingComponent) {
		return (FragmentAccountManageBinding) DataBindingUtil.<FragmentAccountManageBinding> inflate(
				inflater, R.layout.fragment_account_manage, root, attachToRoot,
				bindingComponent);
	}

	public static FragmentAccountManageBinding inflate(LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * No parent is used, so no container supplies layout parameters. The inflated view then goes
	 * through bind and its tag check.
	 */
	public static FragmentAccountManageBinding inflate(LayoutInflater inflater,
			DataBindingComponent bindingComponent) {
		return bind(
				inflater.inflate(R.layout.fragment_account_manage, null, false),
				bindingComponent);
	}

	public static FragmentAccountManageBinding bind(View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	public static FragmentAccountManageBinding bind(View view,
			DataBindingComponent bindingComponent) {
		// The tag must match this layout's root tag. Otherwise a RuntimeException naming the tag
		// that was found is thrown.
		if (!"layout/fragment_account_manage_0".equals(view.getTag())) {
			throw new RuntimeException("view tag isn't correct on view:"
					+ view.getTag());
		}
		return new FragmentAccountManageBinding(bindingComponent, view);
	}
}
