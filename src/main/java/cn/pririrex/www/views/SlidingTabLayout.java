/*
 * A HorizontalScrollView holding one LinearLayout strip. The strip draws the indicator in onDraw
 * and keeps a list of title TextViews parallel to its children. setViewPager builds the tabs from
 * the adapter and registers an internal page-change listener. From then on, each onPageScrolled
 * moves the indicator, rescales the titles and scrolls the bar. A tab click goes the other way
 * through setCurrentItem, and the pager's callbacks then update the bar. The custom layout and
 * even distribution are read only while tabs are built, so they must be set before setViewPager.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager 的横向滚动标签栏（仿 Google 示例的 SlidingTabLayout）。每页一个标签，标题取自
 * PagerAdapter.getPageTitle；选中标签下方画指示条，翻页时指示条跟随滑动，标签栏自动滚动到选中标签。
 * 默认选中标签的标题放大显示，setShutDownLarge(true) 关闭放大。
 */
public class SlidingTabLayout extends HorizontalScrollView {

    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;
    /**
     * For example, 1.2 draws the selected title 20% larger. Scale affects drawing only, so the tab
     * keeps the width of its unscaled text.
     */
    private static final float LARGE_SCALE = 1.2f;

    /**
     * 24dp in pixels: the part of the previous tab left visible when the bar scrolls to a tab.
     */
    private final int mTitleOffset;
    private final SlidingTabStrip mTabStrip;

    private int mTabViewLayoutId;
    private int mTabViewTextViewId;
    private boolean mDistributeEvenly;
    private boolean mShutDownLarge;

    private ViewPager mViewPager;
    /**
     * A single instance, so the listener can be removed from the old pager when setViewPager is
     * called again.
     */
    private final InternalViewPagerListener mPageListener = new InternalViewPagerListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        // 让标签栏撑满宽度，平均分配时 weight 才生效
        setFillViewport(true);
        mTitleOffset = (int) (TITLE_OFFSET_DIPS * getResources().getDisplayMetrics().density);
        mTabStrip = new SlidingTabStrip(context);
        addView(mTabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * 标签使用自定义布局，textViewId 为其中显示标题的 TextView。
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        mTabViewLayoutId = layoutResId;
        mTabViewTextViewId = textViewId;
    }

    public void setDistributeEvenly(boolean distributeEvenly) {
        mDistributeEvenly = distributeEvenly;
    }

    /**
     * 指示条颜色，多个颜色时按标签位置轮流使用。
     */
    public void setSelectedIndicatorColors(int... colors) {
        // A tab's color is colors[position % length]. With two colors, tab 3 uses the second.
        mTabStrip.setSelectedIndicatorColors(colors);
    }

    /**
     * true 时选中标签的标题不再放大。
     */
    public void setShutDownLarge(boolean shutDownLarge) {
        mShutDownLarge = shutDownLarge;
        if (mViewPager != null) {
            // Re-applies scaling for the current page with no offset, so the change shows without
            // waiting for a scroll.
            updateTitleScale(mViewPager.getCurrentItem(), 0f);
        }
    }

