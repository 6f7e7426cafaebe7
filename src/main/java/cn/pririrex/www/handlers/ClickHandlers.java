/*
 * Routes clicks on post-list rows to actions: onClickPostList picks by view id between opening a
 * post's detail screen, a user's profile, the full-size image browser, or sending a like or
 * dislike, and onClickFocus follows a user. Each handler reads its data from tags set on the
 * clicked view, either the plain tag or the tags keyed by R.string.tag and R.string.urlTag, so
 * list binding must attach them before any click. The follow and like handlers open the login
 * screen when logged out. When logged in they call the server on an io thread and update the
 * clicked TextView on the main thread once the reply arrives.
 */
package cn.pririrex.www.handlers;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import cn.pririrex.www.activities.CircleMySheetActivity;
import cn.pririrex.www.activities.CircleOtherSheetActivity;
import cn.pririrex.www.activities.CirclePostItemDetailActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.CircleLikeRequestInfo;
import cn.pririrex.www.entities.CircleMessageInfos;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.RequestInfo;
import cn.pririrex.www.event.RxBus;
import cn.pririrex.www.event.UpdateMyCircleRecyclerViewEvent;
import cn.pririrex.www.functions.image_browser.ImageBrowserActivity;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.PreferencesUtils;

import com.app.vipc.R;

import data.VipcDataClient;

