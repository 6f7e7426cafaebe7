package cn.pririrex.www.functions.image_browser;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable image of the image browser, over the photoview library. The library's touch handling
 * takes every tap, so a click listener is handed a single tap instead.
 */
public class PhotoView extends uk.co.senab.photoview.PhotoView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void enable() {
        setZoomable(true);
    }

    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
        setOnViewTapListener(l == null ? null : (view, x, y) -> l.onClick(view));
    }
}
