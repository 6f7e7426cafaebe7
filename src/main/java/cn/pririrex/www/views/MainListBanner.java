/*
 * Shows an auto-advancing image carousel inside a RelativeLayout. It is built from a
 * JazzyViewPager and a LinePageIndicator found by id after inflation. Either of two adapters fills
 * the pager: BannerAdapter for BannerInfo items, whether fetched by getData or passed in, and
 * NewBannerAdapter for article items. A BannerHandler message loop moves to the next page every
 * three seconds. Each handled message re-queues through updateBanner, dragging pauses the loop,
 * and returning to idle restarts it. A reflective swap of ViewPager's scroller makes every page
 * change animate over a fixed time.
 */
package cn.pririrex.www.views;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import cn.pririrex.www.activities.ArticleWebviewActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.BannerInfo;
import cn.pririrex.www.entities.home.NewArticlesListItemEntity;
import cn.pririrex.www.utils.AppClickListener;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.StringUtils;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.LinePageIndicator;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainListBanner extends RelativeLayout {


    /**
     * mViewPager, mIndicator and mHandler stay null until onFinishInflate, so setData,
     * setMainTopBannerData and updateBanner must not run before inflation completes.
     */
    private JazzyViewPager mViewPager;
    private Handler mHandler;
    private LinePageIndicator mIndicator;

    /**
     * The AQuery is rooted at this layout; it looks up the title views by id when the selected
     * page changes.
     */
    private AQuery mAQ = new AQuery(this);

    public MainListBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Detaching clears all queued messages, so re-attaching restarts the auto-advance, but only
     * once inflation and an adapter are in place.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mHandler != null && mViewPager != null && mViewPager.getAdapter() != null) {
            updateBanner();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing every pending message stops the loop from scrolling a pager that is no longer
        // on screen.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDetachedFromWindow();
    }

    /**
     * The inflated layout must contain children with the ids viewPager and indicator; the casts
     * assume their exact types.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewPager = (JazzyViewPager) findViewById(R.id.viewPager);
        mIndicator = (LinePageIndicator) findViewById(R.id.indicator);
        mHandler = new BannerHandler(new WeakReference<>(this));
        try {
            Field mScroller;
            // ViewPager keeps its scroller in a private field. Replacing it through reflection
            // makes all animated page changes use the fixed 600 ms duration and the ease-out curve
            // below. If reflection fails, the error is only printed and the default scroller
            // stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(mViewPager.getContext(), sInterpolator);
            mScroller.set(mViewPager, scroller);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Keeps up to four pages on each side of the current one alive, so nearby banners are not
        // re-created and their images not reloaded on every swipe.
        mViewPager.setOffscreenPageLimit(4);
    }

    /**
     * A null or empty list leaves the current adapter and loop untouched. Otherwise the list is
     * copied, so later changes by the caller do not reach the adapter.
     */
    public void setData(List<BannerInfo> listdata) {
        if (listdata != null && listdata.size() > 0) {
            BannerAdapter bannerAdapter = new BannerAdapter(new ArrayList<>(listdata));
            mIndicator.setOnPageChangeListener(bannerAdapter);
            mViewPager.setAdapter(bannerAdapter);
            // With one banner there is nothing to page through, so the indicator is hidden; two or
            // more show it.
            if (listdata.size() >= 2) {
                mIndicator.setVisibility(VISIBLE);
            } else {
                mIndicator.setVisibility(GONE);
            }
            // Starts the three-second timer, then attaches the indicator after the adapter is set
            // so that it reads the new page count.
            updateBanner();
            mIndicator.setViewPager(mViewPager);
        }

    }

    /**
     * Works like setData but keeps the caller's list without copying it, so the caller must not
     * change it while it is shown.
     */
    public void setMainTopBannerData(List<NewArticlesListItemEntity> banners){
        if (banners != null && banners.size() > 0) {
            NewBannerAdapter bannerAdapter = new NewBannerAdapter(banners);
            mIndicator.setOnPageChangeListener(bannerAdapter);
            mViewPager.setAdapter(bannerAdapter);
            if (banners.size() >= 2) {
                mIndicator.setVisibility(VISIBLE);
            } else {
                mIndicator.setVisibility(GONE);
            }
            updateBanner();
            mIndicator.setViewPager(mViewPager);

        }

    }

    /**
     * Queues one advance message carrying the current page. If two are queued, the first one
     * handled removes the other, so repeated calls do not speed up the carousel.
     */
    private void updateBanner() {
        Message msg = mHandler.obtainMessage(BannerHandler.MSG_UPDATE_IMAGE);
        msg.arg1 = mViewPager.getCurrentItem();
        mHandler.sendMessageDelayed(msg, BannerHandler.MSG_DELAY);
    }


    /**
     * Fetches the banner array for this channel and feeds it to setData. A null response is
     * ignored, and an empty array reaches setData, which then does nothing.
     */
    public void getData() {
        mAQ.ajax(APIParams.MAIN_SERVER + APIParams.INDEX + Common.getChannelID(getContext()), JSONArray.class,
                new AjaxCallback<JSONArray>() {

                    @Override
                    public void callback(String url, JSONArray object, AjaxStatus status) {
                        super.callback(url, object, status);
                        if (object != null) {
                            List<BannerInfo> list = new ArrayList<>();
                            // An element that is not a JSON object is skipped with a printed
                            // error, and the rest still load.
                            for (int i = 0; i < object.length(); i++) {
                                try {
                                    JSONObject jsonObject = object.getJSONObject(i);
                                    Gson gson = new Gson();
                                    BannerInfo bannerInfo = gson.fromJson(jsonObject.toString(), BannerInfo.class);
                                    list.add(bannerInfo);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            setData(list);
                        }
                    }

                }

        );
    }

    /**
     * A quintic ease-out curve. The input t = 0 gives 0, t = 0.5 gives (-0.5)^5 + 1 = 0.96875, and
     * t = 1 gives 1, so most of the movement happens early.
     */
    private static final Interpolator sInterpolator =
            new Interpolator() {
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            };

    /**
     * Both startScroll overloads replace the requested duration with mDuration, so drags, flings
     * and auto-advance all animate over 600 ms.
     */
    private class FixedSpeedScroller extends Scroller {

        private int mDuration = 600;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    /**
     * Serves BannerInfo pages and also listens to the indicator's page changes, which drive the
     * title text and the auto-advance timer.
     */
    private class BannerAdapter extends PagerAdapter implements
            ViewPager.OnPageChangeListener {

        private ArrayList<BannerInfo> dataList;

        public BannerAdapter(
                ArrayList<BannerInfo> dataList) {
            this.dataList = dataList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(getContext());
            final BannerInfo imageBannerInfo = dataList
                    .get(position);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(imageView.getContext()).load(Common.AnalyseImageURL(imageBannerInfo.getImage())).asBitmap().error(R.drawable.default_background).placeholder(R.drawable.default_background).into(imageView);
            onPageSelected(0);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    BannerInfo bannerInfo = dataList.get(position);
                    // Type "article" opens the article screen with the article id. "browser" and
                    // every other type open the browser screen with the link. NEW_TASK lets the
                    // view's context start the activity even when it is not an Activity.
                    switch (bannerInfo.getType()) {
                        case "browser":
                            view.getContext().startActivity(new Intent(view.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", bannerInfo.getLink()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            break;
                        case "article":
                            view.getContext().startActivity(new Intent(view.getContext(), ArticleWebviewActivity.class).putExtra("webview_params", bannerInfo.getArticleId()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            break;
                        default:
                            view.getContext().startActivity(new Intent(view.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", bannerInfo.getLink()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                            break;
                    }


                }
            });
            container.addView(imageView, LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
            // Records the view for this position so that destroyItem can find it again by
            // position.
            mViewPager.setObjectForPosition(imageView, position);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object arg2) {
            // The view is looked up from the position recorded in instantiateItem, not from the
            // passed object.
            View view = mViewPager.findViewFromObject(position);
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so identity comparison
            // is enough.
            return view == arg1;
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            BannerInfo imageBannerInfo = dataList.get(position);
            // A non-empty title shows the title bar with its background. An empty title hides the
            // text and passes 0 instead of a background drawable.
            if (!StringUtils.isEmpty(imageBannerInfo.getTitle())) {
                mAQ.id(R.id.bannerTitle).visibility(View.VISIBLE).text(imageBannerInfo.getTitle());
                mAQ.id(R.id.titleRoot).background(R.drawable.banner_title_bg);
            } else {
                mAQ.id(R.id.bannerTitle).visibility(View.GONE).text("");
                mAQ.id(R.id.titleRoot).background(0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Idle re-arms the three-second advance. Dragging sends MSG_KEEP_SILENT, and handling
            // it removes any queued advance, so the carousel holds still while the user swipes.
            // The settling state changes nothing.
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    updateBanner();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    Message msg = mHandler
                            .obtainMessage(BannerHandler.MSG_KEEP_SILENT);
                    msg.arg1 = mViewPager.getCurrentItem();
                    mHandler.sendMessage(msg);
                    break;
            }
        }
    }


    /**
     * Same paging, title and timer logic as BannerAdapter, but for article items. The image is
     * center-cropped, and a tap is handled by AppClickListener using the item's app data.
     */
    private class NewBannerAdapter extends PagerAdapter implements ViewPager.OnPageChangeListener {
        private List<NewArticlesListItemEntity> banners;

        public NewBannerAdapter(List<NewArticlesListItemEntity> banners) {
            this.banners = banners;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = new ImageView(getContext());
            final NewArticlesListItemEntity imageBannerInfo = banners.get(position);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only the first image of each item is shown, so every item needs at least one image.
            Glide.with(imageView.getContext()).load(Common.AnalyseImageURL(imageBannerInfo.getImages()[0])).asBitmap().error(R.drawable.default_background).placeholder(R.drawable.default_background).into(imageView);
            onPageSelected(0);

            imageView.setOnClickListener(new AppClickListener(imageBannerInfo.getApp(), container.getContext()) {
                @Override
                public void myAppOnClick(View v) {

                }
            });

            container.addView(imageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            mViewPager.setObjectForPosition(imageView, position);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object arg2) {
            View view = mViewPager.findViewFromObject(position);
            container.removeView(view);
        }

        @Override
        public int getCount() {

            return banners.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object arg1) {
            return view == arg1;
        }

        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int position) {
            NewArticlesListItemEntity imageBannerInfo = banners.get(position);
            if (!StringUtils.isEmpty(imageBannerInfo.getTitle())) {
                mAQ.id(R.id.bannerTitle).visibility(View.VISIBLE).text(imageBannerInfo.getTitle());
                mAQ.id(R.id.titleRoot).background(R.drawable.banner_title_bg);
            } else {
                mAQ.id(R.id.bannerTitle).visibility(View.GONE).text("");
                mAQ.id(R.id.titleRoot).background(0);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE:
                    updateBanner();
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    Message msg = mHandler.obtainMessage(BannerHandler.MSG_KEEP_SILENT);
                    msg.arg1 = mViewPager.getCurrentItem();
                    mHandler.sendMessage(msg);
                    break;
            }
        }

    }

    /**
     * Static and holding only a WeakReference, so queued messages do not keep the banner alive. If
     * the banner has been collected, messages are dropped.
     */
    private static class BannerHandler extends Handler {
        /**
         * Overwritten from msg.arg1 on every message, so the page index comes from the sender and
         * not from earlier handler state.
         */
        private int currentItem = 0;

        protected BannerHandler(WeakReference<MainListBanner> wk) {
            weakReference = wk;
        }

        private WeakReference<MainListBanner> weakReference;

        protected static final int MSG_UPDATE_IMAGE = 1;

        protected static final int MSG_KEEP_SILENT = 2;

        protected static final int MSG_BREAK_SILENT = 3;

        protected static final int MSG_PAGE_CHANGED = 4;

        /**
         * Delay in milliseconds between automatic page changes: 3000 ms, that is three seconds.
         */
        protected static final long MSG_DELAY = 3000;

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MainListBanner banner = weakReference.get();
            if (banner != null) {
                // Clearing any queued advance first means that at most one advance timer is ever
                // pending, and that a keep-silent message cancels it.
                if (banner.mHandler.hasMessages(MSG_UPDATE_IMAGE)) {
                    banner.mHandler.removeMessages(MSG_UPDATE_IMAGE);
                }
                currentItem = msg.arg1;
                switch (msg.what) {
                    case MSG_UPDATE_IMAGE:
                        // The sender's page plus one, wrapping to the start. With 3 pages and arg1
                        // = 2 the index becomes 3, which reaches the count, so the pager animates
                        // back to page 0. The timer is then queued again.
                        currentItem++;
                        if (currentItem >= banner.mViewPager.getAdapter().getCount()) {
                            currentItem = 0;
                        }
                        banner.mViewPager.setCurrentItem(currentItem, true);
                        banner.updateBanner();
                        break;
                    // Nothing is queued again, so auto-advance stays paused until the pager
                    // returns to idle and calls updateBanner.
                    case MSG_KEEP_SILENT:
                        break;
                    case MSG_BREAK_SILENT:
                        banner.updateBanner();
                        break;
                    case MSG_PAGE_CHANGED:
                        currentItem = msg.arg1;
                        break;
                    default:
                        break;
                }
            }
        }
    }
}
