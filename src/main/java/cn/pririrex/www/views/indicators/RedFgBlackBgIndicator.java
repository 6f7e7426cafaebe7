/*
 * Tab strip variant that uses the red theme colour for the indicator and indicatorBg2 for the
 * background, with its own tab layout. It also resolves a second selected colour and turns on
 * setShutDownLarge after the base setup.
 */
package cn.pririrex.www.views.indicators;

import android.content.Context;
import android.util.AttributeSet;

import com.app.vipc.R;

/**
 * 自定义指示条
 */
public class RedFgBlackBgIndicator extends MyIndicator{

    public RedFgBlackBgIndicator(Context context) {
        super(context);
    }

    public RedFgBlackBgIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RedFgBlackBgIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        // super.init runs first, so this flag is applied after the base layout and colours.
        super.init(context, attrs, defStyle);
        setShutDownLarge(true);
    }

    /**
     * 修改指示条颜色
     * @param context
     */
    @Override
    protected void setSelectedColor(Context context) {
        // Passes two resolved colours, the red foreground and indicatorBg2Selected, instead of the
        // single colour the base class passes.
        setSelectedIndicatorColors(context.getResources().getColor(getForegroundColor()), context.getResources().getColor(R.color.indicatorBg2Selected));
    }

    @Override
    protected int getForegroundColor() {
        return R.color.NewRedTheme;
    }

    @Override
    protected int getBackgroundColor() {
        return R.color.indicatorBg2;
    }

    @Override
    protected int getCustomViewResId() {
        return R.layout.item_indicator_main_fragment;
    }
}
