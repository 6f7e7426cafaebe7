package cn.pririrex.www.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Base64;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AppEntity;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.NetworkUtil;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

public class JsInteractiveWebview extends WebView {

    /**
     * These fields start as null and are filled only by "put" messages from the page, or through
     * setCommentCount; the getters below return them unchanged.
     */
    protected String mArticleId;
    protected String mTitle;
    protected String mDescription;
    protected String putUrl;
    private JSWebviewListeners jsWebviewListeners;
    private JSWebviewErrorListener jsWebviewErrorListener;
    protected String topicId;
    protected String commentCount;
    private String shareImage;


    public JsInteractiveWebview(Context context) {
        super(context);
        init(context, null, 0);
    }

    public JsInteractiveWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public JsInteractiveWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);

    }

    /**
     * All three constructors end here. Java runs field initializers after super() and before this
     * body, so webViewClient is already non-null when it is installed below.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {

        // setMixedContentMode exists only from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        getSettings().setJavaScriptEnabled(true);
        String userAgent = getSettings().getUserAgentString();
        // The app marker is appended to the stock agent, giving "<stock agent>
        // VipcApp_Android/<version name>/<channel id>".
        userAgent = userAgent + " VipcApp_Android" + "/" + Common.getVersionName(context) + "" + "/"
                + Common.getChannelID(context);
        getSettings().setUserAgentString(userAgent);
        getSettings().setDomStorageEnabled(true);
        getSettings().setSupportZoom(true);
        getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        setWebViewClient(webViewClient);
        setWebChromeClient(new WebChromeClient());
    }

    /**
     * Checks the action first and then the type; a request whose action is neither "get" nor "put"
     * does nothing.
     */
    private void shouldOverrideVIPCUrlDecoderUrlLoadingHandler(VIPCUrlDecoder vipcUrlDecoder, String encodedString) {
        if ("get".equals(vipcUrlDecoder.getAction())) {
            if ("pageConfig".equals(vipcUrlDecoder.getType())) {
                // The asset JSON goes in unquoted, so the page receives it as an object literal.
                // The network type at the next branch is wrapped in double quotes so it arrives as
                // a string.
                this.loadUrl("javascript:" + vipcUrlDecoder.getJSFunctionName() + "("
                        + Common.getAssetsJson(MyApplication.context, "webview_config.json") + ")");
            } else if ("networkType".equals(vipcUrlDecoder.getType())) {
                this.loadUrl("javascript:" + vipcUrlDecoder.getJSFunctionName() + "(\""
                        + NetworkUtil.getCurrentNetworkType(getContext()) + "\")");
            } else {
                // Any other "get" type still calls the page function, passing undefined, so the
                // page callback always runs.
                this.loadUrl("javascript:" + vipcUrlDecoder.getJSFunctionName() + "(undefined)");
            }

        }
        if ("put".equals(vipcUrlDecoder.getAction())) {
            // A "put" type that no case matches is ignored.
            switch (vipcUrlDecoder.getType()) {
                case "articleId":
                    mArticleId = vipcUrlDecoder.getmArticleId();
                    break;
                case "topicId":
                    topicId = vipcUrlDecoder.getmTopicId();
                    // A new topic id and a new comment count both ask the host to refresh the
                    // comment count.
                    if (jsWebviewListeners != null) {
                        jsWebviewListeners.loadCommentCount();
                    }
                    break;
                case "commentCount":
                    // Concatenating with "" turns the decoded value into text, for example 12
                    // becomes "12".
                    commentCount = vipcUrlDecoder.getmCommentCount() + "";
                    if (jsWebviewListeners != null) {
                        jsWebviewListeners.loadCommentCount();
                    }
                    break;
                case "title":
                case "articleTitle":
                    mTitle = vipcUrlDecoder.getmTitle();
                    break;
                case "about":
                case "articleAbout":
                    mDescription = vipcUrlDecoder.getmDescription();
                    break;
                case "url":
                    putUrl = vipcUrlDecoder.getUrl();
                    break;
                // The share data is not stored here; it goes only to the listener, and is lost if
                // no listener is set.
                case "shareInfo": {
                    if (jsWebviewListeners != null) {
                        jsWebviewListeners.getShareInfo(vipcUrlDecoder.getShareInfo());
                    }
                }
                break;
            }
        }
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            boolean bReturn = false;
            String encodedString;
            try {
                if (url.startsWith("vipc://")) {
                    encodedString = url.substring("vipc://".length());

                    // The text after the scheme is Base64; new String(bytes) decodes the result
                    // with the platform default charset.
                    byte[] bites = Base64.decode(encodedString, Base64.DEFAULT);
                    String decodeString = new String(bites);

                    VIPCUrlDecoder vipcUrlDecoder = new VIPCUrlDecoder(decodeString, getContext(), JsInteractiveWebview.this,
                            0);
                    vipcUrlDecoder.startDecode();
                    shouldOverrideVIPCUrlDecoderUrlLoadingHandler(vipcUrlDecoder, encodedString);
                    bReturn = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                bReturn = url != null && url.startsWith("vipc://");
            }
            return bReturn;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            if (jsWebviewListeners != null) {
                jsWebviewListeners.getCommentListData();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (jsWebviewErrorListener != null) {
                jsWebviewErrorListener.onPageStartLoading();
            }
        }

        // The error listener gets no error code or URL, only the fact that loading failed.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            if (jsWebviewErrorListener != null) {
                jsWebviewErrorListener.onError();
            }
        }


    };


    public String getTopicId() {
        return topicId;
    }

    public String getCommentCount() {
        return commentCount;
    }

    public String getSDKTitle() {
        return mTitle;
    }

    public String getSDKDescription() {
        return mDescription;
    }

    public String getPutUrl() {
        return putUrl;
    }

    public void setJsWebviewListeners(JSWebviewListeners jsWebviewListeners) {
        this.jsWebviewListeners = jsWebviewListeners;
    }

    /**
     * Lets the host overwrite the count that the page put, for example after fetching it
     * elsewhere.
     */
    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    /**
     * getCommentListData is called after each page finish, loadCommentCount after a put of topicId
     * or commentCount, and getShareInfo with the decoded share arguments.
     */
    public interface JSWebviewListeners {
        void getCommentListData();

        void loadCommentCount();

        void getShareInfo(AppEntity.ArgumentsEntity data);
    }

    public void setJsWebviewErrorListener(JSWebviewErrorListener jsWebviewErrorListener) {
        this.jsWebviewErrorListener = jsWebviewErrorListener;
    }

    /**
     * onPageStartLoading is called at each page start, and onError when loading reports an error.
     */
    public interface JSWebviewErrorListener {
        void onError();

        void onPageStartLoading();
    }

}
