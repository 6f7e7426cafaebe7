/*
 * Binds one row of a live match lobby list: it keeps typed references to the row's views, records
 * pending changes in a bit mask, and in executeBindings reads a LiveMatchInfo and its
 * LiveModelInfo to fill team names, logos, scores, league and label text, match state, time and
 * description. setInfo and invalidateAll only mark the mask and schedule a rebind; executeBindings
 * later takes and clears the mask under the object's lock and writes to the views. When
 * LiveLobbyTabAdapter.isHome(info) is false, the left (hc) views show the guest side and the right
 * (vc) views show the home side. Static inflate and bind methods build the binding from the
 * item_live_lobby_match layout.
 */
package com.app.vipc.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.adapters.LiveLobbyTabAdapter;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveModelInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.StringUtils;

import com.app.vipc.R;

public class ItemLiveLobbyMatchBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that carry an id but no binding expression, mapped to their slots in the array that
     * mapBindings fills; slots 0 to 12 hold the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView btnPlay;
    public final ImageView btnYuyue;
    /**
     * Bit 1 means info changed and bit 2 means rebind everything; the constructor's invalidateAll
     * replaces the starting -1 with 2, and higher bits are only ever set on the local copy inside
     * executeBindings.
     */
    private long mDirtyFlags = -1;
    private LiveMatchInfo mInfo;
    public final TextView compTime;
    public final ImageView hcIcon;
    public final TextView hcName;
    public final TextView hcScore;
    public final RelativeLayout matchPnl;
    private final RelativeLayout mboundView0;
    public final LinearLayout rightRoot;
    public final TextView state;
    public final TextView time;
    public final TextView tipTv;
    public final ImageView vcIcon;
    public final TextView vcName;
    public final TextView vcScore;

    static {
        sViewsWithIds.put(R.id.matchPnl, 13);
        sViewsWithIds.put(R.id.rightRoot, 14);
    }

    public ItemLiveLobbyMatchBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // mapBindings walks the inflated tree and fills 15 slots, which the casts below rely on;
        // slots 13 and 14 come from sViewsWithIds.
        Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.btnPlay = (TextView) bindings[9];
        this.btnPlay.setTag(null);
        this.btnYuyue = (ImageView) bindings[8];
        this.btnYuyue.setTag(null);
        this.compTime = (TextView) bindings[1];
        this.compTime.setTag(null);
        this.hcIcon = (ImageView) bindings[2];
        this.hcIcon.setTag(null);
        this.hcName = (TextView) bindings[3];
        this.hcName.setTag(null);
        this.hcScore = (TextView) bindings[4];
        this.hcScore.setTag(null);
        this.matchPnl = (RelativeLayout) bindings[13];
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rightRoot = (LinearLayout) bindings[14];
        this.state = (TextView) bindings[10];
        this.state.setTag(null);
        this.time = (TextView) bindings[11];
        this.time.setTag(null);
        this.tipTv = (TextView) bindings[12];
        this.tipTv.setTag(null);
        this.vcIcon = (ImageView) bindings[5];
        this.vcIcon.setTag(null);
        this.vcName = (TextView) bindings[6];
        this.vcName.setTag(null);
        this.vcScore = (TextView) bindings[7];
        this.vcScore.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // Marks everything dirty so the first pass fills every view even if setInfo is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        boolean z;
        synchronized(this) {
            z = this.mDirtyFlags != 0;
        }
        return z;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 24:
                setInfo((LiveMatchInfo) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    /**
     * The field is assigned outside the lock and only the dirty bit inside it; the views change on
     * the scheduled rebind, not during this call.
     */
    public void setInfo(LiveMatchInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    public LiveMatchInfo getInfo() {
        return this.mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the mask together means a setInfo arriving while binding sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int infoModelMatchState = 0;
        String infoModelMatchTime = null;
        String infoModelLabel = null;
        String infoModelDisplayState = null;
        boolean infoModelHasHighlights = false;
        boolean labelNull = false;
        int highlightsVisibility = 0;
        String compTimeText = null;
        boolean leagueNull = false;
        String vcLogo = null;
        boolean isFootball = false;
        String infoModelGuest = null;
        boolean notHome = false;
        String hcNameText = null;
        String infoModelHomeLogo = null;
        LiveModelInfo infoModel = null;
        String infoModelGuestLogo = null;
        String infoType = null;
        String labelText = null;
        String infoModelLeague = null;
        int descriptionVisibility = 0;
        String hcLogo = null;
        String leagueWithSpace = null;
        String leagueText = null;
        Drawable vcIconDrawable = null;
        Drawable vcBasketballDrawable = null;
        String vcNameText = null;
        Drawable hcIconDrawable = null;
        Drawable hcBasketballDrawable = null;
        String infoModelDescription = null;
        LiveMatchInfo info = this.mInfo;
        String infoModelHome = null;
        // All reading of info happens only when bit 1 or 2 is set; otherwise every local keeps its
        // default and nothing below writes to a view.
        if ((dirtyFlags & 3) != 0) {
            // isHome is called with info before the null check, so it receives null when no info
            // has been set.
            boolean isHome = LiveLobbyTabAdapter.isHome(info);
            if (info != null) {
                infoModel = info.getModel();
                infoType = info.getType();
            }
            notHome = !isHome;
            // Each side sets one of each pair of bits that later gate the getters: guest uses 32
            // or 4194304, home logo 8 or 4096, guest logo 4 or 8192, home 16 or 8388608, so all
            // four names and logos are fetched on either side.
            if ((dirtyFlags & 3) != 0) {
                if (notHome) {
                    dirtyFlags |= 8;
                    dirtyFlags |= 32;
                    dirtyFlags |= 8192;
                    dirtyFlags |= 8388608;
                } else {
                    dirtyFlags |= 4;
                    dirtyFlags |= 16;
                    dirtyFlags |= 4096;
                    dirtyFlags |= 4194304;
                }
            }
            if ((dirtyFlags & 256) != 0) {
                if (notHome) {
                    dirtyFlags |= 524288;
                } else {
                    dirtyFlags |= 262144;
                }
            }
            if ((dirtyFlags & 16777216) != 0) {
                if (notHome) {
                    dirtyFlags |= 2097152;
                } else {
                    dirtyFlags |= 1048576;
                }
            }
            // With no model the defaults stay: state 0, null strings and no highlights.
            if (infoModel != null) {
                infoModelMatchState = infoModel.getMatchState();
                infoModelMatchTime = infoModel.getMatchTime();
                infoModelLabel = infoModel.getLabel();
                infoModelDisplayState = infoModel.getDisplayState();
                infoModelHasHighlights = infoModel.isHasHighlights();
                infoModelLeague = infoModel.getLeague();
                infoModelDescription = infoModel.getDescription();
            }
            if ((dirtyFlags & 3) != 0) {
                if (infoModelHasHighlights) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            // Only an exact "football" type counts; a null or any other type takes the basketball
            // placeholder path.
            if (infoType != null) {
                isFootball = infoType.equals("football");
            }
            if ((dirtyFlags & 3) != 0) {
                // Bits 256 and 16777216 set here are what enable the basketball placeholder
                // lookups further down.
                if (isFootball) {
                    dirtyFlags |= 512;
                    dirtyFlags |= 33554432;
                } else {
                    dirtyFlags |= 256;
                    dirtyFlags |= 16777216;
                }
            }
            if (infoModelLabel == null) {
                labelNull = true;
            }
            // 0 and 8 are View.VISIBLE and View.GONE, so the play button shows only when the model
            // reports highlights.
            if (infoModelHasHighlights) {
                highlightsVisibility = 0;
            } else {
                highlightsVisibility = 8;
            }
            if (infoModelLeague == null) {
                leagueNull = true;
            }
            boolean descriptionEmpty = StringUtils.isEmpty(infoModelDescription);
            if ((dirtyFlags & 3) != 0) {
                if (labelNull) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (leagueNull) {
                    dirtyFlags |= 131072;
                } else {
                    dirtyFlags |= 65536;
                }
            }
            if ((dirtyFlags & 3) != 0) {
                if (descriptionEmpty) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            // The tip text is hidden (GONE) when StringUtils reports the description as empty and
            // shown otherwise.
            if (descriptionEmpty) {
                descriptionVisibility = 8;
            } else {
                descriptionVisibility = 0;
            }
        }
        if (!((dirtyFlags & 4194336) == 0 || infoModel == null)) {
            infoModelGuest = infoModel.getGuest();
        }
        if (!((dirtyFlags & 4104) == 0 || infoModel == null)) {
            infoModelHomeLogo = infoModel.getHomeLogo();
        }
        if (!((dirtyFlags & 8196) == 0 || infoModel == null)) {
            infoModelGuestLogo = infoModel.getGuestLogo();
        }
        // A null label becomes "" because StringBuilder.append of a null String would write the
        // word null into compTime.
        if ((dirtyFlags & 3) != 0) {
            if (labelNull) {
                labelText = "";
            } else {
                labelText = infoModelLabel;
            }
        }
        // Only a non-null league gets the trailing space; for league "L" and label "R" compTime
        // reads "L R", and with no league it reads just "R".
        if ((65536 & dirtyFlags) != 0) {
            leagueWithSpace = new StringBuilder().append(infoModelLeague).append(" ").toString();
        }
        // Basketball placeholders follow the side shown: when notHome, the right icon gets the
        // home placeholder and the left icon the away one.
        if ((256 & dirtyFlags) != 0) {
            if (notHome) {
                vcBasketballDrawable = getDrawableFromResource(this.vcIcon, R.drawable.basketball_home_club_placeholder);
            } else {
                vcBasketballDrawable = getDrawableFromResource(this.vcIcon, R.drawable.basketball_away_club_placeholder);
            }
        }
        if ((16777216 & dirtyFlags) != 0) {
            if (notHome) {
                hcBasketballDrawable = getDrawableFromResource(this.hcIcon, R.drawable.basketball_away_club_placeholder);
            } else {
                hcBasketballDrawable = getDrawableFromResource(this.hcIcon, R.drawable.basketball_home_club_placeholder);
            }
        }
        if (!((8388624 & dirtyFlags) == 0 || infoModel == null)) {
            infoModelHome = infoModel.getHome();
        }
        // Swap table: when notHome, the left views take guest name and logo and the right views
        // take home name and logo; otherwise the reverse.
        if ((dirtyFlags & 3) != 0) {
            if (notHome) {
                vcLogo = infoModelHomeLogo;
            } else {
                vcLogo = infoModelGuestLogo;
            }
            if (notHome) {
                hcNameText = infoModelGuest;
            } else {
                hcNameText = infoModelHome;
            }
            // Football placeholders do not follow the swap; the left icon always gets the soccer
            // home placeholder and the right the soccer away one.
            if (isFootball) {
                vcIconDrawable = getDrawableFromResource(this.vcIcon, R.drawable.soccer_away_club_placeholder);
            } else {
                vcIconDrawable = vcBasketballDrawable;
            }
            if (notHome) {
                hcLogo = infoModelGuestLogo;
            } else {
                hcLogo = infoModelHomeLogo;
            }
            if (leagueNull) {
                leagueText = "";
            } else {
                leagueText = leagueWithSpace;
            }
            if (notHome) {
                vcNameText = infoModelHome;
            } else {
                vcNameText = infoModelGuest;
            }
            if (isFootball) {
                hcIconDrawable = getDrawableFromResource(this.hcIcon, R.drawable.soccer_home_club_placeholder);
            } else {
                hcIconDrawable = hcBasketballDrawable;
            }
            compTimeText = new StringBuilder().append(leagueText).append(labelText).toString();
        }
        // Views are written only after all values are derived, and only when bit 1 or 2 was set.
        if ((dirtyFlags & 3) != 0) {
            this.btnPlay.setVisibility(highlightsVisibility);
            LiveLobbyTabAdapter.markMatch(this.btnYuyue, info);
            TextViewBindingAdapter.setText(this.compTime, compTimeText);
            Common.imageLoader(this.hcIcon, hcLogo, hcIconDrawable);
            TextViewBindingAdapter.setText(this.hcName, hcNameText);
            LiveLobbyTabAdapter.setScore(this.hcScore, info, 1);
            LiveLobbyTabAdapter.setMatchState(this.state, infoModelMatchState, infoModelDisplayState, infoModelHasHighlights);
            // setLiveTime runs after the plain match time is set on the same view, so any text it
            // writes replaces the match time.
            TextViewBindingAdapter.setText(this.time, infoModelMatchTime);
            LiveLobbyTabAdapter.setLiveTime(this.time, info);
            TextViewBindingAdapter.setText(this.tipTv, infoModelDescription);
            this.tipTv.setVisibility(descriptionVisibility);
            // The right icon loads through the adapter, which also receives info, while the left
            // icon uses Common.imageLoader; both get a placeholder drawable.
            LiveLobbyTabAdapter.imageLoader(this.vcIcon, vcLogo, vcIconDrawable, info);
            TextViewBindingAdapter.setText(this.vcName, vcNameText);
            // Score slot 2 goes to the right view and 1 to the left, without regard to the
            // home/guest swap applied to names and logos.
            LiveLobbyTabAdapter.setScore(this.vcScore, info, 2);
        }
    }

    public static ItemLiveLobbyMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLiveLobbyMatchBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding attached to the new view
        // tree.
        return (ItemLiveLobbyMatchBinding) DataBindingUtil.inflate(inflater, R.layout.item_live_lobby_match, root, attachToRoot, bindingComponent);
    }

    public static ItemLiveLobbyMatchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLiveLobbyMatchBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind, so the root tag check
        // still applies.
        return bind(inflater.inflate(R.layout.item_live_lobby_match, null, false), bindingComponent);
    }

    public static ItemLiveLobbyMatchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemLiveLobbyMatchBinding bind(View view, DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string; a view from any other layout, or
        // one with a null tag, throws instead of being bound.
        if ("layout/item_live_lobby_match_0".equals(view.getTag())) {
            return new ItemLiveLobbyMatchBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
