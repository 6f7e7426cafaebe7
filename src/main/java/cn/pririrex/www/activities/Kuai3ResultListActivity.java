/*
 * Shows the same daily draw list with a dice row layout and draws each of the first three numbers
 * as a die face.
 */
package cn.pririrex.www.activities;

import cn.pririrex.www.entities.HighFrequencyLotteryInfo;

import com.androidquery.AQuery;
import com.app.vipc.R;

/**
 * 快 3 一个彩种某一天的全部开奖：同高频彩列表，号码画成三个骰子。
 */
public class Kuai3ResultListActivity extends HighFrequencyListActivity {
    private static final int[] DICE = new int[]{R.drawable.k3_one, R.drawable.k3_two, R.drawable.k3_three,
            R.drawable.k3_four, R.drawable.k3_five, R.drawable.k3_six};
    private static final int[] DICE_VIEWS = new int[]{R.id.ivOne, R.id.ivTwo, R.id.ivThree};

    @Override
    protected int getItemLayout() {
        return R.layout.layout_k3;
    }

    @Override
    protected void bindNumbers(AQuery aQuery, HighFrequencyLotteryInfo info) {
        for (int i = 0; i < DICE_VIEWS.length && i < info.getNumbers().length; i++) {
            // Each number n from 1 to 6 picks DICE[n - 1], so "4" shows the fourth face; with
            // fewer than three numbers, the remaining dice views are left untouched.
            aQuery.id(DICE_VIEWS[i]).background(DICE[Integer.parseInt(info.getNumbers()[i]) - 1]);
        }
    }
}
