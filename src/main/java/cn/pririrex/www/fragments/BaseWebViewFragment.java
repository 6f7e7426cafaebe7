/*
 * Hosts a WebView for subclasses that supply the layout, start URL, web view type and extra URL
 * rules. onCreateView inflates the binding and calls init, which configures the WebView and
 * installs one shared WebViewClient. loadUrl then writes cookies and opens getUrl() once. The
 * client sends each navigation through a fixed chain: app-scheme payloads go to VIPCUrlDecoder and
 * are answered by JavaScript, payment schemes leave for an external activity, listed hosts load
 * only when logged in, and anything else goes to the subclass. The shared isError flag keeps a
 * failed page hidden.
 */
package cn.pririrex.www.fragments;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.NetworkUtil;
import cn.pririrex.www.utils.ToastUtils;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

import com.app.vipc.R;

import java.net.URISyntaxException;

public abstract class BaseWebViewFragment extends BaseFragment {

    /**
     * Assigned in init from the view with id webView, so it stays null until onCreateView has run;
     * loadUrl checks for that.
     */
    protected WebView webView;
    /**
     * Set by onReceivedError and cleared only by onPageStarted for an http or https URL; while it
     * is set, onPageFinished leaves the WebView hidden.
     */
    protected boolean isError;
    protected ViewDataBinding binding;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        // Inflates the subclass layout through data binding; setContentView must come before init,
        // because init looks up the WebView by id in this content.
        binding = DataBindingUtil.inflate(inflater, getLayout(), container, false);
        setContentView(binding.getRoot());

