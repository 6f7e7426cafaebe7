/*
 * Binds one circle post list item to a CircleBasePostItemInfo and several display flags, and
 * passes values on to the included header and footer bindings. Each setter stores its value, sets
 * its own bit in mDirtyFlags under the object's lock, and asks for a rebind. invalidateAll instead
 * sets one bit that marks everything. executeBindings takes and clears the flags, works out line
 * counts and visibilities only for the inputs that changed, applies them to the views, then runs
 * the child bindings and any inflated view stubs. Instances come from inflate or bind, which check
 * the root view's layout tag before construction.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.fragments.MyCircleChatItemBindHandler;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;

public class CirclePostItemLayoutBinding extends ViewDataBinding {

    /**
     * Thirteen slots are mapped from the layout. Slots 0 to 4 hold the root, delete button,
     * content text, divider and win image, slots 5 and 6 the included header and footer, and slots
     * 7 to 12 the view stubs.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(13);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Both includes sit inside the view in slot 0 and are given slots 5 and 6, so mapBindings
        // returns their bindings at those positions.
        sIncludes.setIncludes(0, new String[]{"circle_plan_header", "circle_plan_footer"},
                new int[]{5, 6},
                new int[]{R.layout.circle_plan_header, R.layout.circle_plan_footer});
        // These views are found by id rather than by tag, and each id is mapped to the slot index
        // the constructor reads back.
        sViewsWithIds.put(R.id.ShareFootballPlanLayout, 7);
        sViewsWithIds.put(R.id.ShareBasketballPlanLayout, 8);
        sViewsWithIds.put(R.id.ShareSsqDltPlanLayout, 9);
        sViewsWithIds.put(R.id.Share3DPlanLayout, 10);
        sViewsWithIds.put(R.id.Share3DZxPlanLayout, 11);
        sViewsWithIds.put(R.id.images_9_layout, 12);
    }
    // views
    public final ViewStubProxy Share3DPlanLayout;
    public final ViewStubProxy Share3DZxPlanLayout;
    public final ViewStubProxy ShareBasketballPlanLayout;
    public final ViewStubProxy ShareFootballPlanLayout;
    public final ViewStubProxy ShareSsqDltPlanLayout;
    public final LinearLayout circlePostLayout;
    public final TextView content;
    public final ImageButton delete;
    public final ViewStubProxy images9Layout;
    // variables
    private boolean mContent;
    /**
     * These boxed flags may be null. executeBindings unboxes the bonus and header flags with
     * DynamicUtil.safeUnbox, which treats null as false.
     */
    private Boolean mBonusVisible;
    private Boolean mDateVisible;
    private Boolean mDeleteVisible;
    private Boolean mHeaderVisible;
    private CircleBasePostItemInfo mInfo;
    private boolean mHideFooter;
    /**
     * Zero means no explicit limit, so executeBindings picks a default from the post type.
     */
    private int mMaxLines;
    // children binding
    private final CirclePlanHeaderBinding headerBinding;
    private final CirclePlanFooterBinding footerBinding;
    private final View divider;
    private final ImageView winImage;
    // Dirty Flag
    private  long mDirtyFlags = -1;
    public CirclePostItemLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The final 0 means no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.Share3DPlanLayout = new ViewStubProxy((ViewStub) bindings[10]);
        this.Share3DPlanLayout.setContainingBinding(this);
        this.Share3DZxPlanLayout = new ViewStubProxy((ViewStub) bindings[11]);
        this.Share3DZxPlanLayout.setContainingBinding(this);
        this.ShareBasketballPlanLayout = new ViewStubProxy((ViewStub) bindings[8]);
        this.ShareBasketballPlanLayout.setContainingBinding(this);
        this.ShareFootballPlanLayout = new ViewStubProxy((ViewStub) bindings[7]);
        this.ShareFootballPlanLayout.setContainingBinding(this);
        this.ShareSsqDltPlanLayout = new ViewStubProxy((ViewStub) bindings[9]);
        this.ShareSsqDltPlanLayout.setContainingBinding(this);
        this.circlePostLayout = (LinearLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to find this view, so the tag can
        // later hold the post object.
        this.circlePostLayout.setTag(null);
        this.content = (TextView) bindings[2];
        this.content.setTag(null);
        this.delete = (ImageButton) bindings[1];
        this.delete.setTag(null);
        this.images9Layout = new ViewStubProxy((ViewStub) bindings[12]);
        this.images9Layout.setContainingBinding(this);
        this.headerBinding = (CirclePlanHeaderBinding) bindings[5];
        // Registering the include makes this binding its container, so a rebind the child asks for
        // is scheduled through this binding.
        setContainedBinding(this.headerBinding);
        this.footerBinding = (CirclePlanFooterBinding) bindings[6];
        setContainedBinding(this.footerBinding);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.winImage = (ImageView) bindings[4];
        this.winImage.setTag(null);
        setRootTag(root);
        // Marks every input dirty so the first executeBindings applies all values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only the full-refresh bit is enough, because each input mask tested in
                // executeBindings includes 0x100.
                mDirtyFlags = 0x100L;
        }
        // The child bindings are invalidated too, so the whole item is rebuilt, not just this
        // binding's own views.
        headerBinding.invalidateAll();
        footerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are checked under the lock first. Pending work in either child also counts as
        // pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each case maps a variable id to its setter. An unknown id changes nothing and returns
        // false, which tells the caller this layout has no such variable.
        boolean variableSet = true;
        switch (variableId) {
            case 1 :
                setHideFooter((Boolean) variable);
                break;
            case 5 :
                setBonusVisible((Boolean) variable);
                break;
            case 12 :
                setContent((Boolean) variable);
                break;
            case 14 :
                setDateVisible((Boolean) variable);
                break;
            case 15 :
                setDeleteVisible((Boolean) variable);
                break;
            case 18 :
                setHeaderVisible((Boolean) variable);
                break;
            case 24 :
                setInfo((CircleBasePostItemInfo) variable);
                break;
            case 40 :
                // Unboxing the Integer throws NullPointerException for null.
                setMaxLines((Integer) variable);
                break;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setDeleteVisible(Boolean DeleteVisible) {
        this.mDeleteVisible = DeleteVisible;
    }
    public Boolean getDeleteVisible() {
        return mDeleteVisible;
    }
    public void setMaxLines(int MaxLines) {
        this.mMaxLines = MaxLines;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a change made during a rebind is kept for the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row end in one pass.
        super.requestRebind();
    }
    public int getMaxLines() {
        return mMaxLines;
    }
    public void setContent(boolean Content) {
        this.mContent = Content;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    public boolean getContent() {
        return mContent;
    }
    public void setBonusVisible(Boolean BonusVisible) {
        this.mBonusVisible = BonusVisible;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    public Boolean getBonusVisible() {
        return mBonusVisible;
    }
    public void setDateVisible(Boolean DateVisible) {
        this.mDateVisible = DateVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public Boolean getDateVisible() {
        return mDateVisible;
    }
    public void setInfo(CircleBasePostItemInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            // Info feeds the view tags, content text, header, footer, divider, win image and the
            // default line count, so bit 0x20 takes part in several masks.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public CircleBasePostItemInfo getInfo() {
        return mInfo;
    }
    public void setHeaderVisible(Boolean HeaderVisible) {
        this.mHeaderVisible = HeaderVisible;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    public Boolean getHeaderVisible() {
        return mHeaderVisible;
    }
    public void setHideFooter(boolean HideFooter) {
        this.mHideFooter = HideFooter;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public boolean getHideFooter() {
        return mHideFooter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one step under the lock. Setters that run after this set
        // fresh bits, which lead to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int bonusVisibleViewVISIBLEViewGONE = 0;
        int maxLines = mMaxLines;
        CircleBasePostItemInfo.Jc infoJclq = null;
        boolean content = mContent;
        boolean infoTypeNotEquals2 = false;
        int dividerVisibility = 0;
        int hideFooterViewGONEViewVISIBLE = 0;
        boolean infoJclqOrJczqNotNull = false;
        int contentViewGONEViewVISIBLE = 0;
        boolean maxLinesInt0 = false;
        int infoTypeEquals2Lines3Lines5 = 0;
        int infoType = 0;
        Boolean bonusVisible = mBonusVisible;
        Boolean dateVisible = mDateVisible;
        String infoWinImage = null;
        CircleBasePostItemInfo info = mInfo;
        Boolean headerVisible = mHeaderVisible;
        boolean headerVisibleDynamicUtilSafeUnboxHeaderVisible = false;
        boolean infoJclqNotNull = false;
        boolean infoJczqNotNull = false;
        int contentMaxLines = 0;
        boolean hideFooter = mHideFooter;
        CircleBasePostItemInfo.Jc infoJczq = null;

        // Runs when max lines, info or the full refresh is dirty. maxLines == 0 is recorded as bit
        // 0x1000000, any other value as 0x800000, so the type-based default is computed only when
        // it is used.
        if ((dirtyFlags & 0x122L) != 0) {
                // read maxLines == 0
                maxLinesInt0 = (maxLines) == (0);
            if((dirtyFlags & 0x122L) != 0) {
                if(maxLinesInt0) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }
        }
        if ((dirtyFlags & 0x104L) != 0) {
            if((dirtyFlags & 0x104L) != 0) {
                if(content) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                // read content ? View.GONE : View.VISIBLE
                contentViewGONEViewVISIBLE = ((content) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x108L) != 0) {
                // read DynamicUtil.safeUnbox(bonusVisible)
                boolean bonusVisibleDynamicUtilSafeUnboxBonusVisible = DynamicUtil.safeUnbox(bonusVisible);
            if((dirtyFlags & 0x108L) != 0) {
                if(bonusVisibleDynamicUtilSafeUnboxBonusVisible) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read bonusVisible ? View.VISIBLE : View.GONE
                bonusVisibleViewVISIBLEViewGONE = ((bonusVisibleDynamicUtilSafeUnboxBonusVisible) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x120L) != 0) {
            // With a null info, infoType stays 0 and infoWinImage stays null. The post then counts
            // as not type 2.
            if (info != null) {
                // read info.getType()
                infoType = info.getType();
                // read info.getWinImage()
                infoWinImage = info.getWinImage();
            }
                // read info.getType() != 2
                infoTypeNotEquals2 = (infoType) != (2);
            if((dirtyFlags & 0x120L) != 0) {
                // Bit 0x400 marks a post that is not type 2, and 0x200 marks type 2. Only 0x200
                // leads to the Jclq and Jczq reads below.
                if(infoTypeNotEquals2) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        if ((dirtyFlags & 0x140L) != 0) {
                // read DynamicUtil.safeUnbox(headerVisible)
                headerVisibleDynamicUtilSafeUnboxHeaderVisible = DynamicUtil.safeUnbox(headerVisible);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            if((dirtyFlags & 0x180L) != 0) {
                if(hideFooter) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
                // read hideFooter ? View.GONE : View.VISIBLE
                hideFooterViewGONEViewVISIBLE = ((hideFooter) ? (View.GONE) : (View.VISIBLE));
        }
        // Entered when the post is type 2, or when max lines is 0 and the default line count is
        // needed.
        if ((dirtyFlags & 0x1000200L) != 0) {
            if ((dirtyFlags & 0x200L) != 0) {
                if (info != null) {
                    // read info.getJclq()
                    infoJclq = info.getJclq();
                }
                    // read info.getJclq() != null
                    infoJclqNotNull = (infoJclq) != (null);
                if((dirtyFlags & 0x200L) != 0) {
                    if(infoJclqNotNull) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
            }
            // The type is read again here because, when only max lines changed, the info block
            // above was skipped and infoType would still be 0.
            if ((dirtyFlags & 0x1000000L) != 0) {
                if (info != null) {
                    // read info.getType()
                    infoType = info.getType();
                }
                    // read info.getType() == 2
                    boolean infoTypeEquals2 = (infoType) == (2);
                if((dirtyFlags & 0x1000000L) != 0) {
                    if(infoTypeEquals2) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read info.getType() == 2 ? 3 : 5
                    infoTypeEquals2Lines3Lines5 = ((infoTypeEquals2) ? (3) : (5));
            }
        }
        // Example: maxLines 0 with a type 2 post gives 3 lines, and with type 1 or no info gives
        // 5. maxLines 4 gives 4 whatever the type.
        if ((dirtyFlags & 0x122L) != 0) {
                // read maxLines == 0 ? (info.getType() == 2 ? 3 : 5) : maxLines
                contentMaxLines = ((maxLinesInt0) ? (infoTypeEquals2Lines3Lines5) : (maxLines));
        }
        // Jczq is read only when Jclq was null, so a post with Jclq set never has getJczq called.
        if ((dirtyFlags & 0x20000L) != 0) {
            if (info != null) {
                // read info.getJczq()
                infoJczq = info.getJczq();
            }
                // read info.getJczq() != null
                infoJczqNotNull = (infoJczq) != (null);
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // read info.getJclq() != null ? true : info.getJczq() != null
                infoJclqOrJczqNotNull = ((infoJclqNotNull) ? (true) : (infoJczqNotNull));
        }
        // The divider shows only for a type 2 post that has neither Jclq nor Jczq. Type 2 with
        // Jclq set gives GONE, type 2 with both null gives VISIBLE, and any other type, or a
        // missing info, gives GONE.
        if ((dirtyFlags & 0x120L) != 0) {
                // read info.getType() != 2 ? true : (info.getJclq() != null || info.getJczq() != null)
                boolean hideDivider = ((infoTypeNotEquals2) ? (true) : (infoJclqOrJczqNotNull));
            if((dirtyFlags & 0x120L) != 0) {
                if(hideDivider) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                // read ... ? View.GONE : View.VISIBLE
                dividerVisibility = ((hideDivider) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x120L) != 0) {
            // Storing the post as the tag of the root and of the delete button lets code that
            // holds only the view get the post back through getTag.
            this.circlePostLayout.setTag(info);
            // MyCircleChatItemBindHandler fills the content view from the post, and the max lines
            // and visibility steps below then apply to that same view.
            MyCircleChatItemBindHandler.setContent(this.content, info);
            this.delete.setTag(info);
            this.headerBinding.setInfo(info);
            this.footerBinding.setInfo(info);
            this.divider.setVisibility(dividerVisibility);
            // The image address may be null when info is null, and it is handed to
            // Common.imageLoader as it is.
            Common.imageLoader(this.winImage, infoWinImage);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // Applied whenever max lines or info changes, because the default line count depends
            // on the post type.
            this.content.setMaxLines(contentMaxLines);
        }
        if ((dirtyFlags & 0x104L) != 0) {
            this.content.setVisibility(contentViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.headerBinding.setHeaderVisible(headerVisibleDynamicUtilSafeUnboxHeaderVisible);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // Visibility is set on the footer's root view, so the whole included footer shows or
            // hides.
            this.footerBinding.getRoot().setVisibility(hideFooterViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            // Passed on still boxed, so a null date flag reaches the footer binding unchanged.
            this.footerBinding.setDateVisible(dateVisible);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.winImage.setVisibility(bonusVisibleViewVISIBLEViewGONE);
        }
        // The children run after this binding has handed them the current post and flags, so they
        // bind the new values in the same pass.
        executeBindingsOn(headerBinding);
        executeBindingsOn(footerBinding);
        // A stub proxy has a binding only once its stub has been inflated. Stubs not yet inflated
        // are skipped.
        if (Share3DPlanLayout.getBinding() != null) {
            executeBindingsOn(Share3DPlanLayout.getBinding());
        }
        if (Share3DZxPlanLayout.getBinding() != null) {
            executeBindingsOn(Share3DZxPlanLayout.getBinding());
        }
        if (ShareBasketballPlanLayout.getBinding() != null) {
            executeBindingsOn(ShareBasketballPlanLayout.getBinding());
        }
        if (ShareFootballPlanLayout.getBinding() != null) {
            executeBindingsOn(ShareFootballPlanLayout.getBinding());
        }
        if (ShareSsqDltPlanLayout.getBinding() != null) {
            executeBindingsOn(ShareSsqDltPlanLayout.getBinding());
        }
        if (images9Layout.getBinding() != null) {
            executeBindingsOn(images9Layout.getBinding());
        }
    }

    public static CirclePostItemLayoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static CirclePostItemLayoutBinding inflate(LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (CirclePostItemLayoutBinding)DataBindingUtil.<CirclePostItemLayoutBinding>inflate(inflater, com.app.vipc.R.layout.circle_post_item_layout, root, attachToRoot, bindingComponent);
    }
    public static CirclePostItemLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static CirclePostItemLayoutBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, so the root gets no layout params from a parent, and then goes
        // through the tag check in bind.
        return bind(inflater.inflate(com.app.vipc.R.layout.circle_post_item_layout, null, false), bindingComponent);
    }
    public static CirclePostItemLayoutBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static CirclePostItemLayoutBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view, including one with no tag, is
        // rejected with a RuntimeException before any field is set.
        if (!"layout/circle_post_item_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CirclePostItemLayoutBinding(bindingComponent, view);
    }
}
