/*
 * Shows a single-page number-lottery list whose one response fills both the header tab row and the
 * article list. onCreateView wires a back-to-top button that the adapter shows or hides through
 * TopButtonVisibleListener, then attaches the tab header. A first load replaces the tabs with the
 * response's indicator names, and every load appends its items. getNextCall returns null and
 * needLoadMore is always false, so each load fetches one page only. Tab clicks log an analytics
 * event and open the tab's activity with extras chosen by position.
 */
package cn.pririrex.www.functions.home.lottery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import cn.pririrex.www.callback.OnItemClickListener2;
import cn.pririrex.www.callback.TopButtonVisibleListener;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.DigitLotteryInfo;
import cn.pririrex.www.entities.WebDefaultConfig;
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

public class MainNumberLotteryFragment extends SwipeRefreshFragment<DigitLotteryInfo, MainNumberLotteryAdapter> {
    private static final String TAG = "MainNumberLotteryFragment";

    /**
     * Kept as a field because executeData fills it after the header has been built.
     */
    private CoinRecyclerViewIndicatorAdapter tabAdapter;
    public ImageView topButton;


    @Override
    protected int getContentViewId() {
        return R.layout.fragment_main_number_lottery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        topButton = (ImageView) aQuery.id(R.id.top).getView();
        topButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls to the top and hides the button at once, without waiting for the
                // adapter's position-6 callback.
                recyclerView.smoothScrollToPosition(0);
                v.setVisibility(View.GONE);
            }
        });

        // Registers on the inherited adapter, so it must run after super.onCreateView.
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
        // The header is added after the listener is wired, and it starts with no tabs.
        setHeadView(recyclerView);

    }

    @Override
    protected void initAdapter() {
        super.initAdapter();

    }

    private void setHeadView(RecyclerView recyclerView) {
        final Context context = recyclerView.getContext();

        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_horizontal_tab2, recyclerView, false);
        RecyclerView tabRecyclerView = (RecyclerView) view.findViewById(R.id.tabRecyclerView);
        tabRecyclerView.setLayoutManager(new LinearLayoutManager(tabRecyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        tabAdapter = new CoinRecyclerViewIndicatorAdapter(new ArrayList());

        tabAdapter.setOnItemClickListener(new OnItemClickListener2() {
            @Override
            public void OnItemClick(Object object, int position) {
                TabCoinItemInfo obj = (TabCoinItemInfo) object;
                // A tab with no item or no target class does nothing, not even the analytics
                // event.
                if (obj == null || obj.getCls() == null) {
                    return;
                }

                if (StringUtils.isNotBlank(obj.getTmpUmengEvents())) {
                    MobclickAgent.onEvent(context, obj.getTmpUmengEvents());
                }
                Intent intent = new Intent(context, obj.getCls());
                // Positions 0, 2 and 3 pass a web address or parameter, and position 1 passes
                // nothing. Position 4 and beyond pass the tab's category, id and name; for
                // example, a fifth tab at position 4 gets those three extras.
                switch (position) {
                    case 0:
                        // Built by appending a path and a query to the configured web base.
                        intent.putExtra("webview_params", WebDefaultConfig.WEB + "/digit/tools?fr=android");
                        break;
                    case 1:
                        break;
                    case 2:
                        intent.putExtra("webview_params", APIParams.LOTTERY_POCK_NUM);
                        break;
                    case 3:
                        intent.putExtra("webview_params", APIParams.LOTTERY_COLUMS);
                        break;
                    default:
                        intent.putExtra("category", obj.getTmpCategory());
                        intent.putExtra("id", obj.getId());
                        intent.putExtra("name", obj.getName());
                        break;
                }
                context.startActivity(intent);
            }

        });
        tabRecyclerView.setAdapter(tabAdapter);
        // Attached empty; its tabs come from the first response in executeData.
        adapter.addHeaderView(view);
    }


    @Override
    public MainNumberLotteryAdapter getAdapter() {
        List<MultiItemEntity> list = new ArrayList<MultiItemEntity>();
        return new MainNumberLotteryAdapter(list, getContext());
    }

    @Override
    public Call<DigitLotteryInfo> getFirstCall() {
        return VipcDataClient.getInstance().getMainData().getMainNumberLotteryFirst();
    }

    @Override
    public Call<DigitLotteryInfo> getNextCall() {
        // Returns no follow-up request, which matches needLoadMore always returning false.
        return null;
    }

    @Override
    public void executeData(Response<DigitLotteryInfo> response, boolean isGetFirst) {
        if (isGetFirst) {
            // Tabs are rebuilt only on a first load, so other loads leave them as they are.
            tabAdapter.replaceData(response.body().getNewIndicatorNames());
        }

        // Items are appended on every load, the first included, so nothing here clears earlier
        // rows.
        adapter.addData(response.body().getNewItemList());
    }

    @Override
    public boolean needLoadMore(Response<DigitLotteryInfo> response) {
        return false;
    }


    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Starts Umeng page timing for this tag; onPause ends it.
        MobclickAgent.onPageStart(TAG); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    public boolean hasLoadFirstData() {
        // MainLotteryFragment checks this before showing the tab so that a list which already has
        // items is not reloaded.
        return adapter != null && adapter.getData() != null && adapter.getData().size() > 0;
    }


}
