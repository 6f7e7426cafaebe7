package cn.pririrex.www.activities;

import android.os.Bundle;

import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.fragments.LiveTabWebViewFragment;

/**
 * The list of games, or of sites when the extra "game" is false, shown as its web page.
 */
public class DiscoveryActivity extends BaseActivity {

    private LiveTabWebViewFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean isGame = getIntent().getBooleanExtra("game", true);
        getSupportActionBar().setTitle(isGame ? "彩种" : "站点");

        Bundle args = new Bundle();
        args.putString("webview_params", APIParams.VIPC_CN + (isGame ? APIParams.GAMES : APIParams.SITES));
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