    /**
     * 绑定 ViewPager 并按其 adapter 重新生成标签，adapter 须已设置。可重复调用。
     */
    public void setViewPager(ViewPager viewPager) {
        // The strip's removeAllViews also clears titleViews, keeping the two lists aligned.
        mTabStrip.removeAllViews();
        if (mViewPager != null) {
            // Detaching from the old pager stops its scrolls from moving this bar.
            mViewPager.removeOnPageChangeListener(mPageListener);
        }
        mViewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(mPageListener);
            populateTabStrip();
        }
    }

    public ViewGroup getTabStrip() {
        return mTabStrip;
    }

    private TextView createDefaultTabView(Context context) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TypedValue outValue = new TypedValue();
        // The theme's selectableItemBackground gives default tabs the platform's pressed feedback.
        context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        textView.setBackgroundResource(outValue.resourceId);
        int padding = (int) (TAB_VIEW_PADDING_DIPS * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void populateTabStrip() {
        final PagerAdapter adapter = mViewPager.getAdapter();
        final OnClickListener tabClickListener = new TabClickListener();

        // Tabs are built only here. A later change to the adapter's count or titles shows only
        // after setViewPager is called again.
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView tabTitleView;
            if (mTabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(mTabViewLayoutId, mTabStrip, false);
                // The id given to setCustomTabView must exist inside the custom layout.
                tabTitleView = (TextView) tabView.findViewById(mTabViewTextViewId);
            } else {
                tabView = createDefaultTabView(getContext());
                tabTitleView = (TextView) tabView;
            }

            if (mDistributeEvenly) {
                // The cast holds for default tabs, which set LinearLayout params, and for inflated
                // ones, because the strip is passed as the parent to inflate.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                lp.width = 0;
                lp.weight = 1;
            }

            tabTitleView.setText(adapter.getPageTitle(i));
            tabView.setOnClickListener(tabClickListener);
            mTabStrip.addView(tabView);
            // Index i in titleViews matches child i of the strip, which updateTitleScale relies
            // on.
            mTabStrip.titleViews.add(tabTitleView);
            tabView.setSelected(i == mViewPager.getCurrentItem());
        }
        // No page event arrives for the page already shown, so the indicator and scale are set
        // here directly.
        mTabStrip.onViewPagerPageChanged(mViewPager.getCurrentItem(), 0f);
        updateTitleScale(mViewPager.getCurrentItem(), 0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mViewPager != null) {
            scrollToTab(mViewPager.getCurrentItem(), 0);
        }
    }

    private void scrollToTab(int tabIndex, int positionOffset) {
        final int tabStripChildCount = mTabStrip.getChildCount();
        if (tabStripChildCount == 0 || tabIndex < 0 || tabIndex >= tabStripChildCount) {
            return;
        }
        View selectedChild = mTabStrip.getChildAt(tabIndex);
        if (selectedChild != null) {
            // Example: a tab with left 300 px at index 2, with mTitleOffset 72 px (24dp at density
            // 3), gives scrollX 228. The first tab at rest scrolls to 0.
            int targetScrollX = selectedChild.getLeft() + positionOffset;
            if (tabIndex > 0 || positionOffset > 0) {
                // 让前一个标签露出一部分
                targetScrollX -= mTitleOffset;
            }
            scrollTo(targetScrollX, 0);
        }
    }

    // 选中标题放大，翻页过程中在相邻两个标题之间渐变
    private void updateTitleScale(int position, float positionOffset) {
        for (int i = 0; i < mTabStrip.titleViews.size(); i++) {
            float scale = 1f;
            if (!mShutDownLarge) {
                if (i == position) {
                    // Scale moves from one title to the next as the pages slide. At offset 0.25
                    // the current title is 1 + 0.2 × 0.75 = 1.15 and the next is 1.05; every other
                    // title stays at 1.
                    scale = 1f + (LARGE_SCALE - 1f) * (1f - positionOffset);
                } else if (i == position + 1) {
                    scale = 1f + (LARGE_SCALE - 1f) * positionOffset;
                }
            }
            TextView title = mTabStrip.titleViews.get(i);
            title.setScaleX(scale);
            title.setScaleY(scale);
        }
    }

    private class InternalViewPagerListener implements ViewPager.OnPageChangeListener {
        /**
         * The pager's last scroll state, used in onPageSelected to tell a jump without a drag from
         * a swipe.
         */
        private int mScrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            int tabStripChildCount = mTabStrip.getChildCount();
            // position is the left page of the two on screen. The guard keeps it inside the strip
            // when the tab and page counts differ.
            if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
                return;
            }
            mTabStrip.onViewPagerPageChanged(position, positionOffset);
            updateTitleScale(position, positionOffset);

            View selectedTitle = mTabStrip.getChildAt(position);
            // The bar scrolls in step with the pages over the current tab's width. At offset 0.5
            // on a 200 px tab it scrolls 100 px past the tab's left.
            int extraOffset = (selectedTitle != null)
                    ? (int) (positionOffset * selectedTitle.getWidth())
                    : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // 点击标签跳页时没有拖动过程，直接定位
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mTabStrip.onViewPagerPageChanged(position, 0f);
                updateTitleScale(position, 0f);
                scrollToTab(position, 0);
            }
            // The selected state is set on every tab for both swipes and jumps, so selectors in
            // custom layouts follow the page.
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                mTabStrip.getChildAt(i).setSelected(position == i);
            }
        }
    }

    private class TabClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                // The clicked tab is found by identity among the strip children, and its index is
                // used as the page index.
                if (v == mTabStrip.getChildAt(i)) {
                    mViewPager.setCurrentItem(i);
                    return;
                }
            }
        }
    }

    /**
     * 标签容器，在选中标签底部画指示条。
     */
    private static class SlidingTabStrip extends LinearLayout {
        private static final int SELECTED_INDICATOR_THICKNESS_DIPS = 3;

        /**
         * Title views in the same order as the strip children. The custom title view may sit
         * inside its tab, so this list is kept apart from the children.
         */
        final List<TextView> titleViews = new ArrayList<>();

        private final int mSelectedIndicatorThickness;
        private final Paint mSelectedIndicatorPaint = new Paint();
        private int[] mIndicatorColors = {0xFF33B5E5};

        private int mSelectedPosition;
        private float mSelectionOffset;

        SlidingTabStrip(Context context) {
            super(context);
            // A LinearLayout skips onDraw when it has no background. Clearing the flag lets the
            // indicator be painted.
            setWillNotDraw(false);
            mSelectedIndicatorThickness =
                    (int) (SELECTED_INDICATOR_THICKNESS_DIPS * getResources().getDisplayMetrics().density);
        }

        @Override
        public void removeAllViews() {
            // Clearing titleViews here keeps them matched to the children every time the tabs are
            // rebuilt.
            super.removeAllViews();
            titleViews.clear();
        }

        void setSelectedIndicatorColors(int... colors) {
            mIndicatorColors = colors;
            invalidate();
        }

        void onViewPagerPageChanged(int position, float positionOffset) {
            mSelectedPosition = position;
            mSelectionOffset = positionOffset;
            invalidate();
        }

        private int getIndicatorColor(int position) {
            return mIndicatorColors[position % mIndicatorColors.length];
        }

        @Override
        protected void onDraw(Canvas canvas) {
            final int height = getHeight();
            final int childCount = getChildCount();
            // Guards against an empty strip and against a position left over from before a rebuild
            // with fewer tabs.
            if (childCount == 0 || mSelectedPosition >= childCount) {
                return;
            }
            View selectedTitle = getChildAt(mSelectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = getIndicatorColor(mSelectedPosition);

            // The indicator interpolates only while moving toward a next tab that exists.
            if (mSelectionOffset > 0f && mSelectedPosition < childCount - 1) {
                int nextColor = getIndicatorColor(mSelectedPosition + 1);
                if (color != nextColor) {
                    // The next color is weighted by the offset, so the bar shows the current color
                    // at offset 0 and the next color at offset 1.
                    color = blendColors(nextColor, color, mSelectionOffset);
                }
                // 指示条从当前标签向下一个标签平移、伸缩
                View nextTitle = getChildAt(mSelectedPosition + 1);
                // Example: current tab 0..200, next tab 200..360, offset 0.5 gives left 100 and
                // right 280.
                left = (int) (mSelectionOffset * nextTitle.getLeft() + (1.0f - mSelectionOffset) * left);
                right = (int) (mSelectionOffset * nextTitle.getRight() + (1.0f - mSelectionOffset) * right);
            }

            mSelectedIndicatorPaint.setColor(color);
            // The indicator is a bar of mSelectedIndicatorThickness pixels along the bottom edge
            // of the strip.
            canvas.drawRect(left, height - mSelectedIndicatorThickness, right, height, mSelectedIndicatorPaint);
        }

        /**
         * ratio 为 1 时得到 color1，为 0 时得到 color2。
         */
        private static int blendColors(int color1, int color2, float ratio) {
            final float inverseRation = 1f - ratio;
            float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRation);
            float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRation);
            float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRation);
            // Each channel is truncated to an int, and Color.rgb makes the result fully opaque
            // whatever the alphas of the inputs.
            return Color.rgb((int) r, (int) g, (int) b);
        }
    }
}
