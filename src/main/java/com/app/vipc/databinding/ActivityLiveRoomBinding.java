/*
 * Binds a live match (LiveMatchInfo) to the live room layout. It fills two included team panels
 * and three text views, and it forwards rebinding to a tab indicator include. setInfo,
 * invalidateAll and change notifications from the three includes set bits in one shared dirty-flag
 * word under the object lock, then request a rebind. executeBindings later snapshots and clears
 * those bits, decides which side holds the home team and whether the match is football, and pushes
 * names, ranks, logo URLs, placeholders and bottom icons into the panels. The static inflate and
 * bind factories create instances; bind first checks the root view's layout tag.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.adapters.LiveLobbyTabAdapter;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveModelInfo;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;

import com.app.vipc.R;

public class ActivityLiveRoomBinding extends ViewDataBinding {
    /**
     * Include table sized for 14 views; entries at view indexes 3 and 1 host included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but get no bound values: viewPager goes to binding slot 10 and
     * tvMatchDate to slot 11.
     */
    private static final SparseIntArray sViewsWithIds;
    public final View commentBarRoot;
    public final LinearLayout content;
    public final RelativeLayout header;
    public final LinearLayout headerRoot;
    public final TabIndicatorLayoutBinding indicator;
    public final ImageTvBinding leftImageTv;
    private LiveMatchInfo mInfo;
    /**
     * Bits 0x1, 0x2 and 0x4 mark changes reported by leftImageTv, indicator and rightImageTv; 0x8
     * marks a new info value and 0x10 a full invalidation. Higher bits are set only on the local
     * copy inside executeBindings to record branch choices. The starting value -1 has every bit
     * set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1;
    public final RelativeLayout liveRoomRoot;
    public final ImageTvBinding rightImageTv;
    public final View toolbarRoot;
    public final TextView tvBf;
    public final TextView tvIssues;
    public final TextView tvMatchDate;
    public final TextView tvStatus;
    public final ViewPager viewPager;

    static {
        // View 3 (header) hosts two image_tv includes bound to slots 8 and 9; view 1 (content)
        // hosts the tab indicator bound to slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(3, new String[] {"image_tv", "image_tv"},
                new int[] {8, 9}, new int[] {R.layout.image_tv,
                R.layout.image_tv});
        sIncludes.setIncludes(1, new String[] {"tab_indicator_layout"},
                new int[] {7}, new int[] {R.layout.tab_indicator_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 10);
        sViewsWithIds.put(R.id.tv_match_date, 11);
    }

    public ActivityLiveRoomBinding(DataBindingComponent bindingComponent, View root) {
        // The 3 is the count of observed local fields, matching ids 0 to 2 handled in
        // onFieldChange.
        super(bindingComponent, root, 3);
        // mapBindings walks the view tree into a 12-slot array; the slot numbers read below come
        // from the include and id tables above.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.commentBarRoot = (View) bindings[0];
        // Clearing the tag removes the binding marker that was used to locate this view.
        this.commentBarRoot.setTag(null);
        this.content = (LinearLayout) bindings[1];
        this.content.setTag(null);
        this.header = (RelativeLayout) bindings[3];
        this.header.setTag(null);
        this.headerRoot = (LinearLayout) bindings[2];
        this.headerRoot.setTag(null);
        this.indicator = (TabIndicatorLayoutBinding) bindings[7];
        // Registers the include as a child of this binding so its rebinds run through this one.
        setContainedBinding(this.indicator);
        this.leftImageTv = (ImageTvBinding) bindings[8];
        setContainedBinding(this.leftImageTv);
        this.liveRoomRoot = (RelativeLayout) bindings[0];
        this.liveRoomRoot.setTag(null);
        this.rightImageTv = (ImageTvBinding) bindings[9];
        setContainedBinding(this.rightImageTv);
        this.toolbarRoot = (View) bindings[0];
        this.toolbarRoot.setTag(null);
        this.tvBf = (TextView) bindings[4];
        this.tvBf.setTag(null);
        this.tvIssues = (TextView) bindings[6];
        this.tvIssues.setTag(null);
        // tvMatchDate and viewPager keep their tags and receive no values in executeBindings.
        this.tvMatchDate = (TextView) bindings[11];
        this.tvStatus = (TextView) bindings[5];
        this.tvStatus.setTag(null);
        this.viewPager = (ViewPager) bindings[10];
        setRootTag(root);
        // Marks everything dirty and schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by the single
                // full-rebind bit 0x10, which executeBindings tests through the mask 0x18.
                mDirtyFlags = 0x10L;
        }
        // Includes are invalidated too, so a full invalidation redraws their content as well.
        indicator.invalidateAll();
        leftImageTv.invalidateAll();
        rightImageTv.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work if this binding or any of its three includes still has dirty flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (indicator.hasPendingBindings()) {
            return true;
        }
        if (leftImageTv.hasPendingBindings()) {
            return true;
        }
        if (rightImageTv.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 24 is accepted and routed to setInfo; any other id returns false so the
     * caller knows this binding does not hold it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 24 :
                setInfo((LiveMatchInfo) variable);
                break;
            default:
                variableSet = false;
        }
            return variableSet;
    }

    public void setInfo(LiveMatchInfo Info) {
        // The field is written outside the lock, and only the flag update is synchronized;
        // requestRebind then schedules executeBindings.
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public LiveMatchInfo getInfo() {
        return mInfo;
    }

    /**
     * Routes by local field id: 0 is leftImageTv, 1 is indicator, 2 is rightImageTv. It returns
     * true only when a dirty bit was set.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLeftImageTv((ImageTvBinding) object, fieldId);
            case 1 :
                return onChangeIndicator((TabIndicatorLayoutBinding) object, fieldId);
            case 2 :
                return onChangeRightImageTv((ImageTvBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 counts as a change; any other field id is ignored and returns false.
     */
    private boolean onChangeLeftImageTv(ImageTvBinding leftImageTv, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIndicator(TabIndicatorLayoutBinding indicator, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRightImageTv(ImageTvBinding rightImageTv, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot-and-clear under the lock: a change made while binding sets fresh bits and
        // triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoModelHome = null;
        String infoModelGuest = null;
        String infoModelHomeRank = null;
        String infoModelGuestRank = null;
        String infoModelHomeLogo = null;
        String infoModelGuestLogo = null;
        LiveModelInfo infoModel = null;
        String infoType = null;
        boolean infoTypeIsFootball = false;
        // true when LiveLobbyTabAdapter.isHome(info) is false; the home team is then shown on the right
        boolean homeOnRight = false;
        LiveMatchInfo info = mInfo;
        Drawable basketballAwayPlaceholder = null;
        Drawable basketballHomePlaceholder = null;
        Drawable leftBottomIcon = null;
        Drawable rightBottomIcon = null;
        Drawable leftPlaceHolder = null;
        Drawable rightPlaceHolder = null;
        String leftImageUrl = null;
        String rightImageUrl = null;
        String leftName = null;
        String rightName = null;
        String leftRank = null;
        String rightRank = null;
        // Mask 0x18 is 0x8 (new info) or 0x10 (full invalidation). When only bits 0x1, 0x2 or 0x4
        // are set, all of this is skipped and only the include rebinding at the end runs.
        if ((dirtyFlags & 0x18L) != 0) {
            // isHome receives info even when it is null.
            homeOnRight = !LiveLobbyTabAdapter.isHome(info);
            if (info  != null) {
                infoType = info.getType();
            }
            if ((dirtyFlags & 0x80000L) != 0) {
                if(homeOnRight) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }
            // Each branch sets one bit from each of the six getter masks below, so all six model
            // values are read whenever info changes. With homeOnRight true, for example, 0x100
            // matches the home-rank mask 0x8000100 and 0x10000000 matches the guest-rank mask
            // 0x10000080.
            if ((dirtyFlags & 0x18L) != 0) {
                if(homeOnRight) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x20000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
            if ((dirtyFlags & 0x200L) != 0) {
                if(homeOnRight) {
                        dirtyFlags |= 0x4000L;
                } else {
                        dirtyFlags |= 0x2000L;
                }
            }
            if (infoType != null) {
                // If info or its type is null, infoTypeIsFootball stays false, so the basketball
                // placeholders become the default.
                infoTypeIsFootball = infoType.equals("football");
            }
            // The non-football branch sets 0x200 and 0x80000, which gate the two basketball
            // placeholder lookups below. The football branch sets 0x400 and 0x100000, which match
            // neither lookup.
            if ((dirtyFlags & 0x18L) != 0) {
                if(infoTypeIsFootball) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x100000L;
                } else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
            }
            // The home bottom icon follows the home team: with homeOnRight true, the right panel
            // gets the home icon and the left panel gets the away icon.
            if(homeOnRight) {
                rightBottomIcon =getDrawableFromResource(getRoot(), R.drawable.live_home_bottom_icon);
            } else {
                rightBottomIcon =getDrawableFromResource(getRoot(), R.drawable.live_away_bottom_icon);
            }
            if(homeOnRight) {
                leftBottomIcon =getDrawableFromResource(getRoot(), R.drawable.live_away_bottom_icon);
            } else {
                leftBottomIcon =getDrawableFromResource(getRoot(), R.drawable.live_home_bottom_icon);
            }
        }
        // Despite its name, this value serves only as the left placeholder for non-football
        // matches. It holds the home placeholder when home is on the left and the away placeholder
        // otherwise.
        if ((dirtyFlags & 0x80000L) != 0) {
            if(homeOnRight) {
                basketballAwayPlaceholder =getDrawableFromResource(getRoot(), R.drawable.basketball_away_club_placeholder);
            } else {
                basketballAwayPlaceholder =getDrawableFromResource(getRoot(), R.drawable.basketball_home_club_placeholder);
            }
        }
        // Mirror of the lookup above, giving the right-side placeholder: the home placeholder when
        // home is on the right.
        if ((dirtyFlags & 0x200L) != 0) {
            if(homeOnRight) {
                basketballHomePlaceholder =getDrawableFromResource(getRoot(), R.drawable.basketball_home_club_placeholder);
            } else {
                basketballHomePlaceholder =getDrawableFromResource(getRoot(), R.drawable.basketball_away_club_placeholder);
            }
        }
        // The mask is the union of the six getter masks below, so the model is fetched once and
        // only if at least one value is needed.
        if ((dirtyFlags & 0x1e678180L) != 0) {
            if (info  != null) {
                infoModel = info.getModel();
            }
            if ((dirtyFlags & 0x8000100L) != 0) {
                // A null model leaves every value null, so both panels receive null names, ranks
                // and URLs.
                if(infoModel != null) {
                    infoModelHomeRank = infoModel.getHomeRank();
                }
            }
            if ((dirtyFlags & 0x10000080L) != 0) {
                if(infoModel != null) {
                    infoModelGuestRank = infoModel.getGuestRank();
                }
            }
            if ((dirtyFlags & 0x2040000L) != 0) {
                if(infoModel != null) {
                    infoModelGuest = infoModel.getGuest();
                }
            }
            if ((dirtyFlags & 0x210000L) != 0) {
                if(infoModel != null) {
                    infoModelHomeLogo = infoModel.getHomeLogo();
                }
            }
            if ((dirtyFlags & 0x408000L) != 0) {
                if(infoModel != null) {
                    infoModelGuestLogo = infoModel.getGuestLogo();
                }
            }
            if ((dirtyFlags & 0x4020000L) != 0) {
                if(infoModel != null) {
                    infoModelHome = infoModel.getHome();
                }
            }
        }
        // Side assignment example: if isHome(info) is false, the left panel shows guest name, logo
        // and rank and the right panel shows the home values; otherwise the two sides are
        // reversed.
        if ((dirtyFlags & 0x18L) != 0) {
            if(homeOnRight) {
                rightRank =infoModelHomeRank;
            } else {
                rightRank =infoModelGuestRank;
            }
            // Football placeholders do not follow the side swap: the right side always gets the
            // soccer away placeholder and the left side the soccer home one.
            if(infoTypeIsFootball) {
                rightPlaceHolder =getDrawableFromResource(getRoot(), R.drawable.soccer_away_club_placeholder);
            } else {
                rightPlaceHolder =basketballHomePlaceholder;
            }
            if(homeOnRight) {
                rightImageUrl =infoModelHomeLogo;
            } else {
                rightImageUrl =infoModelGuestLogo;
            }
            if(homeOnRight) {
                leftName =infoModelGuest;
            } else {
                leftName =infoModelHome;
            }
            if(infoTypeIsFootball) {
                leftPlaceHolder =getDrawableFromResource(getRoot(), R.drawable.soccer_home_club_placeholder);
            } else {
                leftPlaceHolder =basketballAwayPlaceholder;
            }
            if(homeOnRight) {
                leftImageUrl =infoModelGuestLogo;
            } else {
                leftImageUrl =infoModelHomeLogo;
            }
            if(homeOnRight) {
                rightName =infoModelHome;
            } else {
                rightName =infoModelGuest;
            }
            if(homeOnRight) {
                leftRank =infoModelGuestRank;
            } else {
                leftRank =infoModelHomeRank;
            }
        }
    // Views are written only when info changed or everything was invalidated; changes reported
    // only by the includes never reach this block.
    if ((dirtyFlags & 0x18L) != 0) {
            this.leftImageTv.setBottomIconLeft(leftBottomIcon);
            this.leftImageTv.setImageUrl(leftImageUrl);
            this.leftImageTv.setName(leftName);
            this.leftImageTv.setPlaceHolder(leftPlaceHolder);
            this.leftImageTv.setRank(leftRank);
            this.rightImageTv.setBottomIconRight(rightBottomIcon);
            this.rightImageTv.setImageUrl(rightImageUrl);
            this.rightImageTv.setName(rightName);
            this.rightImageTv.setPlaceHolder(rightPlaceHolder);
            this.rightImageTv.setRank(rightRank);
            // Static helpers fill the three text views from info, which can be null here; setBf
            // also receives the text "-- : --".
            LiveLobbyTabAdapter.setBf(this.tvBf, info, "-- : --");
            LiveRoomActivity.setLiveRoomTime(this.tvIssues, info);
            LiveRoomActivity.setLiveRoomState(this.tvStatus, info);
        }
        // The includes run their own pending bindings on every pass, whatever flags this binding
        // had.
        executeBindingsOn(indicator);
        executeBindingsOn(leftImageTv);
        executeBindingsOn(rightImageTv);
    }
    /**
     * Uses the default binding component.
     */
    public static ActivityLiveRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveRoomBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        return (ActivityLiveRoomBinding)DataBindingUtil.inflate(inflater, R.layout.activity_live_room, root, attachToRoot, bindingComponent);
    }
    public static ActivityLiveRoomBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and binds through bind, so the layout tag check still applies.
     */
    public static ActivityLiveRoomBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_live_room, null, false), bindingComponent);
    }
    public static ActivityLiveRoomBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityLiveRoomBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root view must carry the layout tag "layout/activity_live_room_0"; a view inflated
        // from any other layout makes this throw a RuntimeException.
        if (!"layout/activity_live_room_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLiveRoomBinding(bindingComponent, view);
    }
}
