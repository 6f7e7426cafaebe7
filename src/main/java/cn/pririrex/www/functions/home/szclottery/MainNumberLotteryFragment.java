/*
 * Runs the digit-lottery tab as a swipe-refresh list whose data source depends on the current
 * category. Two headers sit above the news: four entrance shortcuts and a horizontal tab strip.
 * Tapping a tab posts a MainNumberLotteryIndicatorEvent on EventBus. This fragment receives that
 * event on the main thread, switches mCategrory (and mPanelCategrory for panels) and reloads the
 * first page. The first and next requests are chosen from the category. The recommend category
 * never pages. The tab names are replaced only by the first response after a refresh.
 */
package cn.pririrex.www.functions.home.szclottery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cai88.entrance.TrendCollectionActivity;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.ArticlePanelModel;
import cn.pririrex.www.entities.DigitLotteryInfo;
import cn.pririrex.www.entities.LotteryItemInfo;
import cn.pririrex.www.entities.WebDefaultConfig;
import cn.pririrex.www.event.MainNumberLotteryIndicatorEvent;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.functions.home.RecyclerViewIndicatorAdapter;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * desc :  数字彩
 */
public class MainNumberLotteryFragment extends SwipeRefreshFragment<DigitLotteryInfo, MainNumberLotteryAdapter> {

    private static final String TAG = "MainNumberLotteryFragment";
    /**
     * These are category keys. recommend is the default. poetry means a panel category whose query
     * id sits in mPanelCategrory.
     */
    public final String recommend = "recommend";
    public final String poetry = "poetry";
    /**
     * True at start and after each pull-to-refresh, so the next first-page response rebuilds the
     * tab strip. It is cleared afterward, so first pages loaded by tab taps leave the tabs alone.
     */
    private boolean isRefreshClick = true;
    /**
     * Holds recommend, poetry, or a lottery id taken from a LotteryItemInfo.
     */
    private String mCategrory = recommend;
    private String mPanelCategrory = "";

    public ImageView topButton;
    private RecyclerViewIndicatorAdapter tabAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_number_lottery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy keeps tab events handled for the
        // fragment's whole life, not just one view.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        topButton = (ImageView) aQuery.id(R.id.top).getView();
        // The button hides at once. Otherwise it would stay visible until the adapter binds
        // position 6 again.
        topButton.setOnClickListener(v -> {
            recyclerView.smoothScrollToPosition(0);
            v.setVisibility(View.GONE);
        });
        // Connects the adapter's bind positions to the button's visibility. The adapter reports
        // the position, and the fragment owns the view.
        adapter.setTopButtonVisibleListener(new TopButtonVisibleListener() {
            @Override
            public void showTopButton() {
                topButton.setVisibility(View.VISIBLE);
            }

            @Override
            public void hideTopButton() {
                topButton.setVisibility(View.GONE);
            }
        });


