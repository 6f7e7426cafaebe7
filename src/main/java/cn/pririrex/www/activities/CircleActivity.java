package cn.pririrex.www.activities;

import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.handlers.ClickHandlers;

import com.app.vipc.R;

/**
 * The circle's chat list on a screen of its own (CircleChatItemFragment, declared in the layout,
 * brings the toolbar and pads below the status bar). Clicks inside the list arrive here by view id.
 */
public class CircleActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_circle);
        initToolbar("圈子", null, 0, true, R.id.root);
    }

    @Override
    public void onClick(View v) {
        new ClickHandlers().onClickPostList(v);
    }
}
