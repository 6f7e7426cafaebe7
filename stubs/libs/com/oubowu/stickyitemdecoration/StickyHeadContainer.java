// Stand-in for the sticky-header library (com.oubowu.stickyitemdecoration), written from the app's calls.
package com.oubowu.stickyitemdecoration;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Holds the view that stands in for the header row stuck at the top of a list. StickyItemDecoration
 * shows it over the list, tells it which header row it stands for (the DataCallback fills the view)
 * and pushes it up while the next header row comes in.
 */
public class StickyHeadContainer extends FrameLayout {

    private DataCallback mDataCallback;
    private int mDataPosition = -1;

    public StickyHeadContainer(Context context) {
        super(context);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickyHeadContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDataCallback(DataCallback dataCallback) {
        mDataCallback = dataCallback;
    }

    /**
     * Shows the container for the header row at position, moved up by offset pixels (0 or less).
     * The callback runs when the row it stands for changes, or always when refill is true.
     */
    void show(int position, int offset, boolean refill) {
        if (refill || position != mDataPosition) {
            mDataPosition = position;
            if (mDataCallback != null) {
                mDataCallback.onDataChange(position);
            }
        }
        setTranslationY(offset);
        setVisibility(VISIBLE);
    }

    void hide() {
        mDataPosition = -1;
        setVisibility(INVISIBLE);
    }

    public interface DataCallback {
        void onDataChange(int pos);
    }
}
