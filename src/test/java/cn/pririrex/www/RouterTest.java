package cn.pririrex.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;

import backend.LocalBackend;
import cai88.dlt.TrendChartsDaletouActivity;
import cai88.entrance.TrendCollectionActivity;
import cai88.fc3d.TrendCharts3DActivity;
import cai88.pl3.TrendChartsPaiLieSanActivity;
import cai88.pl5.TrendChartsPaiLieWuActivity;
import cai88.ssq.TrendChartsSsqActivity;
import cn.pririrex.www.activities.ArticleWebviewActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.DetailMainActivity;
import cn.pririrex.www.activities.DiscoveryActivity;
import cn.pririrex.www.activities.FeedBackActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.activities.MatchLiveActivity;
import cn.pririrex.www.activities.MatchRecommendActivity;
import cn.pririrex.www.activities.NumberLotteryHelperActivity;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.LogoutState;
import cn.pririrex.www.entities.WebDefaultConfig;
import cn.pririrex.www.functions.home.columns.ColumnsDetailActivity;
import cn.pririrex.www.functions.home.lotteryresult.ResultLobbyActivity;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.functions.liveroom.LiveRoomDigitLotteryActivity;
import cn.pririrex.www.functions.recharge.RechargeActivity;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.NetworkUtil;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;
import com.app.vipc.R;
import java.time.Duration;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A4: the in-app browser, the embedded web tabs and the vipc:// router. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    /**
     * Local server returned by LocalSetting.start(); base(name) gives the root of one of its
     * services, and paths such as /mall are appended to it.
     */
    private LocalBackend backend;

    /**
     * Runs before each test, so every test works against a backend from its own
     * LocalSetting.start() call.
     */
    @Before
    public void setUp() {
        backend = LocalSetting.start();
    }

    /**
     * Runs after each test, even one that fails, so calls the test left open are finished.
     */
    @After
    public void finishCalls() {
        LocalSetting.finishCalls();
    }

    /** The browser loads its page with the cookies, answers the page's get calls and follows its link rules. */
    @Test
    public void browserLoadsThePageAndFollowsItsLinkRules() {
        // Logs in first so the browser has a session; the cookie check below expects this login's
        // uid=u1001 under the VIPCBETGAME domain.
        LocalSetting.login("13800000001", "abc123");
        String url = backend.base("web") + "/mall";
        // browser() also idles the main looper for one 16 ms frame, so the first load has already
        // happened when the WebView is read.
        Activity a = browser(new Intent().putExtra("webview_params", url));
        WebView web = a.findViewById(R.id.webView);
        // Links are handed to the client directly rather than clicked, so each assertion sees
        // exactly the client's return value and its side effects.
        WebViewClient page = shadowOf(web).getWebViewClient();
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        assertTrue(CookieManager.getInstance().getCookie(APIParams.VIPCBETGAME).contains("uid=u1001"));

        // A get call is answered by loading javascript:callback(value) into the same WebView: the
        // page config comes back as {}, the network type as a quoted string and the user name as
        // undefined.
        assertTrue(page.shouldOverrideUrlLoading(web, vipc("get", "pageConfig", "onConfig", null)));
        assertEquals("javascript:onConfig({})", shadowOf(web).getLastLoadedUrl());
        page.shouldOverrideUrlLoading(web, vipc("get", "networkType", "onNet", null));
        assertEquals("javascript:onNet(\"" + NetworkUtil.getCurrentNetworkType(a) + "\")", shadowOf(web).getLastLoadedUrl());
        page.shouldOverrideUrlLoading(web, vipc("get", "userName", "onName", null));
        assertEquals("javascript:onName(undefined)", shadowOf(web).getLastLoadedUrl());
        // A page action of type browser with item1 "in" opens the URL in a new
        // BrowserWebviewActivity, passing it in the webview_params extra, instead of loading it
        // here.
        page.shouldOverrideUrlLoading(web, vipc("page", "browser", url + "/2", "in"));
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BrowserWebviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(url + "/2", next.getStringExtra("webview_params"));

        // The weixin scheme and a link carrying action001=browser are handed on as an intent whose
        // data is the link, and the client returns true for both.
        assertTrue(page.shouldOverrideUrlLoading(web, "weixin://dl/scan"));
        assertEquals("weixin://dl/scan", shadowOf(a).getNextStartedActivity().getDataString());
        assertTrue(page.shouldOverrideUrlLoading(web, url + "/news?action001=browser"));
        assertEquals(url + "/news?action001=browser", shadowOf(a).getNextStartedActivity().getDataString());
        // For the alipays scheme the test expects the toast text asserted below rather than a
        // started intent.
        assertTrue(page.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp"));
        assertEquals("您没有安装支付宝哦~", ShadowToast.getTextOfLatestToast());
        // A plain link under the loaded site returns false, so the WebView loads it itself.
        assertFalse(page.shouldOverrideUrlLoading(web, url + "/list"));
        // A link on this betting host is taken by the client (true) and then loaded by it, so it
        // becomes the last-loaded URL.
        assertTrue(page.shouldOverrideUrlLoading(web, "https://i.c88.pririrex.cn/bet"));
        assertEquals("https://i.c88.pririrex.cn/bet", shadowOf(web).getLastLoadedUrl());
        // After a LogoutState is posted, a link on that host still returns true but is no longer
        // loaded: the last-loaded URL stays the earlier /bet.
        StateManager.getDefaultInstance().post(new LogoutState());
        assertTrue(page.shouldOverrideUrlLoading(web, "https://i.c88.pririrex.cn/bet/2"));
        assertEquals("https://i.c88.pririrex.cn/bet", shadowOf(web).getLastLoadedUrl());
    }

    /** As the pay page, the browser ends with RESULT_OK once the page reaches the pay callback. */
    @Test
    public void payPageEndsAtTheCallback() {
        // webview_vipcapp_pay marks the browser as the pay page; the callback link is CALLBACK_URL
        // followed by any suffix, here paid.
        Activity a = browser(new Intent().putExtra("webview_params", backend.base("pay") + "/order/1").putExtra("webview_vipcapp_pay", true));
        WebView web = a.findViewById(R.id.webView);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APIParams.CALLBACK_URL + "paid"));
        // Reaching the callback both finishes the activity and sets RESULT_OK for the caller.
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /** The 开奖助手 tabs: the checked tab is the page loaded first (大乐透 from the dlt checkup route). */
    @Test
    public void radioTabsLoadTheCheckedTabsPage() {
        // The route is fired with the application context, so its intent is read from the
        // application's shadow and then used to build the screen the router would have started.
        new VIPCUrlDecoder(RuntimeEnvironment.getApplication()).executeActionPage("checkup", "dlt", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(NumberLotteryHelperActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        WebView web = a.findViewById(R.id.webView);
        // The dlt route makes rb1 the checked tab, and its page, WEB + /dlt/checkup, is the first
        // one loaded; clicking rb0 then switches the same WebView to LOTTERY_ASSISTANT.
        assertTrue(((RadioButton) a.findViewById(R.id.rb1)).isChecked());
        assertEquals("大乐透", ((RadioButton) a.findViewById(R.id.rb1)).getText().toString());
        assertEquals(WebDefaultConfig.WEB + "/dlt/checkup", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.rb0).performClick();
        assertEquals(APIParams.LOTTERY_ASSISTANT, shadowOf(web).getLastLoadedUrl());
    }

    /** Every page route of the router, as a page or a push hands it on, starts its screen with its extras. */
    @Test
    public void everyPageRouteStartsItsScreen() {
        // Each row holds the route type, item0, item1, the expected activity class, then pairs of
        // extra key and expected value. A null value asserts the extra is absent or null, because
        // Bundle.get returns null for a missing key; for example, lives/jclq expects defaultLive 1
        // while lives/jczq expects no defaultLive. Rows without pairs check only the class.
        Object[][] routes = {
                {"login", "p1", "", LoginActivity.class, "toast_weclcome_reg", false, "reg_params", "p1"},
                {"signup", "p2", "", LoginActivity.class, "toast_weclcome_reg", true, "reg_params", "p2"},
                {"suggest", "", "", FeedBackActivity.class},
                {"site", "ch1", "", DetailMainActivity.class, "channel_id", "ch1", "page_index", 1},
                {"game", "ch2", "", DetailMainActivity.class, "channel_id", "ch2", "page_index", 0},
                {"article", "a100", "", ArticleWebviewActivity.class, "webview_params", "a100"},
                {"column", "col1", "", ColumnsDetailActivity.class, "id", "col1"},
                {"results", "", "", ResultLobbyActivity.class},
                {"games", "", "", DiscoveryActivity.class, "game", null},
                {"sites", "", "", DiscoveryActivity.class, "game", false},
                {"lives", "jczq", "", MatchLiveActivity.class, "defaultLive", null},
                {"lives", "jclq", "", MatchLiveActivity.class, "defaultLive", 1},
                {"trend", "ssq", "", TrendChartsSsqActivity.class, "gamecode", "ssq", "playcode", "001-00-01"},
                {"trend", "dlt", "", TrendChartsDaletouActivity.class, "gamecode", "ChaoJiDaLeTou", "playcode", "113-00-01"},
                {"trend", "pl3", "", TrendChartsPaiLieSanActivity.class, "gamecode", "PaiLieSan", "playcode", "108-01-01"},
                {"trend", "pl5", "", TrendChartsPaiLieWuActivity.class, "gamecode", "PaiLieWu", "playcode", "109-00-01"},
                {"trend", "fc3d", "", TrendCharts3DActivity.class, "gamecode", "3d", "playcode", "002-01-01"},
                {"singles", "jczq", "", MatchRecommendActivity.class, "defaultLive", null},
                {"singles", "jclq", "", MatchRecommendActivity.class, "defaultLive", 1},
                {"checkup", "ssq", "", NumberLotteryHelperActivity.class, "viewpager_position", null},
                {"checkup", "dlt", "", NumberLotteryHelperActivity.class, "viewpager_position", 1},
                {"trends", "", "", TrendCollectionActivity.class},
                {"payMall", "jd", "", RechargeActivity.class, "payType", 1},
                {"payMall", "zs", "", RechargeActivity.class, "payType", 0},
                {"live", "ticai", "m1", LiveRoomDigitLotteryActivity.class, "type", "ticai", "matchId", "m1"},
                {"live", "jczq", "m2", LiveRoomActivity.class, "type", "jczq", "matchId", "m2"},
                {"browser", "http://127.0.0.1/p", "in", BrowserWebviewActivity.class, "webview_params", "http://127.0.0.1/p"},
                {"browser", "http://127.0.0.1/q", "", BrowserWebviewActivity.class, "webview_params", "http://127.0.0.1/q"},
        };
        Application app = RuntimeEnvironment.getApplication();
        // One browser serves every page-path route; the backend's topic page is only where the
        // links arrive.
        WebView web = browser(new Intent().putExtra("webview_params", backend.base("web") + "/topic")).findViewById(R.id.webView);
        for (Object[] route : routes) {
            // Each route goes two ways, as a page link through the browser's client and as a
            // direct executeActionPage call with the application context, and both must give the
            // same intent.
            for (String via : new String[]{"page", "push"}) {
                String what = via + " " + route[0] + " " + route[1];
                if (via.equals("page")) {
                    shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, vipc("page", (String) route[0], (String) route[1], (String) route[2]));
                } else {
                    // As MainActivity hands on a push: the application context and the route's arguments.
                    new VIPCUrlDecoder("", app, null, 0).executeActionPage((String) route[0], (String) route[1], (String) route[2]);
                }
                Intent intent = shadowOf(app).getNextStartedActivity();
                assertEquals(what, ((Class<?>) route[3]).getName(), intent.getComponent().getClassName());
                // Both paths must set FLAG_ACTIVITY_NEW_TASK, which Android requires when an
                // activity is started from a non-activity context.
                assertTrue(what, (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
                // getExtras() is null when no extra was put, so an empty Bundle is used and the
                // null-value checks still pass.
                Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
                // Pairs start at index 4: route[i] is the key and route[i + 1] its expected value.
                for (int i = 4; i < route.length; i += 2) {
                    assertEquals(what + " " + route[i], route[i + 1], extras.get((String) route[i]));
                }
                // Each route must start exactly one activity; an extra start would remain in the
                // queue and fail here.
                assertNull(what, shadowOf(app).getNextStartedActivity());
            }
        }
        // With item1 "out", the browser route leaves the app: an ACTION_VIEW intent carrying the
        // URL as data, not a BrowserWebviewActivity.
        new VIPCUrlDecoder("", app, null, 0).executeActionPage("browser", "http://127.0.0.1/r", "out");
        Intent out = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, out.getAction());
        assertEquals("http://127.0.0.1/r", out.getDataString());
    }

    /**
     * Copies the given extras onto an explicit BrowserWebviewActivity intent and brings the
     * activity up through Robolectric's setup().
     */
    private static Activity browser(Intent extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BrowserWebviewActivity.class).putExtras(extras);
        Activity a = Robolectric.buildActivity(BrowserWebviewActivity.class, intent).setup().get();
        // Idling 16 ms runs tasks posted to the main looper during setup before the caller
        // inspects the WebView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return a;
    }

    /** A link of the page bridge: vipc:// and the Base64 of {action, type, arguments}. */
    private static String vipc(String action, String type, String item0, String item1) {
        // Values are inserted without escaping, so arguments must not contain quotes or
        // backslashes. A null item1 drops that key, so vipc("get", "pageConfig", "onConfig", null)
        // gives {"action":"get","type":"pageConfig","arguments":{"item0":"onConfig"}}.
        String json = "{\"action\":\"" + action + "\",\"type\":\"" + type + "\",\"arguments\":{\"item0\":\"" + item0 + "\""
                + (item1 == null ? "" : ",\"item1\":\"" + item1 + "\"") + "}}";
        // Encodes the UTF-8 bytes with the standard Base64 alphabet, padding included.
        return "vipc://" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
    }
}
