/*
 * Shows one user's plans, keyed by the "uid" argument, as either sport or digit plans in a
 * CircleSheetPlanRecyclerViewAdapter. The first load follows the host activity's "index" intent
 * extra, and the radio group's left and right buttons switch kinds by reloading that kind's first
 * page. Each first-page request builds a new adapter. getNextPageData asks that adapter isSport()
 * to choose which next-page request to append from. Pull-to-refresh is disabled after the first
 * load starts.
 */
package cn.pririrex.www.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RadioGroup;

import cn.pririrex.www.entities.CircleSheetPlanDigitInfo;
import cn.pririrex.www.entities.CircleSheetPlanInfo;

import com.app.vipc.R;

import data.VipcDataClient;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleSheetPlanFragment extends CircleNewPlanFragment {


    public static CircleSheetPlanFragment newInstance(String uid, boolean delete) {
        CircleSheetPlanFragment fragment = new CircleSheetPlanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("delete", delete);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Starts the first load after the inherited view setup, then disables swipe refresh.
        getFirstPageData(true);
        mSwipeRefreshLayout.setEnabled(false);
    }


    @Override
    public void getFirstPageData(boolean update) {
        // These subscribers have no onStart, so the indicator is switched on here. Only a
        // request's onCompleted or onError switches it off again.
        setDataRefreshing(true);
        Activity activity = getActivity();
        int index = activity.getIntent().getIntExtra("index", 0);
        // Index 0 loads sport plans and 1 loads digit plans. Case 1 runs on into default, which
        // only breaks. Any other value requests nothing.
        switch (index) {
            case 0:
                getSportPlanFirstData();
                break;
            case 1:
                getDigitFirstPageData();
            default:
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            case R.id.radioGroupLeft:
                // sport
                getSportPlanFirstData();

                break;
            case R.id.radioGroupRight:
                // digit
                getDigitFirstPageData();
                break;
            default:
                break;
        }
    }

    /**
     * subscribeOn applies to the source wherever it sits, so the request runs on io and results
     * arrive on the main thread. The adapter gets only the sport part of the rank, while
     * getDigitFirstPageData passes the whole rank.
     */
    protected void getSportPlanFirstData() {
        VipcDataClient.getInstance().getCircleData().getCircleSheetSportFirst(getUid())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleSheetPlanInfo>() {
                    @Override
                    public void onCompleted() {
                        setDataRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setDataRefreshing(false);
                    }

                    @Override
                    public void onNext(CircleSheetPlanInfo circleSheetPlanInfo) {
                        recyclerView.setAdapter(new CircleSheetPlanRecyclerViewAdapter(circleSheetPlanInfo.getList(), circleSheetPlanInfo.getRank().getSport(), CircleSheetPlanFragment.this));
                    }
                });
    }

    private void showSnackbar() {
    }

    private String getUid() {
        return getArguments().getString("uid");
    }

    @Override
    public void getNextPageData(boolean update) {
        // Expects an adapter set by a first-page load, because isSport() and getLastId() are
        // called on it at once.
        final CircleSheetPlanRecyclerViewAdapter adapter = (CircleSheetPlanRecyclerViewAdapter) (recyclerView.getAdapter());
        setDataRefreshing(true);
        // The adapter, not the radio group, decides the kind, so paging continues whichever list
        // is shown.
        if (adapter.isSport()) {
            Observable<CircleSheetPlanInfo> o = VipcDataClient.getInstance().getCircleData().getCircleSheetSportPlanNext(getUid(), adapter.getLastId());
            o.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<CircleSheetPlanInfo>() {
                        @Override
                        public void onCompleted() {
                            setDataRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            setDataRefreshing(false);
                        }

                        @Override
                        public void onNext(CircleSheetPlanInfo circleSheetPlanInfo) {
                            // Appends to the adapter captured before the request was made.
                            adapter.addData(circleSheetPlanInfo.getList());
                        }
                    });
        } else {
            Observable<CircleSheetPlanDigitInfo> observable = VipcDataClient.getInstance().getCircleData().getCircleSheetDigitPlanNext(getUid(), adapter.getLastId());
            observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<CircleSheetPlanDigitInfo>() {
                        @Override
                        public void onCompleted() {
                            setDataRefreshing(false);
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            setDataRefreshing(false);
                        }

                        @Override
                        public void onNext(CircleSheetPlanDigitInfo circleDigitPlanInfos) {
                            adapter.addData(circleDigitPlanInfos.getList());
                        }
                    });
        }

    }

    /**
     * Does the same as getSportPlanFirstData for digit plans, but passes the full rank object to
     * the adapter.
     */
    protected void getDigitFirstPageData() {
        VipcDataClient.getInstance().getCircleData().getCircleSheetDigitFirst(getUid())
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleSheetPlanDigitInfo>() {
                    @Override
                    public void onCompleted() {
                        setDataRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        setDataRefreshing(false);
                    }

                    @Override
                    public void onNext(CircleSheetPlanDigitInfo circleSheetPlanInfo) {
                        recyclerView.setAdapter(new CircleSheetPlanRecyclerViewAdapter(circleSheetPlanInfo.getList(), circleSheetPlanInfo.getRank(), CircleSheetPlanFragment.this));
                    }
                });
    }

}
