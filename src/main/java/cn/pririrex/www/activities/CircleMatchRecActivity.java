package cn.pririrex.www.activities;

import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.entities.CircleMatchRecInfo;
import cn.pririrex.www.handlers.ClickHandlers;

import com.app.vipc.R;

/**
 * 赛事推荐 (from the circle tab's menu): today's matches with plans (CircleMatchRecLiveFragment). A
 * tapped match opens this screen again with the extra "info", the match, and then shows its plans
 * (CircleMatchRecDetailFragment, which brings its own toolbar). Clicks inside the plan rows arrive
 * here by view id.
 */
public class CircleMatchRecActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CircleMatchRecInfo match = (CircleMatchRecInfo) getIntent().getSerializableExtra("info");
        setContentView(match == null ? R.layout.activity_circle_match_rec : R.layout.activity_circle_match_rec_detail);
        initToolbar(match == null ? getString(R.string.circle_match_rec) : match.getHome() + " VS " + match.getGuest(),
                null, 0, true, R.id.root);
    }

    @Override
    public void onClick(View v) {
        new ClickHandlers().onClickPostList(v);
    }
}
