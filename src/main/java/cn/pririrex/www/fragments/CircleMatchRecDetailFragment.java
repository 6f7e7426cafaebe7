/*
 * Lists solutions for one match issue under a header built from the match passed in the activity
 * intent. onActivityCreated reads the CircleMatchRecInfo from the "info" extra and requests the
 * first page, which replaces the adapter. Further pages are requested after the adapter's last id
 * and appended. Pull-to-refresh is turned off, so loading happens only at start and through
 * load-more.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;

import cn.pririrex.www.adapters.CircleMatchRecAdapter;
import cn.pririrex.www.entities.CircleBasePostItemInfos;
import cn.pririrex.www.entities.CircleMatchRecInfo;
import cn.pririrex.www.utils.CircleCommonMethod;

import com.app.vipc.R;

import data.VipcDataClient;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleMatchRecDetailFragment extends RecyclerViewBaseFragment {

    private CircleMatchRecInfo matchRecInfo;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both page loaders dereference matchRecInfo, so nothing may load before this assignment.
        matchRecInfo = (CircleMatchRecInfo) getActivity().getIntent()
                .getSerializableExtra("info");
        getFirstPageData(true);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Disabled after the base view setup so the swipe gesture cannot trigger a reload.
        mSwipeRefreshLayout.setEnabled(false);
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler_view_base_paddingtop;
    }

    @Override
    public void getFirstPageData(boolean update) {
        VipcDataClient.getInstance().getCircleData().getSolutionList(matchRecInfo.getIssue())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleBasePostItemInfos>() {
                    @Override
                    public void onStart() {
                        setDataRefreshing(true);
                    }

                    @Override
                    public void onCompleted() {
                        setDataRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {

                        setDataRefreshing(false);
                        CircleCommonMethod.toastError(e);
                    }

                    @Override
                    public void onNext(CircleBasePostItemInfos circleBasePostItemInfo) {
                        List<CircleMatchRecInfo> list = new ArrayList<>();
                        list.add(matchRecInfo);
                        // Skips the adapter when the fragment is no longer attached to an
                        // activity.
                        if (getActivity() != null){
                            // The "type" extra defaults to 0 when the intent lacks it and goes to
                            // the adapter along with the one-item header list.
                            int type = getActivity().getIntent().getIntExtra("type", 0);
                            recyclerView.setAdapter(new CircleMatchRecAdapter(circleBasePostItemInfo.getList(),list,type));

                            // A null or empty first page turns load-more off, since there is
                            // nothing to page after.
                            if (circleBasePostItemInfo.getList() == null || circleBasePostItemInfo.getList().isEmpty()){
                                setLoadMore(false);
                            }
                        }

                    }
                });
    }

    @Override
    public void getNextPageData(boolean update) {
        // Uses the adapter set by the first page; its last id is the paging cursor within the same
        // issue.
        final CircleMatchRecAdapter adapter = (CircleMatchRecAdapter) recyclerView.getAdapter();
        VipcDataClient.getInstance().getCircleData().getSolutionList(matchRecInfo.getIssue(),adapter.getLastId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleBasePostItemInfos>() {
                    @Override
                    public void onStart() {
                        setDataRefreshing(true);
                    }

                    @Override
                    public void onCompleted() {
                        setDataRefreshing(false);
                    }

                    @Override
                    public void onError(Throwable e) {
                        setDataRefreshing(false);
                        CircleCommonMethod.toastError(e);
                    }

                    @Override
                    public void onNext(CircleBasePostItemInfos circleBasePostItemInfos) {
                        // Appends to the existing adapter instead of replacing it.
                        adapter.addData(circleBasePostItemInfos.getList());
                    }
                });
    }
}
