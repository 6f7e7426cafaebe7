package cn.pririrex.www.functions.recharge;

import android.os.Bundle;

import cn.pririrex.www.activities.BaseActivity;

/**
 * 充值记录（payType 0）或兑换记录（payType 1）。
 */
public class RechargeHistoryListActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int payType = getIntent().getIntExtra("payType", 0);
        getSupportActionBar().setTitle(payType == 1 ? "兑换记录" : "充值记录");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, RechargeHistoryListFragment.newInstance(payType))
                    .commit();
        }
    }
}
