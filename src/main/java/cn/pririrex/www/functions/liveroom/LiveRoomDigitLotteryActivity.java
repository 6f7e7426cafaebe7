/*
 * Shows the room for one digit-lottery draw: it fetches the draw's data by the intent's "type" and
 * "matchId", binds it, and sets up pager tabs for chat, betting, tools, prediction and playback.
 * The fetch decides the header: a result banner when the live stream has ended, a countdown until
 * it starts, or the video at once. Starting the video always goes through a
 * DigitLotteryPlayBackEvent on the EventBus, which this activity handles by showing the player.
 * Switching the radio group stops any countdown, rebuilds the tabs and fetches again. The
 * countdown subscription is kept in a field so that it can be cancelled on destroy or reload.
 */
package cn.pririrex.www.functions.liveroom;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import cai88.common.TimeHelper;

import cn.pririrex.www.adapters.LiveLobbyTabAdapter;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.LiveMatchInfo;
import cn.pririrex.www.event.DigitLotteryPlayBackEvent;
import cn.pririrex.www.event.LoginSuccessEvent;
import cn.pririrex.www.fragments.DigitLotteryPlayBackFragment;
import cn.pririrex.www.fragments.LiveTabWebViewFragment;
import cn.pririrex.www.functions.liveroom.bet.LiveBetLotteryFragment;
import cn.pririrex.www.functions.liveroom.chat.ChatRoomLotteryRoom;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.marshalchen.ultimaterecyclerview.uiUtils.CacheFragmentStatePagerAdapter;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Observer;
import rx.SubscriberImpl;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 数字彩页面
 */

