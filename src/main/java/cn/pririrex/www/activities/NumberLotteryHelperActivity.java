package cn.pririrex.www.activities;

import android.os.Bundle;

import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.WebDefaultConfig;
import cn.pririrex.www.fragments.RadioGroupWebFragment;

/**
 * 开奖助手: the 双色球 and 大乐透 checkup pages under two tabs, opening on the tab given by
 * viewpager_position (0 双色球, 1 大乐透).
 */
public class NumberLotteryHelperActivity extends BaseActivity {

    private RadioGroupWebFragment webFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("开奖助手");

        Bundle args = new Bundle();
        args.putStringArray("string_array", new String[]{"双色球", "大乐透"});
        args.putStringArray("webview_params_urls", new String[]{APIParams.LOTTERY_ASSISTANT, WebDefaultConfig.WEB + "/dlt/checkup"});
        args.putInt("DEFAULT_INDEX", getIntent().getIntExtra("viewpager_position", 0));
        webFragment = new RadioGroupWebFragment();
        webFragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, webFragment).commit();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The fragment loads the page of its starting tab once it is shown.
        webFragment.setUserVisibleHint(true);
    }
}
