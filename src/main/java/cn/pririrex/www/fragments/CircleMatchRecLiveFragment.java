/*
 * Shows today's matches in one list. The response for the formatted date is flattened into single
 * matches, status 2 entries are listed first, and status 1 entries follow after a marker row.
 * Paging and pull-to-refresh are both off, so the list loads once when the view is created.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;
import android.widget.Toast;

import cn.pririrex.www.entities.CircleMatchRecInfo;
import cn.pririrex.www.entities.CircleMatchRecInfos;

import com.app.vipc.R;

import data.VipcDataClient;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 比赛直播的Fragment
 */

public class CircleMatchRecLiveFragment extends RecyclerViewBaseFragment {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        setLoadMore(false);
        getFirstPageData(true);
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler_view_base;
    }

    @Override
    public void getFirstPageData(boolean update) {
        // Uses the device's current time, which is formatted below as yyyy-MM-dd in the default
        // time zone.
        Date date = new Date(System.currentTimeMillis());
        getMatchData(date);
    }

    public void getMatchData(Date date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        // onNext fills both lists, and they are merged once the stream ends.
        final List<CircleMatchRecInfo> list = new ArrayList<>();
        final List<CircleMatchRecInfo> listStarted = new ArrayList<>();
        VipcDataClient.getInstance().getCircleData().getCircleMatchRecInfo(sdf.format(date))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<CircleMatchRecInfos, Observable<CircleMatchRecInfo>>() {
                    @Override
                    public Observable<CircleMatchRecInfo> call(CircleMatchRecInfos circleMatchRecInfos) {
                        // Emits each match of the response separately to the subscriber.
                        return Observable.from(circleMatchRecInfos.getList());
                    }
                })
                .subscribe(new Subscriber<CircleMatchRecInfo>() {
                    @Override
                    public void onCompleted() {
                        // The marker row comes before started matches only when there are some:
                        // statuses 1, 2, 3, 2 for A to D give B, D, marker, A, and C is dropped.
                        if (!listStarted.isEmpty()) {
                            list.add(new CircleMatchRecInfo(true));
                            list.addAll(listStarted);
                        }
                        recyclerView.setAdapter(new CircleMatchRecLiveRecyclerViewAdapter(list, CircleMatchRecLiveFragment.this));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Shows whatever was collected before the failure, then toasts the
                        // message; a null message shows as "null".
                        onCompleted();
                        Toast.makeText(recyclerView.getContext(), String.valueOf(e.getMessage()), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CircleMatchRecInfo circleMatchRecInfo) {
                        // Only statuses 1 and 2 are kept; any other value is ignored.
                        switch (circleMatchRecInfo.getStatus()) {
                            case 2:
                                list.add(circleMatchRecInfo);
                                break;
                            case 1:
                                listStarted.add(circleMatchRecInfo);
                                break;
                        }
                    }
                });
    }

    /**
     * Left empty because load-more is switched off in onCreateView.
     */
    @Override
    public void getNextPageData(boolean update) {

    }

}
