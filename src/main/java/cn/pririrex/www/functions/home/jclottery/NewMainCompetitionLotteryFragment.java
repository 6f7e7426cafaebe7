/*
 * Loads the competition lottery list as one page: there is no next-page call and needLoadMore is
 * always false. The no-more footer is hidden. Page start and end are reported to analytics under
 * TAG when the fragment resumes and pauses. hasLoadFirstData tells callers whether any item has
 * been loaded.
 */
package cn.pririrex.www.functions.home.jclottery;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import cn.pririrex.www.entities.NewCompetitionInfo;
import cn.pririrex.www.fragments.SwipeRefreshFragment;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.umeng.analytics.MobclickAgent;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class NewMainCompetitionLotteryFragment extends SwipeRefreshFragment<NewCompetitionInfo, NewMainSportteryFragmentAdapter> {

    /**
     * Used as the analytics page name, so start and end events pair up under the same key.
     */
    private static final String TAG = "MainCompetitionLotteryFragment";
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public NewMainSportteryFragmentAdapter getAdapter() {
        List<MultiItemEntity> tempList = new ArrayList<>();
        return new NewMainSportteryFragmentAdapter(tempList, getActivity(), recyclerView);
    }

    @Override
    public Call<NewCompetitionInfo> getFirstCall() {
        return VipcDataClient.getInstance().getMainData().getMainCompetitionLotteryFirst();
    }

    @Override
    public Call<NewCompetitionInfo> getNextCall() {
        // Never needed while needLoadMore returns false, so null is returned.
        return null;
    }

    @Override
    public void executeData(Response<NewCompetitionInfo> response, boolean isGetFirst) {
        // isGetFirst is ignored here; the items from each response are appended to the adapter.
        adapter.addData(response.body().getItemList());//转化所需数据
    }

    @Override
    public boolean needLoadMore(Response<NewCompetitionInfo> response) {
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getActivity());
    }

    @Override
    protected boolean hideShowNoMoreView() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so each visible period is reported as one page view.
        MobclickAgent.onPageStart(TAG);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(TAG);
    }

    public boolean hasLoadFirstData() {
        // Checks for null first so it can be called before the adapter exists; it is true once at
        // least one row of any type has been added.
        return adapter != null && adapter.getData() != null && adapter.getData().size() > 0;
    }

}
