// Stand-in for the shizhefei ViewPagerIndicator library, written from the app's calls (not the library).
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

/**
 * Colours and sizes (sp) a text tab by how far it is selected: 1 fully selected, 0 not at all, in
 * between while the pager scrolls.
 */
public class OnTransitionTextListener {

    private final float selectSize;
    private final float unSelectSize;
    private final int selectColor;
    private final int unSelectColor;

    public OnTransitionTextListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        this.selectColor = selectColor;
        this.unSelectColor = unSelectColor;
    }

    public void onTransition(View view, float selectPercent) {
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            textView.setTextSize(unSelectSize + (selectSize - unSelectSize) * selectPercent);
            textView.setTextColor(blend(unSelectColor, selectColor, selectPercent));
        }
    }

    private static int blend(int from, int to, float percent) {
        int color = 0;
        for (int shift = 0; shift < 32; shift += 8) {
            int a = (from >>> shift) & 0xff;
            int b = (to >>> shift) & 0xff;
            color |= (Math.round(a + (b - a) * percent) & 0xff) << shift;
        }
        return color;
    }
}
