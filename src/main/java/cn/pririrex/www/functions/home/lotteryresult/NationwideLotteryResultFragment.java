/*
 * Nationwide tab of the draw lobby: seven digit codes in rows 0 to 6, then "sfc" and "jczq" in
 * rows 7 and 8. Only "jczq" opens a further screen.
 */
package cn.pririrex.www.functions.home.lotteryresult;

import cn.pririrex.www.activities.SoccerLotteryResultActivity;

import com.app.vipc.R;

/**
 * 开奖大厅“全国”标签：全国数字彩，再是胜负彩和竞彩足球；点竞彩足球看按日期的比赛结果。
 */
public class NationwideLotteryResultFragment extends LotteryResultBaseFragment {

    /**
     * Codes looked up as keys in the lobby JSON.
     */
    public final static String[] DIGIT = new String[]{"ssq", "dlt", "fc3d", "pl3", "pl5", "qlc", "qxc"};
    public final static String[] SPORTTERY = new String[]{"sfc", "jczq"};
    public final static int[] DIGIT_POS = new int[]{0, 1, 2, 3, 4, 5, 6};
    /**
     * Must stay the same length as SPORTTERY and continue after DIGIT_POS without gaps, since
     * handleData sizes its arrays from the two code counts.
     */
    public final static int[] SPORTTERY_POS = new int[]{7, 8};

    @Override
    protected int getLayoutId() {
        return R.layout.layout_result_lobby_tab2;
    }

    @Override
    protected int[] getDigitPosArray() {
        return DIGIT_POS;
    }

    @Override
    protected String[] getDigitArray() {
        return DIGIT;
    }

    @Override
    protected int[] getSportPosArray() {
        return SPORTTERY_POS;
    }

    @Override
    protected String[] getSportArray() {
        return SPORTTERY;
    }

    @Override
    protected Class<?> getResultActivity(String code) {
        // Every other code returns null, so its row does not respond to clicks.
        return "jczq".equals(code) ? SoccerLotteryResultActivity.class : null;
    }
}
