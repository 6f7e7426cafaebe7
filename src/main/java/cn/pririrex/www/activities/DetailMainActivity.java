package cn.pririrex.www.activities;

import android.os.Bundle;

import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.fragments.LiveTabWebViewFragment;

/**
 * One game (page_index 0) or one site (page_index 1) of the channel named by channel_id, shown as
 * its web page.
 */
public class DetailMainActivity extends BaseActivity {

    private LiveTabWebViewFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isGame = getIntent().getIntExtra("page_index", 0) == 0;
        getSupportActionBar().setTitle(isGame ? "彩种详情" : "站点详情");

        Bundle args = new Bundle();
        args.putString("webview_params", APIParams.VIPC_CN + (isGame ? APIParams.GAMES : APIParams.SITES)
                + getIntent().getStringExtra("channel_id"));
        webFragment = new LiveTabWebViewFragment();
        webFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, webFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment loads its page once it is shown.
        webFragment.setUserVisibleHint(true);
    }
}
