/*
 * Home top-news feed fragment built on `SwipeRefreshFragment`: it supplies the adapter, request
 * and layout manager, then merges each response into the list. `mRefreshFlag` picks the mode. A
 * pull refresh (1) replaces the list. A scroll refresh (0) strips the top banner, divider and
 * previously shown recommend rows, then puts back banner, divider, the held recommend rows, the
 * new items and a read-position marker above the old content. Each response sets the flag back to
 * 0 and stores its recommend rows for the next scroll refresh. EventBus subscriptions keep match
 * booking in sync and restart a pull refresh when `FromHomeBack` arrives.
 */
package cn.pririrex.www.functions.home.topnews;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.pririrex.www.entities.ViewDiver10DpEntity;
import cn.pririrex.www.entities.home.MainNewsListModel;
import cn.pririrex.www.entities.home.MainTopBannerInfo;
import cn.pririrex.www.entities.home.MainTopReadPositionInfo;
import cn.pririrex.www.entities.home.NewArticlesListItemEntity;
import cn.pririrex.www.event.BookMatchChanged;
import cn.pririrex.www.event.FromHomeBack;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainTopNewsFragment extends SwipeRefreshFragment<MainNewsListModel, MainTopNewsAdapter> {
    /**
     * 1800000 ms is 30 minutes.
     */
    public static long BACKGROUND_REFRESH_TIME_LIMIT = 1800000L;
    /**
     * Its listener shows the new-recommendations hint for the length of the animation and hides it
     * again at the end.
     */
    private Animation mNewRecommendationsAnimation;
    /**
     * Starts at 1, so the first load is a pull refresh; `executeData` sets it to 0 after every
     * response.
     */
    private int mRefreshFlag = 1;//刷新标记 0.滚动刷新 1.下拉刷新推荐
    /**
     * Index of the read-position marker, or of the last row after the first load; 0 means nothing
     * recorded yet.
     */
    private int mLastReadPosition = 0;
    /**
     * Recommend rows from the latest response that carried any; they are inserted at the top on
     * the next scroll refresh.
     */
    private List<NewArticlesListItemEntity> recommend = new ArrayList<>();//为你推荐
    /**
     * Lets the next scroll refresh remove exactly these rows before inserting fresh ones.
     */
    private int mShownRecommendCount = 0;//已显示在顶部的推荐条数
    /**
     * True until the first response is handled, so no read marker is added on the initial load.
     */
    private boolean isFirst = true;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        // Registered here and unregistered in `onDestroyView`, so both `onEventMainThread`
        // handlers fire only while the view exists.
        EventBus.getDefault().register(this);


        mNewRecommendationsAnimation = AnimationUtils.loadAnimation(getActivity(),
                R.anim.refresh_scale_in);
        mNewRecommendationsAnimation
                .setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        aQuery.id(R.id.newRecommendationsHint).visibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        aQuery.id(R.id.newRecommendationsHint).visibility(View.GONE);
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);// 注销事件
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_top;
    }

    @Override
    public MainTopNewsAdapter getAdapter() {
        // Starts empty; `executeData` fills it.
        MainTopNewsAdapter mainTopNewsAdapter = new MainTopNewsAdapter(new ArrayList<MultiItemEntity>(), getActivity());
        mainTopNewsAdapter.setLastPositionClickListener(new MainTopNewsAdapter.LastPositionClickListener() {
            @Override
            public void onViewClicked() {
                // The refresh row scrolls to the top, then asks for the first page 500 ms later.
                // `mRefreshFlag` is left as is, normally 0, so this is a scroll refresh.
                recyclerView.smoothScrollToPosition(0);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getFirstData();
                    }
                }, 500);
            }
        });
        return mainTopNewsAdapter;
    }

    @Override
    public Call<MainNewsListModel> getFirstCall() {
        // First and next pages use one identical request; only `mRefreshFlag` changes what is
        // asked for.
        return getCall();
    }

    @Override
    public Call<MainNewsListModel> getNextCall() {
        return getCall();
    }

    private Call<MainNewsListModel> getCall() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("refresh", mRefreshFlag);// 0.滚动刷新 1.下拉刷新推荐
        jsonObject.addProperty("imei", Common.getIMEI(getApplicationContext()));// imei
        Call<MainNewsListModel> call = VipcDataClient.getInstance().getRecommendData().getRecommendNewsList(jsonObject);
        return call;
    }

    @Override
    public void executeData(Response<MainNewsListModel> response, boolean isGetFirst) {
        /**
         * 阅读新闻
         */
        List<MultiItemEntity> itemList = response.body().getItemList();
        // A first-page response is merged at the top; any later page is appended at the end.
        if (isGetFirst) {
            //删除上一次的阅读点或最后一条
            if (mLastReadPosition > 0) {
                // mLastReadPosition indexes the previous read-position marker. It is removed
                // before inserts shift the indices. When it is 0, the last row is dropped instead.
                // The first load adds no marker, so then it points at an article that stays.
                if (adapter.getData().get(mLastReadPosition) instanceof MainTopReadPositionInfo) {
                    adapter.remove(mLastReadPosition);// 删除上一次的阅读点
                }
            } else {
                if (adapter.getData().size() > 0){
                    adapter.remove(adapter.getData().size()-1);
                }
            }
            // Appended after the new items, so the marker ends up between new and old content.
            if (!isFirst) {
                itemList.add(new MainTopReadPositionInfo());
            }

            //banner和推荐
            MainTopBannerInfo topBanner = null;
            MultiItemEntity topDivider = null;
            // Trace: old [banner, divider, R1, R2, a, b] with count 2, and a response of 3 items
            // plus marker with 2 held recommends. Stripping leaves [a, b]. itemList becomes [R1',
            // R2', n1, n2, n3, marker]. Inserting it, then the divider, then the banner at 0 gives
            // the marker index 7.
            if (mRefreshFlag == 0) {// 滚动刷新
                if (adapter.getData() != null && adapter.getData().size() > 0) {
                    if (adapter.getData().get(0) instanceof MainTopBannerInfo) {//第一条是banner
                        MainTopBannerInfo mainTopBannerInfo = (MainTopBannerInfo) adapter.getData().get(0);
                        adapter.remove(0);
                        if (adapter.getData().get(0) instanceof ViewDiver10DpEntity) {
                            topDivider = adapter.getData().get(0);
                            adapter.remove(0);
                        }

                        // The number removed equals the count of recommend rows shown at the top.
                        if (mShownRecommendCount > 0) {
                            for (int i = 0; i < mShownRecommendCount; i++) {
                                adapter.remove(0);
                            }
                        }
                        topBanner = mainTopBannerInfo;
                    }else {
                        if (mShownRecommendCount > 0) {
                            for (int i = 0; i < mShownRecommendCount; i++) {
                                adapter.remove(0);
                            }
                        }
                    }
                }
                // Recorded before insertion so the next scroll refresh removes the same number of
                // rows.
                mShownRecommendCount = recommend.size();
                if (recommend.size() > 0) {
                    itemList.addAll(0, recommend);
                }

                adapter.addData(0, itemList);
                if (topDivider != null) {
                    adapter.addData(0, topDivider);
                }
                if (topBanner != null) {
                    adapter.addData(0, topBanner);
                }
            } else {//下拉刷新
                // A pull refresh drops everything, including the banner and old recommends.
                adapter.replaceData(itemList);
                // getItemList puts the response's own recommend rows at the top.
                mShownRecommendCount = response.body().getRecommend() == null ? 0 : response.body().getRecommend().size();
            }
            // itemList sits below any re-added banner and divider, so its last index plus those rows
            // is the marker's position. For example, 8 new items plus the marker gives 8.
            mLastReadPosition = itemList.size() - 1 + (topBanner != null ? 1 : 0) + (topDivider != null ? 1 : 0);// 将阅读点设为最后一条
            recyclerView.scrollToPosition(0);// 回到顶部
            aQuery.id(R.id.newRecommendationsHint).text("为你推荐" + response.body().getItemList().size() + "条新内容")
                    .getView().startAnimation(mNewRecommendationsAnimation);
        } else {
            adapter.addData(response.body().getItemList());
        }

        // After any response, later requests are scroll refreshes until a `FromHomeBack` event
        // sets 1 again.
        mRefreshFlag = 0;
        isFirst = false;

        // A response without recommend rows keeps the previously held ones.
        if (response.body() != null && response.body().getRecommend() != null) {
            recommend = response.body().getRecommend();
        }
    }

    @Override
    public boolean needLoadMore(Response<MainNewsListModel> response) {
        // Load more is always enabled, whatever the response holds.
        return true;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    public void onEventMainThread(BookMatchChanged event) {
        try {
            // Copies the changed booking state into the matching row; failures anywhere in the
            // getter chain are caught and printed.
            adapter.updateMatchBooked(event.getMatchInfo().getModel().getMatchId(), event.getMatchInfo().getModel().isMark());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(FromHomeBack event) {
        recyclerView.smoothScrollToPosition(0);
        // Forces a full pull refresh instead of a scroll refresh.
        mRefreshFlag = 1;
        getFirstData();
    }

    @Override
    protected boolean isSaveOldDatas() {
        return true;
    }



    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
