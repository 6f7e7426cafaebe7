/*
 * Web view tab that reads its URL from the "webview_params" argument in init and loads it each
 * time the tab becomes visible to the user. Links whose URL contains "action001=browser" open in
 * the native browser instead of the web view.
 */
package cn.pririrex.www.fragments;

import android.graphics.Bitmap;
import android.webkit.WebView;

import com.app.vipc.R;

public class LiveTabWebViewFragment extends BaseWebViewFragment{

    protected String url = " ";

    @Override
    protected int getLayout() {
        return R.layout.fragment_web_view;
    }

    @Override
    protected void init() {
        super.init();
        // Replaces the placeholder default; getUrl returns this value to the base class.
        url = getArguments().getString("webview_params");
    }

    @Override
    protected void onPageStartedHandler(WebView view, String url, Bitmap Bitmap) {

    }

    @Override
    protected int getWebviewType() {
        return 0;
    }

    @Override
    protected boolean shouldOverrideUrlLoadingHandler(WebView view, String url) {
        if(url.contains("action001=browser")){
            toNativeBrowser(url);
            // Returning true tells the WebView not to load the link itself.
            return true;
        }else {
            return false;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            // Runs on every visibility change to true, so the page reloads each time the tab is
            // shown.
            loadUrl();
        }
    }

    @Override
    protected String getUrl() {
        return url;
    }
}
