/*
 * Builds the live room from the intent's "matchId" and "type". onCreate starts the match request
 * and sets up the tab pager. When the reply arrives it is bound to the header, and once the chat
 * tab has a view, initChatAndBet configures chat, bet and commentary. The tab fragments and fields
 * such as liveAndChatHasInit, isGetFromSocket, commentTextView and mAq come from
 * LiveRoomBaseActivity and are shared with it. Two static binding adapters format the header's
 * time and state lines.
 */
package cn.pririrex.www.functions.liveroom;

import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.adapters.LiveLobbyTabAdapter;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.entities.LiveModelInfo;
import cn.pririrex.www.entities.LiveRoom;
import cn.pririrex.www.functions.liveroom.bet.LiveBetFragment;
import cn.pririrex.www.functions.liveroom.chat.ChatRoomFragment;
import cn.pririrex.www.functions.liveroom.live.LiveRoomFragment;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import cn.pririrex.www.utils.PreferencesUtils;

import com.app.vipc.R;
import com.app.vipc.databinding.ActivityLiveRoomBinding;
import com.marshalchen.ultimaterecyclerview.uiUtils.CacheFragmentStatePagerAdapter;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 足球、篮球直播间：比赛头部（两队、比分、时间、状态），聊天、竞猜页，篮球另有文字直播页。
 */
public class LiveRoomActivity extends LiveRoomBaseActivity {

