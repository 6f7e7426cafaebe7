// Stand-in for viewbadger's BadgeView, written from the app's calls (not the library).
package com.readystatesoftware.viewbadger;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A small text badge drawn over a corner of another view. The constructor puts the target into a
 * new FrameLayout in the target's place (same layout params) and lays this badge over it, hidden
 * until show().
 */
public class BadgeView extends TextView {

    public static final int POSITION_TOP_RIGHT = 2;

    private int mPosition = POSITION_TOP_RIGHT;
    private int mMargin;

    /**
     * tabIndex is the tab's index when the target is a tab strip; for any other target it is not
     * used.
     */
    public BadgeView(Context context, View target, int tabIndex) {
        super(context);
        setVisibility(GONE);
        ViewGroup parent = (ViewGroup) target.getParent();
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(context);
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }

    public void setBadgeBackground(Drawable background) {
        setBackgroundDrawable(background);
    }

    public void setBadgePosition(int position) {
        mPosition = position;
    }

    public void setBadgeMargin(int margin) {
        mMargin = margin;
    }

    /** Places the badge in its corner with its margin and makes it visible. */
    public void show() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (mPosition == POSITION_TOP_RIGHT) {
            params.gravity = Gravity.TOP | Gravity.RIGHT;
        }
        params.setMargins(mMargin, mMargin, mMargin, mMargin);
        setLayoutParams(params);
        setGravity(Gravity.CENTER);
        setVisibility(VISIBLE);
    }
}
