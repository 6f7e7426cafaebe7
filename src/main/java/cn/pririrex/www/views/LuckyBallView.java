/*
 * A TextView that styles itself as one round blue ball through RedBallView's shared styleBall, so
 * it matches the blue balls in a RedBallView row.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 幸运蓝球：一个蓝色号码球。
 */
public class LuckyBallView extends TextView {

    public LuckyBallView(Context context) {
        super(context);
    }

    public LuckyBallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * filled 同 RedBallView：true 为实心球，false 为空心球。
     */
    public void setNumber(String number, boolean filled) {
        RedBallView.styleBall(this, number, RedBallView.BLUE, filled, true);
    }
}
