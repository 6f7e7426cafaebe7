/*
 * Keeps a header and a footer TextView around the one content child and shifts all three together
 * by translationY. Interception or onTouchEvent enters PULL_DOWN or PULL_UP once the finger passes
 * the touch slop at an edge the content can no longer scroll past. onRelease then either commits
 * to REFRESHING or LOADING and calls the listener, or springs back. The finish methods return the
 * view to IDLE. setOffset is the single place where offset, translations and hint texts change,
 * and animateTo feeds it frame by frame.
 */
package cn.pririrex.www.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 包住一个可滚动的子 View（如 RecyclerView）：在顶部下拉松手回调 refresh()，在底部上拉松手
 * 回调 loadMore()。拉动时内容随手指移动并露出顶部/底部的提示文字，拉过提示高度才会触发；
 * 触发后停在提示位置，直到 finishRefresh()/finishLoadmore() 才收回。
 */
public class MySHSwipeRefreshLayout extends FrameLayout {

    private static final int STATE_IDLE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    /**
     * While REFRESHING or LOADING, touches are not intercepted and offset stays parked at plus or
     * minus indicatorHeight until the matching finish call.
     */
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private static final int INDICATOR_HEIGHT_DIPS = 50;
    // 手指移动距离与内容移动距离之比
    private static final float DRAG_RATE = 0.5f;
    private static final long ANIMATION_DURATION = 200;

    private final TextView headerView;
    private final TextView footerView;
    /**
     * indicatorHeight is 50dp in pixels, for example 150 px at density 3. It is both the height of
     * each indicator and the pull distance needed to trigger.
     */
    private final int indicatorHeight;
    private final int touchSlop;

    private SwipeRefreshListener listener;
    private boolean refreshEnable = true;
    private boolean loadmoreEnable = true;
    private int state = STATE_IDLE;
    private float downY;
    private float offset;
    private ValueAnimator animator;

    public MySHSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public MySHSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        indicatorHeight = (int) (INDICATOR_HEIGHT_DIPS * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The indicators are added in the constructor, before any children from the layout file,
        // which is why getContent skips them by identity instead of using a fixed index.
        headerView = createIndicator(context, Gravity.TOP);
        footerView = createIndicator(context, Gravity.BOTTOM);
        // An offset of 0 puts the header exactly one indicator height above the content and the
        // footer one below it, both out of sight, and sets the first hint texts.
        setOffset(0);
    }