        //添加头部内容
        setHeadView(recyclerView);
    }


    /**
     * Builds the two headers. The first holds four entrances, each of which logs an analytics
     * event and then opens a screen. The second is the tab strip.
     */
    private void setHeadView(RecyclerView recyclerView) {
        Context context = recyclerView.getContext();
        View headView1 = LayoutInflater.from(context).inflate(R.layout.view_number_lottery_header, recyclerView, false);

        headView1.findViewById(R.id.entranceViewOne).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "DgtTab_Icon1");
                context.startActivity(new Intent(context, BrowserWebviewActivity.class)
                        .putExtra("webview_params", APIParams.LOTTERY_COLUMS));

            }
        });
        headView1.findViewById(R.id.entranceViewTwo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "DgtTab_Icon2");
                context.startActivity(new Intent(context, TrendCollectionActivity.class));
            }
        });
        headView1.findViewById(R.id.entranceViewThree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "DgtTab_Icon3");
                context.startActivity(new Intent(context, BrowserWebviewActivity.class)
                        .putExtra("webview_params", APIParams.LOTTERY_POCK_NUM));
            }
        });
        headView1.findViewById(R.id.entranceViewFour).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "DgtTab_Icon4");
                // Unlike the other entrances, this page URL is built from the WebDefaultConfig.WEB
                // base plus a fixed path.
                String url = WebDefaultConfig.WEB + "/digit/tools?fr=android";
                v.getContext().startActivity(new Intent(v.getContext(), BrowserWebviewActivity.class).putExtra("webview_params", url));
            }
        });
        View headView2 = LayoutInflater.from(context).inflate(R.layout.item_horizontal_tab, recyclerView, false);
        RecyclerView tabRecyclerView = (RecyclerView) headView2.findViewById(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(tabRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new RecyclerViewIndicatorAdapter();
        tabAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void OnItemClick(Object object, int selectedPosition) {
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) tabRecyclerView.getLayoutManager();
                //最右侧已经显示的item的位置
                int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                // When the last tab is already visible, the strip scrolls toward the tab before
                // the selection. Otherwise it scrolls toward the tab after it, so a neighbor is
                // revealed. Example with 8 tabs: if the last visible position is 4, tapping 3
                // scrolls to 4. If position 7 is visible, tapping 5 scrolls to 4, and tapping 0 or
                // 1 scrolls to 0.
                boolean isReverse = lastItemPosition == tabAdapter.getItemCount() - 1;
                if (!isReverse) {
                    tabRecyclerView.smoothScrollToPosition(selectedPosition + 1);
                } else {
                    tabRecyclerView.smoothScrollToPosition(selectedPosition > 1 ? selectedPosition - 1 : 0);
                }
                // The selection travels through EventBus rather than a direct call.
                // onEventMainThread in this fragment consumes it.
                MainNumberLotteryIndicatorEvent indicatorEvent = new MainNumberLotteryIndicatorEvent();
                indicatorEvent.setObject(object);
                EventBus.getDefault().post(indicatorEvent);

            }
        });
        tabRecyclerView.setAdapter(tabAdapter);


        // Header indices 0 and 1 fix the order, so the entrances always sit above the tab strip.
        adapter.setHeaderView(headView1, 0);
        adapter.setHeaderView(headView2, 1);
    }

    @Override
    public MainNumberLotteryAdapter getAdapter() {
        // Starts empty. Items arrive later through addData in executeData.
        List<MultiItemEntity> list = new ArrayList<>();
        return new MainNumberLotteryAdapter(list, getContext(), recyclerView);
    }

    @Override
    public Call<DigitLotteryInfo> getFirstCall() {
        // With "recommend" this calls getMainNumberLotteryFirst. With "poetry" it calls
        // getCategoryNewsFirst(mPanelCategrory). Any other value is treated as a lottery id and
        // passed to getLotteryNewsFirst.
        return recommend.equals(mCategrory) ? VipcDataClient.getInstance().getMainData().getMainNumberLotteryFirst() :
                poetry.equals(mCategrory) ? VipcDataClient.getInstance().getMainData().getCategoryNewsFirst(mPanelCategrory) :
                        VipcDataClient.getInstance().getMainData().getLotteryNewsFirst(mCategrory);
    }

    @Override
    public Call<DigitLotteryInfo> getNextCall() {
        // Recommend returns null because it has no further pages. The other categories page by
        // passing the adapter's last item id as the cursor.
        return recommend.equals(mCategrory) ? null :
                poetry.equals(mCategrory) ? VipcDataClient.getInstance().getMainData().getCategoryNewsNext(mPanelCategrory, adapter.getLastId()) :
                        VipcDataClient.getInstance().getMainData().getLotteryNewsNext(mCategrory, adapter.getLastId());
    }

    @Override
    public void executeData(Response<DigitLotteryInfo> response, boolean isGetFirst) {
        // Runs only on the first page after a refresh. It resets the selection to the first tab
        // and replaces the tab names from the response.
        if (isGetFirst && isRefreshClick) {
            isRefreshClick = false;
            tabAdapter.setPositionSelected(0);
            tabAdapter.setDataList(response.body().getIndicatorNames());
        }
        // The response is asked for the item list that belongs to the current category.
        adapter.addData(response.body().getItemList(mCategrory));
    }

    @Override
    public boolean needLoadMore(Response<DigitLotteryInfo> response) {
        // Loads more only for non-recommend categories while the server reports items left. For
        // example, a residue of 0 stops paging.
        return !recommend.equals(mCategrory) && response != null && response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        return linearLayoutManager;
    }


    @Override
    public void onRefresh() {
        // Both fields are set before super.onRefresh, so any first-page request it starts uses the
        // recommend category and rebuilds the tabs.
        mCategrory = recommend;
        isRefreshClick = true;
        super.onRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page timing under TAG. onPageStart here is paired with onPageEnd in onPause.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * Named by EventBus convention so posted events of this type are delivered on the main thread.
     * A LotteryItemInfo makes its id the category. An ArticlePanelModel selects poetry with its
     * query id. Any other object is ignored and nothing reloads.
     */
    public void onEventMainThread(MainNumberLotteryIndicatorEvent event) {
        Object object = event.getObject();
        if (object instanceof LotteryItemInfo) {
            mCategrory = ((LotteryItemInfo) object).get_id();
            getFirstData();
        } else if (object instanceof ArticlePanelModel) {
            mCategrory = poetry;
            mPanelCategrory = ((ArticlePanelModel) object).getQueryId();
            getFirstData();
        }
    }
}
