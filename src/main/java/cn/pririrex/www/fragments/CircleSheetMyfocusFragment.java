/*
 * Shows the logged-in user's followed plans, or a recommended-follow list when no user is logged
 * in or the followed list is empty. The fragment registers with StateManager in onCreateView and
 * unregisters in onDetach, and each state change reloads the first page, so logging in or out
 * switches between the two lists. getNextPageData pages only the followed-plan list and picks it
 * by the adapter's type. The interest count in MessageCenterManager is cleared when the fragment
 * is destroyed.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.pririrex.www.adapters.CircleRecommendFocusAdapter;
import cn.pririrex.www.entities.CircleBasePostItemInfos;
import cn.pririrex.www.entities.CircleRecommendFocusInfo;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;

import com.app.vipc.R;

import data.VipcDataClient;

import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleSheetMyfocusFragment extends RecyclerViewBaseFragment implements StateManager.StateListener {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Stays registered until onDetach, and onStateChange reloads the list while registered.
        StateManager.getDefaultInstance().registe(this);
        Toolbar toolbar = initToolbar("我的关注", null, 0);
        toolbar.setNavigationIcon(R.drawable.back_btn);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the whole host activity instead of only leaving this fragment.
                getActivity().finish();
            }
        });
        getFirstPageData(true);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler_view_base_paddingtop;
    }

    @Override
    public void getFirstPageData(boolean update) {
        // When logged out, the followed-plan request is skipped and recommendations are loaded
        // instead.
        if (!StateManager.getDefaultInstance().isLogin()) {
            getRecommendFocus();
        } else {
            VipcDataClient.getInstance().getCircleData().getMyFocusPlan()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CircleBasePostItemInfos>() {
                    @Override
                    public void onStart() {
                        setDataRefreshing(true);
                        super.onStart(); }

                        @Override
                        public void onCompleted() {
                            setDataRefreshing(false); }


                        @Override
                        public void onError(Throwable e) {
                            setDataRefreshing(false);
                            e.printStackTrace(); }

                @Override
                public void onNext(CircleBasePostItemInfos circleSheetMyFocusPlanInfos) {
                    // A null or empty list, such as one of size 0, falls back to
                    // getRecommendFocus. The result is then a CircleRecommendFocusAdapter in place
                    // of a plan adapter.
                    if (circleSheetMyFocusPlanInfos.getList() != null && circleSheetMyFocusPlanInfos.getList().size() > 0) {
                        MyCirclePlanRecyclerViewAdapter adapter = new MyCirclePlanRecyclerViewAdapter(circleSheetMyFocusPlanInfos.getList());
                        adapter.setShowFrom(true);
                        recyclerView.setAdapter(adapter);
                    } else {
                        getRecommendFocus();
                    }
                } });

        }
    }

    /**
     * Sets a CircleRecommendFocusAdapter. Because that is not a MyCirclePlanRecyclerViewAdapter,
     * getNextPageData afterwards makes no request.
     */
    private void getRecommendFocus() {
        VipcDataClient.getInstance().getCircleData().getRecommendFocus()
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<CircleRecommendFocusInfo>>() {
            @Override
            public void onStart() { setDataRefreshing(true);super.onStart(); }

            @Override
            public void onCompleted() { setDataRefreshing(false); }


            @Override
            public void onError(Throwable e) {
                    setDataRefreshing(false);
                e.printStackTrace(); }

                @Override
                public void onNext(List<CircleRecommendFocusInfo> circleRecommendFocusInfo) {
                    recyclerView.setAdapter(new CircleRecommendFocusAdapter(circleRecommendFocusInfo));
                }
            });
    }

    @Override
    public void getNextPageData(boolean update) {
        // The adapter's type shows which list is displayed. Only the followed-plan list pages
        // further, starting after adapter.getLastId(). A null adapter fails the instanceof check
        // as well.
        if (recyclerView.getAdapter() instanceof MyCirclePlanRecyclerViewAdapter) {
            MyCirclePlanRecyclerViewAdapter adapter = (MyCirclePlanRecyclerViewAdapter) recyclerView.getAdapter();
            VipcDataClient.getInstance().getCircleData().getMyFocusPlanNext(adapter.getLastId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<CircleBasePostItemInfos>() {
                            @Override
                            public void onStart() {
                                super.onStart();
                                setDataRefreshing(true); }

                                @Override
                                public void onCompleted() {
                                    setDataRefreshing(false); }

                                @Override
                                public void onError(Throwable e) {
                                    setDataRefreshing(false);
                                    e.printStackTrace(); }

                                        @Override
                                        public void onNext(CircleBasePostItemInfos circleBasePostItemInfos) {
                                            // Appends to the adapter captured when the request
                                            // started.
                                            adapter.addData(circleBasePostItemInfos.getList()); } });

        } else {
            // With the recommendation list or no adapter, there is nothing to page, so the refresh
            // indicator is just turned off.
            setDataRefreshing(false);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        StateManager.getDefaultInstance().unregiste(this);
    }

    @Override
    public void onStateChange(BaseState state) {
        // Each state change, login or logout, reloads from the first page and replaces the
        // adapter.
        getFirstPageData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs on destroy, so the count is reset whether or not any data was loaded.
        MessageCenterManager.getInstance().clearInterestCount();
    }
}
