/*
 * Builds a user's circle page from intent extras. It binds the layout, creates a plan page and a
 * chat page for the uid, keeps the radio tabs and the pager in step, and fetches the user's
 * profile into the binding. Subclasses turn it into the signed-in user's own page by overriding
 * isMySheet and getNewFans, which onCreate reads before anything else.
 */
package cn.pririrex.www.activities;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import cn.pririrex.www.entities.CircleUserInfo;
import cn.pririrex.www.event.OnPageSelectedEvent;
import cn.pririrex.www.event.RxBus;
import cn.pririrex.www.fragments.CircleSheetChatFragment;
import cn.pririrex.www.fragments.CircleSheetPlanFragment;
import cn.pririrex.www.handlers.ClickHandlers;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;
import com.app.vipc.databinding.ActivityCircleNewHomePageBinding;

import data.VipcDataClient;

import retrofit2.Response;

/**
 * A user's circle page (extras "uid", "nickName", "index"): the avatar with the follow and fan
 * counts, then the plans (page 0) and the chats (page 1). Clicks inside the lists arrive here by
 * view id.
 */
public class CircleOtherSheetActivity extends BaseActivity implements View.OnClickListener {

    protected ActivityCircleNewHomePageBinding binding;

    /**
     * The logged-in user's own page: red, with the new-fans marker, and posts can be deleted.
     */
    protected boolean isMySheet() {
        return false;
    }

    /**
     * Count of new fans bound into the layout; zero here, and a subclass supplies its own.
     */
    protected int getNewFans() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_circle_new_home_page);
        // Both values are bound before the fragments are made, and the same isMySheet value is
        // passed to both fragments.
        binding.setIsMySheet(isMySheet());
        binding.setNewFans(getNewFans());
        initToolbar(getIntent().getStringExtra("nickName"), null, 0, true, R.id.root);

        String uid = getIntent().getStringExtra("uid");
        // Fixed order: index 0 is plans and index 1 is chats, matching the tab ids in both
        // listeners below; getItem hands back these same instances.
        final Fragment[] pages = {CircleSheetPlanFragment.newInstance(uid, isMySheet()),
                CircleSheetChatFragment.newInstance(uid, isMySheet())};
        binding.viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        final RadioGroup tabs = (RadioGroup) findViewById(R.id.sheetTabs);
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than the chat tab selects page 0.
                binding.viewpager.setCurrentItem(checkedId == R.id.sheetTabChat ? 1 : 0);
            }
        });
        binding.viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the tab fires the listener above, which sets the page already shown;
                // ViewPager ignores that and RadioGroup ignores re-checking the same id, so the
                // two listeners do not loop.
                tabs.check(position == 1 ? R.id.sheetTabChat : R.id.sheetTabPlan);
                // Broadcasts the selected page index on the bus after the tab is in step.
                RxBus.getDefault().send(new OnPageSelectedEvent(position));
            }
        });

        // The header's user info fills in only when this request succeeds; a failure leaves it
        // unset.
        VipcDataClient.getInstance().getNewCircleData().getCircleUserInfo(uid).enqueue(new MyRetrofitCallback<CircleUserInfo>() {
            @Override
            protected void responseSuccessful(Response<CircleUserInfo> response) {
                super.responseSuccessful(response);
                binding.setUserInfo(response.body());
            }
        });
    }

    @Override
    public void onClick(View v) {
        // A new ClickHandlers is made for each click and routes the view by its id to the
        // post-list action.
        new ClickHandlers().onClickPostList(v);
    }
}
