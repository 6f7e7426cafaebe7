/*
 * Shows a refreshable, paged article list topped by a horizontal row of four shortcut tabs.
 * getAdapter, getFirstCall, getNextCall, executeData and needLoadMore override
 * SwipeRefreshFragment. The calls build Retrofit requests for the first page and for the page
 * after adapter.getLastId(), and each response's item list is appended to the adapter. Paging
 * therefore depends on the order in which items were appended. Page timing is reported to Umeng
 * analytics between onResume and onPause.
 */
package cn.pririrex.www.functions.home.lottery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.MatchRecommendActivity;
import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.home.MainLotteryListModel;
import cn.pririrex.www.entities.home.TabCoinItemInfo;
import cn.pririrex.www.fragments.SwipeRefreshFragment;
import cn.pririrex.www.functions.home.CoinRecyclerViewIndicatorAdapter;
import cn.pririrex.www.utils.StringUtils;

import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class MainCompetitionLotteryFragment extends SwipeRefreshFragment<MainLotteryListModel, MainCompetitionFragmentAdapter> {
    private static final String TAG = "MainCompetitionLotteryFragment";


    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        // setHeadView reads the inherited recyclerView and adapter, so it is called after
        // super.onCreateView rather than before it.
        setHeadView(recyclerView);


    }

    private void setHeadView(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();

        // Each tab carries a label, an icon, an analytics event name and a target activity. The
        // order in which the tabs are added fixes the positions the click handler branches on.
        TabCoinItemInfo t1 = new TabCoinItemInfo("单场推荐", R.drawable.trend_chart, "SptTab_Icon1", MatchRecommendActivity.class);

        TabCoinItemInfo t2 = new TabCoinItemInfo("买量分布", R.drawable.expert_news, "SptTab_Icon2", BrowserWebviewActivity.class);

        TabCoinItemInfo t3 = new TabCoinItemInfo("名家专栏", R.drawable.ssq_kill, "SptTab_Icon3", BrowserWebviewActivity.class);

        TabCoinItemInfo t4 = new TabCoinItemInfo("竞彩工具", R.drawable.tools, "SptTab_Icon4", BrowserWebviewActivity.class);

        final ArrayList<TabCoinItemInfo> list = new ArrayList<>();
        list.add(t1);
        list.add(t2);
        list.add(t3);
        list.add(t4);


        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_horizontal_tab2, recyclerView, false);
        final RecyclerView tabRecyclerView = (RecyclerView) view.findViewById(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(tabRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        final CoinRecyclerViewIndicatorAdapter tabAdapter = new CoinRecyclerViewIndicatorAdapter(new ArrayList());
        // A click logs the tab's event if it is not blank, then starts the tab's activity.
        // Positions 1 to 3 pass a web parameter and position 0 passes no extras. A null item or a
        // null class skips both the event and the launch.
        tabAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void OnItemClick(Object object, int position) {
                TabCoinItemInfo obj = (TabCoinItemInfo) object;
                if (obj != null && obj.getCls() != null) {
                    if (StringUtils.isNotBlank(obj.getTmpUmengEvents())) {
                        MobclickAgent.onEvent(context, obj.getTmpUmengEvents());
                    }
                    Intent intent = new Intent(context, obj.getCls());
                    if (position == 0) {

                    } else if (position == 1) {
                        intent.putExtra("webview_params", APIParams.JC_BUY);
                    } else if (position == 2) {
                        intent.putExtra("webview_params", APIParams.JC_TOOLS_COLUMNS);
                    } else if (position == 3) {
                        intent.putExtra("webview_params", APIParams.JC_TOOLS);
                    }
                    context.startActivity(intent);
                }

                // Only runs when the tab adapter holds more than four items, so the four tabs
                // added here skip it. isLastVisibleView compares the last visible position of
                // recyclerView's layout manager with the tab adapter's last index. When it is
                // false the tab row scrolls one past the clicked tab; otherwise it scrolls one
                // before, clamped to 0. For example, position 3 goes to 4 or to 2, and position 1
                // goes to 2 or to 0.
                if (tabAdapter.getItemCount() > 4) {
                    final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                    boolean isLastVisibleView = lastVisibleItemPosition == tabAdapter.getItemCount() - 1;

                    boolean isReverse = isLastVisibleView;
                    if (!isReverse) {
                        tabRecyclerView.smoothScrollToPosition(position + 1);
                    } else {
                        tabRecyclerView.smoothScrollToPosition(position > 1 ? (position - 1) : 0);
                    }
                }
            }

        });
        tabRecyclerView.setAdapter(tabAdapter);
        // The header is attached to the main adapter with an empty tab adapter, and replaceData
        // then fills in the four tabs.
        adapter.addHeaderView(view);
        tabAdapter.replaceData(list);
    }


    @Override
    public MainCompetitionFragmentAdapter getAdapter() {
        List<MultiItemEntity> list = new ArrayList<MultiItemEntity>();
        // Starts from an empty list; rows only arrive through executeData.
        return new MainCompetitionFragmentAdapter(list, getActivity());
    }

    @Override
    public Call<MainLotteryListModel> getFirstCall() {
        return VipcDataClient.getInstance().getCmsData().getLotterySportteryFirst();
    }

    @Override
    public Call<MainLotteryListModel> getNextCall() {
        // The next page is keyed on the id of the last -11 article. If there is none, getLastId's
        // empty default is what gets sent.
        return VipcDataClient.getInstance().getCmsData().getLotterySportteryNext(adapter.getLastId());
    }

    @Override
    public void executeData(Response<MainLotteryListModel> response, boolean isGetFirst) {
        // Appends on both first and later loads; isGetFirst is not consulted, so nothing here
        // clears earlier rows.
        adapter.addData(response.body().getItemList());
    }

    @Override
    public boolean needLoadMore(Response<MainLotteryListModel> response) {
        // Paging continues while the body reports a positive residue, and a null response stops
        // it.
        return response != null && response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    public boolean hasLoadFirstData() {
        // True once any item has been appended. MainLotteryFragment uses this kind of check to
        // decide whether selecting a tab needs a first load.
        return adapter != null && adapter.getData() != null && adapter.getData().size() > 0;
    }

}
