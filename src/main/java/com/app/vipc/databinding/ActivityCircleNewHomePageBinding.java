/*
 * Binds three variables, the new fan count, the circle user info and an own-sheet flag, into views
 * of the circle home page layout. Each setter stores its value, sets one dirty bit and requests a
 * rebind. executeBindings takes and clears the dirty flags under the lock, then refreshes only the
 * views whose inputs changed: the fans and focus counts and the avatar from the user info, the
 * new-fans icon visibility from the count, and the toolbar background from the flag. The static
 * inflate and bind methods build an instance and check that the root view's tag belongs to this
 * layout.
 */
package com.app.vipc.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.app.vipc.BR;
import com.app.vipc.R;

public class ActivityCircleNewHomePageBinding extends android.databinding.ViewDataBinding  {

    /**
     * No included layouts, so mapBindings has no child bindings to create.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These two views carry ids but no expressions; they take slots 6 and 7 after the six
        // tagged views in slots 0 to 5.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.viewpager, 7);
    }
    // views
    @NonNull
    public final android.support.design.widget.AppBarLayout appBar;
    @NonNull
    public final android.widget.TextView fans;
    @NonNull
    public final android.widget.TextView focus;
    /**
     * The layout root, slot 0; kept private because no caller needs it.
     */
    private final android.support.design.widget.CoordinatorLayout coordinatorRoot;
    private final android.widget.ImageView newFansIcon;
    @NonNull
    public final cn.pririrex.www.views.CircleImageView personalHeadPortrait;
    @NonNull
    public final android.support.design.widget.CollapsingToolbarLayout toolbarLayout;
    @NonNull
    public final android.support.v4.view.ViewPager viewpager;
    // variables
    private int mNewFans;
    private cn.pririrex.www.entities.CircleUserInfo mUserInfo;
    private boolean mIsMySheet;
    // pending rebind flags: one bit per variable, 0x8L for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityCircleNewHomePageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observed fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        // Eight slots: six tagged views plus the two id-only views.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.appBar = (android.support.design.widget.AppBarLayout) bindings[6];
        this.fans = (android.widget.TextView) bindings[2];
        // Clears the lookup tag that mapBindings used to find this view, so the view's tag is free
        // for other use.
        this.fans.setTag(null);
        this.focus = (android.widget.TextView) bindings[5];
        this.focus.setTag(null);
        this.coordinatorRoot = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.newFansIcon = (android.widget.ImageView) bindings[3];
        this.newFansIcon.setTag(null);
        this.personalHeadPortrait = (cn.pririrex.www.views.CircleImageView) bindings[4];
        this.personalHeadPortrait.setTag(null);
        this.toolbarLayout = (android.support.design.widget.CollapsingToolbarLayout) bindings[1];
        this.toolbarLayout.setTag(null);
        this.viewpager = (android.support.v4.view.ViewPager) bindings[7];
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8L is included in every mask tested in executeBindings (0x9, 0xa, 0xc, 0x8),
                // so one full rebind runs every block.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, means a pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids this layout does not declare return false and change nothing; the int and boolean casts
     * unbox, so those two variables must not be passed as null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.newFans == variableId) {
            setNewFans((int) variable);
        }
        else if (BR.userInfo == variableId) {
            setUserInfo((cn.pririrex.www.entities.CircleUserInfo) variable);
        }
        else if (BR.isMySheet == variableId) {
            setIsMySheet((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order matters: the value is stored before the bit is set, so the pass triggered by
     * requestRebind reads the new value.
     */
    public void setNewFans(int NewFans) {
        this.mNewFans = NewFans;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.newFans);
        super.requestRebind();
    }
    public int getNewFans() {
        return mNewFans;
    }
    public void setUserInfo(@Nullable cn.pririrex.www.entities.CircleUserInfo UserInfo) {
        this.mUserInfo = UserInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.userInfo);
        super.requestRebind();
    }
    @Nullable
    public cn.pririrex.www.entities.CircleUserInfo getUserInfo() {
        return mUserInfo;
    }
    public void setIsMySheet(boolean IsMySheet) {
        this.mIsMySheet = IsMySheet;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.isMySheet);
        super.requestRebind();
    }
    public boolean getIsMySheet() {
        return mIsMySheet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            int newFansViewVISIBLEViewINVISIBLE = 0;
            int userInfoInterestCountInt0String = 0;
            int newFans = mNewFans;
            boolean androidStringEqualsNewFans0 = false;
            java.lang.String userInfoAvatar = null;
            java.lang.String androidTextViewViewDimensionUserInfoInterestCountInt0String = null;
            int userInfoFansCountInt0String = 0;
            cn.pririrex.www.entities.CircleUserInfo userInfo = mUserInfo;
            int toolbarLayoutColorFromResourceAndroidColorRedUserInfoFansCountInt0String = 0;
            boolean userInfoBoolean = false;
            java.lang.String androidTextViewViewDimensionUserInfoFansCountInt0String = null;
            java.lang.String androidTextViewViewDimensionUserInfoBooleanUserInfoFansCountInt0StringAndroidTextViewViewDimensionUserInfoInterestCountInt0String = null;
            java.lang.String androidTextViewViewDimensionUserInfoBooleanUserInfoInterestCountInt0String = null;
            boolean isMySheet = mIsMySheet;

        // Runs on a newFans change or a full rebind. A count of 0 hides the icon (INVISIBLE, so it
        // still takes space); any other value, e.g. 3 or -1, shows it.
        if ((dirtyFlags & 0x9L) != 0) {


                if (newFans == 0) {

                        if ((dirtyFlags & 0x9L) != 0) {
                            dirtyFlags |= 0x800L;
                        }
                        androidStringEqualsNewFans0 = true;
                    } else {

                        if ((dirtyFlags & 0x9L) != 0) {
                            dirtyFlags |= 0x400L;
                        }
                        androidStringEqualsNewFans0 = false;
                    }                newFansViewVISIBLEViewINVISIBLE = ((androidStringEqualsNewFans0) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
        }
        // Runs when the user info changes or on a full rebind.
        if ((dirtyFlags & 0xaL) != 0) {


                // a bound user shows its counts, otherwise "--"
                userInfoBoolean = userInfo != null;
            if((dirtyFlags & 0xaL) != 0) {
                if(userInfoBoolean) {
                        // 0x20 and 0x200 open the fans-count and interest-count blocks below, so
                        // the counts are read only when a user is present.
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x100L;
                }
            }

            // With no user the avatar stays null and the loader gets only the placeholder.
            if (userInfo != null) {
                // read userInfo.avatar
                userInfoAvatar = userInfo.getAvatar();
            }
        }
        // Runs when the flag changes or on a full rebind.
        if ((dirtyFlags & 0xcL) != 0) {


                if (isMySheet) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            // Own sheet gets R.color.red, otherwise R.color.purpleBg2; the chosen color int feeds
            // the toolbar background below.
            if (isMySheet) {

                    toolbarLayoutColorFromResourceAndroidColorRedUserInfoFansCountInt0String = getColorFromResource(toolbarLayout, R.color.red);
            }
            else {

                    toolbarLayoutColorFromResourceAndroidColorRedUserInfoFansCountInt0String = getColorFromResource(toolbarLayout, R.color.purpleBg2);
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {


                // The getter returns an int; concatenating with "" turns e.g. 12 into "12".
                if (userInfo != null) {
                    // read userInfo.interestCount
                    userInfoInterestCountInt0String = userInfo.getInterestCount();
                }


                // This string is only used when userInfoBoolean is true.
                androidTextViewViewDimensionUserInfoInterestCountInt0String = userInfoInterestCountInt0String + "";
        }
        if ((dirtyFlags & 0x20L) != 0) {


                if (userInfo != null) {
                    // read userInfo.fansCount
                    userInfoFansCountInt0String = userInfo.getFansCount();
                }


                // With bit 0x20 set the user is non-null, so this always holds a real count.
                androidTextViewViewDimensionUserInfoFansCountInt0String = userInfoFansCountInt0String + "";
        }
        if ((dirtyFlags & 0xaL) != 0) {


                // The fans view shows fansCount and the focus view shows interestCount; e.g.
                // fansCount 7 gives "7".
                androidTextViewViewDimensionUserInfoBooleanUserInfoFansCountInt0StringAndroidTextViewViewDimensionUserInfoInterestCountInt0String = ((userInfoBoolean) ? (androidTextViewViewDimensionUserInfoFansCountInt0String) : ("--"));
                androidTextViewViewDimensionUserInfoBooleanUserInfoInterestCountInt0String = ((userInfoBoolean) ? (androidTextViewViewDimensionUserInfoInterestCountInt0String) : ("--"));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.fans, androidTextViewViewDimensionUserInfoBooleanUserInfoFansCountInt0StringAndroidTextViewViewDimensionUserInfoInterestCountInt0String);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.focus, androidTextViewViewDimensionUserInfoBooleanUserInfoInterestCountInt0String);
            // Called on every user-info change and on a full rebind; a null avatar URL is passed
            // through with the placeholder drawable.
            cn.pririrex.www.utils.Common.imageLoader(this.personalHeadPortrait, userInfoAvatar, getDrawableFromResource(personalHeadPortrait, R.drawable.new_avatar_place_holder));
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The visibility value was computed in the 0x9 block above under the same mask.
            this.newFansIcon.setVisibility(newFansViewVISIBLEViewINVISIBLE);
        }
        // Only a full rebind sets the placeholder directly; in that pass it runs after the
        // imageLoader call above.
        if ((dirtyFlags & 0x8L) != 0) {

            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.personalHeadPortrait, getDrawableFromResource(personalHeadPortrait, R.drawable.new_avatar_place_holder));
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The color int is wrapped into a drawable because setBackground takes a Drawable.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbarLayout, android.databinding.adapters.Converters.convertColorToDrawable(toolbarLayoutColorFromResourceAndroidColorRedUserInfoFansCountInt0String));
        }
    }
    @NonNull
    public static ActivityCircleNewHomePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCircleNewHomePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Uses the layout id so DataBindingUtil can attach to the given parent when attachToRoot
        // is true.
        return android.databinding.DataBindingUtil.<ActivityCircleNewHomePageBinding>inflate(inflater, R.layout.activity_circle_new_home_page, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityCircleNewHomePageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCircleNewHomePageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root gets no parent layout params before binding.
        return bind(inflater.inflate(R.layout.activity_circle_new_home_page, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityCircleNewHomePageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityCircleNewHomePageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must match this layout's root tag string; a view from any other layout
        // throws here instead of miscasting slots.
        if (!"layout/activity_circle_new_home_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCircleNewHomePageBinding(bindingComponent, view);
    }
}
