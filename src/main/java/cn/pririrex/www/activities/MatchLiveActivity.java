/*
 * Shows live scores for one sport at a time in a pager with two pages, not started and started. A
 * radio pair in a custom action bar switches sports. Each switch builds two new fragments and a
 * new adapter and binds the sliding tabs to the pager again. The label and fragment getters are
 * public hooks, so a subclass can change the radio names, tab titles or fragment lists and keep
 * the same wiring.
 */
package cn.pririrex.www.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.pririrex.www.fragments.MatchLiveFragment;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.views.SlidingTabLayout;

import com.app.vipc.R;
import com.marshalchen.ultimaterecyclerview.uiUtils.CacheFragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 比分直播：竞彩足球、竞彩篮球（工具栏上的单选），每种两页（未开始、已开赛）。
 * The intent's "defaultLive" picks the sport shown first: 0 (or none) football, 1 basketball.
 * The tool bar also shows the day (ids date, week, month).
 */
public class MatchLiveActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Protected so subclasses can reach the pager; the adapter on it is replaced on every sport
     * switch.
     */
    protected ViewPager viewPager;
    private SlidingTabLayout slidingTabs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_live);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        slidingTabs = (SlidingTabLayout) findViewById(R.id.slidingTabs);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setCustomView(R.layout.layout_match_live_action_bar);
        // The custom view exists only after setCustomView, so the radios and the date views are
        // looked up from it here.
        View customView = actionBar.getCustomView();
        ((RadioButton) customView.findViewById(R.id.radioGroupOne)).setText(getLeftRadioName());
        ((RadioButton) customView.findViewById(R.id.radioGroupTwo)).setText(getRightRadioName());
        customView.findViewById(R.id.date).setOnClickListener(this);
        // Week and month labels are computed once at creation and are not refreshed while the
        // screen stays open.
        Date today = new Date();
        ((TextView) customView.findViewById(R.id.week)).setText(Common.getWeekOfDate(today));
        ((TextView) customView.findViewById(R.id.month)).setText(Common.getMonthOfDate(today));

        // Any value other than 0 picks basketball, so 1 and 2 both do.
        boolean football = getIntent().getIntExtra("defaultLive", 0) == 0;
        RadioGroup radioGroup = (RadioGroup) customView.findViewById(R.id.radioGroup);
        radioGroup.check(football ? R.id.radioGroupOne : R.id.radioGroupTwo);
        // Set after the first check, so that check does not count as the user's switch.
        radioGroup.setOnCheckedChangeListener(this);
        // The first list is shown here directly because the listener was not yet set when the
        // radio was checked.
        showFragments(football ? getSoccerFragment() : getBasketballFragment());
    }

    private void showFragments(List<MatchLiveFragment> fragments) {
        // The sliding tabs are bound again after each setAdapter so they read the new adapter's
        // page count and titles.
        viewPager.setAdapter(new MatchLivePagerAdapter(getSupportFragmentManager(), fragments));
        slidingTabs.setViewPager(viewPager);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // Any id other than the first radio selects basketball.
        showFragments(i == R.id.radioGroupOne ? getSoccerFragment() : getBasketballFragment());
    }

    /**
     * The live scores are today's; the day has nothing to choose here.
     */
    @Override
    public void onClick(View v) {

    }

    public String getLeftRadioName() {
        return "竞彩足球";
    }

    public String getRightRadioName() {
        return "竞彩篮球";
    }

    public String getLeftTabName() {
        return "未开始";
    }

    public String getRightTabName() {
        return "已开赛";
    }

    public List<MatchLiveFragment> getSoccerFragment() {
        List<MatchLiveFragment> liveFragments = new ArrayList<>();
        // False goes at position 0 and true at position 1, matching getPageTitle's not-started and
        // started titles.
        liveFragments.add(MatchLiveFragment.newInstance("football", false));
        liveFragments.add(MatchLiveFragment.newInstance("football", true));
        return liveFragments;
    }

    public List<MatchLiveFragment> getBasketballFragment() {
        List<MatchLiveFragment> liveFragments = new ArrayList<>();
        liveFragments.add(MatchLiveFragment.newInstance("basketball", false));
        liveFragments.add(MatchLiveFragment.newInstance("basketball", true));
        return liveFragments;
    }

    private class MatchLivePagerAdapter extends CacheFragmentStatePagerAdapter {

        private final List<MatchLiveFragment> fragments;

        MatchLivePagerAdapter(FragmentManager fm, List<MatchLiveFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        protected Fragment createItem(int position) {
            // Returns the prepared instances from the list rather than creating new ones.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the right tab's title; both lists built here have two
            // pages.
            return position == 0 ? getLeftTabName() : getRightTabName();
        }
    }
}
