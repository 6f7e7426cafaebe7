/*
 * Hosts the message center as two swipeable tabs, replies to me and my comments, linked to a fixed
 * indicator through IndicatorViewPager. onCreate binds the pager, then builds the indicator, the
 * tab names and the fragment adapter; the inner adapter reads the tabNames and inflate fields that
 * init sets up. On resume the screen closes itself if the user is logged out, and on destroy it
 * clears the unread count held by MessageCenterManager.
 */
package cn.pririrex.www.functions.message_center;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.pririrex.www.activities.BaseActivity;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.state.StateManager;

import com.app.vipc.R;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

//消息中心
public class MessageCenterActivity extends BaseActivity {

    /**
     * Tab labels; their order must match the positions in getFragmentForPage, and their size sets
     * the page count.
     */
    private List<String> tabNames;
    private ViewPager viewPager;
    /**
     * Assigned in init before the adapter is set, since getViewForTab inflates tabs with it.
     */
    private LayoutInflater inflate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        findViews();
        init();
    }

    private void findViews() {
        viewPager = (ViewPager) findViewById(R.id.message_center_viewPager);
    }

    private void init() {
        Resources res = getResources();
        tabNames = new ArrayList<String>(Arrays.asList(getString(R.string.ReplyMe), getString(R.string.MyComment)));

        FixedIndicatorView indicator = (FixedIndicatorView) findViewById(R.id.fragment_tabmain_indicator);
        indicator.setScrollBar(new ColorBar(getApplicationContext(), res.getColor(R.color.NewRedTheme), 2));

        // Selected and unselected sizes are equal, so switching tabs changes only the text colour.
        float unSelectSize = 16;
        float selectSize = unSelectSize;

        int selectColor = res.getColor(R.color.NewRedTheme);
        int unSelectColor = res.getColor(R.color.MsgCenterTabUnselect);
        indicator.setOnTransitionListener(new OnTransitionTextListener(selectSize, unSelectSize, selectColor, unSelectColor));

        // Keeps pages on either side alive, so with two tabs neither fragment is torn down when
        // swiping.
        viewPager.setOffscreenPageLimit(2);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(indicator, viewPager);
        inflate = LayoutInflater.from(getApplicationContext());
        indicatorViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()));

        initToolbar(getString(R.string.MsgCenter),
                null,0,
                true,R.id.root
                );
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The count is cleared only on leaving, so while the screen is open the reply list can
        // still use it to mark unread rows.
        MessageCenterManager.getInstance().clearMessageCount();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so logging out elsewhere closes this screen when the user
        // returns.
        if (!StateManager.getDefaultInstance().isLogin()) {
            this.finish();
        }
    }

    private class FragmentPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        public FragmentPagerAdapter(FragmentManager p_fm) {
            super(p_fm);
        }

        @Override
        public int getCount() {
            return tabNames.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = inflate.inflate(R.layout.tab_top, container, false);
            }
            // The whole recycled view is cast, so the root of tab_top must be a TextView.
            TextView textView = (TextView) convertView;
            textView.setText(tabNames.get(position));
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = new MessageReplyFragment();
                    break;
                case 1:
                    fragment = new MessageCommentFagment();
                    break;
                // Any position beyond the two known tabs yields null, so a new tab name needs a
                // matching case here.
                default:
                    break;
            }
            return fragment;
        }

    }
}
