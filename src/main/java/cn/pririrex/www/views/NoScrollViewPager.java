/*
 * A ViewPager whose two touch hooks are overridden to take part in no gesture at all, so its swipe
 * paging never runs.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 不能左右滑动翻页的 ViewPager，只能通过 setCurrentItem（如点击标签）切换页面。
 * 触摸事件不拦截也不消费，交给页面内的子 View 处理。
 */
public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Never intercepting means a horizontal drag inside a page is never taken from the child
        // that received it.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // An ACTION_DOWN that no child consumed is not claimed either, so the pager gets no
        // further events of that gesture.
        return false;
    }
}