public class LiveRoomDigitLotteryActivity extends LiveRoomBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * Countdown to the stream start; null when no countdown is running.
     */
    private Subscription subscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch is asynchronous, and its result touches the pager only through a post delayed
        // by 500 ms.
        getLiveRoomData(getIntent());
        initViewPager();
    }

    @Override
    public ViewDataBinding getDataBinding() {
        // Inflates and sets the layout only on the first call; later calls return the same
        // binding.
        return binding != null ? binding : (binding = DataBindingUtil.setContentView(this, R.layout.activity_live_room_digit));
    }

    private void initViewPager() {
        // Ten is more than the four or five tabs, so every tab fragment stays alive while the user
        // swipes.
        binding.viewPager.setOffscreenPageLimit(10);
        // When this flag is true the betting tab is left out, so every later tab sits one index
        // lower.
        boolean isBeingChecked = VersionCheckingManager.getInstance().getCheckStatus(getApplicationContext());
        binding.viewPager.setAdapter(new LivePagerAdapter(getSupportFragmentManager(), getAllFragments(isBeingChecked),
                getTabNames(isBeingChecked), isBeingChecked));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //判断当前要显示哪个界面
                if (position > 0) {
                    // The match-end notice and the comment bar belong only to the chat tab at
                    // index 0.
                    mAq.id(R.id.matchEnd).visibility(View.GONE);
                    mAq.id(R.id.commentBar).visibility(View.GONE);
                } else if (commentBarHasInit) {
                    // The match-end notice shows only when the room was not live over the socket
                    // or the chat room has closed.
                    if ((!isGetFromSocket) || isChatRoomShutDown)//如果不是从Socket获取 或者聊天室已关闭
                        mAq.id(R.id.matchEnd).visibility(View.VISIBLE);
                    mAq.id(R.id.commentBar).visibility(View.VISIBLE);
                }
                // Index 1 is the betting tab when it is present, and it reloads the user's info
                // each time it is shown.
                if (position == 1 && liveBetFragment != null && liveBetFragment.isAdded()) {
                    liveBetFragment.getUserInfoFromLiveRoomActivity();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Posted so that the tab strip is built after the pager has its adapter.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                binding.indicator.slidingTabs.setCustomTabView(R.layout.item_indicator_tab, R.id.tabText);
                binding.indicator.slidingTabs.setShutDownLarge(true);
                binding.indicator.slidingTabs.setViewPager(binding.viewPager);
                // Tab 0 is the chat tab, and its layout holds the comment count view.
                commentTextView = (TextView) binding.indicator.slidingTabs.getTabStrip().getChildAt(0).findViewById(R.id.commentCount);
            }
        });
    }

    //播放数字彩视频
    public void onEventMainThread(DigitLotteryPlayBackEvent event) {
        // Swaps the header and toolbar for the player and plays the event's URL.
        videoView.setVisibility(View.VISIBLE);
        binding.header.setVisibility(View.GONE);
        exoPlayerManager.setPlayUri(event.getUrl());
        exoPlayerManager.playVideo();
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void getLiveRoomData(final Intent intent) {
        // The chat and betting set-up waits 500 ms after the result arrives, while the binding and
        // header below run at once.
        VipcDataClient.getInstance().getLive().getLiveRoomDigitData(intent.getStringExtra("type"), intent.getStringExtra("matchId")).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<LiveMatchInfo>() {
            @Override
            public void onNext(final LiveMatchInfo liveMatchInfo) {
                binding.viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startInitLiveChatRoom(liveMatchInfo);
                        starInitLiveBet(liveMatchInfo);
                    }
                }, 500);
                liveMatchInfo.getModel().setMatchId(intent.getStringExtra("matchId"));
                // The match counts as marked when the stored preference for its key equals its
                // match id, ignoring case. An absent preference gives "", which does not match a
                // real id.
                liveMatchInfo.getModel().setMark((PreferencesUtils.getString(getApplicationContext(), LiveLobbyTabAdapter.getKey(liveMatchInfo), "")).equalsIgnoreCase(liveMatchInfo.getModel().getMatchId()));
                binding.setInfo(liveMatchInfo);
                binding.executePendingBindings();

                // The video state picks the header: -1 ended, 0 not yet started, 1 live. Any other
                // value leaves the header as bound.
                switch (liveMatchInfo.getModel().getVideoState()) {
                    case -1://直播结束
                        binding.header.setVisibility(View.INVISIBLE);//去掉视频
                        // The first 5 characters are the four-character label and its space, which
                        // the span below enlarges.
                        SpannableString spannableString = new SpannableString("直播结束 \n" + liveMatchInfo.getModel().getResult());
                        //字体加大
                        spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, 5, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        binding.tvOver.setText(spannableString);
                        break;
                    case 0://直播未开始
                        final Date date = TimeHelper.commonStrToDate(liveMatchInfo.getModel().getMatchTime(), "yyyy-MM-dd HH:mm");
                        // Counts down to the match time. The take count is the whole seconds left
                        // plus one, and interval fires once a second after a one-second wait. A
                        // match 90 s away gives take(91), and onCompleted then starts the live
                        // stream. Each tick works out the gap again from the clock, so a late tick
                        // does not make the display drift. A time already past gives take(0), so
                        // the live starts at once.
                        subscription = Observable.interval(1, TimeUnit.SECONDS, Schedulers.computation())
                                .take((int) Math.max(0, (date.getTime() - System.currentTimeMillis()) / 1000 + 1))
                                .map(new Func1<Long, Long>() {
                                    @Override
                                    public Long call(Long aLong) {
                                        // The map ignores the tick index and returns the
                                        // milliseconds left until the match time.
                                        Long distance = date.getTime() - System.currentTimeMillis();
                                        return distance;
                                    }
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<Long>() {
                                    @Override
                                    public void onCompleted() {
                                        // The interval emits on the computation scheduler, but
                                        // observeOn brings completion to the main thread.
                                        startLive(liveMatchInfo);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        e.printStackTrace();
                                    }

                                    @Override
                                    public void onNext(Long aLong) {
                                        // Example: 90,061,000 ms is 1 day, 1 h, 1 min, 1 s, which
                                        // shows as hour 25, min 01, second 01.
                                        int day = (int) (aLong / (1 * 1000 * 60 * 60 * 24));
                                        //天数并入小时显示
                                        int hour = day * 24 + (int) (aLong % (1 * 1000 * 60 * 60 * 24) / (1 * 1000 * 60 * 60));
                                        int min = (int) (aLong % (1 * 1000 * 60 * 60 * 24) % (1 * 1000 * 60 * 60) / (1 * 1000 * 60));
                                        int second = (int) (aLong % (1 * 1000 * 60 * 60 * 24) % (1 * 1000 * 60 * 60) % (1 * 1000 * 60) / 1000);
                                        // Values under 10 get a leading zero, and hours can go
                                        // past 99 for matches more than four days away.
                                        binding.tvHour.setText(hour < 10 ? "0" + hour : "" + hour);
                                        binding.tvMin.setText(min < 10 ? "0" + min : "" + min);
                                        binding.tvSecond.setText(second < 10 ? "0" + second : "" + second);
                                    }
                                });
                        break;
                    case 1: //直播中
                        startLive(liveMatchInfo);
                        break;
                    default:
                        break;
                }

                // Match state 0 keeps the bookmark item and colours it by the mark, and any other
                // state hides it. The menu item can still be null when the data arrives, so it is
                // checked.
                switch (liveMatchInfo.getModel().getMatchState()) {
                    case 0://未开始
                        if (mMenuItem != null) {
                            if (liveMatchInfo.getModel().isMark()) {
                                mMenuItem.setIcon(R.drawable.live_bookmark_icon_48_red);
                            } else {
                                mMenuItem.setIcon(R.drawable.live_bookmark_icon_48);
                            }
                        }
                        break;
                    default://赛事已结束，可以把右上角的药丸去掉
                        if (mMenuItem != null) {
                            mMenuItem.setVisible(false);
                        }
                        break;
                }

            }
        });

    }

    /**
     * Plays the first signal of the draw. With no signals, or a null first signal, it shows a
     * toast instead.
     */
    private void startLive(final LiveMatchInfo liveMatchInfo) {
        // Runs on the main thread whether it is called from the countdown's completion or straight
        // from the fetch result.
        AndroidSchedulers.mainThread().createWorker().schedule(new Action0() {
            @Override
            public void call() {
                if (liveMatchInfo.getSignals().size() > 0 && liveMatchInfo.getSignals().get(0).getSignal() != null) {
                    EventBus.getDefault().post(new DigitLotteryPlayBackEvent(liveMatchInfo.getSignals().get(0).getSignal()));
                } else {
                    ToastUtils.show(MyApplication.context, "获取直播地址失败");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown so that it cannot call startLive after the activity has gone.
        stopCountDown();
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
        // Clears the data-center flag so that the next fetch result runs initDataCenter again.
        dataCenterHasInit = false;
        Intent intent = getIntent();
        // The old countdown must stop before the reload, or it could start the stream for data
        // that has been replaced.
        stopCountDown();
        initChatBetTabs();
        initViewPager();
        getLiveRoomData(intent);
    }

    private void stopCountDown() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }

    private String getMatchId() {
        // Returns "" when there is no intent; getType below works the same way.
        return getIntent() != null ? getIntent().getStringExtra("matchId") : "";
    }

    private String getType() {
        return getIntent() != null ? getIntent().getStringExtra("type") : "";
    }

    /**
     * Attaches arguments to the prebuilt fragments from getAllFragments as each page is created.
     */
    private class LivePagerAdapter extends CacheFragmentStatePagerAdapter {

        private List<Fragment> fragments;
        private List<String> names;
        private boolean isBeingChecked;

        private LivePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> names, boolean isBeingChecked) {
            super(fm);
            this.fragments = fragments;
            this.names = names;
            this.isBeingChecked = isBeingChecked;
        }

        @Override
        protected Fragment createItem(int position) {
            // The fragment comes from the shared list instead of being built here, so the betting
            // fragment keeps the arguments set in getAllFragments.
            Fragment baseFragment = fragments.get(position);
            Bundle b = new Bundle();
            // Example: type "x" and match "7" give the nested URL followed by "x/7". The tools
            // page then adds "#/gj" and the prediction page adds "#/yc".
            String baseUrl = APIParams.LIVE_ROOM_NESTED_URL + getType() + "/" + getMatchId();
            // Indexes here must follow the order in getAllFragments. With the betting tab gone,
            // tools, prediction and playback move from 2, 3, 4 to 1, 2, 3.
            if (isBeingChecked) {
                switch (position) {
                    case 1://工具
                        b.putString("webview_params", baseUrl + "#/gj");
                        baseFragment.setArguments(b);
                        break;
                    case 2://预测
                        b.putString("webview_params", baseUrl + "#/yc");
                        baseFragment.setArguments(b);
                        break;
                    case 3://回放
                        b.putString("type", getIntent().getStringExtra("type"));
                        baseFragment.setArguments(b);
                        break;
                }
            } else {
                switch (position) {
                    case 2://工具
                        b.putString("webview_params", baseUrl + "#/gj");
                        baseFragment.setArguments(b);
                        break;
                    case 3://预测
                        b.putString("webview_params", baseUrl + "#/yc");
                        baseFragment.setArguments(b);
                        break;
                    case 4://回放
                        b.putString("type", getIntent().getStringExtra("type"));
                        baseFragment.setArguments(b);
                        break;
                }
            }
            return baseFragment;
        }

        @Override
        public int getCount() {
            // Returns 0 for a null or empty list, so the pager shows no pages.
            return fragments != null && fragments.size() > 0 ? fragments.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles come from getTabNames, which lists the same tabs in the same order as the
            // fragments.
            return names != null && names.size() > 0 ? names.get(position) : "";
        }
    }

    private List<Fragment> getAllFragments(boolean isBeingChecked) {
        List<Fragment> list = new ArrayList<>();
        // The betting fragment is built and given its arguments even when it is left out of the
        // list, so the field is never null after this call.
        liveBetFragment = new LiveBetLotteryFragment();
        Bundle bundle = new Bundle();
        bundle.putString("matchId", getIntent().getStringExtra("matchId"));
        bundle.putString("type", getIntent().getStringExtra("type"));
        liveBetFragment.setArguments(bundle);
        chatRoomFragment = new ChatRoomLotteryRoom();
        // The activity listens to the chat fragment for chat events and for message-type choices.
        chatRoomFragment.setLiveChatListener(this);
        chatRoomFragment.setMessageTypeSelectedListener(this);
        list.add(chatRoomFragment);
        // The fragment order must match getTabNames and the index cases in createItem.
        if (!isBeingChecked) {
            list.add(liveBetFragment);
        }
        list.add(new LiveTabWebViewFragment());
        list.add(new LiveTabWebViewFragment());
        list.add(new DigitLotteryPlayBackFragment());
        return list;
    }

    private List<String> getTabNames(boolean isBeingChecked) {
        List<String> list = new ArrayList<>();
        list.add("聊天");
        if (!isBeingChecked) {
            list.add("竞猜");
        }
        list.add("工具");
        list.add("预测");
        list.add("回放");
        return list;
    }

    //根据请求的数据 开启聊天室功能
    private void startInitLiveChatRoom(LiveMatchInfo liveMatchInfo) {
        //如果聊天室还没加载
        if (!liveAndChatHasInit) {
            // A room with an id opens the chat, and a room without one makes the chat fragment
            // show that the room is not open.
            if (liveMatchInfo.getRoom() != null && liveMatchInfo.getRoom().get_id() != null) {
                // A room that has no end time is treated as live over the socket.
                isGetFromSocket = liveMatchInfo.getRoom().getEndTime() == null;
                if (isGetFromSocket && chatRoomFragment.isAdded())
                    chatRoomFragment.initMessageTypeMenu();
                // On the first set-up both the data center and the comment bar start for this room
                // id.
                if (!commentBarHasInit) {
                    initDataCenter(liveMatchInfo.getRoom().get_id());
                    initCommentBar(liveMatchInfo.getRoom().get_id());
                }
                // Runs initDataCenter again if its flag is still false after the block above.
                if (!dataCenterHasInit) {
                    initDataCenter(liveMatchInfo.getRoom().get_id());
                }
            } else if (chatRoomFragment.isAdded()) {
                chatRoomFragment.roomNotOpen();
            }
            // Set even when the room is absent, so later results do not try the chat set-up again.
            liveAndChatHasInit = true;
        }
    }

    //根据请求的数据 开启竞彩功能
    private void starInitLiveBet(LiveMatchInfo liveMatchInfo) {
        //如果竞彩还没加载
        if (liveBetFragment != null && liveBetFragment.isAdded() && liveBetFragment.getLeft() == null && liveBetFragment.getRight() == null) {
            // Both sides being null means the betting data has not loaded yet, so the fragment
            // loads it once it is attached.
            liveBetFragment.initData(false);
        }
    }

    /**
     * Moves to index 1, the betting tab when it is present, and does nothing if that page is
     * already showing.
     */
    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        //登录成功后切换到第二页
        if (binding.viewPager.getCurrentItem() != 1)
            binding.viewPager.setCurrentItem(1);
    }


    @Override
    public void onCommentSuccessful() {

    }
}
