/*
 * Hosts a six-tab pager of LiveLobbyChildTabFragment pages, a toolbar with a refresh menu item,
 * and an avatar view in the toolbar. onCreateView inflates the layout and wires the toolbar.
 * initViewPager later installs the adapter, tab strip and page listener, and starts a Handler loop
 * that calls onRefresh every 5000 ms on the visible tab. onPause stops that loop and onResume
 * reposts it. EventBus registration runs from onCreate to onDestroy, and the onEventMainThread
 * methods take tab, settings-dialog and avatar-animation events on the main thread.
 */
package cn.pririrex.www.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.pririrex.www.callback.ToolbarLeftIconClickListener;
import cn.pririrex.www.event.HeartBeatEvent;
import cn.pririrex.www.event.NotificationSwitchSettingEvent;
import cn.pririrex.www.event.NotifyDataSetChange;
import cn.pririrex.www.functions.left_side_menu.ToolbarLeftAvatarView;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.utils.CircleCommonMethod;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentLiveLobbyBinding;
import com.marshalchen.ultimaterecyclerview.uiUtils.CacheFragmentStatePagerAdapter;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

public class LiveLobbyFragment extends BaseFragment {

    /**
     * Assigned in onCreateView; getCurrentTabFragment treats null here as "no pager yet".
     */
    private FragmentLiveLobbyBinding binding;
    /**
     * Stays null until the block posted by initViewPager runs; onResume and onPause use this null
     * check to know whether the polling loop exists.
     */
    private Handler handler;
    /**
     * Polling task that reschedules itself; it is the same instance that onPause removes, so it
     * must not be replaced once created.
     */
    private Runnable runnable;
    /**
     * Assigned in onCreateView and released in onDestroy under the same TOOLBAR_AVATAR_TWO key it
     * was registered with.
     */
    private ToolbarLeftAvatarView toolbarLeftAvatarView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus finds the onEventMainThread methods
        // below by name and event type.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the same key passed to setMessageCenterManager in onCreateView, so that
        // registration is undone.
        toolbarLeftAvatarView.release(MessageCenterManager.Map.TOOLBAR_AVATAR_TWO);
        toolbarLeftAvatarView = null;
        EventBus.getDefault().unregister(this);;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_live_lobby, container, false);
        setContentView(binding.getRoot());

        Toolbar.OnMenuItemClickListener onMenuItemClickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean result = false;
                switch (item.getItemId()) {
                    case R.id.refresh:
                        // Refreshes only while the fragment is attached, but the refresh item is
                        // reported as handled either way.
                        if(isAdded()){
                            onRefreshAll();
                        }
                        result = true;
                        break;
                }
                return result;
            }
        };
        // Inflates R.menu.menu_refresh into the toolbar and routes its clicks to the listener
        // above.
        initToolbar("直播大厅", onMenuItemClickListener, R.menu.menu_refresh);

        toolbarLeftAvatarView = ((ToolbarLeftAvatarView) findViewById(R.id.toolbarAvatar));
        toolbarLeftAvatarView.setMessageCenterManager(MessageCenterManager.Map.TOOLBAR_AVATAR_TWO);
    }

    /**
     * Valid only after onCreateView, because that is where toolbarLeftAvatarView is assigned.
     */
    public void setToolbarLeftIconClickListener(ToolbarLeftIconClickListener listener) {
        toolbarLeftAvatarView.setToolbarLeftIconClickListener(listener);
    }

    /**
     * Polling interval in milliseconds, used for the first tick, each repeat, and the restart in
     * onResume.
     */
    private long getRefreshTime() {
        return 5000L;
    }

    @Override
    public void onRefresh() {
        LiveLobbyChildTabFragment fragment = getCurrentTabFragment();
        if (fragment != null && fragment.isAdded()) {
            fragment.onStatusRefresh();
        }
    }

    public void onRefreshAll(){
        // Full reload of the visible tab's first page, called from the toolbar refresh item.
        getCurrentTabFragment().getFirstPageData(true);
    }

    /**
     * Returns null until initViewPager has installed the adapter. onRefresh and the
     * NotifyDataSetChange handler null-check the result.
     */
    private LiveLobbyChildTabFragment getCurrentTabFragment() {
        if (binding == null || binding.viewPager.getAdapter() == null) {
            return null;
        }
        // The adapter returns the page instance it created for the current index, e.g. current
        // item 2 gives the "basketball" tab fragment.
        return (LiveLobbyChildTabFragment) ((LiveLobbyPagerAdapter) binding.viewPager.getAdapter()).getItemAt(binding.viewPager.getCurrentItem());
    }

    /**
     * Forwards the event to the visible tab only; other tabs are not notified.
     */
    public void onEventMainThread(NotifyDataSetChange notifyDataSetChange) {
        if(getCurrentTabFragment() != null){
            getCurrentTabFragment().notifyDataSetChange();
        }
    }

    public void initViewPager() {
        // The setup is posted to the pager's message queue, so it runs on the UI thread after
        // anything already queued. The adapter-null check makes repeated calls no-ops, and isAdded
        // keeps getChildFragmentManager from running on a detached fragment.
        binding.viewPager.post(new Runnable() {
            @Override
            public void run() {
                if (binding.viewPager.getAdapter() == null && LiveLobbyFragment.this.isAdded()) {
                    // With six pages, a limit of 6 keeps every page alive from any position, since
                    // the farthest page is five away.
                    binding.viewPager.setOffscreenPageLimit(6);
                    binding.viewPager.setAdapter(new LiveLobbyPagerAdapter(getChildFragmentManager()));
                    binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Sends one analytics event per tab index 0 to 5.
                            switch (position) {
                                case 0:
                                    MobclickAgent.onEvent(getContext(), "v5_live_tab1");
                                    break;
                                case 1:
                                    MobclickAgent.onEvent(getContext(), "v5_live_tab2");
                                    break;
                                case 2:
                                    MobclickAgent.onEvent(getContext(), "v5_live_tab3");
                                    break;
                                case 3:
                                    MobclickAgent.onEvent(getContext(), "v5_live_tab4");
                                    break;
                                case 4:
                                    MobclickAgent.onEvent(getContext(), "v5_live_tab5");
                                    break;
                                case 5:
                                    MobclickAgent.onEvent(getContext(), "v5_live_tab6");
                                    break;
                            }
                            if(getCurrentTabFragment().isAdded()){
                                // Lazy first load: a tab fetches its first page when it is
                                // selected and its list has no adapter yet.
                                if (getCurrentTabFragment().recyclerView.getAdapter() == null) {
                                    getCurrentTabFragment().getFirstPageData(true);
                                }
                                // The last tab (tag "bookmark") also gets a status refresh on
                                // every selection.
                                switch (position) {
                                    case 5:
                                        getCurrentTabFragment().onStatusRefresh();
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                    // Bound after setAdapter so the tab strip can read page titles from
                    // getPageTitle.
                    binding.indicator.slidingTabs.setViewPager(binding.viewPager);

                    // Created inside the posted runnable, which runs on the UI thread, so polling
                    // callbacks run there too.
                    handler = new Handler();
                    runnable = new Runnable() {
                        @Override
                        public void run() {
                            onRefresh();
                            // Reschedules itself, so the chain continues until removeCallbacks in
                            // onPause.
                            handler.postDelayed(this, getRefreshTime());
                        }
                    };
                    // The first tick comes one interval (5 s) after setup, not immediately.
                    handler.postDelayed(runnable, getRefreshTime());
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (handler != null) {
            // Restarts polling after a pause; nothing happens before initViewPager has created the
            // handler.
            handler.postDelayed(runnable, getRefreshTime());
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Builds each page as a new LiveLobbyChildTabFragment with a "tag" argument.
     * getCurrentTabFragment reads the live instances back through getItemAt.
     */
    public class LiveLobbyPagerAdapter extends CacheFragmentStatePagerAdapter {

        public LiveLobbyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        protected Fragment createItem(int position) {
            Fragment fragment = new LiveLobbyChildTabFragment();
            Bundle bundle = new Bundle();
            // An index outside 0 to 5 would leave the tag empty; getCount limits positions to 0 to
            // 5.
            String tag = "";
            switch (position) {
                case 0:
                    tag = "hot";
                    break;
                case 1:
                    tag = "football";
                    break;
                case 2:
                    tag = "basketball";
                    break;
                case 3:
                    tag = "jczq";
                    break;
                case 4:
                    tag = "digit";
                    break;
                case 5:
                    tag = "bookmark";
                    break;
            }
            bundle.putString("tag", tag);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public int getCount() {
            // Must match the six cases in createItem, getPageTitle and the analytics switch in
            // initViewPager.
            return 6;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the same index order as the tags in createItem.
            String result = "";
            switch (position) {
                case 0:
                    result = "热门";
                    break;
                case 1:
                    result = "足球";
                    break;
                case 2:
                    result = "篮球";
                    break;
                case 3:
                    result = "竞足";
                    break;
                case 4:
                    result = "数字彩";
                    break;
                case 5:
                    result = "预约";
                    break;
            }
            return result;
        }
    }

    public void onEventMainThread(NotificationSwitchSettingEvent event) {
        // Opens the notification-settings dialog on the host activity when the event arrives.
        CircleCommonMethod.settingDialog(getActivity());//设置消息通知对话框
    }

    public void onEventMainThread(HeartBeatEvent event) {
        // A heartbeat event stops the avatar view's animations.
        toolbarLeftAvatarView.stopAnimations(getContext());
    }

}
