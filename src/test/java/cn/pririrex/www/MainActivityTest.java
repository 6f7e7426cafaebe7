/*
 * Drives the app's start and what runs behind it against the local backend, through Robolectric:
 * each test begins with LocalSetting.start, which points the app at the backend and logs out, and
 * ends with LocalSetting.finishCalls, which drains calls still in flight. A test changes the
 * backend's data or state (JSON objects the backend answers from or records into), launches the
 * app or a screen, and then waits with waitUntil until a stored preference, the login state or a
 * backend record shows the answer arrived. Data entries a test swaps in are restored in a finally
 * block, because the backend serves every test in the JVM.
 */
package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.settle;
import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import backend.CoreRoutes;
import backend.LocalBackend;
import cn.pririrex.www.functions.home.columns.ColumnsDetailActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.PushMessageInfo;
import cn.pririrex.www.entities.WebDefaultConfig;
import cn.pririrex.www.functions.MainActivity;
import cn.pririrex.www.functions.left_side_menu.SettingActivity;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.manager.WebConfigManager;
import cn.pririrex.www.receiver.NotificationClickReceiver;
import cn.pririrex.www.service.GeTuiIntentService;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PasswordHelp;
import cn.pririrex.www.utils.PreferencesUtils;
import com.app.vipc.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;

