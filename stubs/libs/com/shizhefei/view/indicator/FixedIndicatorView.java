// Stand-in for the shizhefei ViewPagerIndicator library, written from the app's calls (not the library).
package com.shizhefei.view.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ColorBar;
import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * A row of equally wide tabs with a bar under the current one. IndicatorViewPager fills the tabs
 * and moves the bar and the tab colours along with the pager's scrolling.
 */
public class FixedIndicatorView extends LinearLayout {

    private ColorBar scrollBar;
    private OnTransitionTextListener onTransitionListener;
    private int currentItem;
    private float positionOffset;

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public void setScrollBar(ColorBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    public void setOnTransitionListener(OnTransitionTextListener onTransitionListener) {
        this.onTransitionListener = onTransitionListener;
        setCurrentItem(currentItem, positionOffset);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * The pager shows page position and positionOffset (0 to 1) of the next one: the current tab
     * fades out and the next one in by the same share.
     */
    void setCurrentItem(int position, float positionOffset) {
        this.currentItem = position;
        this.positionOffset = positionOffset;
        if (onTransitionListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                float selectPercent = i == position ? 1 - positionOffset : (i == position + 1 ? positionOffset : 0);
                onTransitionListener.onTransition(getChildAt(i), selectPercent);
            }
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar != null && currentItem < getChildCount()) {
            View tab = getChildAt(currentItem);
            int left = tab.getLeft() + (int) (positionOffset * tab.getWidth());
            scrollBar.draw(canvas, left, left + tab.getWidth(), getHeight());
        }
    }
}
