package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.LocalBackend;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The live rooms (L3 to L6): the rooms' headers and tabs, chat over socket.io, commentary. */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = LocalSetting.start();
    }

    /** L5: a live room's chat comes over the socket: the newest messages of the room show. */
    @Test
    public void chatArrivesOverTheSocket() {
        ActivityController<LiveRoomActivity> room = room(LiveRoomActivity.class, "football", "fb1002");
        waitUntil(() -> texts(room.get()).contains("裁判吹得太紧"));
        assertTrue(texts(room.get()).contains("皇马"));
        room.destroy();
    }

    static <T extends Activity> ActivityController<T> room(Class<T> cls, String type, String matchId) {
        Intent intent = new Intent(MyApplication.context, cls).putExtra("type", type).putExtra("matchId", matchId);
        return Robolectric.buildActivity(cls, intent).setup();
    }

    /** Every shown text under the activity's window. */
    static String texts(Activity activity) {
        StringBuilder s = new StringBuilder();
        texts(activity.getWindow().getDecorView(), s);
        return s.toString();
    }

    static void texts(View view, StringBuilder s) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) s.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), s);
        }
    }
}
