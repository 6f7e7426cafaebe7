/*
 * Hosts the draw lobby fragment in the activity's content area under the title "开奖".
 */
package cn.pririrex.www.functions.home.lotteryresult;

import android.os.Bundle;

import cn.pririrex.www.activities.BaseActivity;

/**
 * 单独打开的开奖大厅（网页里的 results 链接）：首页“开奖”标签同一个 ResultNewLobbyFragement。
 */
public class ResultLobbyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setTitle("开奖");
        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new ResultNewLobbyFragement())
                    .commit();
        }
    }
}
