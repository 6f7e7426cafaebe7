/*
 * Shows one post and its comments in a list. onAttach reads the post from the host activity's
 * intent extra "info". onCreateView loads the comments straight away, or, when that extra is a
 * CircleMessageInfos.CircleMessageItemInfo, first fetches the full post by its post id and type.
 * The fetched post replaces itemInfo and is written back into the intent, and then checkFocus and
 * getFirstPageData run. getFirstPageData fills a new CirclePostDetailRecyclerViewAdapter with the
 * first comment page and the post, getNextPageData appends later pages to it, and checkFocus sets
 * a focus code on the post and redraws row 0.
 */
package cn.pririrex.www.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.CircleMessageInfos;
import cn.pririrex.www.entities.CirclePostCommentInfos;
import cn.pririrex.www.entities.CircleUserInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.MyRetrofitCallback;

import com.app.vipc.R;

import data.VipcDataClient;

import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CirclePostItemDetailFragment extends RecyclerViewBaseFragment {

    /**
     * The post being shown: first the intent's "info" extra, then the fetched detail for message
     * items. checkFocus and the comment requests dereference it, so they need it to be non-null.
     */
    private CircleBasePostItemInfo itemInfo;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Activity activity = getActivity();
        Intent intent = activity.getIntent();
        // Read from the activity intent rather than from fragment arguments, so the host activity
        // must carry a serializable "info" extra. Without it itemInfo stays null and
        // getFirstPageData requests nothing.
        itemInfo = (CircleBasePostItemInfo) intent.getSerializableExtra("info");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Assigned before the super call, so the value is already set when the inherited
        // onCreateView runs.
        dividerSize = 1;
        super.onCreateView(savedInstanceState);

        // For a message item the full post is fetched first by its post id. A postType of 1 uses
        // getChatDetail, and any other value, such as 0 or 2, uses getSolutionDetail.
        if (itemInfo instanceof CircleMessageInfos.CircleMessageItemInfo) {
            CircleMessageInfos.CircleMessageItemInfo info = (CircleMessageInfos.CircleMessageItemInfo) itemInfo;
            int postType = info.getPostType();
            Observable<CircleBasePostItemInfo> observable;
            switch (postType) {
                case 1:
                    observable = VipcDataClient.getInstance().getCircleData().getChatDetail(info.getPostId());
                    break;
                default:
                    observable = VipcDataClient.getInstance().getCircleData().getSolutionDetail(info.getPostId());
                    break;
            }
            getPostItemDetail(observable);
        }  else {
            getFirstPageData(true);
            // Checks focus right away; a message item does so once its full post has loaded.
            checkFocus();
        }

    }

    /**
     * subscribeOn applies to the source wherever it sits in the chain, so the request still runs
     * on the io scheduler and results arrive on the main thread. The refresh indicator shows from
     * onStart until onCompleted or onError.
     */
    private void getPostItemDetail(Observable<CircleBasePostItemInfo> observable) {
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<CircleBasePostItemInfo>() {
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
                        e.printStackTrace();
                        // Besides printing the stack trace, the error is shown as a toast, which
                        // the comment requests below do not do.
                        CircleCommonMethod.toastError(e);
                    }

                    @Override
                    public void onNext(CircleBasePostItemInfo circleBasePostItemInfo) {
                        // Replaces the message item with the full post, so getItemInfo, checkFocus
                        // and the comment adapter all see the fetched post.
                        itemInfo = circleBasePostItemInfo;
                        Activity activity = getActivity();
                        if (activity != null) {
                            // Writing the fetched post back into the intent means a later onAttach
                            // on the same activity reads the full post instead of the message
                            // item.
                            activity.getIntent().putExtra("info", circleBasePostItemInfo);
                        }
                        // checkFocus is started before the comment request. If its answer arrives
                        // before any adapter is set, the row 0 refresh is skipped, and the adapter
                        // built later gets itemInfo with the focus code already set.
                        checkFocus();
                        getFirstPageData(true);
                    }
                });
    }

    @Override
    public int getLayout() {
        return R.layout.fragment_recycler_view_base;
    }

    @Override
    public void getFirstPageData(boolean update) {
        // With no post, nothing is requested and the refresh state is left untouched.
        CircleBasePostItemInfo itemInfo = getItemInfo();
        if (itemInfo != null) {
            getFirstComment(itemInfo);
        }

    }

    /**
     * Each call builds a new adapter from the first page, so a refresh replaces the shown comments
     * instead of appending to them.
     */
    private void getFirstComment(CircleBasePostItemInfo itemInfo) {
        VipcDataClient.getInstance().getCircleData().getPostCommentInfo(itemInfo.get_id())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new Subscriber<CirclePostCommentInfos>() {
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
                        setDataRefreshing(false);
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(CirclePostCommentInfos circlePostItemCommentInfo) {
                        CircleBasePostItemInfo itemInfo = getItemInfo();
                        // Stores the response's residue in the inherited residue field, as
                        // getNextPageData also does.
                        residue = circlePostItemCommentInfo.getResidue();
                        recyclerView.setAdapter(new CirclePostDetailRecyclerViewAdapter(circlePostItemCommentInfo.getList(), itemInfo));
                    }
                });
    }

    private CircleBasePostItemInfo getItemInfo() {
        return itemInfo;
    }

    @Override
    public void getNextPageData(boolean update) {

        // Expects the adapter set by getFirstComment to be present, because the cast result is
        // used at once for getItemCount and getLastId.
        final CirclePostDetailRecyclerViewAdapter adapter = (CirclePostDetailRecyclerViewAdapter) recyclerView.getAdapter();
        CircleBasePostItemInfo itemInfo = getItemInfo();

        Observable<CirclePostCommentInfos> observable;

        // With more than 2 rows, the next page starts after adapter.getLastId(). With 2 rows or
        // fewer, the first page is requested again, and its comments are appended to the existing
        // adapter instead of replacing it.
        if (adapter.getItemCount() > 2) {
            observable = VipcDataClient.getInstance().getCircleData()
                .getPostCommentInfoNext(itemInfo.get_id(), adapter.getLastId());
        } else {
            observable =  VipcDataClient.getInstance().getCircleData().getPostCommentInfo(itemInfo.get_id());
        }

        Observable<CirclePostCommentInfos> finalObservable = observable;

        finalObservable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CirclePostCommentInfos>() {
                    @Override
                    public void onStart() {
                        setDataRefreshing(true);
                        super.onStart();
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
                    public void onNext(CirclePostCommentInfos circlePostCommentInfos) {
                        residue = circlePostCommentInfos.getResidue();
                        // Appends to the adapter captured before the request was made.
                        adapter.addData(circlePostCommentInfos.getList());
                    }
                });
    }

    /**
     * Fetches the author's user info by itemInfo.getUid() through a Retrofit callback instead of
     * Rx. On success it sets the post's focus code: 1 when isInterest() is true, otherwise 3 when
     * a user is logged in and their id equals the author's uid, otherwise 2. The interest check
     * comes first, so it decides the code whenever it is true.
     */
    public void checkFocus() {
        VipcDataClient.getInstance().getNewCircleData().getCircleUserInfo(itemInfo.getUid())
                .enqueue(new MyRetrofitCallback<CircleUserInfo>() {
                    @Override
                    protected void responseSuccessful(Response<CircleUserInfo> response) {
                        super.responseSuccessful(response);
                        if (response.body().isInterest()) {
                            itemInfo.setHasFocus(1);
                        } else if (StateManager.getDefaultInstance().isLogin()
                                && ((LoginState) StateManager.getDefaultInstance().getCurState()).get_id().equals(itemInfo.getUid())) {
                            itemInfo.setHasFocus(3);
                        } else {
                            itemInfo.setHasFocus(2);
                        }
                        // Only row 0 is redrawn for the new focus code. While the comment list has
                        // no adapter yet, this step is skipped.
                        CirclePostDetailRecyclerViewAdapter adapter = (CirclePostDetailRecyclerViewAdapter) recyclerView.getAdapter();
                        if (adapter != null) {
                            adapter.notifyItemChanged(0);
                        }

                    }
                });
    }
}
