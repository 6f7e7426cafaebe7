/*
 * Builds the home screen: a toolbar with search and subscription menu actions and an avatar view,
 * above a NoScrollViewPager of news tabs that is linked to an indicator. onCreateView creates four
 * fixed tab fragments, adds two more when VersionCheckingManager's check status is false, and
 * hands the list to the inner FragmentPagerAdapter, which also gives each tab its title by index.
 * Selecting a page sends one analytics event per tab index. The fragment registers with EventBus
 * while its view is built and unregisters in onDestroy, where the avatar view is released and
 * cleared, so the listener setter and the event handler only work between those two calls.
 */
package cn.pririrex.www.functions.home;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import cn.pririrex.www.activities.MainSearchActivity;
import cn.pririrex.www.activities.MySubscriptActivity;
import cn.pririrex.www.callback.ToolbarLeftIconClickListener;
import cn.pririrex.www.event.HeartBeatEvent;
import cn.pririrex.www.fragments.BaseFragment;
import cn.pririrex.www.functions.home.columns.MainColumnsFragment;
import cn.pririrex.www.functions.home.lottery.MainLotteryFragment;
import cn.pririrex.www.functions.home.lotteryresult.ResultNewLobbyFragement;
import cn.pririrex.www.functions.home.sportsnews.MainBasketballFragment;
import cn.pririrex.www.functions.home.sportsnews.MainFootballFragment;
import cn.pririrex.www.functions.home.topnews.MainTopNewsFragment;
import cn.pririrex.www.functions.left_side_menu.ToolbarLeftAvatarView;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.views.NoScrollViewPager;

import com.app.vipc.R;
import com.app.vipc.databinding.MainFragmentBinding;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends BaseFragment implements ViewPager.OnPageChangeListener{
    public static final String TAG = "MainFragment";
    private NoScrollViewPager viewPager;
    private ToolbarLeftAvatarView toolbarLeftAvatarView;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Registered before any view exists; HeartBeatEvent delivery to onEventMainThread depends
        // on this, and the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        MainFragmentBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.main_fragment, container, false);
        setContentView(viewDataBinding.getRoot());
        viewPager = (NoScrollViewPager) findViewById(R.id.ViewPager);
        hideActionBarDisplay();

        Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                boolean handled = false;
                // Returns true only for the search and subscription items, so the toolbar treats
                // any other menu item as unhandled.
                if (item.getItemId() == R.id.search) {
                    Intent intent = new Intent(getActivity(), MainSearchActivity.class);
                    startActivity(intent);
                    handled = true;
                } else if (item.getItemId() == R.id.subscript) {
                    startActivityForResult(new Intent(getActivity(), MySubscriptActivity.class), 0);
                    handled = true;
                }
                return handled;
            }
        };
        initToolbar("", menuItemClickListener, R.menu.menu_search);

        aQuery.id(R.id.toolbar_title).background(R.drawable.vipc_top);

        toolbarLeftAvatarView = (ToolbarLeftAvatarView) findViewById(R.id.toolbarAvatar);
        // The same TOOLBAR_AVATAR_ONE key is passed to release in onDestroy, so the two calls must
        // stay paired.
        toolbarLeftAvatarView.setMessageCenterManager(MessageCenterManager.Map.TOOLBAR_AVATAR_ONE);

        // The order of this list fixes the indices used by getPageTitle and onPageSelected: pages
        // 0 to 3 are these four fragments, and pages 4 and 5 exist only when the next branch adds
        // them.
        List<Fragment> list = new ArrayList<>();
        list.add(new MainTopNewsFragment());
        list.add(new MainFootballFragment());
        list.add(new MainBasketballFragment());
        list.add(new MainColumnsFragment());

        // A false check status gives six pages, otherwise four; with four pages, cases 4 and 5 in
        // the title and analytics switches are never reached.
        if(!VersionCheckingManager.getInstance().getCheckStatus(getContext())){
            list.add(new MainLotteryFragment());
            list.add(new ResultNewLobbyFragement());
        }

        // A limit of 6 keeps every page attached in both the four-page and six-page layouts, so
        // the pager does not destroy off-screen tab fragments.
        viewPager.setOffscreenPageLimit(6);
        // The child fragment manager ties the tab fragments to this fragment's own lifecycle.
        viewPager.setAdapter(new MainViewPagerAdapter(getChildFragmentManager(), list));

        // The fragment itself is the listener; of the three callbacks, only onPageSelected has a
        // body.
        viewPager.addOnPageChangeListener(this);

        // Posted to the view's queue, so the indicator is bound after onCreateView returns and
        // after the adapter is already set on the pager.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewDataBinding.indicator.setViewPager(viewPager);
            }
        });


    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Each index maps to its own event id; any position above 5 sends nothing.
        switch (position){
            case 0:
                MobclickAgent.onEvent(getContext(),"v5_home_tab1");
                break;
            case 1:
                MobclickAgent.onEvent(getContext(),"v5_home_tab2");
                break;
            case 2:
                MobclickAgent.onEvent(getContext(),"v5_home_tab3");
                break;
            case 3:
                MobclickAgent.onEvent(getContext(),"v5_home_tab4");
                break;
            case 4:
                MobclickAgent.onEvent(getContext(),"v5_home_tab5");
                break;
            case 5:
                MobclickAgent.onEvent(getContext(),"v5_home_tab6");
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Forwards to the avatar view, so it must be called after onCreateView and before onDestroy
     * sets the field to null.
     */
    public void setToolbarLeftIconClickListener(ToolbarLeftIconClickListener toolbarLeftIconClickListener) {
        toolbarLeftAvatarView.setToolbarLeftIconClickListener(toolbarLeftIconClickListener);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        StateManager.getDefaultInstance().unregiste(this);
        // EventBus is unregistered before the avatar view is nulled, so no later HeartBeatEvent
        // can reach onEventMainThread while the field is null.
        EventBus.getDefault().unregister(this);

        toolbarLeftAvatarView.release(MessageCenterManager.Map.TOOLBAR_AVATAR_ONE);
        toolbarLeftAvatarView = null;
    }
    /**
     * EventBus calls this on the main thread for each posted HeartBeatEvent; all it does is stop
     * the avatar's animations.
     */
    public void onEventMainThread(HeartBeatEvent event) {
        toolbarLeftAvatarView.stopAnimations(getContext());
    }

    /**
     * Wraps the page fragments built in onCreateView; the pager asks it for each fragment and
     * title by position.
     */
    public class MainViewPagerAdapter extends FragmentPagerAdapter {
        private List<Fragment> list;
        public MainViewPagerAdapter(FragmentManager fm,List<Fragment> list) {
            super(fm);
            this.list = list;
        }
        @Override
        public Fragment getItem(int position) {
            // A null or empty list gives null here, but getCount then returns 0, so the pager
            // never asks for a page.
            return list != null && list.size() > 0 ?  list.get(position) : null;
        }
        @Override
        public int getCount() {
            return list != null && list.size() > 0 ?  list.size() : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles follow the page order in onCreateView (key points, football, basketball,
            // columns, lottery tips, draw results); any index outside 0 to 5 gets null.
            String title = null;
            switch (position){
                case 0:
                    title = "要点";
                    break;
                case 1:
                    title = "足球";
                    break;
                case 2:
                    title = "篮球";
                    break;
                case 3:
                    title = "专栏";
                    break;
                case 4:
                    title = "荐彩";
                    break;
                case 5:
                    title = "开奖";
                    break;
            }
            return title;
        }
    }



}
