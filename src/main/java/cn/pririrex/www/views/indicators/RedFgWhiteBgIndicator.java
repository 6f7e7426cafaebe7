/*
 * Tab strip variant that keeps the base tab layout and the base selected-colour step, supplying
 * only the red theme colour for the indicator and white for the background.
 */
package cn.pririrex.www.views.indicators;

import android.content.Context;
import android.util.AttributeSet;

import com.app.vipc.R;

/**
 * 自定义指示条
 */
public class RedFgWhiteBgIndicator extends MyIndicator{

    public RedFgWhiteBgIndicator(Context context) {
        super(context);
    }

    public RedFgWhiteBgIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedFgWhiteBgIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected int getForegroundColor() {
        return R.color.NewRedTheme;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.White;
    }
}
