/*
 * Drives the screens reached from the drawer, the home toolbar and the app's page routes against
 * the local backend, through Robolectric. Each test starts from LocalSetting.start and ends with
 * LocalSetting.finishCalls. It opens a screen either by launching the app and following taps
 * (follow, start) or by building the activity directly. It then reads what the screen shows by
 * flattening its visible texts into one "|"-separated string (laidOut, texts, find). The outcome
 * is checked on both sides: on the screen, and in the backend's state objects where the app's
 * calls are recorded. Data swapped into the backend is restored in finally blocks, because one
 * backend serves every test in the JVM.
 */
package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import backend.CoreRoutes;
import backend.LocalBackend;
import cn.pririrex.www.activities.AboutActivity;
import cn.pririrex.www.activities.AppRecommendActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.FeedBackActivity;
import cn.pririrex.www.activities.MainSearchActivity;
import cn.pririrex.www.activities.MySubscriptActivity;
import cn.pririrex.www.entities.WebDefaultConfig;
import cn.pririrex.www.event.RechargeEvent;
import cn.pririrex.www.event.UpdateHintEvent;
import cn.pririrex.www.functions.left_side_menu.SettingActivity;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;
import com.app.vipc.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import de.greenrobot.event.EventBus;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer's and menus' screens (U10–U12, U15–U18): settings, about, app wall, discovery, search, subscriptions, route targets. */
@RunWith(RobolectricTestRunner.class)
public class MenuJobsTest {
    private LocalBackend backend;
    private Application app;

