package cn.pririrex.www.activities;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.event.RechargeEvent;
import cn.pririrex.www.fragments.LiveTabWebViewFragment;

import com.app.vipc.R;

import de.greenrobot.event.EventBus;

/**
 * In-app browser: shows the page of the extra "webview_params" in a web fragment. Back steps back
 * through the page's history first. As the pay page ("webview_vipcapp_pay"), reaching the pay
 * callback address ends it with RESULT_OK for the caller to refresh the balance, and an order id
 * after the callback's "#" is posted as a RechargeEvent "recharge_ok" for its status check.
 */
public class BrowserWebviewActivity extends BaseActivity {

    private BrowserFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser_webview);
        initToolbar("", null, 0, true, R.id.root);
        fragment = new BrowserFragment();
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().replace(R.id.webContainer, fragment).commitNow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web fragment loads when it becomes visible, as a pager tab would tell it (once its
        // view exists; it loads its page only once).
        fragment.setUserVisibleHint(true);
    }

    @Override
    public void onBackPressed() {
        if (!fragment.goBack()) {
            super.onBackPressed();
        }
    }

    public static class BrowserFragment extends LiveTabWebViewFragment {

        boolean goBack() {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
            return false;
        }

        @Override
        protected boolean shouldOverrideUrlLoadingHandler(WebView view, String url) {
            if (getArguments().getBoolean("webview_vipcapp_pay", false) && url.startsWith(APIParams.CALLBACK_URL)) {
                // The callback names the order after its "#": the shop asks for its status.
                if (url.length() > APIParams.CALLBACK_URL.length()) {
                    EventBus.getDefault().post(new RechargeEvent("recharge_ok", url.substring(APIParams.CALLBACK_URL.length())));
                }
                getActivity().setResult(Activity.RESULT_OK);
                finishActivity();
                return true;
            }
            return super.shouldOverrideUrlLoadingHandler(view, url);
        }
    }
}
