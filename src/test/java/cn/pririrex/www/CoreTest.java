/*
 * Robolectric tests of the layers the screens depend on, run against a LocalBackend: the
 * review-mode check in VersionCheckingManager, the success and failure branches of
 * MyRetrofitCallback, login and logout going through StateManager, and read marks and settings
 * kept by ArticleImpl and SystemConfigImpl. Asynchronous results are collected in lists or atomic
 * references and awaited with waitUntil before any assertion.
 */
package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import backend.LocalBackend;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AdvertInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.LogoutState;
import cn.pririrex.www.entities.VidInfo;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import cn.pririrex.www.greendao.impl.ArticleImpl;
import cn.pririrex.www.greendao.impl.SystemConfigImpl;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.Common;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import data.VipcDataClient;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import retrofit2.Response;

/** The core the screens stand on: the setting, the data client, the user state and the local database. */
@RunWith(RobolectricTestRunner.class)
public class CoreTest {
    /**
     * Tests read backend.state for what calls recorded and change backend.data to alter what the
     * backend answers.
     */
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = LocalSetting.start();
    }

    @After
    public void finishCalls() {
        LocalSetting.finishCalls();
    }

    /** P4: the review-mode check reaches the backend named by the saved setting; its check version decides both ways. */
    @Test
    public void reviewModeCheckFollowsTheBackend() {
        VersionCheckingManager manager = VersionCheckingManager.getInstance();
        // Before any check data arrives, the status reads true.
        assertTrue(manager.getCheckStatus(MyApplication.context));
        List<Boolean> notified = new ArrayList<>();
        // Each status the manager notifies is recorded in order.
        VersionCheckingManager.NotifyCheckStatusListener listener = notified::add;
        manager.register(listener);
        manager.getData();
        waitUntil(() -> !notified.isEmpty());
        assertEquals(52000, manager.getCheckInfo().getCheckVersion());
        // With the default check version the app does not count as being under review.
        assertFalse(manager.getCheckStatus(MyApplication.context));

        JsonObject settings = backend.data.getAsJsonObject("settings");
        // A deep copy keeps the default settings as they were, while the copy under this channel's
        // id carries the app's own version code as the check version.
        JsonObject underReview = settings.getAsJsonObject("default").deepCopy();
        underReview.addProperty("checkVersion", Common.getVersionCode(MyApplication.context));
        settings.add(Common.getChannelID(MyApplication.context), underReview);
        try {
            manager.getData();
            waitUntil(() -> notified.size() == 2);
        } finally {
            settings.remove(Common.getChannelID(MyApplication.context));
            manager.unregister(listener);
        }
        // Two notifications: false from the default, then true once the channel setting matched
        // the app's version.
        assertEquals(Arrays.asList(false, true), notified);
        assertTrue(manager.getCheckStatus(MyApplication.context));
    }

    @Test
    public void callbackDispatchesSuccessAndFailure() {
        AtomicReference<String> vid = new AtomicReference<>();
        AtomicReference<Integer> failed = new AtomicReference<>();
        VipcDataClient.getInstance().getMainData().getVid().enqueue(new MyRetrofitCallback<VidInfo>() {
            @Override
            protected void responseSuccessful(Response<VidInfo> response) {
                // The super call keeps the base handling of a successful response before the test
                // records the vid.
                super.responseSuccessful(response);
                vid.set(response.body().getVid());
            }
        });
        VipcDataClient.getInstance().getSetting().getAdvert("official", "nowhere").enqueue(new MyRetrofitCallback<AdvertInfo>() {
            @Override
            protected void responseSuccessful(Response<AdvertInfo> response) {
                // Setting 0 here marks the wrong branch, which the 404 assertion below then
                // rejects.
                failed.set(0);
            }

            @Override
            protected void responseFail(Response<AdvertInfo> response) {
                // An unknown advert position answers 404, which the callback routes to
                // responseFail.
                super.responseFail(response);
                failed.set(response.code());
            }
        });
        waitUntil(() -> vid.get() != null && failed.get() != null);
        // The vid the client got back is listed among the backend's visitors.
        assertTrue(backend.state.getAsJsonArray("visitors").toString().contains(vid.get()));
        assertEquals(404, (int) failed.get());
    }

    @Test
    public void loginAndLogoutReachListenersAndKeepTheVisitorId() {
        StateManager manager = StateManager.getDefaultInstance();
        List<BaseState> seen = new ArrayList<>();
        StateManager.StateListener listener = seen::add;
        manager.registe(listener);
        // The vid is set before login so the test can check that login keeps it.
        manager.getCurState().setVId("v1");
        LoginState login = new Gson().fromJson("{\"_id\":\"u1\",\"token\":\"t1\",\"nickname\":\"彩民\"}", LoginState.class);
        manager.post(login);
        assertTrue(manager.isLogin());
        assertEquals("u1", manager.getLoginState().get_id());
        assertEquals("v1", manager.getCurState().getVId());
        manager.post(new LogoutState());
        // The second logout comes after unregistering, so the listener sees only the login and the
        // first logout.
        manager.unregiste(listener);
        manager.post(new LogoutState());
        assertFalse(manager.isLogin());
        assertNull(manager.getLoginState());
        assertEquals(2, seen.size());
        // Listeners receive the posted state object itself.
        assertSame(login, seen.get(0));
    }

    /** H4 and H7 rest on the local database: read marks and the remembered sub-tab. */
    @Test
    public void readMarksAndSettingsAreStored() {
        // No row exists for an article until it is marked.
        assertNull(ArticleImpl.getArticleByArticleId("a1"));
        ArticleImpl.setArticleHasRead("a1");
        assertFalse(ArticleImpl.getArticleByArticleId("a1").isUnread());
        // Marking one article leaves other ids without rows.
        assertNull(ArticleImpl.getArticleByArticleId("a2"));
        SystemConfigImpl.setSystemConfig("main_lottery_last_open", "sz");
        // Setting the same name twice leaves the second value, which the read below returns.
        SystemConfigImpl.setSystemConfig("main_lottery_last_open", "jc");
        assertEquals("jc", SystemConfigImpl.getSystemConfigByName("main_lottery_last_open").getConfigValue());
    }
}
