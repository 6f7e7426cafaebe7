package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import com.app.vipc.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start (P2) and the review-mode check it starts (P4): the app as its launcher opens it. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        LocalSetting.start();
    }

    private static FragmentActivity launch() throws Exception {
        return (FragmentActivity) LocalSetting.launchApp();
    }

    private static boolean shown(FragmentActivity activity, int fragmentId) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(fragmentId);
        return fragment.isAdded() && !fragment.isHidden();
    }

    /** P2: the drawer layout, the home tab first, the tabs switch the fragments, back twice exits. */
    @Test
    public void launcherShowsTheHomeTabAndTheTabsSwitch() throws Exception {
        FragmentActivity activity = launch();
        assertTrue(activity.findViewById(R.id.root) instanceof DrawerLayout);
        assertTrue(shown(activity, R.id.mainFragment));
        assertFalse(shown(activity, R.id.liveLobbyFragment));

        activity.findViewById(R.id.tab_rb_e).performClick();
        waitUntil(() -> shown(activity, R.id.circleHotFragment));
        assertFalse(shown(activity, R.id.mainFragment));
        activity.findViewById(R.id.tab_rb_b).performClick();
        waitUntil(() -> shown(activity, R.id.liveLobbyFragment));
        assertFalse(shown(activity, R.id.circleHotFragment));

        activity.onBackPressed();
        assertEquals(activity.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    /** P4: the start asks whether this version is under review; once it is not, the next start shows 发现. */
    @Test
    public void startLeavesReviewModeAndTheNextStartShowsDiscovery() throws Exception {
        FragmentActivity first = launch();
        assertEquals(View.GONE, first.findViewById(R.id.tab_rb_g).getVisibility());
        waitUntil(() -> !VersionCheckingManager.getInstance().getCheckStatus(MyApplication.context));
        first.finish();
        assertEquals(View.VISIBLE, launch().findViewById(R.id.tab_rb_g).getVisibility());
    }
}
