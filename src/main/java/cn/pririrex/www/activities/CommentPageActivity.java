/*
 * Lists the comments of the topic given by the "topic_id" extra; SwipeRefreshActivity drives
 * paging through getFirstCall, getNextCall, executeData and needLoadMore. A comment PopupWindow
 * opens when the bar's edit text is touched, or in reply mode when a ReplyButtonClick event
 * arrives over EventBus, which first sets replyId and replyNickName. A successful send raises the
 * count held as a string in commentCount, shows it in the title, posts it as
 * UpdateArticleCommentCount and reloads the first page. The activity stays registered with
 * EventBus from onCreate until onDestroy.
 */
package cn.pririrex.www.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.pririrex.www.adapters.CommentsAdapter;
import cn.pririrex.www.entities.ArticleCallbackCommentInfo;
import cn.pririrex.www.entities.ArticleCommentInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.event.ReplyButtonClick;
import cn.pririrex.www.event.UpdateArticleCommentCount;
import cn.pririrex.www.functions.base_abstract_utils.SwipeRefreshActivity;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.ToastUtils;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class CommentPageActivity extends SwipeRefreshActivity<ArticleCommentInfo,CommentsAdapter> {

    private String mTopicId;
    private FrameLayout mask;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_comment_page;
    }

    /**
     * Opens a plain comment panel when the finger lifts and consumes only that event. Other touch
     * events return false and keep their default handling.
     */
    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean ret = false;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                openCommentPanel(false);
                ret = true;
            }
            return ret;
        }
    };
    private String commentCount;
    private EditText edt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mask = (FrameLayout)findViewById(R.id.mask);
        // Both extras come from getExtras(), which must be non-null. comment_count must parse as
        // an integer, because a successful send runs Integer.valueOf on it.
        mTopicId = getIntent().getExtras().getString("topic_id");
        commentCount = getIntent().getExtras().getString("comment_count");
        edt = (EditText) findViewById(R.id.commentActionBarEdt);
        edt.setOnTouchListener(touchListener);
        // This page's comment bar has no vote or share actions.
        mAq.id(R.id.commentActionBarVoteBtn).visibility(View.GONE);
        mAq.id(R.id.commentActionBarShareBtn).visibility(View.GONE);

        // The title is the comment label followed by the count, so a count of "12" gives the label
        // plus "(12)".
        getSupportActionBar().setTitle(getString(R.string.comment)+"("+commentCount+")");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        EventBus.getDefault().register(this);
    }

    /**
     * Builds a new popup on each call. isReply uses the replyId and replyNickName fields, so they
     * must be set before true is passed, as onEventMainThread does.
     */
    public void openCommentPanel(final boolean isReply) {
        final LinearLayout popupView =(LinearLayout) View.inflate(this, R.layout.comment_dialog, null);
        final PopupWindow mPopupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(R.style.alphaAnimation);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Common.showIM(false,edt);
                mask.setVisibility(View.GONE);
            }
        });

        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

        // The popup is anchored at the bottom of commentPageRoot with no offset. The mask becomes
        // visible after the popup is shown and is hidden again with the keyboard on dismiss.
        mPopupWindow.showAtLocation((View) findViewById(R.id.commentPageRoot), Gravity.BOTTOM, 0,0);
        mask.setVisibility(View.VISIBLE);

        AQuery aQuery = new AQuery(popupView);
        // The reply hint shows only to logged-in users; guests see the login link below instead.
        if(StateManager.getDefaultInstance().isLogin()) {
            if(isReply) {
                aQuery.id(R.id.replyHint).visibility(View.VISIBLE).text(getString(R.string.ReplyHint)+replyNickName);
            }
        }

        boolean isLogin = StateManager.getDefaultInstance().isLogin();
        if(!isLogin) {
            // The login tip is coloured over its whole length. Tapping it starts LoginActivity and
            // closes the panel.
            SpannableString spannableString = new SpannableString(getString(R.string.loginTips));
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ButtonTextColor)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            aQuery.id(R.id.commentDialogLoginBtn).visibility(View.VISIBLE).text(spannableString).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(CommentPageActivity.this, LoginActivity.class));
                    mPopupWindow.dismiss();
                }
            });
        }

        final EditText edtText = (EditText) popupView.findViewById(R.id.commentDialogEdt);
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
                // Any non-empty text enables Send, even whitespace. The three-character rule is
                // checked only when Send is tapped.
                if(s.length() > 0) {
                    sendBtn.setEnabled(true);
                    sendBtn.setTextColor(getResources().getColor(R.color.ButtonTextColor));
                } else {
                    sendBtn.setEnabled(false);
                    sendBtn.setTextColor(getResources().getColor(R.color.textColor));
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
                mPopupWindow.dismiss();
            }
        };

        popupView.setOnClickListener(onClickListener);
        aQuery.id(R.id.buttonRoot).clicked(null);
        aQuery.id(R.id.commentDialogCloseBtn).clicked(onClickListener);
        aQuery.id(R.id.commentDialogSendBtn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                /*发请求*/
                BaseState state = StateManager.getDefaultInstance().getCurState();
                HashMap<String,String> map = new HashMap<String, String>();
                map.put("vid",state.getVId());

                if(state instanceof LoginState) {
                    LoginState loginState = (LoginState) state;
                    map.put("uid",loginState.get_id());
                    map.put("utk",loginState.getToken());
                }

                map.put("topicId", mTopicId);
                String content = edtText.getText().toString().trim();
                // Content is trimmed and must be at least three characters long: "  ab " trims to
                // "ab" (length 2) and only shows a toast, while "abc" is sent.
                if(content.length() > 2) {
                    map.put("content", content);

                    // replyId is added only for replies; a top-level comment leaves the key out.
                    if (isReply)
                        map.put("replyId", replyId);

                    Call<ArticleCallbackCommentInfo> call = VipcDataClient.getInstance().getNewCommentData().sendArticleComment(map);
                    call.enqueue(new MyRetrofitCallback<ArticleCallbackCommentInfo>() {
                        @Override
                        protected void responseSuccessful(Response<ArticleCallbackCommentInfo> response) {
                            super.responseSuccessful(response);
                            // The count string is raised by one, so "12" becomes 13, and both the
                            // title and the UpdateArticleCommentCount event then carry 13.
                            int count = Integer.valueOf(commentCount);
                            count++;
                            commentCount = "" + count;
                            getSupportActionBar().setTitle(getString(R.string.comment)+"("+count+")");

                            UpdateArticleCommentCount updateArticleCommentCount = new UpdateArticleCommentCount();
                            updateArticleCommentCount.setCount(""+count);
                            EventBus.getDefault().post(updateArticleCommentCount);

                            // The first page is reloaded 700 ms later, and the empty-state layout
                            // is hidden.
                            recyclerView.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    getFirstData();
                                    mAq.id(R.id.emptyLayout).visibility(View.GONE);
                                }
                            },700);
                        }
                    });
                } else {
                    ToastUtils.show(CommentPageActivity.this,"评论最少需要三个字喔~");
                }
            }
        });
    }

    @Override
    public CommentsAdapter getAdapter() {
        // The adapter starts with an empty list, which the base class fills through executeData.
        return new CommentsAdapter(new ArrayList<MultiItemEntity>());
    }

    @Override
    public Call<ArticleCommentInfo> getFirstCall() {
        return VipcDataClient.getInstance().getCommentData().getFirstComments(mTopicId);
    }

    @Override
    public Call<ArticleCommentInfo> getNextCall() {
        // The next page is requested from the adapter's last id, so paging continues after the
        // last item shown.
        return VipcDataClient.getInstance().getCommentData().getNextComments(mTopicId,adapter.getLastId());
    }

    @Override
    public void executeData(Response<ArticleCommentInfo> response, boolean isGetFirst) {
        // A first page with no items inflates the ViewStub with a no-comments message and adds
        // nothing. Otherwise the empty layout is hidden and the items are appended. An exception
        // raised here is printed, and the items are still added.
        List<MultiItemEntity> dataList = response.body().getItemList(isGetFirst);
        try {
            if(isGetFirst && (dataList.size() == 0)) {
                    ViewStub viewStub = (ViewStub)findViewById(R.id.dataEmptyLayout);
                    View view = viewStub.inflate();
                    ((TextView)view.findViewById(R.id.text)).setText("暂时没有评论哦~");
                    return;
            } else {
                mAq.id(R.id.dataEmptyLayout).visibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        adapter.addData(dataList);
    }

    @Override
    public boolean needLoadMore(Response<ArticleCommentInfo> response) {
        // More pages load only while the server reports a positive residue; a residue of 0 or less
        // stops paging.
        if(response.body().getResidue() > 0) {
            return true;
        }
        return false;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getApplicationContext());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the subscription made in onCreate, so events no longer reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * The reply target set by the last ReplyButtonClick event, kept until the next one arrives.
     */
    private String replyId;
    private String replyNickName;

    /**
     * EventBus calls this on the main thread for each ReplyButtonClick. It stores the target
     * before opening the panel in reply mode.
     */
    public void onEventMainThread(ReplyButtonClick replyButtonClick) {
        replyId = replyButtonClick.getCommentId();
        replyNickName = replyButtonClick.getNickName();
        openCommentPanel(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean b;
        switch (item.getItemId()) {
            // The up arrow, enabled in onCreate, closes this screen.
            case android.R.id.home:finish();b=true;break;
            default:b = super.onOptionsItemSelected(item);break;
        }
        return b;
    }
}
