/*
 * Shows a digit-lottery playback list for the "type" argument from a single request, with
 * load-more switched off. The first load happens when the fragment becomes visible while its list
 * already exists and has no adapter. The result goes into a new PlayBackAdapter.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;

import cn.pririrex.www.adapters.PlayBackAdapter;
import cn.pririrex.www.entities.PlayBackInfo;

import com.app.vipc.R;

import data.VipcDataClient;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

public class DigitLotteryPlayBackFragment extends RecyclerViewBaseFragment {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // A fractional divider size, assigned before the inherited onCreateView runs.
        dividerSize = 0.6;
        super.onCreateView(savedInstanceState);
        setLoadMore(false);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler_view_base;
    }

    @Override
    public void getFirstPageData(boolean update) {
        // There is no subscribeOn here, so the request runs on whatever scheduler getDigitPlayBack
        // itself uses. Only delivery is moved to the main thread.
        VipcDataClient.getInstance().getLive().getDigitPlayBack(getArguments().getString("type"))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<PlayBackInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                setDataRefreshing(true);
            }

            @Override
            public void onNext(PlayBackInfo playBackInfo) {
                recyclerView.setAdapter(new PlayBackAdapter(playBackInfo));
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                setDataRefreshing(false);
            }

            @Override
            public void onCompleted() {
                super.onCompleted();
                setDataRefreshing(false);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // setUserVisibleHint can run before the view exists, so the recyclerView null check skips
        // loading then. The null-adapter check keeps later visibility changes from reloading.
        if (isVisibleToUser && recyclerView != null && recyclerView.getAdapter() == null)  {
            getFirstPageData(true);
        }
    }

    /**
     * Does nothing, since load-more is switched off in onCreateView.
     */
    @Override
    public void getNextPageData(boolean update) {

    }
}