import java.io.File;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The start and what runs behind it (P2–P6): the app as its launcher, a push or the settings open it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private LocalBackend backend;
    private Application app;

    @Before
    public void setUp() {
        // Must run before anything loads WebDefaultConfig, so the app's fixed addresses are the
        // backend's.
        backend = LocalSetting.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void finishCalls() {
        // Without this, an answer still in flight could land in the next test once its start runs
        // the main looper.
        LocalSetting.finishCalls();
    }

    private static FragmentActivity launch() throws Exception {
        // The launcher activity is a FragmentActivity here; the cast fails if the manifest's
        // launcher changes.
        return (FragmentActivity) LocalSetting.launchApp();
    }

    private static boolean shown(FragmentActivity activity, int fragmentId) {
        // Assumes the layout always holds a fragment with this id; a missing one makes this throw
        // instead of returning false.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(fragmentId);
        // The tabs hide and show fragments rather than remove them, so "shown" means added and not
        // hidden.
        return fragment.isAdded() && !fragment.isHidden();
    }

    /** P2: the drawer layout, the home tab first, the tabs switch the fragments, the avatar opens the drawer, back closes it, back twice exits. */
    @Test
    public void launcherShowsTheHomeTabAndTheTabsSwitch() throws Exception {
        FragmentActivity activity = launch();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.root);
        assertTrue(shown(activity, R.id.mainFragment));
        assertFalse(shown(activity, R.id.liveLobbyFragment));

        activity.findViewById(R.id.tab_rb_e).performClick();
        // Tab switches take effect only once the main looper runs, hence the wait rather than a
        // direct assertion.
        waitUntil(() -> shown(activity, R.id.circleHotFragment));
        assertFalse(shown(activity, R.id.mainFragment));
        activity.findViewById(R.id.tab_rb_b).performClick();
        waitUntil(() -> shown(activity, R.id.liveLobbyFragment));
        assertFalse(shown(activity, R.id.circleHotFragment));

        activity.getSupportFragmentManager().findFragmentById(R.id.liveLobbyFragment).getView()
                .findViewById(R.id.toolbarAvatar).performClick();
        // The drawer moves only as frames are drawn, so settle plays them until it is fully open.
        settle(drawer, true);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // With the drawer open, back closes the drawer and does not count towards exiting.
        activity.onBackPressed();
        settle(drawer, false);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());

        // The first back press with the drawer closed only shows the exit toast; the second one
        // finishes the activity.
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** P3: auto-login, visitor id, web config, welcome image, statistics and push flag, each where the app keeps it. */
    @Test
    public void startupCallsLeaveTheirResults() throws Exception {
        // Confirms WebDefaultConfig was loaded after LocalSetting.start saved the backend's
        // projects.
        assertEquals(backend.base("dc"), WebDefaultConfig.DC);
        // Removing the stored web config makes the start fetch it again, so its presence
        // afterwards proves the fetch ran.
        PreferencesUtils.remove(app, "web_config");
        PasswordHelp.savePassword(app, "13800000001", "abc123");
        PreferencesUtils.putBoolean(app, "autoLogin", true);
        String imei = Common.getIMEI(app);
        // A device flag of 0 on the backend is what the start reads back as the push switch being
        // off.
        CoreRoutes.device(backend.state, imei).addProperty("flags", 0);

        launch();
        // The startup calls answer in any order, so one wait covers all five results.
        waitUntil(() -> StateManager.getDefaultInstance().isLogin() && PreferencesUtils.getString(app, "vid") != null
                && PreferencesUtils.getString(app, "welcome_image") != null && WebConfigManager.getInstance().getWebConfig() != null
                && !StateManager.getDefaultInstance().getCurState().isPushSwitch());
        assertEquals("彩民小王", StateManager.getDefaultInstance().getLoginState().getNickname());
        assertTrue(backend.state.getAsJsonArray("visitors").contains(new com.google.gson.JsonPrimitive(PreferencesUtils.getString(app, "vid"))));
        assertEquals(backend.base("webImage") + "/welcome/1080x1920-1080.jpg", PreferencesUtils.getString(app, "welcome_image"));
        assertEquals(backend.base("passport"), WebConfigManager.getInstance().getWebConfig().getProjects().getPassport());
        waitUntil(() -> backend.state.getAsJsonArray("statistics").toString().contains(imei));
        // Puts this device's flag back to 1, the value it has in the other tests.
        CoreRoutes.device(backend.state, imei).addProperty("flags", 1);
    }

    /** P3's branches: a third-party token logs in, a refused password and a start without auto-login stay logged out, an empty welcome list stores nothing. */
    @Test
    public void autoLoginBranchesAndAnEmptyWelcomeList() throws Exception {
        // An account name of "qq" makes the saved password a third-party token, not a password.
        PasswordHelp.savePassword(app, "qq", "qq-token-7");
        launch();
        waitUntil(() -> StateManager.getDefaultInstance().isLogin());
        String qqUser = StateManager.getDefaultInstance().getLoginState().get_id();
        // A second start logs the first user out; the same token must then log in as the same user
        // id.
        LocalSetting.start();
        launch();
        waitUntil(() -> StateManager.getDefaultInstance().isLogin());
        assertEquals(qqUser, StateManager.getDefaultInstance().getLoginState().get_id());

        // The backend stays the same across these starts, since LocalBackend is started once per
        // JVM.
        LocalSetting.start();
        PasswordHelp.savePassword(app, "13800000001", "wrong-password");
        PreferencesUtils.remove(app, "welcome_image");
        PreferencesUtils.putBoolean(app, "autoLogin", true);
        JsonElement welcome = backend.data.get("welcome");
        // An empty welcome list should leave no welcome_image preference; the original list is put
        // back in the finally block so later tests get it.
        backend.data.add("welcome", new JsonArray());
        try {
            launch();
            // The visitor id arrives with the other startup calls, so it marks the point where the
            // refused login has also answered.
            waitUntil(() -> PreferencesUtils.getString(app, "vid") != null);
        } finally {
            backend.data.add("welcome", welcome);
        }
        assertFalse(StateManager.getDefaultInstance().isLogin());
        assertNull(PreferencesUtils.getString(app, "welcome_image"));

        PreferencesUtils.putBoolean(app, "autoLogin", false);
        // No wait is needed after this launch: with auto-login off, the start clears the saved
        // password and keeps only the account name.
        launch();
        assertEquals("13800000001", PasswordHelp.readPassword(app)[0]);
        assertEquals("", PasswordHelp.readPassword(app)[1]);
        assertFalse(StateManager.getDefaultInstance().isLogin());
    }

    /** P4: the start asks whether this version is under review; once it is not, the next start shows 发现, 荐彩 and 开奖. */
    @Test
    public void startLeavesReviewModeAndTheNextStartShowsDiscovery() throws Exception {
        FragmentActivity first = launch();
        // On the first start the review state is not known yet, so discovery is hidden and the
        // home pager has only 4 pages.
        assertEquals(View.GONE, first.findViewById(R.id.tab_rb_g).getVisibility());
        assertEquals(4, homePager(first).getAdapter().getCount());
        // The review answer is stored and read on the next start; this start's screen does not
        // change.
        waitUntil(() -> !VersionCheckingManager.getInstance().getCheckStatus(MyApplication.context));
        first.finish();
        FragmentActivity second = launch();
        assertEquals(View.VISIBLE, second.findViewById(R.id.tab_rb_g).getVisibility());
        ViewPager pager = homePager(second);
        // Two more home pages appear once out of review: 荐彩 at index 4 and 开奖 at index 5, making 6
        // in all.
        assertEquals("荐彩", pager.getAdapter().getPageTitle(4));
        assertEquals("开奖", pager.getAdapter().getPageTitle(5));
    }

    /** P4: under review, 设置 → 检查更新 keeps review mode, as the update answer tells it too: the next start has no 发现. */
    @Test
    public void updateCheckKeepsTheSettingsReviewMode() throws Exception {
        JsonObject settings = backend.data.getAsJsonObject("settings");
        JsonObject underReview = settings.getAsJsonObject("default").deepCopy();
        // A settings entry for this app's channel whose checkVersion equals this app's version
        // code makes the backend report this version as under review.
        underReview.addProperty("checkVersion", Common.getVersionCode(app));
        settings.add(Common.getChannelID(app), underReview);
        try {
            Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.updateCheck).performClick();
            // The update check's answer also carries the review state, which the next launch then
            // reads.
            waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(View.GONE, launch().findViewById(R.id.tab_rb_g).getVisibility());
        } finally {
            // Other tests need the default settings, so the channel's entry is removed even when
            // an assertion fails.
            settings.remove(Common.getChannelID(app));
        }
    }

    private static ViewPager homePager(FragmentActivity activity) {
        // The home pager lives inside the main fragment's view, not the activity's own layout.
        return (ViewPager) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment).getView().findViewById(R.id.ViewPager);
    }

    /** P5: the push client id is bound on the backend; a payload shows a notification; its tap routes the message in the running app or, once back twice closed it, opens the app. */
    @Test
    public void pushMessageNotifiesAndItsTapOpensThePage() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
        FragmentActivity activity = controller.get();
        String clientId = PushManager.getInstance().getClientid(app);
        assertNotNull(clientId);
        // The client id is bound on the backend asynchronously after the start, keyed by this
        // device's imei.
        waitUntil(() -> backend.state.getAsJsonObject("push").has(Common.getIMEI(app))
                && clientId.equals(CoreRoutes.device(backend.state, Common.getIMEI(app)).get("clientId").getAsString()));

        // Pausing before the push arrives leaves the app running but in the background.
        controller.pause();
        String payload = "{\"title\":\"专栏更新\",\"content\":\"名家新文章\",\"data\":{\"type\":\"column\",\"arguments\":{\"item0\":\"c7\"}}}";
        // The push payload reaches the service as UTF-8 bytes under the SDK's payload extra; the
        // notification is posted while the service handles its command.
        Robolectric.buildService(GeTuiIntentService.class,
                new Intent().putExtra(GTIntentService.EXTRA_PAYLOAD, payload.getBytes(StandardCharsets.UTF_8))).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("专栏更新", shadowOf(notification).getContentTitle().toString());

        // The notification's tap intent is delivered straight to the receiver, as the system would
        // deliver it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        new NotificationClickReceiver().onReceive(app, tap);
        Intent started = shadowOf(app).getNextStartedActivity();
        // While the app runs, the tap opens the column page directly, taking the id from the
        // payload's arguments.item0.
        assertEquals(ColumnsDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("c7", started.getStringExtra("id"));

        // back twice closes the app; the host then stops and destroys its screen
        controller.resume();
        activity.onBackPressed();
        activity.onBackPressed();
        // Once the screen is destroyed, the same tap must start the main screen and hand the
        // message over as a serializable extra.
        controller.pause().stop().destroy();
        new NotificationClickReceiver().onReceive(app, tap);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        PushMessageInfo info = (PushMessageInfo) opened.getSerializableExtra(MainActivity.PUSH_MESSAGE);
        assertEquals("c7", info.getData().getArguments().getItem0());

        // Started with that intent, the main screen routes the message to the column page itself.
        Robolectric.buildActivity(MainActivity.class, opened).setup();
        assertEquals(ColumnsDetailActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** P6: a newer version marks the drawer, shows the dialog, and 更新 downloads the APK and asks to install it; settings say when it is the newest. */
    @Test
    public void newerVersionIsDownloadedAndInstalled() throws Exception {
        JsonObject update = backend.data.getAsJsonObject("update");
        JsonObject newer = update.getAsJsonObject("default").deepCopy();
        // A currentVersion of 53100 with update true under this channel's key makes the backend
        // offer a newer version.
        newer.addProperty("currentVersion", 53100);
        newer.addProperty("update", true);
        newer.addProperty("downloadUrl", "/download/vipc-5.3.1.apk");
        update.add(Common.getChannelID(app), newer);
        try {
            launch();
            // The update dialog appears only after the version check answers.
            waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            assertTrue(MessageCenterManager.getInstance().getAvatarNeedShowRedPoint());
            ShadowDialog.getLatestDialog().findViewById(R.id.btRedButton).performClick();
            waitUntil(() -> {
                // peek leaves the intent queued so the assertions after the finally block can take
                // it.
                Intent next = shadowOf(app).peekNextStartedActivity();
                return next != null && Intent.ACTION_VIEW.equals(next.getAction());
            });
        } finally {
            // Removed before the settings check below, so that check gets the default answer and
            // reports the newest version.
            update.remove(Common.getChannelID(app));
        }
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The downloaded file's name ends with the offered version, 53100, and the file must not
        // be empty.
        assertTrue(new File(install.getData().getPath()).getName().endsWith("_53100.apk"));
        assertTrue(new File(install.getData().getPath()).length() > 0);

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.updateCheck).performClick();
        waitUntil(() -> "已是最新版本".equals(ShadowToast.getTextOfLatestToast()));
    }
}