        init();
    }

    protected abstract int getLayout();

    protected void init() {
        webView = (WebView) findViewById(R.id.webView);
        // setMixedContentMode exists only from API 21, so older devices keep their default
        // mixed-content handling.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        //ua添加尾巴
        String userAgent = webView.getSettings().getUserAgentString();
        // Appends a space, an app marker, the version name and the channel id, separated by
        // slashes, to the default user agent.
        userAgent = userAgent + " VipcApp_Android" + "/" + Common.getVersionName(MyApplication.context )
                + "/" + Common.getChannelID(MyApplication.context );
        webView.getSettings().setUserAgentString(userAgent);
        //localstorage没有权限的时候会使用到
        webView.getSettings().setDomStorageEnabled(true);
        //加快加载速度
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // One client instance per fragment; its callbacks read and write isError and the
        // fragment's webView.
        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(new WebChromeClient());
    }

    protected abstract String getUrl();

    /**
     * Returning true consumes the navigation, and false lets the WebView load the URL itself; the
     * checks run in order and the first match wins.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
//                如果是vipc自己的协议
                if (url.startsWith("vipc://")) {
                    String s = url.substring(7);
                    byte[] bites = Base64.decode(s, Base64.DEFAULT);
                    String decodeString = new String(bites);
                    VIPCUrlDecoder vipcUrlDecoder = new VIPCUrlDecoder(decodeString, getActivity(), webView, getWebviewType());
                    vipcUrlDecoder.startDecode();
                    shouldOverrideVIPCUrlDecoderUrlLoadingHandler(vipcUrlDecoder, s);
                    return true;
                } else if (url.contains("weixin://")) {
                    toNativeBrowser(url);
                    return true;
                } else if (url.contains("alipays://") ) {
                    // Hands off only if the named package is installed and otherwise shows a
                    // toast; the navigation is consumed either way.
                    if ( Common.isPackageAvilible(getApplicationContext(), "com.eg.android.AlipayGphone") ) {
                        toNativeBrowser(url);
                    } else {
                        ToastUtils.show(getApplicationContext(), "您没有安装支付宝哦~");
                    }
                    return true;
                }
//                如果是跟竞彩相关的Url，则判断登录状态，并进行跳转
                else if (url.contains("i.c88.pririrex.cn") || url.contains("pririrex.cn/bet_game")) {
                    // When logged out the URL is consumed and nothing loads.
                    if (StateManager.getDefaultInstance().isLogin()) {
                        webView.loadUrl(url);
                    }
                    return true;
                }
//                子类实现特殊逻辑
                else if (shouldOverrideUrlLoadingHandler(webView, url)) {
                    return true;
                } else {
                    return false;
                }
            } catch (Exception e) {
                // Catches exceptions from the decoder and from starting an activity in
                // toNativeBrowser, and shows a toast.
                ToastUtils.show(getApplicationContext(), "加载出错");
                e.printStackTrace();
            }
            // Reached only after an exception: the app scheme is still reported as consumed so the
            // WebView does not try to load it, and a null URL yields false.
            return url != null && url.startsWith("vipc://");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The subclass hook runs only when there is back history, so it is skipped for the
            // first page.
            if ( webView.canGoBack() ) {
                onPageFinishedHandler(view);
            }
            if (!isError) {
                view.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Only web URLs clear the error flag, so a failed page stays hidden until a new http
            // or https load starts.
            if (url .contains("http://")|| url.contains("https://"))
                isError = false;

            onPageStartedHandler(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            view.setVisibility(View.INVISIBLE);
            isError = true;

            onReceivedErrorHandler(failingUrl);
        }
    };

    /**
     * Answers only requests whose action is "get", by calling the page's named JavaScript
     * function. pageConfig passes the bundled webview_config.json asset, networkType passes the
     * network type as a quoted string, and any other type passes undefined.
     */
    protected void shouldOverrideVIPCUrlDecoderUrlLoadingHandler(VIPCUrlDecoder vipcUrlDecoder, String url) {
        if ("get".equals(vipcUrlDecoder.getAction())) {
            if ("pageConfig".equals(vipcUrlDecoder.getType())) {
                webView.loadUrl("javascript:" + vipcUrlDecoder.getJSFunctionName()
                        + "(" + Common.getAssetsJson(MyApplication.context , "webview_config.json") + ")");
            } else if ("networkType".equals(vipcUrlDecoder.getType())) {
                webView.loadUrl("javascript:" + vipcUrlDecoder.getJSFunctionName()
                        + "(\"" + NetworkUtil.getCurrentNetworkType(getContext()) + "\")");
            } else {
                webView.loadUrl("javascript:" + vipcUrlDecoder.getJSFunctionName()
                        + "(undefined)");
            }

    }
    }

    /**
     * Passed to each VIPCUrlDecoder the client creates.
     */
    protected abstract int getWebviewType();

    protected void loadUrl() {
        // Loads only while the WebView has no current URL, so repeated calls do not reload a page
        // already shown; cookies are written first so the first request carries them.
        if (webView != null && webView.getUrl() == null) {
            setCookies();
            String url = getUrl();
            webView.loadUrl(url);
        }
    }

    public void toNativeBrowser(String url) {
        try {
            Intent intent = new Intent();
            // Parses intent: URIs as well as plain schemes; clearing component and selector leaves
            // the target to the system's resolution of the URI with the browsable category.
            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called for URLs that no built-in rule matched; return true to consume.
     */
    protected abstract boolean shouldOverrideUrlLoadingHandler(WebView view, String url);

    /**
     * Empty by default; onPageFinished calls it only when the WebView can go back.
     */
    protected void onPageFinishedHandler( WebView webview ) {
    }

    protected abstract void onPageStartedHandler(WebView view, String url, Bitmap favicon);

    protected void onReceivedErrorHandler(String url) {
    }

    protected void setCookies() {
        CookieManager cookieManager = CookieManager.getInstance();
        // createInstance must run before the CookieSyncManager.getInstance() call at the end.
        CookieSyncManager.createInstance(getActivity());
        cookieManager.setAcceptCookie(true);
        String _url = APIParams.VIPCBETGAME;
        // For a logged-in user, sets the uid and HttpOnly utk cookies against
        // APIParams.VIPCBETGAME, with a domain attribute that covers every subdomain.
        if ( StateManager.getDefaultInstance().isLogin() ) {
        LoginState loginState = (LoginState) StateManager.getDefaultInstance().getCurState();
        String uid = loginState.get_id();
        String utk = loginState.getToken();
            String uidCookies = "uid=" + uid + "; Domain=.pririrex.cn; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String utkCookies = "utk=" + utk + "; Domain=.pririrex.cn; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT; HttpOnly";
            cookieManager.setCookie(_url, uidCookies);
            cookieManager.setCookie(_url, utkCookies);

        }
        // The vid, imei, app and chnl cookies are written only when the start URL is on the app's
        // own domain, and against that URL.
        if ( getUrl() != null && getUrl().contains("pririrex.cn") ) {
            String vidCookies = "vid=" + CircleCommonMethod.getVid() + "; Domain=.pririrex.cn; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String imeiCookies = "imei=" + Common.getIMEI(getApplicationContext()) + "; Domain=.pririrex.cn; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String appCookies = "app=" + MyApplication.APP_NAME + "; Domain=.pririrex.cn; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            String chnlCookies = "chnl=" + Common.getChannelID(getApplicationContext()) + "; Domain=.pririrex.cn; Path=/; Expires=Thu, 26 Mar 9999 10:09:50 GMT";
            cookieManager.setCookie(getUrl(), vidCookies);
            cookieManager.setCookie(getUrl(), imeiCookies);
            cookieManager.setCookie(getUrl(), appCookies);
            cookieManager.setCookie(getUrl(), chnlCookies);
        }
       /*
        * 强制同步cookie
       */
        CookieSyncManager.getInstance().sync();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the WebView; it must not be used after this.
        webView.destroy();
    }
}
