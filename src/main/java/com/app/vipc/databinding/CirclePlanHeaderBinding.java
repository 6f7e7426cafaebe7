/*
 * Binds a post author's header from two variables: the post info and a header-visible flag. The
 * header shows avatar, nickname, post time, a combo or bluemaster badge, a gold, silver or bronze
 * rank icon, an expert or admin label, a win image and the whole header's visibility. Each setter
 * ORs a bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and clears
 * those bits, derives display values from the snapshot, and writes only the view groups whose
 * inputs changed. The static inflate and bind methods create instances over the circle_plan_header
 * layout.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.fragments.MyCirclePlanRecyclerViewAdapter;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CirclePlanHeaderBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots in the bindings array for views found by id rather than by tag; only
     * focusTag is registered, at slot 9.
     */
    private static final SparseIntArray viewsWithIds;
    public final CircleImageView HeadPortrait;
    public final TextView NickName;
    public final TextView bgTag;
    public final TextView expert;
    public final ImageView focusTag;
    /**
     * Root RelativeLayout; its visibility is the only property bound on it, driven by
     * mHeaderVisible.
     */
    private final RelativeLayout mboundView0;
    /**
     * Image at slot 5 that receives the post's win image through Common.imageLoader.
     */
    private final ImageView mboundView5;
    public final TextView postTime;
    public final ImageView rankTag;
    public final TextView tvRank;
    /**
     * Pending-change bits: 0x1 means info changed, 0x2 means the header flag changed, 0x4 means
     * everything was invalidated. The initial -1 is replaced by 0x4 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1;
    private CircleBasePostItemInfo mInfo;
    private boolean mHeaderVisible;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.focusTag, 9);
    }


    public CirclePlanHeaderBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and fills a 10-slot array: tagged views land at the index
        // their tag names, and focusTag lands at the index given by viewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);
        this.HeadPortrait = (CircleImageView) bindings[1];
        // Each bound view's lookup tag is cleared once it is resolved; focusTag was found by id,
        // not by tag, so its tag is left alone.
        this.HeadPortrait.setTag(null);
        this.NickName = (TextView) bindings[2];
        this.NickName.setTag(null);
        this.bgTag = (TextView) bindings[8];
        this.bgTag.setTag(null);
        this.expert = (TextView) bindings[4];
        this.expert.setTag(null);
        this.focusTag = (ImageView) bindings[9];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.postTime = (TextView) bindings[3];
        this.postTime.setTag(null);
        this.rankTag = (ImageView) bindings[7];
        this.rankTag.setTag(null);
        this.tvRank = (TextView) bindings[6];
        this.tvRank.setTag(null);
        // Stores this binding on the root view.
        setRootTag(root);
        // Marks all inputs dirty, so the first executeBindings pass fills every view even if no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags; 0x4 matches both the 0x5 and 0x6 masks, so every
            // view group is rebound.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a variable change or invalidation is still waiting for executeBindings,
            // which resets the flags to 0.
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
            case 18:
                setHeaderVisible((Boolean) variable);
                return true;
            case 24:
                setInfo((cn.pririrex.www.entities.CircleBasePostItemInfo) variable);
                return true;
            default:
                variableSet = false;
        }
        return variableSet;
    }

    public void setInfo(cn.pririrex.www.entities.CircleBasePostItemInfo Info) {
        // Null is accepted: executeBindings then leaves the texts null, hides the rank icon and
        // makes the badge invisible.
        this.mInfo = Info;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public cn.pririrex.www.entities.CircleBasePostItemInfo getInfo() {
        return mInfo;
    }

    public void setHeaderVisible(boolean HeaderVisible) {
        this.mHeaderVisible = HeaderVisible;
        synchronized (this) {
            // Bit 0x2 is read only by the root-visibility step, so toggling the header does not
            // re-read info.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    public boolean getHeaderVisible() {
        return mHeaderVisible;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear happen under the lock, so a setter running during this pass sets
        // fresh bits and triggers another rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleBasePostItemInfo.Title userTitleTitle = null;
        boolean rankingIsZero = false;
        String userTitleCombo = null;
        String infoPostTime = null;
        String infoAvatar = null;
        String adminLabel = null;
        Drawable silverOrBronzeDrawable = null;
        String userTitleBluemaster = null;
        int userTitleRanking = 0;
        String bgTagText = null;
        boolean comboIsNull = false;
        String infoNickname = null;
        int bgTagVisibility = 0;
        Drawable bgTagBackground = null;
        int rankTagVisibility = 0;
        boolean isExpert = false;
        boolean rankingAboveThree = false;
        String infoWinImage = null;
        boolean comboNotNull = false;
        boolean userTitleIsAdmin = false;
        boolean rankingIsOne = false;
        boolean bluemasterNotNull = false;
        // Both variables are read once into locals, so the whole pass works on one pair of values.
        CircleBasePostItemInfo info = mInfo;
        int headerVisibility = 0;
        Drawable rankTagDrawable = null;
        boolean headerVisible = mHeaderVisible;
        String expertLabel = null;
        CircleBasePostItemInfo.UserTitle userTitle = null;

        // This block runs when info changed or all was invalidated (0x1 or 0x4). The branch bits
        // ORed into the local dirtyFlags here are never written back, and some later steps use
        // them to decide whether a value needs computing.
        if ((dirtyFlags & 0x5L) != 0) {
            // read info
            if (info != null) {
                infoPostTime = info.getPostTime();
                infoAvatar = info.getAvatar();
                infoNickname = info.getNickname();
                infoWinImage = info.getWinImage();
                userTitle = info.getUserTitle();
            }
            // A null info leaves userTitle null, so title, combo and expert stay null or false and
            // the ranking stays 0.
            if (userTitle != null) {
                userTitleTitle = userTitle.getTitle();
                userTitleCombo = userTitle.getCombo();
                isExpert = userTitle.isExpert();
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (isExpert) {
                    // Only the not-expert bit 0x800000 is tested later, where it triggers the
                    // admin lookup.
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }


            if (userTitleTitle != null) {
                // read info.getUserTitle().getTitle().getRanking()
                userTitleRanking = userTitleTitle.getRanking();
            }
            // read info.getUserTitle().getCombo() == null
            comboIsNull = (userTitleCombo) == (null);
            // read info.getUserTitle().getCombo() != null
            comboNotNull = (userTitleCombo) != (null);
            if ((dirtyFlags & 0x5L) != 0) {
                if (comboIsNull) {
                    // When combo is null, both 0x400 here and 0x80 below are set; together they
                    // form the 0x480 mask that gates reading bluemaster.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (comboNotNull) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x2000L;
                }
            }


            // read info.getUserTitle().getTitle().getRanking() > 3
            rankingAboveThree = (userTitleRanking) > (3);
            // read info.getUserTitle().getTitle().getRanking() == 1
            rankingIsOne = (userTitleRanking) == (1);
            // The badge background is chosen here even when the badge ends up invisible.
            if (comboNotNull) {
                // read info.getUserTitle().getCombo() != null ? @drawable/win_count_tag : @drawable/bluemaster_bg
                bgTagBackground = getDrawableFromResource(bgTag, R.drawable.win_count_tag);
            } else {
                bgTagBackground = getDrawableFromResource(bgTag, R.drawable.bluemaster_bg);
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (rankingAboveThree) {
                    dirtyFlags |= 0x40000L;
                } else {
                    // Only this case (ranking 3 or less) goes on to test for zero.
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (rankingIsOne) {
                    dirtyFlags |= 0x400000L;
                } else {
                    // A ranking other than 1 sets 0x200000, which requests the silver or bronze
                    // drawable below.
                    dirtyFlags |= 0x200000L;
                }
            }
        }

        // This block runs on bit 0x2 or 0x4 and depends only on mHeaderVisible; GONE means a
        // hidden header takes no layout space.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (headerVisible) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }


            // read headerVisible ? View.VISIBLE : View.GONE
            headerVisibility = headerVisible ? View.VISIBLE : View.GONE;
        }

        // Reached only when the ranking is 3 or less. With no title the ranking is 0 here, so the
        // rank icon ends up hidden.
        if ((dirtyFlags & 0x20000L) != 0) {
            // read info.getUserTitle().getTitle().getRanking() == 0
            rankingIsZero = (userTitleRanking) == (0);
        }
        // Bluemaster is read only when combo is null, the only case where its text or presence is
        // used.
        if ((dirtyFlags & 0x480L) != 0) {
            if (userTitle != null) {
                // read info.getUserTitle().getBluemaster()
                userTitleBluemaster = userTitle.getBluemaster();
            }
            if ((dirtyFlags & 0x80L) != 0) {
                // read info.getUserTitle().getBluemaster() != null
                bluemasterNotNull = (userTitleBluemaster) != (null);
            }
        }
        // Admin is checked only for non-experts, since the expert label replaces the admin label.
        if ((dirtyFlags & 0x800000L) != 0) {
            if (userTitle != null) {
                // read info.getUserTitle().isAdmin()
                userTitleIsAdmin = userTitle.isAdmin();
            }
            if ((dirtyFlags & 0x800000L) != 0) {
                if (userTitleIsAdmin) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            // read info.getUserTitle().isAdmin() ? " 管理员" : ""
            adminLabel = userTitleIsAdmin ? " 管理员" : "";
        }
        // Runs for any ranking other than 1. Ranking 2 gives silver, and every other value gives
        // bronze; for 0 or above 3 the bronze icon is then hidden by rankTagVisibility.
        if ((dirtyFlags & 0x200000L) != 0) {
            // read info.getUserTitle().getTitle().getRanking() == 2
            boolean rankingIsTwo = (userTitleRanking) == (2);
            if ((dirtyFlags & 0x200000L) != 0) {
                if (rankingIsTwo) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            if (rankingIsTwo) {
                // read info.getUserTitle().getTitle().getRanking() == 2 ? @drawable/silver : @drawable/bronze
                silverOrBronzeDrawable = getDrawableFromResource(rankTag, R.drawable.silver);
            } else {
                silverOrBronzeDrawable = getDrawableFromResource(rankTag, R.drawable.bronze);
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // read info.getUserTitle().getCombo() != null ? true : info.getUserTitle().getBluemaster() != null
            boolean bgTagShown = comboNotNull ? true : bluemasterNotNull;
            // read info.getUserTitle().getCombo() == null ? info.getUserTitle().getBluemaster() : info.getUserTitle().getCombo()
            bgTagText = comboIsNull ? userTitleBluemaster : userTitleCombo;
            // read info.getUserTitle().getTitle().getRanking() > 3 ? true : info.getUserTitle().getTitle().getRanking() == 0
            boolean rankTagHidden = rankingAboveThree ? true : rankingIsZero;
            if (rankingIsOne) {
                // read info.getUserTitle().getTitle().getRanking() == 1 ? @drawable/gold : silver or bronze
                rankTagDrawable = getDrawableFromResource(rankTag, R.drawable.gold);
            } else {
                rankTagDrawable = silverOrBronzeDrawable;
            }
            // read info.getUserTitle().isExpert() ? " 特约专家" : admin label
            expertLabel = isExpert ? " 特约专家" : adminLabel;
            if ((dirtyFlags & 0x5L) != 0) {
                if (bgTagShown) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                if (rankTagHidden) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }


            // Both tags use INVISIBLE rather than GONE, so they keep their space in the
            // RelativeLayout when hidden.
            bgTagVisibility = bgTagShown ? View.VISIBLE : View.INVISIBLE;
            rankTagVisibility = rankTagHidden ? View.INVISIBLE : View.VISIBLE;
        }

        // All info-driven views are written together on 0x1 or 0x4. Common.setViewTag receives the
        // view, the info object, the avatar string and the resolved placeholder drawable.
        if ((dirtyFlags & 0x5L) != 0) {
            Common.setViewTag(this.HeadPortrait, info, infoAvatar, getDrawableFromResource(HeadPortrait, R.drawable.new_avatar_place_holder));
            TextViewBindingAdapter.setText(this.NickName, infoNickname);
            ViewBindingAdapter.setBackground(this.bgTag, bgTagBackground);
            TextViewBindingAdapter.setText(this.bgTag, bgTagText);
            this.bgTag.setVisibility(bgTagVisibility);
            TextViewBindingAdapter.setText(this.expert, expertLabel);
            Common.imageLoader(this.mboundView5, infoWinImage);
            TextViewBindingAdapter.setText(this.postTime, infoPostTime);
            ImageViewBindingAdapter.setImageDrawable(this.rankTag, rankTagDrawable);
            this.rankTag.setVisibility(rankTagVisibility);
            // tvRank gets no text here; it is handed, with the whole info object, to
            // MyCirclePlanRecyclerViewAdapter.setTextColor.
            MyCirclePlanRecyclerViewAdapter.setTextColor(this.tvRank, info);
        }
        // Root visibility is written only when the header flag changed or all was invalidated, so
        // a change to info alone leaves it untouched.
        if ((dirtyFlags & 0x6L) != 0) {
            // read headerVisible ? View.VISIBLE : View.GONE
            this.mboundView0.setVisibility(headerVisibility);
        }
    }

    
    /**
     * Uses the default binding component and lets DataBindingUtil inflate circle_plan_header under
     * root, attaching only if attachToRoot is true.
     */
    public static CirclePlanHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    
    public static CirclePlanHeaderBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return DataBindingUtil.<CirclePlanHeaderBinding>inflate(inflater, R.layout.circle_plan_header, root, attachToRoot, bindingComponent);
    }
    
    public static CirclePlanHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    
    /**
     * Inflates with no parent, so no parent layout params are applied, then passes the result
     * through bind's tag check.
     */
    public static CirclePlanHeaderBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.circle_plan_header, null, false), bindingComponent);
    }
    
    public static CirclePlanHeaderBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    
    public static CirclePlanHeaderBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag string; a view from any other layout, or one with
        // no tag, throws RuntimeException instead of having its children cast to the wrong types.
        if (!"layout/circle_plan_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new CirclePlanHeaderBinding(bindingComponent, view);
    }
}
