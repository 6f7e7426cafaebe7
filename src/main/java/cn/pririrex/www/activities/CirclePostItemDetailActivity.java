/*
 * Shows one circle post, whose data comes from the "info" Intent extra, with a fragment-hosted
 * comment list and a bottom bar for liking and commenting. onCreate wires the bar and the like
 * icon, and adds a delete action when the post belongs to the logged-in user. onClick routes taps
 * from the bar and from comment rows. Comments are written in a PopupWindow built by sendComment,
 * which keeps unsent text in tempString between openings and asks the fragment to reload its first
 * page after a successful send. Liking and commenting both start LoginActivity instead when no
 * user is logged in.
 */
package cn.pririrex.www.activities;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.CircleLikeRequestInfo;
import cn.pririrex.www.entities.CirclePostItemCommentInfo;
import cn.pririrex.www.entities.CircleSendCommentInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.RequestInfo;
import cn.pririrex.www.entities.messagecenter.MessageItemInfo;
import cn.pririrex.www.fragments.CirclePostItemDetailFragment;
import cn.pririrex.www.handlers.ClickHandlers;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.ToastUtils;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.app.vipc.databinding.ActivityCirclePostItemDetailBinding;

import data.VipcDataClient;

import retrofit2.Response;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CirclePostItemDetailActivity extends BaseActivity implements  View.OnClickListener{

    private CirclePostItemDetailFragment fragment;
    private EditText edt;
    private FrameLayout mask;
    private ActivityCirclePostItemDetailBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,R.layout.activity_circle_post_item_detail);

        // The fragment is declared in the layout, so it is looked up by id rather than added.
        // commitAllowingStateLoss avoids the exception a plain commit throws once state has been
        // saved.
        fragment = (CirclePostItemDetailFragment)getSupportFragmentManager().findFragmentById(R.id.post_item_fragment);
        getSupportFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();

        edt = (EditText)findViewById(R.id.commentActionBarEdt);
        mask = (FrameLayout) findViewById(R.id.mask);
        // The toolbar title is the post author's nickname, taken from the info extra.
        initToolbar(getInfo().getNickname(),null,0,true,R.id.root);

        edt.requestFocus();
        edt.setOnClickListener(this);
        // Opening the reply panel waits 500 ms instead of running inline, so the popup is shown
        // against a root view that is already laid out. When REPLY is true, MESSAGE_INFO must hold
        // a MessageItemInfo, or info is null here.
        edt.postDelayed(new Runnable() {
            @Override
            public void run() {
                /*需要时直接打开回复框*/
                boolean reply = getIntent().getBooleanExtra(REPLY, false);
                if(reply) {
                    MessageItemInfo info = (MessageItemInfo)getIntent().getSerializableExtra(MESSAGE_INFO);
                    sendComment(info.getNickname(),info.getCommentId());
                }
            }
        },500);

        /*设置自己是否点过赞,true的话点亮*/
        if(getInfo().getMyWonder() == 1) {
            // Already liked: the icon is lit and no click listener is attached, so the post cannot
            // be liked again from this screen.
            mAq.id(R.id.like).image(R.drawable.like_already);
        } else {
            mAq.id(R.id.like).image(R.drawable.like).getView().setOnClickListener(this);
        }

        // The delete action shows only when a user is logged in and that user's id equals the
        // post's uid. The cast to LoginState relies on isLogin() meaning the current state is a
        // LoginState.
        if(StateManager.getDefaultInstance().isLogin() && ((LoginState)StateManager.getDefaultInstance().getCurState()).get_id().equals(getInfo().getUid())) {
            mAq.id(R.id.more).visibility(View.VISIBLE).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CircleCommonMethod.deleteDialog("删除","确定删除吗？","是","否",CirclePostItemDetailActivity.this,getInfo());
                }
            });
        }

        // Concatenating with an empty string passes a String, so AQuery shows the number instead
        // of treating the int as a string resource id.
        mAq.id(R.id.likeCount).text(""+getInfo().getWonderful());

    };

    /**
     * Intent extra keys read by the delayed runnable in onCreate: REPLY opens the reply panel at
     * once, and MESSAGE_INFO names the comment being answered.
     */
    public static final String REPLY = "reply";
    public static final String MESSAGE_INFO = "messageInfo";

    /**
     * Every call reads and casts the "info" extra again. Callers assume it is present and is a
     * CircleBasePostItemInfo.
     */
    private CircleBasePostItemInfo getInfo() {
        return (CircleBasePostItemInfo)getIntent().getSerializableExtra("info");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.HeadPortrait:new ClickHandlers().onClickHeadPortrait(v);break;
            case R.id.imageView9:new ClickHandlers().onClickImage(v);break;
            case R.id.like:
                if(!StateManager.getDefaultInstance().isLogin()) {
                    startActivity(new Intent(CirclePostItemDetailActivity.this,LoginActivity.class));
                    return;
                }
                // Guests have already been sent to LoginActivity. A logged-in user sends a like
                // request with wonderful set to 1 for this post's id.
                CircleLikeRequestInfo circleLikeRequestInfo = new CircleLikeRequestInfo();
                circleLikeRequestInfo.setWonderful(1);
                VipcDataClient.getInstance().getNewCircleData().sendCircleLike(getInfo().get_id(),circleLikeRequestInfo).enqueue(new MyRetrofitCallback<CircleLikeRequestInfo>() {
                    @Override
                    protected void responseSuccessful(Response<CircleLikeRequestInfo> response) {
                        super.responseSuccessful(response);
                        getInfo().setMyWonder(1);
                        getInfo().setWonderful(getInfo().getWonderful() + 1);
                        mAq.id(R.id.likeCount).text("" + getInfo().getWonderful());
                        mAq.id(R.id.like).image(R.drawable.like_already).clicked(null);
                    }
                });
                break;
            case R.id.circle_comment_item:
                // Comment rows carry their CirclePostItemCommentInfo as the view tag, and the
                // reply uses that comment's author and id.
                CirclePostItemCommentInfo info = (CirclePostItemCommentInfo)v.getTag();
                sendComment(info.getNickname(),info.get_id());break;
            // Tapping the bar's edit text opens a top-level comment: a null nickname shows no
            // reply hint and a null replyId sends no parent comment.
            case R.id.commentActionBarEdt:sendComment(null,null);break;
            default:break;
        }
    }

    /**
     * Draft text kept between popups. It is saved when Send is tapped, restored at the next
     * opening and cleared only after a successful send, so a failed send leaves it in place for a
     * retry.
     */
    private String tempString = null;

    /**
     * Builds a new popup on each call. A non-null nickName is shown in a reply hint. replyId goes
     * into the request and is null for a comment on the post itself.
     */
    public void sendComment(String nickName,final String replyId) {
        if(!StateManager.getDefaultInstance().isLogin()) {
            startActivity(new Intent(CirclePostItemDetailActivity.this,LoginActivity.class));
            return ;
        }

        final LinearLayout popupView =(LinearLayout) View.inflate(this,R.layout.comment_dialog,null);
        // The last argument makes the popup focusable, so its edit text can receive keyboard
        // input.
        final PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.alphaAnimation);
        // Dismissal hides the keyboard and, through post, hides the dark mask that was shown
        // behind the popup.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Common.showIM(false,edt);
                mask.post(new Runnable() {
                    @Override
                    public void run() {
                        mask.setVisibility(View.GONE);
                    }
                });

            }
        });

        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mask.setVisibility(View.VISIBLE);

        // The popup is raised by the virtual key height so it is not drawn under the navigation
        // keys.
        popupWindow.showAtLocation(binding.getRoot(), Gravity.BOTTOM, 0,Common.getVirtualKeyHeight(this));

        AQuery aQuery = new AQuery(popupView);
        if(nickName != null) {
            aQuery.id(R.id.replyHint).visibility(View.VISIBLE).text(getString(R.string.ReplyHint)+nickName);
        }
        final EditText edtText = (EditText) popupView.findViewById(R.id.commentDialogEdt);

        if(tempString != null) {
            edtText.setText(tempString);
        }

        // Send is enabled only when the text contains more than whitespace: "   " keeps it
        // disabled, while " a " enables it.
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                Button sendBtn = (Button) popupView.findViewById(R.id.commentDialogSendBtn);
                if((s.length() == 0) || (s.toString().trim().length() == 0)) {
                    sendBtn.setEnabled(false);
                    sendBtn.setTextColor(getResources().getColor(R.color.textColor));
                } else {
                    sendBtn.setEnabled(true);
                    sendBtn.setTextColor(getResources().getColor(R.color.ButtonTextColor));
                }
            }
        });
        edtText.setFocusable(true);
        edtText.setFocusableInTouchMode(true);
        edtText.requestFocus();
        Common.showIM(true,edt);

        final View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        };

        popupView.setOnClickListener(onClickListener);
        // clicked(null) still marks the button row clickable, so taps on it stop there instead of
        // reaching the background listener that dismisses the popup.
        aQuery.id(R.id.buttonRoot).clicked(null);
        aQuery.id(R.id.commentDialogCloseBtn).clicked(onClickListener);
        // Send dismisses the popup and saves the text as the draft before making the request, so
        // the text is kept if the request fails.
        aQuery.id(R.id.commentDialogSendBtn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                tempString = edtText.getText().toString();
                /*发请求*/
                CircleSendCommentInfo info = new CircleSendCommentInfo();
                info.setContent(edtText.getText().toString());
                info.setReplyId(replyId);
                // The request runs on the io scheduler, and its callbacks run on the main thread,
                // where views and the fragment are updated.
                VipcDataClient.getInstance().getCircleData().sendComment(getInfo().get_id(), info)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Subscriber<RequestInfo>() {
                            @Override
                            public void onStart()
                            {
                            }

                            @Override
                            public void onCompleted() {
                                ToastUtils.show(CirclePostItemDetailActivity.this,"发送成功");

                                // On completion the comment count rises by one and the draft is
                                // cleared. If the fragment is still attached, its first page is
                                // reloaded to show the new comment.
                                getInfo().setCommentCount(getInfo().getCommentCount() + 1);
                                mAq.id(R.id.likeCount).text("" + getInfo().getWonderful());
                                tempString = null;
                                /*重新获取评论*/
                                if(fragment.isAdded())
                                    fragment.getFirstPageData(true);
                            }

                            @Override
                            public void onError(Throwable e) {
                                // On failure the error is shown and tempString keeps the text.
                                CircleCommonMethod.toastError(e);
                                e.printStackTrace();
                            }

                            @Override
                            public void onNext(RequestInfo circleRequestInfo) {
                            }
                        });
            }
        });
    }

}
