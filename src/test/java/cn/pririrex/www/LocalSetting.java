package cn.pririrex.www;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import backend.LocalBackend;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.LogoutState;
import cn.pririrex.www.entities.WebConfig;
import cn.pririrex.www.fragments.LandFragment;
import cn.pririrex.www.manager.WebConfigManager;
import cn.pririrex.www.state.StateManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import data.VipcDataClient;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.UUID;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Test helper: starts the local backend once per JVM and saves the WebConfig setting that points
 * every backend project of the app at it, as the app's own fetched config would; the JVM's https
 * proxy setting leads the app's fixed https host (the web config's) to the backend's TLS front,
 * whose certificate the JVM trusts (surefire's javax.net.ssl.trustStore). Then it waits for
 * answers by running the main looper.
 */
public final class LocalSetting {
    private static final String[] PROJECTS = {"web", "webImage", "dc", "df", "community", "communityImage",
            "comment", "gamble", "setting", "passport", "live", "grounder", "push", "pay", "ars", "cms"};

    private static final Duration FRAME = Duration.ofMillis(16);

    private LocalSetting() {
    }

    /**
     * Call first in a test, before anything loads WebDefaultConfig. Each test starts logged out. Frames
     * are drawn only as time passes (waitUntil lets it pass a frame at a time): with free-running frames an
     * endless animation (the toolbar avatar's heartbeat) would never let the looper idle.
     */
    public static LocalBackend start() {
        ShadowChoreographer.setPaused(true);
        // A device of its own for each test: its id, which the app sends as imei, is the same through
        // every context (the data client keeps the context of the test that made it).
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString().replace("-", "").substring(16));
        // A fresh image loader, as in a new process: one left from an earlier test keeps its loads in flight.
        try {
            Method tearDown = Glide.class.getDeclaredMethod("tearDown");
            tearDown.setAccessible(true);
            tearDown.invoke(null);
            Field manager = RequestManagerRetriever.class.getDeclaredField("applicationManager");
            manager.setAccessible(true);
            manager.set(RequestManagerRetriever.get(), null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        LocalBackend backend = LocalBackend.start();
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(backend.tlsProxyPort()));
        JsonObject projects = new JsonObject();
        for (String project : PROJECTS) {
            projects.addProperty(project, backend.base(project));
        }
        JsonObject config = new JsonObject();
        config.add("projects", projects);
        WebConfigManager.getInstance().setWebConfig(new Gson().fromJson(config, WebConfig.class));
        if (StateManager.getDefaultInstance().isLogin()) {
            StateManager.getDefaultInstance().post(new LogoutState());
        }
        return backend;
    }

    /**
     * Call last in a test: runs the main looper until the app's calls in flight have answered, so that no
     * answer lands in the next test, whose start runs the looper before the test sets anything up.
     */
    public static void finishCalls() {
        okhttp3.Dispatcher calls = VipcDataClient.getInstance().getClient().dispatcher();
        int[] quiet = {0};
        waitUntil(() -> {
            quiet[0] = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet[0] + 1 : 0;
            return quiet[0] > 3;
        });
    }

    /** Logs in as the login screen does: the passport's login call, then LandFragment.loginFinish. */
    public static LoginState login(String phone, String password) {
        LandFragment.loginFinish(VipcDataClient.getInstance().getAuth()
                .postLoginInfo(LandFragment.getLoginJsonObject(phone, password)).toBlocking().first());
        return StateManager.getDefaultInstance().getLoginState();
    }

    /** Starts the manifest's launcher activity with the intent the launcher uses. */
    public static Activity launchApp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Runs the main looper a frame at a time until the condition holds (the backend answers on other threads),
     * for 1500 frames at the most: at least 15 s of real time, however busy the machine.
     */
    public static void waitUntil(BooleanSupplier condition) {
        for (int frame = 0; !condition.getAsBoolean(); frame++) {
            if (frame == 1500) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idleFor(FRAME);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(FRAME);
    }

    /** The screen the app started last, which must be of this class. */
    public static Intent started(Class<?> cls) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The row at an adapter position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View[] row = new View[1];
        waitUntil(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
            list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            row[0] = holder == null ? null : holder.itemView;
            return row[0] != null;
        });
        return row[0];
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Plays the frames the host would draw while the drawer slides (it moves only when drawn). */
    public static void settle(DrawerLayout drawer, boolean open) {
        for (int frame = 0; frame < 20 && drawer.isDrawerOpen(Gravity.START) != open; frame++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(open, drawer.isDrawerOpen(Gravity.START));
    }
}
