/*
 * Configures the results base fragment for the local-lottery tab by supplying its layout and a
 * fixed list of digit lottery keys, with no sports entries.
 */
package cn.pririrex.www.functions.home.lotteryresult;

import com.app.vipc.R;

public class LocalLotteryResultFragment extends LotteryResultBaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.layout_result_lobby_tab2;
    }

    public final static String[] DIGIT = new String[]{"15x5", "df61", "nyfc36x7", "jstc7ws", "hn4j1", "szfc", "shttcx4", "gdhcy", "nyfc26x5"};
    public final static String[] SPORTTERY = new String[]{};
    /**
     * Holds positions 0 to 8, one for each of the nine keys in DIGIT.
     */
    public final static int[] DIGIT_POS = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8};
    public final static int[] SPORTTERY_POS = new int[]{};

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
}
