/*
 * Shows the circle chat feed in a paged RecyclerView and reloads it when a post is sent or
 * deleted. getFirstPageData fetches page one through getFirstObservable and replaces the adapter
 * built by generateAdapter. getNextPageData requests the page after the current adapter's last id
 * and appends it. Both fetch on the IO scheduler, deliver on the main thread and toggle the
 * refresh indicator. EventBus registration lasts from onCreate to onDestroy, and both event
 * handlers restart from page one.
 */
package cn.pririrex.www.fragments;

import android.os.Bundle;

import cn.pririrex.www.activities.CircleActivity;
import cn.pririrex.www.activities.CircleTopicActivity;
import cn.pririrex.www.adapters.CircleChatRecyclerViewAdapter;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AdvertInfo;
import cn.pririrex.www.entities.CircleBasePostItemInfos;
import cn.pririrex.www.event.DeletePostItemEvent;
import cn.pririrex.www.event.SendCircleSuccessEvent;
import cn.pririrex.www.functions.MainActivity;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CircleChatItemFragment extends RecyclerViewBaseFragment {

    public static CircleChatItemFragment newInstance() {
        CircleChatItemFragment fragment = new CircleChatItemFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; the two onEventMainThread methods receive their
        // events on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);
        // Adds extra top padding only in CircleActivity; the first page is requested as soon as
        // the view exists.
        if (getActivity() instanceof CircleActivity) {
            setTopPadding();
        }
        getFirstPageData(true);
    }

    @Override
    public int getLayout() {
        // MainActivity, CircleTopicActivity and CircleActivity get the padded-top layout, and any
        // other host gets the plain one.
        return (getActivity() instanceof MainActivity) || (getActivity() instanceof CircleTopicActivity) || (getActivity() instanceof CircleActivity) ?
                R.layout.fragment_recycler_view_base_paddingtop : R.layout.fragment_recycler_view_base;
    }

    /**
     * Overridable source of page one; getFirstPageData subscribes to whatever it returns.
     */
    protected Observable<CircleBasePostItemInfos> getFirstObservable(boolean update){
        Observable<CircleBasePostItemInfos> o = VipcDataClient.getInstance().getCircleData().getCircleChatPageOneData();
        return o;
    }

    /**
     * lastId is the paging cursor taken from the current adapter.
     */
    protected Observable<CircleBasePostItemInfos> getNextObservable(String lastId){
        Observable<CircleBasePostItemInfos> o = VipcDataClient.getInstance().getCircleData().getCircleChatNextPageData(lastId);
        return o;
    }

    /**
     * Builds the adapter that replaces the list on each first-page load.
     */
    protected MyCirclePlanRecyclerViewAdapter generateAdapter(CircleBasePostItemInfos infos){
        MyCirclePlanRecyclerViewAdapter adapter = new CircleChatRecyclerViewAdapter(infos,this);
        return adapter;
    }

    @Override
    public void getFirstPageData(boolean update) {
        Observable<CircleBasePostItemInfos> o = getFirstObservable(update);
        o.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleBasePostItemInfos>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        // Shows the refresh indicator; both onCompleted and onError clear it.
                        setDataRefreshing(true);
                    }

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
                    public void onNext(CircleBasePostItemInfos circleChatInfos) {
                        // A new adapter replaces the old one, so a reload discards pages already
                        // appended.
                        recyclerView.setAdapter(generateAdapter(circleChatInfos));

                        if (getActivity() instanceof MainActivity) {
                            // Only inside MainActivity, fetches an advert for the current channel
                            // and the "quanzi" slot after the list arrives.
                            VipcDataClient.getInstance().getSetting().getAdvert(Common.getChannelID(MyApplication.context), "quanzi").enqueue(new MyRetrofitCallback<AdvertInfo>() {
                                @Override
                                protected void responseSuccessful(Response<AdvertInfo> response) {
                                    super.responseSuccessful(response);
                                    // Reads whichever adapter is set when the response arrives,
                                    // which may be newer than the one this onNext created.
                                    MyCirclePlanRecyclerViewAdapter adapter = (MyCirclePlanRecyclerViewAdapter) recyclerView.getAdapter();
                                    adapter.setAdvertInfo(response.body());
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void getNextPageData(boolean update) {
        // Depends on getFirstPageData having set an adapter; its last id marks where the next page
        // starts.
        final MyCirclePlanRecyclerViewAdapter adapter = (MyCirclePlanRecyclerViewAdapter) recyclerView.getAdapter();
        Observable<CircleBasePostItemInfos> o = getNextObservable(adapter.getLastId());
        o.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleBasePostItemInfos>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        setDataRefreshing(true);
                    }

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
                    public void onNext(CircleBasePostItemInfos circleChatInfos) {
                        // Stores the server's residue value in the base class field before
                        // appending the new items.
                        CircleChatItemFragment.this.residue = circleChatInfos.getResidue();
                        adapter.addData(circleChatInfos.getList());
                    }
                });
    }

    /**
     *  发送post成功后  的刷新操作。
     */
    public void onEventMainThread(SendCircleSuccessEvent sendCircleSuccessEvent){
        // Reloads from page one so the new post appears.
        getFirstPageData(true);
    }

    /**
     *  删除post后的刷新操作。
     */
    public void onEventMainThread(DeletePostItemEvent deletePostItemEvent){
        // Reloads from page one so the deleted post disappears.
        getFirstPageData(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so no further events reach this fragment after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
