/*
 * Rewrites its own intent into the extras the number-lottery article list reads: category poetry,
 * id taken from game, and name taken from game_name. This happens before super.onCreate runs, so
 * the parent sees them.
 */
package cn.pririrex.www.activities;

import android.os.Bundle;

import cn.pririrex.www.functions.home.lottery.NumberLotteryListActivity;

/**
 * 专题文章列表（荐彩里 panel 标题的“更多”）：extras game 为 panel 的 queryId，game_name 为标题。
 * 就是数字彩文章列表的专题（poetry）模式。
 */
public class CommonNewsListActivity extends NumberLotteryListActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("category", poetry)
                .putExtra("id", getIntent().getStringExtra("game"))
                .putExtra("name", getIntent().getStringExtra("game_name"));
        super.onCreate(savedInstanceState);
    }
}