    private TextView createIndicator(Context context, int gravity) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight, gravity));
        return textView;
    }

    public void setListener(SwipeRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }

    public void setLoadmoreEnable(boolean loadmoreEnable) {
        this.loadmoreEnable = loadmoreEnable;
    }

    public boolean isRefreshing() {
        return state == STATE_REFRESHING;
    }

    public void finishRefresh() {
        // A call outside REFRESHING is ignored, so finishRefresh during a load does not close the
        // footer.
        if (state == STATE_REFRESHING) {
            state = STATE_IDLE;
            animateTo(0);
        }
    }

    public void finishLoadmore() {
        if (state == STATE_LOADING) {
            state = STATE_IDLE;
            animateTo(0);
        }
    }

    // 布局里写在本 View 内的那个子 View
    private View getContent() {
        // Returns the first child that is neither indicator. With no content child it returns
        // null, and the drag checks then treat both edges as already reached.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 刷新或加载中不再拦截，内容照常滚动
        if (!isEnabled() || state != STATE_IDLE) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // downY taken here is the base for the slop test on every following MOVE.
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return startDragIfNeeded(ev.getY() - downY);
        }
        return false;
    }

    private boolean startDragIfNeeded(float dy) {
        View content = getContent();
        // dy is positive for a downward finger. A pull-down starts only when the content cannot
        // scroll further up (canScrollVertically(-1) is false); a pull-up only when it cannot
        // scroll further down.
        if (dy > touchSlop && refreshEnable && (content == null || !content.canScrollVertically(-1))) {
            state = STATE_PULL_DOWN;
            // Moving downY by the slop makes the drag start from zero. With touchSlop 24 px and
            // the finger 30 px below the down point, dy later reads 6 px and offset 3 px, with no
            // jump.
            downY += touchSlop;
        } else if (dy < -touchSlop && loadmoreEnable && (content == null || !content.canScrollVertically(1))) {
            state = STATE_PULL_UP;
            downY -= touchSlop;
        } else {
            return false;
        }
        // A running spring-back is stopped so it no longer calls setOffset while the finger takes
        // over.
        if (animator != null) {
            animator.cancel();
        }
        // When this comes from onInterceptTouchEvent, returning true takes the rest of the gesture
        // from the content. The content gets ACTION_CANCEL, and later events arrive in
        // onTouchEvent.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 子 View 没有消费时由这里接收后续事件
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                if (state == STATE_IDLE) {
                    // Reached when the content did not consume DOWN and no interception happened.
                    // The slop test runs here instead, and its result is not needed because this
                    // view already receives the events.
                    startDragIfNeeded(dy);
                } else if (state == STATE_PULL_DOWN) {
                    // Clamping stops a pull-down from going negative if the finger moves back
                    // above its start. For example, dy 120 px gives offset 60 px; pull-up clamps
                    // the other way.
                    setOffset(Math.max(0, dy * DRAG_RATE));
                } else if (state == STATE_PULL_UP) {
                    setOffset(Math.min(0, dy * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            // CANCEL is treated like UP, so an interrupted drag still settles into a trigger or a
            // spring-back.
            case MotionEvent.ACTION_CANCEL:
                onRelease();
                return true;
        }
        return true;
    }

    private void onRelease() {
        if (state == STATE_PULL_DOWN) {
            // Because of DRAG_RATE, reaching indicatorHeight takes twice that much finger travel
            // after the slop, for example 300 px for a 150 px indicator.
            if (offset >= indicatorHeight) {
                // The state changes before animateTo so the frames show the refreshing text. The
                // listener is called at once, not when the animation ends.
                state = STATE_REFRESHING;
                animateTo(indicatorHeight);
                if (listener != null) {
                    listener.refresh();
                }
            } else {
                state = STATE_IDLE;
                animateTo(0);
            }
        } else if (state == STATE_PULL_UP) {
            if (-offset >= indicatorHeight) {
                state = STATE_LOADING;
                animateTo(-indicatorHeight);
                if (listener != null) {
                    listener.loadMore();
                }
            } else {
                state = STATE_IDLE;
                animateTo(0);
            }
        }
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        // The animation starts from the current offset, so it continues from wherever the content
        // is. The cancel above keeps two animators from competing.
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(ANIMATION_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    // 内容下移 offset（上拉时为负），提示文字紧贴内容露出
    private void setOffset(float offset) {
        this.offset = offset;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(offset);
        }
        // With offset 60 and indicatorHeight 150, the header sits at -90 and shows its bottom 60
        // px, directly above the shifted content.
        headerView.setTranslationY(offset - indicatorHeight);
        footerView.setTranslationY(offset + indicatorHeight);
        // While idle or dragging, the hint texts switch as offset crosses indicatorHeight. In
        // REFRESHING or LOADING only one indicator's text changes, and the other keeps its last
        // text.
        switch (state) {
            case STATE_REFRESHING:
                headerView.setText("正在刷新...");
                break;
            case STATE_LOADING:
                footerView.setText("正在加载...");
                break;
            default:
                headerView.setText(offset >= indicatorHeight ? "释放立即刷新" : "下拉刷新");
                footerView.setText(-offset >= indicatorHeight ? "释放立即加载" : "上拉加载更多");
                break;
        }
    }

    public interface SwipeRefreshListener {
        void refresh();

        void loadMore();
    }
}
