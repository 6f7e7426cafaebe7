/*
 * Builds each ball as a fresh TextView styled by the static styleBall, which LuckyBallView and
 * SFCResultView share. The game code decides how many trailing numbers turn blue. Every
 * setNumberArray call clears the row and builds it again.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.pririrex.www.utils.Common;

import java.util.List;

/**
 * 一行开奖号码球。红球在前，按彩种把末尾的号码画成蓝球：双色球、七乐彩 1 个，大乐透 2 个。
 */
public class RedBallView extends LinearLayout {
    /**
     * Package-visible so LuckyBallView and SFCResultView can pass the same colors to styleBall.
     */
    static final int RED = Color.parseColor("#E53935");
    static final int BLUE = Color.parseColor("#1E88E5");

    public RedBallView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public RedBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * numbers 为 null 时不显示球。filled 为 true 画实心球白字，false 画空心球彩色字。
     */
    public void setNumberArray(List<String> numbers, String game, boolean filled) {
        removeAllViews();
        if (numbers == null) {
            return;
        }
        int blue = blueCount(game);
        for (int i = 0; i < numbers.size(); i++) {
            TextView ball = new TextView(getContext());
            // With seven numbers and "ssq", only index 6 is blue. With "dlt", indices 5 and 6 are
            // blue. Any other code gives 0, so every ball is red.
            styleBall(ball, numbers.get(i), i >= numbers.size() - blue ? BLUE : RED, filled, true);
            addView(ball);
        }
    }

    private static int blueCount(String game) {
        // The literal is on the left of equals, so a null game is accepted and gives 0 blue balls.
        if ("dlt".equals(game)) {
            return 2;
        }
        if ("ssq".equals(game) || "qlc".equals(game)) {
            return 1;
        }
        return 0;
    }

    /**
     * 把 ball 设为一个 24dp 的号码球（round 为 false 时是方块），左右各留 2dp。
     */
    static void styleBall(TextView ball, String number, int color, boolean filled, boolean round) {
        Context context = ball.getContext();
        // The same pixel size is used for width and height, so the oval is a circle.
        int size = Common.dip2px(context, 24);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(round ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        if (filled) {
            shape.setColor(color);
            ball.setTextColor(Color.WHITE);
        } else {
            shape.setColor(Color.WHITE);
            // The outlined style has a white fill with a 1dp ring in the ball color.
            shape.setStroke(Common.dip2px(context, 1), color);
            ball.setTextColor(color);
        }
        ball.setBackgroundDrawable(shape);
        ball.setText(number);
        ball.setGravity(Gravity.CENTER);
        ball.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // These are LinearLayout.LayoutParams, so the ball belongs in a LinearLayout.
        // SFCResultView relies on this when it casts them and sets a weight.
        LayoutParams params = new LayoutParams(size, size);
        params.leftMargin = params.rightMargin = Common.dip2px(context, 2);
        ball.setLayoutParams(params);
    }
}