    /**
     * Created lazily by getDataBinding. initViewPager and the reply handler use the field
     * directly, so getDataBinding must have run before them.
     */
    private ActivityLiveRoomBinding roomBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The reply is delivered on the main thread, so it is handled only after onCreate, and
        // with it initViewPager, has returned.
        getLiveRoomData(getIntent());
        initViewPager();
    }

    @Override
    public ViewDataBinding getDataBinding() {
        // The content view is set once; later calls return the same binding.
        return roomBinding != null ? roomBinding : (roomBinding = DataBindingUtil.setContentView(this, R.layout.activity_live_room));
    }

    @Override
    protected LiveMatchInfo getMatchInfo() {
        // Null before the binding exists or before the reply has been bound.
        return roomBinding != null ? roomBinding.getInfo() : null;
    }

    /**
     * The vote bar puts the team of the header's left slot on the left.
     */
    @Override
    protected boolean needReverse() {
        // When the match's home side is not the left one, the vote bar swaps sides.
        return !LiveLobbyTabAdapter.isHome(getMatchInfo());
    }

    private void initViewPager() {
        boolean isBeingChecked = VersionCheckingManager.getInstance().getCheckStatus(getApplicationContext());
        List<Fragment> fragments = new ArrayList<>();
        List<String> names = new ArrayList<>();
        // The chat tab is always first, so tab 0 is chat; the bet tab, when present, is at 1 and
        // commentary comes last.
        chatRoomFragment = new ChatRoomFragment();
        chatRoomFragment.setLiveChatListener(this);
        chatRoomFragment.setMessageTypeSelectedListener(this);
        fragments.add(chatRoomFragment);
        names.add("聊天");
        // The bet tab is left out while the app is under review.
        if (!isBeingChecked) {
            liveBetFragment = new LiveBetFragment();
            Bundle bundle = new Bundle();
            // The bet tab reads the same match id and type the room was opened with.
            bundle.putString("matchId", getIntent().getStringExtra("matchId"));
            bundle.putString("type", getIntent().getStringExtra("type"));
            liveBetFragment.setArguments(bundle);
            fragments.add(liveBetFragment);
            names.add("竞猜");
        }
        // Only basketball rooms have a text commentary.
        if (isBasketball()) {
            liveRoomFragment = new LiveRoomFragment();
            liveRoomFragment.setLiveChatListener(this);
            fragments.add(liveRoomFragment);
            names.add("直播");
        }
        // Keeps every tab's page alive; with three tabs the limit is 3.
        roomBinding.viewPager.setOffscreenPageLimit(fragments.size());
        roomBinding.viewPager.setAdapter(new RoomPagerAdapter(getSupportFragmentManager(), fragments, names));
        roomBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The comment bar belongs to the chat tab.
                if (position > 0) {
                    // Any tab other than chat hides the match-end notice and the comment bar.
                    mAq.id(R.id.matchEnd).visibility(View.GONE);
                    mAq.id(R.id.commentBar).visibility(View.GONE);
                } else {
                    showCommentBar();
                }
                // Compared by instance, because the bet tab's index depends on which tabs exist.
                if (liveBetFragment != null && liveBetFragment.isAdded() && fragments.get(position) == liveBetFragment) {
                    liveBetFragment.getUserInfoFromLiveRoomActivity();
                }
            }
        });
        // Posted so the tab strip is built after the pager is laid out. commentTextView is taken
        // from tab 0, the chat tab.
        roomBinding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                roomBinding.indicator.slidingTabs.setCustomTabView(R.layout.item_indicator_tab, R.id.tabText);
                roomBinding.indicator.slidingTabs.setShutDownLarge(true);
                roomBinding.indicator.slidingTabs.setViewPager(roomBinding.viewPager);
                commentTextView = (TextView) roomBinding.indicator.slidingTabs.getTabStrip().getChildAt(0).findViewById(R.id.commentCount);
            }
        });
    }

    @Override
    protected void getLiveRoomData(final Intent intent) {
        final String matchId = intent.getStringExtra("matchId");
        VipcDataClient.getInstance().getLive().getLiveRoomDigitData(intent.getStringExtra("type"), matchId)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<LiveMatchInfo>() {
            @Override
            public void onNext(final LiveMatchInfo liveMatchInfo) {
                // The intent's match id is written into the model before binding.
                liveMatchInfo.getModel().setMatchId(matchId);
                // The room is marked when the stored preference under LiveLobbyTabAdapter.getKey
                // equals this match id, ignoring case.
                liveMatchInfo.getModel().setMark(PreferencesUtils.getString(getApplicationContext(),
                        LiveLobbyTabAdapter.getKey(liveMatchInfo), "").equalsIgnoreCase(matchId));
                roomBinding.setInfo(liveMatchInfo);
                roomBinding.executePendingBindings();
                getSupportActionBar().setTitle(liveMatchInfo.getModel().getLeague());
                updateBookmarkMenu();
                // The pager adds its tab fragments on its first layout; until then this waits.
                roomBinding.viewPager.post(new Runnable() {
                    @Override
                    public void run() {
                        // Re-posts itself each loop until the chat tab's view exists, and only
                        // then runs initChatAndBet.
                        if (chatRoomFragment.getView() == null) {
                            roomBinding.viewPager.post(this);
                            return;
                        }
                        initChatAndBet(liveMatchInfo);
                    }
                });
            }
        });
    }

    /**
     * Opens the chat room (a room that is still going is read over the socket, an ended one over
     * HTTP; a match without a room offers its booking or says the chat is not open) and the bets.
     */
    private void initChatAndBet(LiveMatchInfo liveMatchInfo) {
        // Guard so chat and bet are set up only once, even if the reply handling runs again.
        if (liveAndChatHasInit) {
            return;
        }
        liveAndChatHasInit = true;
        LiveModelInfo model = liveMatchInfo.getModel();
        // When true, the home team goes left and the guest right; otherwise they swap, for both
        // bet sides and logos.
        boolean isHome = LiveLobbyTabAdapter.isHome(liveMatchInfo);
        if (liveBetFragment != null && liveBetFragment.isAdded()) {
            liveBetFragment.setLeft(isHome ? model.getHome() : model.getGuest());
            liveBetFragment.setRight(isHome ? model.getGuest() : model.getHome());
            // A state of -1 is the one setLiveRoomState shows as ended.
            liveBetFragment.initData(model.getMatchState() == -1);
        }
        LiveRoom room = liveMatchInfo.getRoom();
        if (room != null && room.get_id() != null) {
            // A room without an end time is still live, and only a live room gets the vote views,
            // logos and message-type menu.
            isGetFromSocket = room.getEndTime() == null;
            if (isGetFromSocket) {
                chatRoomFragment.initVoteViews();
                chatRoomFragment.setLeftLogo(isHome ? model.getHomeLogo() : model.getGuestLogo());
                chatRoomFragment.setRightLogo(isHome ? model.getGuestLogo() : model.getHomeLogo());
                chatRoomFragment.initMessageTypeMenu();
            }
            // Both live and ended rooms load the data center and comment bar by room id.
            initDataCenter(room.get_id());
            initCommentBar(room.get_id());
        } else {
            // State 0 is not started, so a booking is offered; any other state without a room says
            // the chat is not open.
            if (model.getMatchState() == 0) {
                chatRoomFragment.showAppointment(liveMatchInfo);
            } else {
                chatRoomFragment.roomNotOpen();
            }
            // Null except in basketball rooms.
            if (liveRoomFragment != null) {
                liveRoomFragment.roomNotOpen();
            }
        }
    }

    /**
     * The header's time line: league and kick-off time, for example "英超 2017-05-01 20:00".
     */
    @BindingAdapter("bind:liveRoomTime")
    public static void setLiveRoomTime(TextView textView, LiveMatchInfo matchInfo) {
        if (matchInfo != null && matchInfo.getModel() != null) {
            LiveModelInfo model = matchInfo.getModel();
            // A missing league drops the league and its space; a missing time leaves the league
            // with a trailing space.
            textView.setText((model.getLeague() != null ? model.getLeague() + " " : "")
                    + (model.getMatchTime() != null ? model.getMatchTime() : ""));
        }
    }

    /**
     * The header's state: 未开始 before the match, 已结束 after it, else the state the server shows
     * (for example the running minute), in yellow while the match runs.
     */
    @BindingAdapter("bind:liveRoomState")
    public static void setLiveRoomState(TextView textView, LiveMatchInfo matchInfo) {
        if (matchInfo != null && matchInfo.getModel() != null) {
            int matchState = matchInfo.getModel().getMatchState();
            switch (matchState) {
                case 0:
                    textView.setText("未开始");
                    break;
                case -1:
                    textView.setText("已结束");
                    break;
                default:
                    textView.setText(matchInfo.getModel().getDisplayState());
                    break;
            }
            // Yellow only for states above 0; not started (0), ended (-1) and other negative
            // states are white.
            textView.setTextColor(MyApplication.context.getResources().getColor(matchState > 0 ? R.color.yellow6 : R.color.White));
        }
    }

    /**
     * Hands out the fragments built in initViewPager; names is parallel to fragments, index for
     * index.
     */
    private class RoomPagerAdapter extends CacheFragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<String> names;

        private RoomPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> names) {
            super(fm);
            this.fragments = fragments;
            this.names = names;
        }

        @Override
        protected Fragment createItem(int position) {
            // Returns the pre-built instance rather than a new one, so the activity's fields point
            // at the tab actually shown.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return names.get(position);
        }
    }
}
