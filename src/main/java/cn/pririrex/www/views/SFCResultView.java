/*
 * Adds one square box per match result to a horizontal row. Each box is styled by
 * RedBallView.styleBall in red, square form, and then its fixed width is replaced so all boxes
 * share the row.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 胜负彩开奖结果：每场比赛一个方块（平分一行的宽度），写 3（胜）、1（平）或 0（负）。
 */
public class SFCResultView extends LinearLayout {

    public SFCResultView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public SFCResultView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * results 为 null 时清空。filled 同 RedBallView。
     */
    public void setNumbers(List<String> results, boolean filled) {
        removeAllViews();
        if (results == null) {
            return;
        }
        for (String result : results) {
            TextView box = new TextView(getContext());
            RedBallView.styleBall(box, result, RedBallView.RED, filled, false);
            // 14 场排满一行：方块平分宽度
            LayoutParams params = (LayoutParams) box.getLayoutParams();
            // styleBall set a 24dp width. Width 0 with weight 1 replaces it, so with 14 results
            // each box gets one fourteenth of the row while its height stays 24dp.
            params.width = 0;
            params.weight = 1;
            addView(box);
        }
    }
}
