/*
 * Shows an article page in a WebView as the first row of a RecyclerView of comments, and lets the
 * reader share the page and post comments or replies. onCreate builds the page URL from the
 * intent's article id before base setup, then stores a visitor id, writes cookies and wires the
 * views. Once the list has laid out, the webview in row 0 is looked up, and its callbacks from
 * page script drive the comment badge, the first comment fetch and the share data. Login,
 * comment-count and reply events arrive over EventBus between init and onDestroy. openCommentPanel
 * sends a comment, then inserts it locally at a position worked out from hotCommentCount and
 * allCommentCount.
 */
package cn.pririrex.www.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import cn.pririrex.www.adapters.CommentsAdapter;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.AppEntity;
import cn.pririrex.www.entities.ArticleCallbackCommentInfo;
import cn.pririrex.www.entities.ArticleCommentInfo;
import cn.pririrex.www.entities.CommentInfo;
import cn.pririrex.www.entities.IntentNames;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.ShareViewInfo;
import cn.pririrex.www.entities.TabItemEntity;
import cn.pririrex.www.event.LoginSuccessEvent;
import cn.pririrex.www.event.ReplyButtonClick;
import cn.pririrex.www.event.UpdateArticleCommentCount;
import cn.pririrex.www.functions.base_abstract_utils.SwipeRefreshActivity;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.utils.StringUtils;
import cn.pririrex.www.utils.ToastUtils;
import cn.pririrex.www.views.JsInteractiveWebview;
import cn.pririrex.www.views.SharePopUpView;

import com.androidquery.AQuery;
import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonObject;
import com.readystatesoftware.viewbadger.BadgeView;
import com.umeng.socialize.UMShareAPI;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Binds the base swipe-refresh list to ArticleCommentInfo responses and a CommentsAdapter, and
 * acts as click listener only for the vote button.
 */
public class ArticleWebviewActivity extends SwipeRefreshActivity<ArticleCommentInfo, CommentsAdapter> implements View.OnClickListener {
    protected View emptyView;
    protected boolean isError;
    /**
     * Holds a single space until onCreate replaces it with the content page address plus the
     * article id.
     */
    private String Url = " ";
    private JsInteractiveWebview jsInteractiveWebview;
    private Toolbar toolbar;
    /**
     * Number of hot comments on the first page; openCommentPanel uses it to find where the
     * newest-comments section starts.
     */
    private int hotCommentCount = 0;
    /**
     * Number of entries in the first page's plain list, plus one per comment sent here; zero tells
     * openCommentPanel there was no newest-comments section.
     */
    private int allCommentCount = 0;
    protected SharePopUpView mSharePopUpView;
    private FrameLayout mask;
    private String mArticleId;

