/*
 * Lists one user's chat posts, keyed by the "uid" argument, reusing CircleChatItemFragment paging
 * through getFirstObservable and getNextObservable. Loading is deferred: onCreateView stops the
 * refresh indicator, disables pull-to-refresh and listens on RxBus. An OnPageSelectedEvent at
 * position 1 loads the first page, but only while no adapter is set. The bus subscription is
 * released in onDestroyView.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;

import cn.pririrex.www.entities.CircleBasePostItemInfos;
import cn.pririrex.www.event.OnPageSelectedEvent;
import cn.pririrex.www.event.RxBus;

import data.VipcDataClient;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

public class CircleSheetChatFragment extends CircleChatItemFragment {

    private Subscription mPageSelectedSubscription;

    /**
     * Both values go into the arguments Bundle, so they survive fragment recreation. "delete" is
     * passed on to the adapter in generateAdapter.
     */
    public static CircleChatItemFragment newInstance(String uid, boolean delete) {
        CircleSheetChatFragment fragment = new CircleSheetChatFragment();
        Bundle bundle = new Bundle();
        bundle.putString("uid", uid);
        bundle.putBoolean("delete", delete);
        fragment.setArguments(bundle);
        return fragment;
    }

    private String getUid() {
        return getArguments().getString("uid");
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // No request is made at this point, so the indicator is cleared and the list stays empty
        // until its page is selected.
        mSwipeRefreshLayout.setRefreshing(false);
        mPageSelectedSubscription = RxBus.getDefault().toObservable().subscribe(new Action1<Object>() {
            @Override
            public void call(Object o) {
                if (o instanceof OnPageSelectedEvent) {
                    OnPageSelectedEvent event = (OnPageSelectedEvent) o;
                    // The null-adapter check limits this to one load. Selecting position 1 again
                    // after data is shown does nothing.
                    if (event.getPos() == 1 && recyclerView.getAdapter() == null) {
                        getFirstPageData(true);
                    }
                }
            }
        });
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onDestroyView() {
        if (mPageSelectedSubscription != null) {
            // Released before super.onDestroyView, so the bus callback no longer touches
            // recyclerView once the view is gone.
            mPageSelectedSubscription.unsubscribe();
            mPageSelectedSubscription = null;
        }
        super.onDestroyView();
    }

    @Override
    protected Observable<CircleBasePostItemInfos> getFirstObservable(boolean force) {
        return VipcDataClient.getInstance().getCircleData().getCircleSheetChatFirst(getUid());
    }

    @Override
    protected Observable<CircleBasePostItemInfos> getNextObservable(String lastId) {
        return VipcDataClient.getInstance().getCircleData().getCircleSheetChatNext(getUid(), lastId);
    }

    @Override
    protected MyCirclePlanRecyclerViewAdapter generateAdapter(CircleBasePostItemInfos infos) {
        // The "delete" argument defaults to false when absent. The other three flags are fixed
        // here.
        MyCirclePlanRecyclerViewAdapter adapter = new MyCirclePlanRecyclerViewAdapter(infos.getList(), true, false, getArguments().getBoolean("delete", false), false);
        adapter.setShowFrom(true);
        return adapter;
    }


}
