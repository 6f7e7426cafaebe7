// Stand-in for JazzyViewPager, written from the app's calls (not the library).
package com.jfeinstein.jazzyviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashMap;

/**
 * A ViewPager that remembers the view of each page position, so an adapter can find the page's
 * view again from its position (destroyItem). The app sets no transition effect, so pages slide as
 * in a plain ViewPager.
 */
public class JazzyViewPager extends ViewPager {

    private final HashMap<Integer, Object> mObjs = new HashMap<>();

    public JazzyViewPager(Context context) {
        super(context);
    }

    public JazzyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Records obj (the page's view) as the object of page position. */
    public void setObjectForPosition(Object obj, int position) {
        mObjs.put(position, obj);
    }

    /** The view recorded for position, null if none is or it is not a view. */
    public View findViewFromObject(int position) {
        Object obj = mObjs.get(position);
        return obj instanceof View ? (View) obj : null;
    }
}
