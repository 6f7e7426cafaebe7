/*
 * Binds one live-lobby list row to a LiveMatchInfo. setInfo stores the match and marks it dirty,
 * and the data binding framework later calls executeBindings, which reads the match's model and
 * pushes text, visibility, logos and placeholders into fourteen mapped views. A long bit mask
 * records pending work: 0x1 means the match changed and 0x2 means a full refresh. Higher bits are
 * set inside executeBindings to remember which side of each condition was taken (away or home,
 * football or not, null or present). Team name, logo and placeholder slots swap when the adapter
 * does not report a home match.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.pririrex.www.adapters.LiveLobbyTabAdapter;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveModelInfo;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;

public class LayoutLiveLobbyItemBinding extends ViewDataBinding  {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression, mapped to their slot in the bindings array;
     * the only one is matchPnl, at slot 13.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.matchPnl, 13);
    }
    // views
    public final TextView btnPlay;
    public final ImageView btnYuyue;
    public final TextView compTime;
    public final ImageView hcIcon;
    public final TextView hcName;
    public final TextView hcScore;
    public final RelativeLayout matchPnl;
    private final RelativeLayout rootLayout;
    public final TextView state;
    public final TextView time;
    public final TextView tipTv;
    public final ImageView vcIcon;
    public final TextView vcName;
    public final TextView vcScore;
    // variables
    private LiveMatchInfo mInfo;
    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows it to 0x2; executeBindings resets it to zero.
     */
    private long mDirtyFlags = -1L;

    public LayoutLiveLobbyItemBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and returns 14 views by slot: slots 0 to 12 come from the
        // layout's binding tags, and slot 13 comes from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.btnPlay = (TextView) bindings[9];
        // Clears the tag that mapBindings used to locate the view; matchPnl below keeps its tag
        // because it was found by id instead.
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
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        // Stores this binding on the root view so it can be looked up again from that view.
        setRootTag(root);
        // Schedules the first full bind; without it the views would stay empty until setInfo is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed, so a pending 0x1 is dropped; nothing is lost because
                // executeBindings treats 0x1 and 0x2 alike through the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, and again after each setInfo
            // or invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
            // Only variable id 24, the info variable, is accepted; other ids return false so the
            // caller can tell the value was ignored, and a non-LiveMatchInfo value throws
            // ClassCastException on the cast.
            switch (variableId) {
                case 24 :
                    setInfo((LiveMatchInfo) variable);
                    return true;
        }
        return false;
    }

    /**
     * Stores the match before flagging it, then notifies listeners of property 24 and requests a
     * rebind; the views change only when executeBindings runs later, and a null match renders the
     * empty row described there.
     */
    public void setInfo(LiveMatchInfo Info) {
        this.mInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public LiveMatchInfo getInfo() {
        return mInfo;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (it passes 0), so there is never a field
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the same lock that setInfo and invalidateAll use, so a
        // setInfo arriving mid-bind sets fresh bits and requests another pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each derived value starts at null, false or zero, which is what the views receive when
        // info or its model is null.
        int infoModelMatchState = 0;
        String infoModelMatchTime = null;
        String infoModelLabel = null;
        String infoModelDisplayState = null;
        boolean infoModelLeagueJavaLangObjectNull = false;
        int infoModelDescriptionVISIBLEGONE = 0;
        String infoModelLeagueInfoModelLabel = null;
        String isAwayInfoModelHomeLogoInfoModelGuestLogo = null;
        boolean isFootball = false;
        String infoModelGuest = null;
        boolean isAway = false;
        String isAwayInfoModelGuestInfoModelHome = null;
        String infoModelHomeLogo = null;
        LiveModelInfo infoModel = null;
        String infoModelGuestLogo = null;
        String infoType = null;
        int infoModelHasHighlightsVISIBLEGONE = 0;
        boolean infoModelHasHighlights = false;
        Drawable drawableVcFootBallDrawableVcBasketBall = null;
        String infoModelLabelOrEmpty = null;
        String infoModelLeagueWithSpace = null;
        String isAwayInfoModelGuestLogoInfoModelHomeLogo = null;
        LiveMatchInfo info = mInfo;
        Drawable drawableVcBasketBall = null;
        boolean infoModelLabelJavaLangObjectNull = false;
        Drawable drawableHcBasketBall = null;
        String isAwayInfoModelHomeInfoModelGuest = null;
        Drawable drawableHcFootBallDrawableHcBasketBall = null;
        String infoModelLeague = null;
        String infoModelHome = null;
        String infoModelDescription = null;

        // Pending bits only ever come from setInfo (0x1) or invalidateAll (0x2), so this block
        // runs on every bind.
        if ((dirtyFlags & 0x3L) != 0) {

                // the teams are shown swapped unless the adapter reports a home match
                isAway = !LiveLobbyTabAdapter.isHome(info);

                // With a null info, model and type both stay null, although isHome has already
                // been called with that null.
                if (info != null) {
                    // read info.model
                    infoModel = info.getModel();
                    // read info.type
                    infoType = info.getType();
                }


                // Records the away or home branch as extra bits, so the later masks know which
                // team fields to fetch.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(isAway) {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x400000L;
                    }
                }
                if ((dirtyFlags & 0x400L) != 0) {
                    if(isAway) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if ((dirtyFlags & 0x1000000L) != 0) {
                    if(isAway) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                // A null model leaves all of these at their defaults: match state 0, every string
                // null and highlights false.
                if (infoModel != null) {
                    // read info.model.matchState
                    infoModelMatchState = infoModel.getMatchState();
                    // read info.model.matchTime
                    infoModelMatchTime = infoModel.getMatchTime();
                    // read info.model.label
                    infoModelLabel = infoModel.getLabel();
                    // read info.model.displayState
                    infoModelDisplayState = infoModel.getDisplayState();
                    // read info.model.hasHighlights
                    infoModelHasHighlights = infoModel.isHasHighlights();
                    // read info.model.league
                    infoModelLeague = infoModel.getLeague();
                    // read info.model.description
                    infoModelDescription = infoModel.getDescription();
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(infoModelHasHighlights) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The comparison is exact and case sensitive; any other value, or a null type,
                // counts as not football and selects the basketball placeholders.
                if (infoType != null) {
                    // read info.type.equals("football")
                    isFootball = infoType.equals("football");
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(isFootball) {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000000L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000000L;
                    }
                }


                    // read info.model.label == null
                    infoModelLabelJavaLangObjectNull = (infoModelLabel) == (null);
                // The play button shows only when the model reports highlights; a null model hides
                // it.
                if(infoModelHasHighlights) {
                    infoModelHasHighlightsVISIBLEGONE = View.VISIBLE;
                }
                else {
                    infoModelHasHighlightsVISIBLEGONE = View.GONE;
                }


                    // read info.model.league == null
                    infoModelLeagueJavaLangObjectNull = (infoModelLeague) == (null);


                    // read info.model.description != null
                    boolean infoModelDescriptionNotNull = (infoModelDescription) != (null);
                if ((dirtyFlags & 0x3L) != 0) {
                    if(infoModelLabelJavaLangObjectNull) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if(infoModelLeagueJavaLangObjectNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                // Only presence matters: an empty description still makes the tip visible, and
                // only null hides it.
                if ((dirtyFlags & 0x3L) != 0) {
                    if(infoModelDescriptionNotNull) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }


                if(infoModelDescriptionNotNull) {
                    infoModelDescriptionVISIBLEGONE = View.VISIBLE;
                }
                else {
                    infoModelDescriptionVISIBLEGONE = View.GONE;
                }
        }

        // The mask pairs 0x80, set on the away branch, with 0x400000, set on the home branch, so
        // the guest name is read on every rebind whichever way isAway went.
        if ((dirtyFlags & 0x400080L) != 0) {


                if (infoModel != null) {
                    // read info.model.guest
                    infoModelGuest = infoModel.getGuest();
                }
        }

        // 0x20 comes from the away branch and 0x4000 from the home branch, so the home logo is
        // likewise always read.
        if ((dirtyFlags & 0x4020L) != 0) {


                if (infoModel != null) {
                    // read info.model.homeLogo
                    infoModelHomeLogo = infoModel.getHomeLogo();
                }
        }

        // Pairs 0x8000 (away) with 0x10 (home), so the guest logo is always read.
        if ((dirtyFlags & 0x8010L) != 0) {


                if (infoModel != null) {
                    // read info.model.guestLogo
                    infoModelGuestLogo = infoModel.getGuestLogo();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // read info.model.label ?: ""
            infoModelLabelOrEmpty = ((infoModelLabelJavaLangObjectNull) ? ("") : (infoModelLabel));
        }

        // 0x10000 is set only when the league is non-null, so the trailing space is only appended
        // to a real league name.
        if ((dirtyFlags & 0x10000L) != 0) {
            // read info.model.league + ' '
            infoModelLeagueWithSpace = (infoModelLeague) + " ";
        }

        // 0x400 marks the non-football branch; the basketball placeholder for the vcIcon slot
        // follows the swap, so an away match gets the home placeholder there.
        if ((dirtyFlags & 0x400L) != 0) {


                if(isAway) {
                    // read @drawable/basketball_home_club_placeholder
                    drawableVcBasketBall = getDrawableFromResource(vcIcon, R.drawable.basketball_home_club_placeholder);
                }
                else {
                    // read @drawable/basketball_away_club_placeholder
                    drawableVcBasketBall = getDrawableFromResource(vcIcon, R.drawable.basketball_away_club_placeholder);
                }
        }
        // Mirror of the vcIcon case: the hcIcon slot gets the away placeholder for an away match
        // and the home placeholder otherwise.
        if ((dirtyFlags & 0x1000000L) != 0) {


                if(isAway) {
                    // read @drawable/basketball_away_club_placeholder
                    drawableHcBasketBall = getDrawableFromResource(hcIcon, R.drawable.basketball_away_club_placeholder);
                }
                else {
                    // read @drawable/basketball_home_club_placeholder
                    drawableHcBasketBall = getDrawableFromResource(hcIcon, R.drawable.basketball_home_club_placeholder);
                }
        }
        // 0x40 is set for home and 0x800000 for away, so the home name is read on every rebind
        // too.
        if ((dirtyFlags & 0x800040L) != 0) {


                if (infoModel != null) {
                    // read info.model.home
                    infoModelHome = infoModel.getHome();
                }
        }

        // Example: with home "Lions" and guest "Bears", isAway true puts "Bears" and the guest
        // logo in the hc slot and "Lions" with the home logo in the vc slot; isAway false gives
        // the reverse.
        if ((dirtyFlags & 0x3L) != 0) {

            // read if(isAway) ? info.model.homeLogo : info.model.guestLogo
            isAwayInfoModelHomeLogoInfoModelGuestLogo = ((isAway) ? (infoModelHomeLogo) : (infoModelGuestLogo));
            // read if(isAway) ? info.model.guest : info.model.home
            isAwayInfoModelGuestInfoModelHome = ((isAway) ? (infoModelGuest) : (infoModelHome));

            // Soccer placeholders stay fixed by slot (soccer_away for vcIcon, soccer_home for
            // hcIcon whatever isAway is); only the basketball ones follow the swap.
            if(isFootball) {
                    // read @drawable/soccer_away_club_placeholder
                    drawableVcFootBallDrawableVcBasketBall = getDrawableFromResource(vcIcon, R.drawable.soccer_away_club_placeholder);
            }
            else {
                    drawableVcFootBallDrawableVcBasketBall = drawableVcBasketBall;
            }

            // read if(isAway) ? info.model.guestLogo : info.model.homeLogo
            isAwayInfoModelGuestLogoInfoModelHomeLogo = ((isAway) ? (infoModelGuestLogo) : (infoModelHomeLogo));

            // read info.model.league == null ? "" : info.model.league + ' '
            String infoModelLeagueOrEmpty = ((infoModelLeagueJavaLangObjectNull) ? ("") : (infoModelLeagueWithSpace));

            // read if(isAway) ? info.model.home : info.model.guest
            isAwayInfoModelHomeInfoModelGuest = ((isAway) ? (infoModelHome) : (infoModelGuest));

            if(isFootball) {
                    // read @drawable/soccer_home_club_placeholder
                    drawableHcFootBallDrawableHcBasketBall = getDrawableFromResource(hcIcon, R.drawable.soccer_home_club_placeholder);
            }
            else {
                    drawableHcFootBallDrawableHcBasketBall = drawableHcBasketBall;
            }

            // read (info.model.league ?: "") + (info.model.label ?: "")
            infoModelLeagueInfoModelLabel = infoModelLeagueOrEmpty + infoModelLabelOrEmpty;
        }

        // Runs on every bind; each view is set from the values derived above, so a null match
        // yields hidden play and tip views, an empty compTime and basketball placeholders.
        if ((dirtyFlags & 0x3L) != 0) {
            btnPlay.setVisibility(infoModelHasHighlightsVISIBLEGONE);
            // markMatch receives the whole match, null included, and decides how btnYuyue looks.
            LiveLobbyTabAdapter.markMatch(btnYuyue, info);
            // compTime joins league and label: league "Cup" and label "R16" give "Cup R16", a null
            // league gives "R16", a null label gives "Cup " with a trailing space, and both null
            // give "".
            TextViewBindingAdapter.setText(compTime, infoModelLeagueInfoModelLabel);
            // The hc logo goes through Common.imageLoader with the chosen placeholder, while the
            // vc logo below uses LiveLobbyTabAdapter.imageLoader, which also receives the match.
            Common.imageLoader(hcIcon, isAwayInfoModelGuestLogoInfoModelHomeLogo, drawableHcFootBallDrawableHcBasketBall);
            TextViewBindingAdapter.setText(hcName, isAwayInfoModelGuestInfoModelHome);
            // Both score views get the whole match; hcScore passes 1 and vcScore passes 2, and
            // setScore decides what each value selects.
            LiveLobbyTabAdapter.setScore(hcScore, info, 1);
            // With a null model this passes 0, null and false.
            LiveLobbyTabAdapter.setMatchState(state, infoModelMatchState, infoModelDisplayState, infoModelHasHighlights);
            TextViewBindingAdapter.setText(time, infoModelMatchTime);
            // Runs after matchTime is written, so anything setLiveTime writes to the same view
            // replaces that text.
            LiveLobbyTabAdapter.setLiveTime(time, info);
            TextViewBindingAdapter.setText(tipTv, infoModelDescription);
            tipTv.setVisibility(infoModelDescriptionVISIBLEGONE);
            LiveLobbyTabAdapter.imageLoader(vcIcon, isAwayInfoModelHomeLogoInfoModelGuestLogo, drawableVcFootBallDrawableVcBasketBall, info);
            TextViewBindingAdapter.setText(vcName, isAwayInfoModelHomeInfoModelGuest);
            LiveLobbyTabAdapter.setScore(vcScore, info, 2);
        }
    }

    /**
     * Uses the app-wide default binding component.
     */
    public static LayoutLiveLobbyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutLiveLobbyItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under the given parent and returns its binding, cast
        // to this class.
        return (LayoutLiveLobbyItemBinding)DataBindingUtil.<LayoutLiveLobbyItemBinding>inflate(inflater, R.layout.layout_live_lobby_item, root, attachToRoot, bindingComponent);
    }
    public static LayoutLiveLobbyItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutLiveLobbyItemBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflated with no parent, then passed through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.layout_live_lobby_item, null, false), bindingComponent);
    }
    public static LayoutLiveLobbyItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static LayoutLiveLobbyItemBinding bind(View view, DataBindingComponent bindingComponent) {
        // This tag is written on the layout's root during data binding processing; a view from any
        // other layout throws, and a null view fails on getTag.
        if (!"layout/layout_live_lobby_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Each call builds a new binding and maps the views again, even for a view that is already
        // bound.
        return new LayoutLiveLobbyItemBinding(bindingComponent, view);
    }
}
