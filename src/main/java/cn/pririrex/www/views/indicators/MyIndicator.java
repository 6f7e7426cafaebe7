/*
 * Base tab strip that configures the inherited sliding-tab behaviour once, at construction. Every
 * constructor calls init, which installs the tab layout, spreads the tabs evenly and applies
 * colours taken from the subclass hooks. Subclasses supply only colour resource ids, and may
 * override the layout or the selected-colour step.
 */
package cn.pririrex.www.views.indicators;

import android.content.Context;
import android.util.AttributeSet;

import cn.pririrex.www.views.SlidingTabLayout;

import com.app.vipc.R;

/**
 * SlidingTabLayout自定义
 */
public abstract class MyIndicator extends SlidingTabLayout{

    public MyIndicator(Context context) {
        super(context);
        // init runs from inside the constructor, so an override must not rely on a subclass's
        // instance fields, which are not yet assigned at this point.
        init(context, null, 0);
    }

    public MyIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public MyIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, null, defStyle);
    }

    /**
     * background and selected color
     * @param context
     * @param attrs
     * @param defStyle
     */
    protected void init(Context context, AttributeSet attrs, int defStyle) {
        // The layout id comes from the getCustomViewResId hook, so a subclass can swap the tab
        // view while the text view id stays android.R.id.text1.
        setCustomTabView(getCustomViewResId(), android.R.id.text1);
        setDistributeEvenly(true);
        // The hooks return colour resource ids, which are resolved here through the context's
        // resources.
        setBackgroundColor(context.getResources().getColor(getBackgroundColor()));
        setSelectedColor(context);
    }

    /**
     * 修改指示条颜色
     * @param context
     */
    protected void setSelectedColor(Context context) {
        setSelectedIndicatorColors(context.getResources().getColor(getForegroundColor()));
    }

    protected int getCustomViewResId(){
        return R.layout.tab_indicator;
    }

    protected abstract int getBackgroundColor();

    protected abstract int getForegroundColor();

}