import java.io.Serializable;
import java.util.ArrayList;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ClickHandlers {
    // 帖子列表里的点击（布局里 android:onClick 交给界面的 onClick，再交到这里）
    public void onClickPostList(View v) {
        // Like and unLike share one handler, which tells them apart again by id; ids not listed
        // here are ignored.
        switch (v.getId()) {
            case R.id.circle_post_layout:onClickPostItem(v,false);break;
            case R.id.HeadPortrait:onClickHeadPortrait(v);break;
            case R.id.imageView9:onClickImage(v);break;
            case R.id.like:
            case R.id.unLike:
                onClickLikeUnlike(v);break;
            default:break;
        }
    }

    // 进入文章item详情
    public void onClickPostItem(View v, boolean reply) {
        // The plain tag is sent as "info" and must be Serializable, or the cast throws
        // ClassCastException before any screen opens.
        Intent newIntent = new Intent(v.getContext(), CirclePostItemDetailActivity.class);
        newIntent.putExtra("info", (Serializable) v.getTag());
        // Message entries are checked first: a deleted post stops here with a Snackbar and no
        // screen opens; otherwise the message is also sent, wrapped in a Bundle, under "b".
        if (v.getTag() instanceof CircleMessageInfos.CircleMessageItemInfo) {
            CircleMessageInfos.CircleMessageItemInfo itemInfo = (CircleMessageInfos.CircleMessageItemInfo) v
                    .getTag();
            if (itemInfo.isPostWasDeleted()) {
                Snackbar.make(v, "帖子已经删除", Snackbar.LENGTH_LONG).show();
                return;
            } else {
                Bundle bundle = new Bundle();
                bundle.putSerializable("message_info", itemInfo);
                newIntent.putExtra("b", bundle);
            }
        }
        // From onClickPostList this is always false.
        newIntent.putExtra("reply", reply);
        v.getContext().startActivity(newIntent);
    }

    // 进入用户资料页
    public void onClickHeadPortrait(View v) {
        // Nothing happens unless the tag under R.string.tag is a CircleBasePostItemInfo.
        if (v.getTag(R.string.tag) instanceof CircleBasePostItemInfo) {
            Intent newIntent = new Intent(v.getContext(), CircleOtherSheetActivity.class);
            CircleBasePostItemInfo postItemInfo = (CircleBasePostItemInfo) v.getTag(R.string.tag);
            // The saved "recommend_type" becomes the "index" extra: "sport", which is also the
            // default when nothing is stored, gives 0, any other value gives 1, and a null result
            // keeps 1.
            String saved_type = PreferencesUtils.getString(v.getContext(), "recommend_type", "sport");
            int type = 1;
            if (saved_type != null) {
                if (saved_type.equals("sport")) {
                    type = 0;
                } else {
                    type = 1;
                }
            }
            // If logged in and the post's uid equals the logged-in user's id, the intent switches
            // to the own-profile screen; the same three extras are added either way. The cast
            // assumes the current state is a LoginState whenever isLogin() is true.
            if (StateManager.getDefaultInstance().isLogin()) {
                if (postItemInfo.getUid().equals(((LoginState) StateManager.getDefaultInstance().getCurState()).get_id())) {
                    newIntent = new Intent(v.getContext(), CircleMySheetActivity.class);
                }
            }
            newIntent.putExtra("uid", postItemInfo.getUid());
            newIntent.putExtra("nickName", postItemInfo.getNickname());
            newIntent.putExtra("index", type);
            v.getContext().startActivity(newIntent);
        }
    }

    // 打开大图
    public void onClickImage(View v) {
        try {
            // Any exception in this block, such as a missing tag or a null url, is printed and the
            // browser is not opened.
            CircleBasePostItemInfo postItemInfo = (CircleBasePostItemInfo) v.getTag(R.string.tag);
            String url = (String) v.getTag(R.string.urlTag);
            Intent intent = new Intent(v.getContext(), ImageBrowserActivity.class);
            final ArrayList<String> list = new ArrayList<>();
            // Observable.from with no scheduler emits synchronously, so the key list is complete
            // before indexOf runs below.
            Observable.from(postItemInfo.getImages())
                    .subscribe(new Action1<CircleBasePostItemInfo.Images>() {
                        @Override
                        public void call(CircleBasePostItemInfo.Images imageInfo) {
                            list.add(imageInfo.getKey());
                        }
                    });
            // The clicked URL is matched without its query string, e.g. "a.jpg?w=200" is looked up
            // as "a.jpg"; if no key matches, indexOf gives -1 and that value is passed on as
            // "index".
            int index = list.indexOf(url.split("\\?")[0]);
            Bundle bd = new Bundle();
            // The browser gets the full image objects, not the extracted keys, so the list
            // returned by getImages must be Serializable.
            bd.putSerializable("imageUrls", (Serializable) postItemInfo.getImages());
            bd.putInt("index", index);
            intent.putExtras(bd);
            v.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 关注
    public void onClickFocus(View v) {
        // Logged-out users are sent to the login screen instead of following.
        if (StateManager.getDefaultInstance().isLogin()) {
            CircleBasePostItemInfo focusInfo = (CircleBasePostItemInfo) v.getTag();
            // The request runs on the io scheduler and results are observed on the main thread, so
            // onNext may change the view directly.
            VipcDataClient.getInstance().getCircleData().focus(focusInfo.getUid())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Subscriber<RequestInfo>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            CircleCommonMethod.toastError(e);
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(RequestInfo requestInfo) {
                            // Only an "ok" status changes the view; any other status leaves it as
                            // it was without a message.
                            switch (requestInfo.getStatus()) {
                                case "ok":
                                    TextView followTextView = ((TextView) v);
                                    // Puts the has_focused drawable above the text, in place of
                                    // whatever compound drawables were there.
                                    followTextView.setCompoundDrawablesWithIntrinsicBounds(0,
                                            R.drawable.has_focused, 0, 0);
                                    followTextView.setTextColor(v.getContext().getResources()
                                            .getColor(R.color.textColor));
                                    followTextView.setText("已关注");
                                    // 设置 已关注 最后不能再变色
                                    v.setOnClickListener(null);
                                    break;
                            }
                        }
                    });
        } else {
            v.getContext().startActivity(new Intent(v.getContext(), LoginActivity.class));
        }
    }

    // 点赞
    public void onClickLikeUnlike(final View v) {
        // Nothing happens unless the plain tag is a CircleBasePostItemInfo.
        if (v.getTag() instanceof CircleBasePostItemInfo) {
            if (!StateManager.getDefaultInstance().isLogin()) {
                v.getContext()
                        .startActivity(new Intent(v.getContext(), LoginActivity.class));
            } else {
                final int finalId;
                final CircleBasePostItemInfo postItemInfo = (CircleBasePostItemInfo) v
                        .getTag();
                CircleLikeRequestInfo requestInfo = new CircleLikeRequestInfo();
                // These defaults survive only for a view whose id is neither like nor unLike;
                // onClickPostList never routes such views here.
                int id = -1;
                boolean like = true;
                switch (v.getId()) {
                    case R.id.like:
                        // 1 marks a like and -1 a dislike; the drawable picked alongside is what
                        // the button shows after a successful reply.
                        requestInfo.setWonderful(1);
                        id = R.drawable.like_already;
                        break;
                    case R.id.unLike:
                        requestInfo.setWonderful(-1);
                        id = R.drawable.dislike_already;
                        like = false;
                        break;
                }
                // Copied into final locals so the anonymous subscriber can read them.
                finalId = id;
                final boolean finalLike = like;
                VipcDataClient.getInstance().getCircleData()
                        .setCircleLike(postItemInfo.get_id(), requestInfo)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<CircleLikeRequestInfo>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                e.printStackTrace();
                                CircleCommonMethod.toastError(e);
                            }

                            @Override
                            public void onNext(CircleLikeRequestInfo requestInfo) {
                                Log.i("dzj", "" + requestInfo.getStatus());
                                // Success is judged by a status code of 200, not by the logged
                                // status; any other code shows the server's message in a Snackbar
                                // and changes nothing.
                                if (requestInfo.getStatusCode() == 200) {
                                    Drawable drawable = v
                                            .getResources()
                                            .getDrawable(
                                                    finalId);
                                    TextView tv = ((TextView) v);
                                    tv.setCompoundDrawablesWithIntrinsicBounds(
                                            drawable, null, null, null);
                                    // Marks the item as already voted.
                                    postItemInfo.setCanWonder(false);
                                    // The new count is the number currently shown plus one, e.g.
                                    // "12" becomes 13. It is saved as the item's wonderful or
                                    // unWonderful value depending on the button, along with
                                    // myWonder 1 or -1. The text must parse as an integer, or
                                    // valueOf throws NumberFormatException.
                                    int count = Integer.valueOf(tv
                                            .getText().toString());
                                    count++;
                                    tv.setText(count
                                            + "");
                                    if (finalLike) {
                                        postItemInfo.setWonderful(count);
                                        postItemInfo.setMyWonder(1);
                                    } else {
                                        postItemInfo.setUnWonderful(count);
                                        postItemInfo.setMyWonder(-1);
                                    }
                                    // Sends the changed item on RxBus so other screens holding the
                                    // same post can refresh it.
                                    RxBus.getDefault()
                                            .send(new UpdateMyCircleRecyclerViewEvent(
                                                    postItemInfo));
                                } else {
                                    Snackbar.make(v,
                                            requestInfo.getMessage(),
                                            Snackbar.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }
}