    protected void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras holding this key, because getExtras() returns
        // null when there are none.
        mArticleId = getIntent().getExtras().getString("webview_params");
        Url = APIParams.WEBSITE_CONTENT_PAGE + mArticleId;
        // Url is set before super.onCreate, so any getAdapter call made during base setup already
        // links the page row to this article.
        super.onCreate(savedInstanceState);
        initVID();
        setCookies();
        init();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_webview_article;
    }

    @Override
    public CommentsAdapter getAdapter() {
        // Row 0 is always this page item, of item type 3. Comment rows therefore start at index 1,
        // which the remove loop in executeData and the size() == 1 check in openCommentPanel both
        // depend on.
        List<MultiItemEntity> list = new ArrayList<>();
        TabItemEntity webviewInfo = new TabItemEntity();
        webviewInfo.setLink(Url);
        webviewInfo.setItemType(3);
        list.add(webviewInfo);
        return new CommentsAdapter(list);
    }

    @Override
    public Call<ArticleCommentInfo> getFirstCall() {
        // The topic id comes from the loaded page, so this call is only meaningful after the page
        // has reported it; getCommentListData triggers the first fetch.
        return VipcDataClient.getInstance().getCommentData().getFirstComments(jsInteractiveWebview.getTopicId());
    }

    @Override
    public Call<ArticleCommentInfo> getNextCall() {
        // Pages onward from the id of the last comment the adapter holds, under the same topic.
        return VipcDataClient.getInstance().getCommentData().getNextComments(jsInteractiveWebview.getTopicId(), adapter.getLastId());
    }

    @Override
    public void executeData(Response<ArticleCommentInfo> response, boolean isGetFirst) {
        // Rows to append, shaped by the response according to whether this is the first page.
        List<MultiItemEntity> dataList = response.body().getItemList(isGetFirst);
        // Hot and total counts are captured only from the first page (a comment sent adds one to
        // the total). Later pages leave them unchanged, and openCommentPanel uses them to choose
        // insert positions.
        if (isGetFirst) {
            hotCommentCount = response.body().getHottest().size();
            allCommentCount = response.body().getList().size();
            // A reload of the page (after a login) fetches the first page again: it replaces the
            // comments shown below the page row instead of adding a second copy.
            while (adapter.getData().size() > 1) {
                adapter.remove(1);
            }
        }
        adapter.addData(dataList);
    }

    @Override
    public boolean needLoadMore(Response<ArticleCommentInfo> response) {
        // A positive residue means the server still holds comments after this page, so loading
        // more continues.
        return response.body().getResidue() > 0;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(getApplicationContext());
    }

    @Override
    protected boolean needGetFirstData() {
        // The first fetch is not started automatically; it waits for the page to call
        // getCommentListData.
        return false;
    }

    @Override
    protected boolean dataComesFromTwoApi() {
        return true;
    }

    private void init() {
        // Registered here and unregistered in onDestroy, so the onEventMainThread handlers only
        // run while the activity is alive.
        EventBus.getDefault().register(this);
        emptyView = findViewById(R.id.emptyViewRoot);
        recyclerView.setVerticalScrollBarEnabled(false);
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(this);
        mSharePopUpView = new SharePopUpView(activityWeakReference.get());

        mask = (FrameLayout) findViewById(R.id.mask);
        // Wires the share button and the comment field; it relies on mSharePopUpView having been
        // created just above.
        initCommentPanel();

        toolbar = initToolbar("", null, 0, false, R.id.rootWebViewAct);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        toolbar.setNavigationIcon(R.drawable.article_back);
        // Makes the toolbar transparent over the page, leaving only the top strip half black.
        findViewById(R.id.toolbarRoot).setBackgroundResource(R.color.Transparent);
        findViewById(R.id.toolbarRoot).findViewById(R.id.topView).setBackgroundResource(R.color.halfblack);
        // Pull-to-refresh and load-more start disabled; comments arrive only through the page
        // callback.
        closeRefresh();
        closeLoadMore();

        // Posted so that the list has bound row 0 before its webview is looked up.
        // jsInteractiveWebview stays null until this runs, and getFirstCall, showComments and the
        // event handlers all read it.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                jsInteractiveWebview = (JsInteractiveWebview) adapter.getViewByPosition(recyclerView, 0, R.id.articleWebview);
                if (jsInteractiveWebview != null)
                    jsInteractiveWebview.setJsWebviewListeners(new JsInteractiveWebview.JSWebviewListeners() {
                        @Override
                        public void loadCommentCount() {
                            // The page has reported its topic id or comment count, so the badge
                            // can be tried.
                            showComments();
                        }

                        @Override
                        public void getCommentListData() {
                            // Hides the spinner as soon as the page asks for comments, then loads
                            // the first page of them.
                            mAq.id(R.id.articleProgressBar).visibility(View.GONE);
                            getFirstData();
                        }

                        @Override
                        public void getShareInfo(AppEntity.ArgumentsEntity argumentsEntity) {
                            ShareViewInfo shareViewInfo = assembleShareInfos(argumentsEntity);
                            // Falls back to the webview's current address when the page's
                            // arguments gave no share URL.
                            if (shareViewInfo.getPutUrl() == null) {
                                shareViewInfo.setPutUrl(jsInteractiveWebview.getUrl());
                            }
                            mSharePopUpView.setShareViewInfo(shareViewInfo);
                        }
                    });
            }
        });
        // Hides the spinner after 5000 ms even if the page never calls getCommentListData.
        mAq.id(R.id.articleProgressBar).getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                mAq.id(R.id.articleProgressBar).visibility(View.GONE);
            }
        }, 5000);
    }

    protected void setCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // The sync manager is created before any cookie is set, because sync() at the end of this
        // method calls getInstance().
        CookieSyncManager.createInstance(this);
        cookieManager.setAcceptCookie(true);
        if (StateManager.getDefaultInstance().isLogin()) {//已经登录
            LoginState loginState = (LoginState) StateManager.getDefaultInstance().getCurState();
            String uid = loginState.get_id();
            String utk = loginState.getToken();
            // Login id and token are written as cookies on the site's parent domain. The token
            // carries HttpOnly, so page script cannot read it through document.cookie.
            String uidCookies = "uid=" + uid + "; Domain=.lottery.example; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String utkCookies = "utk=" + utk + "; Domain=.lottery.example; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT; HttpOnly";
            cookieManager.setCookie(APIParams.VIPCBETGAME, uidCookies);
            cookieManager.setCookie(APIParams.VIPCBETGAME, utkCookies);
        }
        // Device and app cookies are only set when the page being shown belongs to the same site.
        if (Url != null && Url.contains("lottery.example")) {
            // 本站域名下设置vid等cookie
            String vidCookies = "vid=" + CircleCommonMethod.getVid() + "; Domain=.lottery.example; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String imeiCookies = "imei=" + Common.getIMEI(getApplicationContext()) + "; Domain=.lottery.example; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String appCookies = "app=" + MyApplication.APP_NAME + "; Domain=.lottery.example; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String chnlCookies = "chnl=" + Common.getChannelID(getApplicationContext()) + "; Domain=.lottery.example; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            cookieManager.setCookie(Url, vidCookies);
            cookieManager.setCookie(Url, imeiCookies);
            cookieManager.setCookie(Url, appCookies);
            cookieManager.setCookie(Url, chnlCookies);
        }
        // Flushes the cookies to storage so the webview's next request carries them.
        CookieSyncManager.getInstance().sync();
    }

    private void showComments() {
        // The badge and the click to the comment page are enabled only once the page has supplied
        // both a topic id and a count. Before that, the vote button has no handler from here.
        if (jsInteractiveWebview.getTopicId() != null && jsInteractiveWebview.getCommentCount() != null) {
            // Shows the page-supplied count on the badge.
            commentCount(jsInteractiveWebview.getCommentCount());
            mAq.id(R.id.commentActionBarVoteBtn).clicked(this);
        }
    }

    private ShareViewInfo assembleShareInfos(AppEntity.ArgumentsEntity argumentsEntity) {
        ShareViewInfo shareViewInfo = new ShareViewInfo();
        if (argumentsEntity != null) {
            shareViewInfo.setType(argumentsEntity.getItem0());
            // Argument items map, in order, to type, title, description, URL and image. An empty
            // title, description or URL falls back to the page title, a fixed description and the
            // page URL.
            shareViewInfo.setmTitle(StringUtils.isEmpty(argumentsEntity.getItem1()) ? jsInteractiveWebview.getTitle() : argumentsEntity.getItem1());
            shareViewInfo.setmDescription(StringUtils.isEmpty(argumentsEntity.getItem2()) ? "分享来自示例看球" : argumentsEntity.getItem2());
            shareViewInfo.setPutUrl(StringUtils.isEmpty(argumentsEntity.getItem3()) ? jsInteractiveWebview.getUrl() : argumentsEntity.getItem3());
            shareViewInfo.setImage(argumentsEntity.getItem4());
        } else {
            // With no page arguments, the share is typed as an article and no image is set.
            shareViewInfo.setType("article");
            shareViewInfo.setmTitle(jsInteractiveWebview.getTitle());
            shareViewInfo.setmDescription(StringUtils.isEmpty(jsInteractiveWebview.getSDKDescription()) ? "分享来自示例看球" : jsInteractiveWebview.getSDKDescription());
            shareViewInfo.setPutUrl(jsInteractiveWebview.getUrl());
        }
        return shareViewInfo;
    }

    private void initCommentPanel() {
        mAq.id(R.id.commentActionBarShareBtn).clicked(new View.OnClickListener() {
            public void onClick(View v) {
                // Uses page data when the page has already sent share info; otherwise builds a
                // default from the page itself. Once set, it is reused until getShareInfo replaces
                // it.
                if (mSharePopUpView.getmShareViewInfo() == null) {
                    mSharePopUpView.setShareViewInfo(assembleShareInfos(null));
                }
                mSharePopUpView.show(R.id.rootWebViewAct);
            }
        });
        // A tap on the bottom comment field opens the comment popup instead of editing the field
        // in place.
        mAq.id(R.id.commentActionBarEdt).getEditText().setOnTouchListener(touchListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commentActionBarVoteBtn:
                // The comment page of the topic and count that the page put (see showComments).
                startActivity(new Intent(this, CommentPageActivity.class).putExtra(IntentNames.TOPIC_ID, jsInteractiveWebview.getTopicId())
                        .putExtra(IntentNames.COMMNET_COUNT, jsInteractiveWebview.getCommentCount()));
                break;
        }
    }

    /**
     * Created once on first use and reused for every later count update.
     */
    private BadgeView badge1;

    private void commentCount(String count) {
        // count must be a decimal integer string; any other value makes Integer.valueOf throw
        // NumberFormatException.
        int commentCount = Integer.valueOf(count).intValue();
        if (badge1 == null) {
            ImageView im = (ImageView) findViewById(R.id.commentActionBarVoteBtn);
            badge1 = new BadgeView(this, im, 20);
            badge1.setTextColor(0xffffffff);
            badge1.setBadgeBackground((GradientDrawable) getResources().getDrawable(R.drawable.shape_badge_view_bg));
            badge1.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
            badge1.setBadgeMargin(Common.dpToPx(getResources(), 0));
        }
        // Resets the size on every call, so a count that drops below 100 returns to 8dip text.
        badge1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 8);
        // For example, "150" is shown as "99+" at 6dip, while "42" is shown as "42" at 8dip.
        if (commentCount >= 100) {
            count = "99+";
            badge1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 6);
        }
        badge1.setText(count);
        badge1.show();
    }

    public void onEventMainThread(LoginSuccessEvent loginSuccessEvent) {
        // Cookies are rewritten with the new login before the reload, so the reloaded page sees
        // the user and can report its data again.
        setCookies();
        jsInteractiveWebview.reload();
    }

    public void onEventMainThread(UpdateArticleCommentCount updateArticleCommentCount) {
        // A comment sent on the comment page counts here too.
        jsInteractiveWebview.setCommentCount(updateArticleCommentCount.getCount());
        // Updates both the stored string and the badge, so a later local send increments from the
        // new value.
        commentCount(updateArticleCommentCount.getCount());
    }

    public void onEventMainThread(ReplyButtonClick replyButtonClick) {
        // A reply opens the same panel with isReply set, so sending adds a replyId and quotes the
        // comment.
        openCommentPanel(true, replyButtonClick);
    }

    private void initVID() {
        // The visitor id is cached in preferences; a missing or empty value triggers a network
        // fetch.
        String vid = PreferencesUtils.getString(this, "vid");
        if (vid == null || "".equals(vid)) {
            new JSONObject();
            VipcDataClient.getInstance().getMainData().initVid().enqueue(new MyRetrofitCallback<JsonObject>() {
                protected void responseSuccessful(Response<JsonObject> response) {
                    JSONObject object = null;
                    String vid = null;
                    try {
                        // If the body is not valid JSON, nothing is stored and the state is left
                        // as it was.
                        object = new JSONObject(response.body().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    try {
                        // If the key is absent, vid stays null, and that null is still set on the
                        // state, posted and saved.
                        vid = object.getString("vid");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    BaseState state = StateManager.getDefaultInstance().getCurState();
                    state.setVId(vid);
                    StateManager.getDefaultInstance().post(state);
                    PreferencesUtils.putString(ArticleWebviewActivity.this, "vid", vid);
                }
            });
        } else {
            BaseState state = StateManager.getDefaultInstance().getCurState();
            state.setVId(vid);
            // Cached path: the stored id is put on the current state and posted without any
            // network call.
            StateManager.getDefaultInstance().post(state);
        }
    }

    /**
     * Builds a new popup on each call, so nothing typed in an earlier popup carries over.
     */
    public void openCommentPanel(final boolean isReply, final ReplyButtonClick replyButtonClick) {
        final LinearLayout popupView = (LinearLayout) View.inflate(this, R.layout.comment_dialog, null);
        final PopupWindow mPopupWindow = new PopupWindow(popupView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        final EditText edtText = (EditText) popupView.findViewById(R.id.commentDialogEdt);
        mPopupWindow.setAnimationStyle(R.style.alphaAnimation);
        // Every way of closing the popup hides the keyboard and the dim mask together.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Common.showIM(false, edtText);
                mask.setVisibility(View.GONE);
            }
        });
        // Resizes the window for the keyboard and asks for the keyboard to show when the popup
        // opens.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mPopupWindow.showAtLocation((View) findViewById(R.id.rootWebViewAct), Gravity.BOTTOM, 0, 0);
        mask.setVisibility(View.VISIBLE);
        AQuery aQuery = new AQuery(popupView);
        // The reply hint naming the quoted user appears only for a logged-in reply.
        if (StateManager.getDefaultInstance().isLogin() && isReply) {
            aQuery.id(R.id.replyHint).visibility(View.VISIBLE).text(getString(R.string.ReplyHint) + replyButtonClick.getNickName());
        }
        boolean b = StateManager.getDefaultInstance().isLogin();
        // Logged-out users see a login link that opens LoginActivity and closes the popup.
        if (!b) {
            SpannableString spannableString = new SpannableString(getString(R.string.loginTips));
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.ButtonTextColor)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            aQuery.id(R.id.commentDialogLoginBtn).visibility(View.VISIBLE).text(spannableString).clicked(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArticleWebviewActivity.this.startActivity(new Intent(ArticleWebviewActivity.this, LoginActivity.class));
                    mPopupWindow.dismiss();
                }
            });
        }
        edtText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The send button is enabled only while the field holds at least one character.
                Button btn = (Button) popupView.findViewById(R.id.commentDialogSendBtn);
                if (s.length() > 0) {
                    btn.setEnabled(true);
                    btn.setTextColor(getResources().getColor(R.color.ButtonTextColor));
                } else {
                    btn.setEnabled(false);
                    btn.setTextColor(getResources().getColor(R.color.textColor));
                }
            }
        });
        edtText.setFocusable(true);
        edtText.setFocusableInTouchMode(true);
        edtText.requestFocus();

        Common.showIM(true, edtText);
        View.OnClickListener onClickListener = new View.OnClickListener() {  //点击布局外面是，弹出框消失。
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        };
        // A tap on the popup background closes it, and so does the close button.
        popupView.setOnClickListener(onClickListener);
        aQuery.id(R.id.buttonRoot).clicked(null);
        aQuery.id(R.id.commentDialogCloseBtn).clicked(onClickListener);
        aQuery.id(R.id.commentDialogSendBtn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup closes before the text is checked, so a too-short entry is dropped
                // along with the popup.
                mPopupWindow.dismiss();
                BaseState state = StateManager.getDefaultInstance().getCurState();
                final HashMap<String, String> map = new HashMap<String, String>();
                // The visitor id is always sent; uid and utk are added only when the current state
                // is a LoginState.
                map.put("vid", state.getVId());
                if (state instanceof LoginState) {
                    LoginState loginState = (LoginState) state;
                    map.put("uid", loginState.get_id());
                    map.put("utk", loginState.getToken());
                }
                map.put("topicId", jsInteractiveWebview.getTopicId());

                String content = edtText.getText().toString().trim();
                // The length is checked after trim: "ab" is rejected with a toast, "abc" is sent.
                if (content.length() > 2) {
                    map.put("content", content);
                } else {
                    ToastUtils.show(ArticleWebviewActivity.this, "评论最少需要三个字喔~");
                    return;
                }
                if (isReply) {
                    // Links the new comment to the comment being answered.
                    map.put("replyId", replyButtonClick.getCommentId());
                }
                Call<ArticleCallbackCommentInfo> call = VipcDataClient.getInstance().getNewCommentData().sendArticleComment(map);
                call.enqueue(new MyRetrofitCallback<ArticleCallbackCommentInfo>() {

                    @Override
                    protected void responseSuccessful(Response<ArticleCallbackCommentInfo> response) {
                        super.responseSuccessful(response);
                        CommentInfo commentInfo = assembleNormalCommentInfo(response.body());
                        // The count is kept as a string on the webview; for example, "7" becomes
                        // 8, stored back as "8".
                        int count = Integer.valueOf(jsInteractiveWebview.getCommentCount()) + 1;
                        jsInteractiveWebview.setCommentCount("" + count);
                        commentCount("" + count);
                        //不为空的分四种情况 有无精彩评论， 有无最新评论
                        if (adapter.getData().size() == 1) {
                            adapter.addData(new TabItemEntity("最新评论", "", "2"));
                            adapter.addData(commentInfo);
                        } else if (isReply) {
                            if (hotCommentCount == 0) {
                                // The indexes assume row 0 is the page, row 1 the newest header,
                                // and index 2 the top newest comment. With hot comments, e.g.
                                // hotCommentCount 3: hot header at 1, hot rows 2 to 4, newest
                                // header at 5, insert at 6.
                                adapter.addData(2, assembleReplyCommentInfo(replyButtonClick.getCommentInfo(), commentInfo));
                            } else {
                                adapter.addData(hotCommentCount + 3, assembleReplyCommentInfo(replyButtonClick.getCommentInfo(), commentInfo));
                            }
                        } else {
                            //无精彩评论
                            if (hotCommentCount == 0) {
                                if (allCommentCount > 0) {//之前存在最新评论
                                    adapter.addData(2, commentInfo);
                                } else {
                                    // No hot and no newest comments were loaded but a row follows
                                    // the page, so row 1 is replaced by a header and the comment.
                                    adapter.remove(1);
                                    adapter.addData(new TabItemEntity("最新评论", "", "2"));
                                    adapter.addData(commentInfo);
                                }
                            } else { //有精彩评论
                                adapter.addData(hotCommentCount + 3, commentInfo);
                            }
                        }
                        // Keeps later sends in the no-hot case inserting at index 2 instead of
                        // rebuilding the header.
                        allCommentCount++;
                        ToastUtils.show(getApplicationContext(), "评论成功");
                    }
                });
            }
        });

    }

    /**
     * Sets on the new comment a reply chain of the quoted comment's earlier replies followed by
     * the quoted comment itself, then returns that same object.
     */
    private CommentInfo assembleReplyCommentInfo(CommentInfo replyComment, CommentInfo myNewCommentInfo) {
        List<CommentInfo.Reply> replyList = new ArrayList<>();
        CommentInfo.Reply reply = new CommentInfo.Reply();
        reply.set_id(replyComment.get_id());
        reply.setContent(replyComment.getContent());
        reply.setNickname(replyComment.getNickname());
        if (replyComment.getReplies() != null && replyComment.getReplies().size() > 0) {
            replyList.addAll(replyComment.getReplies());
        }
        replyList.add(reply);
        myNewCommentInfo.setReplies(replyList);
        return myNewCommentInfo;
    }

    /**
     * Copies the server's echo of the sent comment into a CommentInfo that the adapter can show;
     * no replies are set here.
     */
    private CommentInfo assembleNormalCommentInfo(ArticleCallbackCommentInfo articleCallbackCommentInfo) {
        CommentInfo commentInfo = new CommentInfo();
        commentInfo.set_id(articleCallbackCommentInfo.get_id());
        commentInfo.setContent(articleCallbackCommentInfo.getContent());
        commentInfo.setNickname(articleCallbackCommentInfo.getNickname());
        commentInfo.setSubmitTime(articleCallbackCommentInfo.getSubmitTime());
        commentInfo.setSource(articleCallbackCommentInfo.getSource());
        commentInfo.setType(articleCallbackCommentInfo.getType());
        commentInfo.setUid(articleCallbackCommentInfo.getUid());
        commentInfo.setTopicId(articleCallbackCommentInfo.getTopicId());
        commentInfo.setAvatar(articleCallbackCommentInfo.getAvatar());
        return commentInfo;
    }

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            boolean onTouch = false;
            // Opens the panel on finger lift. True is returned only for the up event; other events
            // are left unconsumed.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                ArticleWebviewActivity.this.openCommentPanel(false, null);
                onTouch = true;
            }
            return onTouch;
        }
    };


    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 拦截返回事件
                // Back closes the activity directly, without stepping back through the webview's
                // history.
                finish();
                result = true;
                break;

            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share library, which needs it to finish shares that went
        // through another app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Guarded because the webview is only assigned if the posted lookup found row 0.
        if (jsInteractiveWebview != null)
            jsInteractiveWebview.destroy();
    }
}