    @Before
    public void setUp() {
        // Must run first: it points the app at the backend and starts the test logged out with a
        // fresh device id.
        backend = LocalSetting.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void finishCalls() {
        // Draining the app's calls here keeps their answers out of the next test.
        LocalSetting.finishCalls();
    }

    /** U10: the drawer opens 设置; the push switch is stored on the backend for this imei; 应用推荐 opens the app wall; an update hint shows. */
    @Test
    public void settingsStoreThePushSwitchAndShowTheUpdateHint() throws Exception {
        // The 设置 link lives in the main screen's drawer, so it is followed from the launched main
        // activity.
        SettingActivity setting = (SettingActivity) follow(LocalSetting.launchApp(), R.id.settingRoot);
        Switch push = setting.findViewById(R.id.switchView);
        // The backend keeps one record per imei; its flags field is 1 with push on and 0 with push
        // off.
        JsonObject device = CoreRoutes.device(backend.state, Common.getIMEI(app));
        assertTrue(push.isChecked());
        push.performClick();
        // Each toggle is stored on the backend and in the app's current state; both must agree
        // before the next toggle.
        waitUntil(() -> device.get("flags").getAsInt() == 0 && !StateManager.getDefaultInstance().getCurState().isPushSwitch());
        push.performClick();
        waitUntil(() -> device.get("flags").getAsInt() == 1 && StateManager.getDefaultInstance().getCurState().isPushSwitch());

        TextView hint = setting.findViewById(R.id.updateHint);
        assertEquals("已是最新版本", hint.getText().toString());
        EventBus.getDefault().post(new UpdateHintEvent());
        // The event is handled as it is posted, so the hint and red point change with no looper
        // run in between.
        assertEquals("发现新版本", hint.getText().toString());
        assertEquals(View.VISIBLE, setting.findViewById(R.id.redPoint).getVisibility());

        assertEquals(AppRecommendActivity.class.getName(), follow(setting, R.id.appRecommend).getClass().getName());
    }

    /** U11: 关于 shows the company and version; every fourth tap on it shows the channel; 关于我们 opens its page. */
    @Test
    public void aboutShowsTheVersionAndTheChannelOnEveryFourthTap() throws Exception {
        Activity about = follow(LocalSetting.launchApp(), R.id.aboutTv);
        assertEquals(AboutActivity.class, about.getClass());
        TextView info = about.findViewById(R.id.tvInfo);
        // The info line is the company text, a newline, then "V " and the version name.
        assertEquals(about.getString(R.string.companyInfo) + "\nV " + Common.getVersionName(app), info.getText().toString());
        for (int round = 0; round < 2; round++) {
            // Resetting the toasts each round shows that the fourth tap of the second round, the
            // eighth in all, shows the channel again; taps one to three of a round show nothing.
            ShadowToast.reset();
            for (int tap = 0; tap < 3; tap++) info.performClick();
            assertEquals(0, ShadowToast.shownToastCount());
            info.performClick();
            assertEquals(Common.getChannelID(app), ShadowToast.getTextOfLatestToast());
        }
        about.findViewById(R.id.btAboutUs).performClick();
        Intent page = shadowOf(about).getNextStartedActivity();
        assertEquals(BrowserWebviewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://lottery-app.example/about", page.getStringExtra("webview_params"));
    }

    /** U12: the app wall lists the backend's apps; 下载 views the app's file, which the backend serves. */
    @Test
    public void appWallListsTheAppsAndDownloadOpensTheFile() throws Exception {
        Activity wall = Robolectric.buildActivity(AppRecommendActivity.class).setup().get();
        RecyclerView list = recycler(wall.findViewById(R.id.RecyclerView));
        // laidOut gives the list a tall exact size, so rows below the fold are bound too and their
        // texts can be read.
        waitUntil(() -> texts(laidOut(list)).contains("比分快报"));
        assertTrue(texts(list).contains("彩票计算器|竞彩奖金和串关一算就知道|"));
        // The download button of the second laid-out row; the expected file is the backend's
        // score.apk.
        list.getChildAt(1).findViewById(R.id.app_recommend_downlaod_button).performClick();
        Intent view = shadowOf(wall).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(backend.base("dc") + "/apps/score.apk", view.getDataString());
        // The backend serves that address; its first line starts with the file name, which shows
        // the link resolves to the right file.
        assertTrue(fetch(view.getDataString()).startsWith("score.apk "));
    }

    /** U12's empty list: the empty view shows, and a tap on it asks again. */
    @Test
    public void anEmptyAppWallIsAskedAgainFromItsEmptyView() throws Exception {
        JsonElement apps = backend.data.get("appWall");
        // An empty app list; the original is restored in the finally block before the empty view
        // is tapped, so the retry gets the full list.
        backend.data.add("appWall", new JsonArray());
        Activity wall;
        try {
            wall = Robolectric.buildActivity(AppRecommendActivity.class).setup().get();
            RecyclerView list = recycler(wall.findViewById(R.id.RecyclerView));
            // An adapter being set marks that the empty answer has arrived.
            waitUntil(() -> list.getAdapter() != null);
            assertEquals(0, list.getAdapter().getItemCount());
        } finally {
            backend.data.add("appWall", apps);
        }
        View empty = wall.findViewById(R.id.emptyLayout);
        assertEquals(View.VISIBLE, empty.getVisibility());
        empty.performClick();
        // The list is looked up again because the retry may rebuild it.
        RecyclerView list = recycler(wall.findViewById(R.id.RecyclerView));
        // The restored list has 2 apps, and the empty view hides once they load.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(View.GONE, empty.getVisibility());
    }

    /**
     * U15: logged out, the discovery tab shows the explorer grid and asks nothing; once logged in and not
     * signed today it offers the daily sign-in, which the backend counts once; the bean counter follows
     * the balance event; an entry opens its page.
     */
    @Test
    public void discoveryShowsTheGridAndOffersTheDailySignIn() throws Exception {
        // A start after the review check answered "not under review" (as a second start finds it).
        PreferencesUtils.putBoolean(app, "IS_UNDER_CHECK_VIPC", false);
        // Because of the preference above, the discovery tab is shown on this first start, so the
        // tab can be tapped.
        FragmentActivity main = (FragmentActivity) LocalSetting.launchApp();
        main.findViewById(R.id.tab_rb_g).performClick();
        Fragment discovery = main.getSupportFragmentManager().findFragmentById(R.id.discoveryFragment);
        RecyclerView grid = discovery.getView().findViewById(R.id.recyclerView);
        waitUntil(() -> texts(laidOut(grid)).contains("篮球竞猜"));
        String shown = texts(laidOut(grid));
        // Each expected string is a run of consecutive texts, so both order and content are
        // checked.
        for (String text : new String[]{"金豆商城上新|竞彩足球|竞彩篮球|数字彩|排行榜|", "金豆商城|", "球衣|5000金豆|", "签名足球|8000金豆|",
                "兑换|彩民小王 兑换了 话费10元|"}) {
            assertTrue(text + " in " + shown, shown.contains(text));
        }
        // each sport's match card as the backend names it (the next match not ended), the home side left for football
        JsonObject explorer = new JsonParser().parse(fetch(backend.base("grounder") + "/api/vipc/explorer")).getAsJsonObject();
        for (String sport : new String[]{"football", "basketball"}) {
            JsonObject card = explorer.getAsJsonObject(sport);
            // Football cards always put the home side on the left; basketball does so only for the
            // CBA league. For example, a basketball card of another league gives
            // "篮球竞猜|更多|<guest>|<league>|<time>|<n>人参加|<home>|".
            boolean homeLeft = sport.equals("football") || card.get("league").getAsString().equals("CBA");
            String left = card.get(homeLeft ? "home" : "guest").getAsString(), right = card.get(homeLeft ? "guest" : "home").getAsString();
            String row = (sport.equals("football") ? "足球" : "篮球") + "竞猜|更多|" + left + "|" + card.get("league").getAsString() + "|"
                    + card.get("matchTimeDesc").getAsString() + "|" + card.get("betCount").getAsInt() + "人参加|" + right + "|";
            assertTrue(row + " in " + shown, shown.contains(row));
        }
        // A logged-out screen shows neither this item nor the sign-in dialog.
        assertFalse(shown.contains("水杯"));
        assertNull(ShadowDialog.getLatestDialog());

        JsonObject user = backend.newUser("发现新人");
        // A mobile number made from the clock, so each run logs in as a fresh user who has not
        // signed in today.
        String mobile = "137" + (System.nanoTime() % 100000000L);
        user.addProperty("mobile", mobile);
        user.addProperty("password", "pw2468");
        LocalSetting.login(mobile, "pw2468");
        // Leaving the tab and coming back makes discovery check the sign-in state for the new
        // login.
        main.findViewById(R.id.tab_rb_a).performClick();
        main.findViewById(R.id.tab_rb_g).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sign = ShadowDialog.getLatestDialog();
        sign.findViewById(R.id.btRedButton).performClick();
        // Signing in records today's date on the user and credits 10 beans.
        waitUntil(() -> user.has("signDate") && LocalDate.now().toString().equals(user.get("signDate").getAsString()));
        assertEquals(10, user.get("caidou").getAsInt());
        main.findViewById(R.id.tab_rb_a).performClick();
        main.findViewById(R.id.tab_rb_g).performClick();
        // Waits 1.5 s of real time for any second sign-in check to answer; the latest dialog must
        // still be the first one, so no second offer was shown.
        long answered = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertSame(sign, ShadowDialog.getLatestDialog());

        EventBus.getDefault().post(new RechargeEvent(1.5f, 30.7f));
        // The counter shows 30 for 30.7, so the fraction is dropped rather than rounded.
        assertEquals("30 金豆", ((TextView) discovery.getView().findViewById(R.id.toolbar_right_title)).getText().toString());

        grid.findViewById(R.id.entranceViewFour).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(BrowserWebviewActivity.class.getName(), page.getComponent().getClassName());
        // The fourth entrance opens the ranking page under the backend's web base.
        assertEquals(backend.base("web") + "/bet/rank", page.getStringExtra("webview_params"));
    }

    /**
     * U16: the home toolbar's search opens the search page with the hot words; a search is kept first in
     * the history (once), opens the site's search page, and a history entry can be deleted; an empty
     * search does nothing.
     */
    @Test
    public void searchShowsHotWordsAndKeepsTheHistory() throws Exception {
        FragmentActivity main = (FragmentActivity) LocalSetting.launchApp();
        Toolbar toolbar = main.getSupportFragmentManager().findFragmentById(R.id.mainFragment).getView().findViewById(R.id.toolbar);
        // Search is a toolbar menu item, so it is triggered through the menu rather than a view
        // click.
        toolbar.getMenu().performIdentifierAction(R.id.search, 0);
        MainSearchActivity search = (MainSearchActivity) start(shadowOf(main).getNextStartedActivity());
        RecyclerView list = search.findViewById(R.id.searchContent).findViewById(R.id.recyclerView);
        waitUntil(() -> texts(laidOut(list)).contains("热门搜索"));
        // Without any history only the hot-words section shows, in the backend's order.
        assertEquals("热门搜索|双色球|大乐透|竞彩推荐|NBA|世界杯|英超|", texts(list));

        EditText edit = search.findViewById(R.id.searchEdit);
        edit.setText("  ");
        search.findViewById(R.id.searchBtn).performClick();
        // A blank keyword (spaces only) starts no page.
        assertNull(shadowOf(search).getNextStartedActivity());
        edit.setText("梅西");
        search.findViewById(R.id.searchBtn).performClick();
        // The search page is the web base's /search, with the keyword encoded into the query.
        assertEquals(WebDefaultConfig.WEB + "/search?keyword=%E6%A2%85%E8%A5%BF",
                shadowOf(search).getNextStartedActivity().getStringExtra("webview_params"));
        // Tapping a hot word also searches it and puts it in the history.
        find(laidOut(list), "大乐透").performClick();
        edit.setText("梅西");
        search.findViewById(R.id.searchBtn).performClick();
        // Searching 梅西 again moves it to the front instead of adding a second entry, so the
        // history holds only two keys.
        assertEquals("梅西", PreferencesUtils.getString(app, MainSearchActivity.KEYS[0]));
        assertEquals("大乐透", PreferencesUtils.getString(app, MainSearchActivity.KEYS[1]));
        assertNull(PreferencesUtils.getString(app, MainSearchActivity.KEYS[2]));
        assertTrue(texts(laidOut(list)).endsWith("搜索历史|梅西|大乐透|"));

        // The skip of 1 passes over the hot word 大乐透 to its history entry; the row holding the
        // delete button is that text's parent.
        View row = (View) find(list, "大乐透", 1).getParent();
        row.findViewById(R.id.item_history_delete).performClick();
        assertTrue(texts(laidOut(list)).endsWith("搜索历史|梅西|"));
        // Deleting an entry clears its key, and the remaining entry stays first.
        assertNull(PreferencesUtils.getString(app, MainSearchActivity.KEYS[1]));
        assertEquals("梅西", PreferencesUtils.getString(app, MainSearchActivity.KEYS[0]));
    }

    /**
     * U17: the home toolbar's 订阅号 opens my subscriptions: my ones first, then a tab a section; a box
     * turns a subscription on for this device on the backend and tells the caller; a refused one is
     * unchecked again.
     */
    @Test
    public void subscriptionsAreToggledOnTheBackend() throws Exception {
        FragmentActivity main = (FragmentActivity) LocalSetting.launchApp();
        Toolbar toolbar = main.getSupportFragmentManager().findFragmentById(R.id.mainFragment).getView().findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.subscript, 0);
        // Subscriptions are started for a result, so the intent is taken from the for-result
        // queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        MySubscriptActivity subscript = (MySubscriptActivity) start(intent);
        RadioGroup tabs = subscript.findViewById(R.id.tabs_rg);
        // The tabs are added once the backend's sections answer: my subscriptions plus one per
        // section.
        waitUntil(() -> tabs.getChildCount() == 4);
        assertEquals("我的订阅|足球|篮球|彩票|", texts(tabs));
        waitUntil(() -> shownPage(subscript).contains("英超观察"));
        assertEquals("英超观察|NBA夜报|", shownPage(subscript));

        tabs.getChildAt(2).performClick();
        waitUntil(() -> shownPage(subscript).contains("CBA速递"));
        assertEquals("NBA夜报|CBA速递|", shownPage(subscript));
        // The third tab, 篮球, lists CBA速递 unchecked.
        CheckBox cba = (CheckBox) find(page(subscript), "CBA速递");
        assertFalse(cba.isChecked());
        cba.performClick();
        // The backend keeps subscriptions per device under an "imei:" prefix, and sub4 is the one
        // checked here.
        JsonObject chosen = backend.state.getAsJsonObject("subscriptions").getAsJsonObject("imei:" + Common.getIMEI(app));
        waitUntil(() -> chosen.has("sub4") && chosen.get("sub4").getAsBoolean());
        // Any change sets RESULT_OK so the caller knows to refresh.
        assertEquals(Activity.RESULT_OK, shadowOf(subscript).getResultCode());
        tabs.getChildAt(0).performClick();
        // The new subscription then appears on the my-subscriptions tab.
        waitUntil(() -> shownPage(subscript).contains("CBA速递"));

        tabs.getChildAt(3).performClick();
        waitUntil(() -> shownPage(subscript).contains("双色球专家"));
        JsonArray all = backend.data.getAsJsonArray("subscriptions");
        // Takes the fifth subscription out of the backend's catalogue while its box is shown, so
        // turning it on is refused; it is put back in the finally block.
        JsonElement withdrawn = all.remove(4);
        try {
            CheckBox box = (CheckBox) find(page(subscript), "双色球专家");
            box.performClick();
            waitUntil(() -> "没有这个订阅号".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(box.isChecked());
        } finally {
            all.add(withdrawn);
        }
        // A refused subscription is not recorded for this device.
        assertFalse(chosen.has("sub5"));
    }

    /** U18: the suggest route's form is recorded by the backend (an empty one is stopped); the game, site and game-list routes load their pages. */
    @Test
    public void feedbackIsRecordedAndRouteScreensLoadTheirPages() throws Exception {
        // The route decoder is built with an empty url, a null third argument and 0, only to call
        // executeActionPage with the route name.
        new VIPCUrlDecoder("", app, null, 0).executeActionPage("suggest", "", "");
        Activity feedback = start(shadowOf(app).getNextStartedActivity());
        assertEquals(FeedBackActivity.class, feedback.getClass());
        feedback.findViewById(R.id.feedbackSubmit).performClick();
        // An empty form is stopped on the device with a toast, before any call.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // The clock makes the content unique, so this test's entry can be found among those other
        // tests sent.
        String content = "开奖提醒晚了 " + System.nanoTime();
        ((EditText) feedback.findViewById(R.id.feedbackContent)).setText(content);
        ((EditText) feedback.findViewById(R.id.feedbackContact)).setText("qq 10001");
        feedback.findViewById(R.id.feedbackSubmit).performClick();
        waitUntil(() -> "感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(feedback.isFinishing());
        JsonObject sent = null;
        // The loop keeps the last entry with this content.
        for (JsonElement e : backend.state.getAsJsonArray("suggests")) {
            if (e.getAsJsonObject().get("content").getAsString().equals(content)) sent = e.getAsJsonObject();
        }
        assertEquals("qq 10001", sent.get("contact").getAsString());
        assertEquals(Common.getIMEI(app), sent.get("imei").getAsString());

        // Each route has its name, its argument, the expected action bar title and the expected
        // path under the web base.
        String[][] routes = {{"game", "ssq", "彩种详情", "/games/ssq"}, {"site", "s7", "站点详情", "/sites/s7"},
                {"games", "", "彩种", "/games/"}, {"sites", "", "站点", "/sites/"}};
        for (String[] route : routes) {
            new VIPCUrlDecoder("", app, null, 0).executeActionPage(route[0], route[1], "");
            Activity screen = start(shadowOf(app).getNextStartedActivity());
            assertEquals(route[2], ((android.support.v7.app.AppCompatActivity) screen).getSupportActionBar().getTitle().toString());
            WebView web = screen.findViewById(R.id.webView);
            assertEquals(WebDefaultConfig.WEB + route[3], shadowOf(web).getLastLoadedUrl());
        }
    }

    /** Taps a view of the screen (the drawer's links are in the main screen) and starts the screen its intent names. */
    private static Activity follow(Activity from, int id) {
        from.findViewById(id).performClick();
        // Opening a screen is only recorded by Robolectric, so it is built here from the recorded
        // intent.
        return start(shadowOf(from).getNextStartedActivity());
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume.
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            // Frames run only as time passes, so one frame of idling lets work posted during setup
            // run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The subscriptions page shown now. */
    private static View page(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Returns the first added, visible fragment's view, which on the subscriptions screen
            // is the current tab's page.
            if (f.isAdded() && !f.isHidden() && f.getView() != null) return f.getView();
        }
        return null;
    }

    private static String shownPage(FragmentActivity activity) {
        View page = page(activity);
        // The page's view is itself the list; with no page shown the result is "".
        return page == null ? "" : texts(laidOut((RecyclerView) page));
    }

    /** The first list under the view (the app wall's list inside its UltimateRecyclerView). */
    private static RecyclerView recycler(View view) {
        // Depth first: the first RecyclerView found in child order wins.
        if (view instanceof RecyclerView) return (RecyclerView) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            RecyclerView list = recycler(((ViewGroup) view).getChildAt(i));
            if (list != null) return list;
        }
        return null;
    }

    private static <V extends View> V laidOut(V view) {
        // An exact 1080 by 6000 size is tall enough to bind every row of these short lists, where
        // the real screen would bind only those in view.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 6000);
        return view;
    }

    /** Every visible text under the view, each followed by "|". */
    private static String texts(View view) {
        // A hidden view adds nothing, and neither does anything under it.
        if (view.getVisibility() != View.VISIBLE) return "";
        // Empty TextViews add nothing, so separators appear only after real texts, e.g.
        // "热门搜索|双色球|".
        if (view instanceof TextView) return ((TextView) view).getText().length() == 0 ? "" : ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static View find(View view, String text) {
        return find(view, text, 0);
    }

    /** The (skip+1)-th visible TextView under the view showing the text. */
    private static View find(View view, String text, int skip) {
        java.util.List<View> found = new java.util.ArrayList<>();
        collect(view, text, found);
        // Throws when fewer than skip+1 visible matches exist.
        return found.get(skip);
    }

    private static void collect(View view, String text, java.util.List<View> found) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Only an exact match of the whole text counts.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text, found);
        }
    }

    private static String fetch(String url) throws Exception {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            // Only the first line of the response is read.
            return in.nextLine();
        }
    }
}
