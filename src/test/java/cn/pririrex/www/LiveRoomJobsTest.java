package cn.pririrex.www;

import static cn.pririrex.www.LiveJobsTest.drag;
import static cn.pririrex.www.LiveJobsTest.shown;
import static cn.pririrex.www.LiveJobsTest.texts;
import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.LocalBackend;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.ChatRoomMessageInfo;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.functions.liveroom.LiveRoomDigitLotteryActivity;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import com.app.vipc.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.marshalchen.ultimaterecyclerview.uiUtils.CacheFragmentStatePagerAdapter;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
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

/** The live rooms (L3 to L8): headers and tabs, chat over socket.io, commentary, bets, replays. */
@RunWith(RobolectricTestRunner.class)
public class LiveRoomJobsTest {
    static final List<ActivityController<?>> ROOMS = new ArrayList<>();
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = LocalSetting.start();
    }

    /** L3, L5: a live football room: header from the room call, chat and bet tabs, the newest chat over the socket. */
    @Test
    public void footballRoomShowsTheMatchAndItsChat() throws InterruptedException {
        reviewOver();
        ActivityController<LiveRoomActivity> room = room(LiveRoomActivity.class, "football", "fb1002");
        waitUntil(() -> shown(page(room.get(), 0)).contains("裁判吹得太紧"));
        String header = texts(room.get().findViewById(R.id.toolbar).getRootView());
        assertTrue(header.contains("皇马") && header.contains("巴萨") && header.contains("1 : 0") && header.contains("65'"));
        assertTrue(header.contains("聊天") && header.contains("竞猜"));
        assertFalse(header.contains("直播\n"));
        String chat = shown(page(room.get(), 0));
        assertFalse(chat.contains("皇马加油"));

        // a list the socket's thread hands on replaces the rows on the UI thread only
        RecyclerView rows = page(room.get(), 0).findViewById(R.id.recyclerView);
        int count = rows.getAdapter().getItemCount();
        List<ChatRoomMessageInfo> list = new Gson().fromJson("[{\"n\": \"球迷己\", \"d\": \"20:30\", \"t\": 0, \"c\": {\"m\": \"补时三分钟\"}}]",
                new TypeToken<List<ChatRoomMessageInfo>>() {}.getType());
        Thread socket = new Thread(() -> room.get().receiveChatList(list));
        socket.start();
        socket.join();
        assertEquals(count, rows.getAdapter().getItemCount());
        waitUntil(() -> {
            String replaced = shown(page(room.get(), 0));
            return replaced.contains("球迷己: 补时三分钟") && !replaced.contains("裁判吹得太紧");
        });
    }

    /** L5: pulling up the chat loads the older messages; the filter shows 精华, 主播 or 全部 from the socket's lists. */
    @Test
    public void chatPagesBackAndFilters() {
        ActivityController<LiveRoomActivity> room = room(LiveRoomActivity.class, "football", "fb1002");
        waitUntil(() -> shown(page(room.get(), 0)).contains("裁判吹得太紧"));
        // the pull starts at the end of the list, as a finger first scrolls there
        RecyclerView chat = page(room.get(), 0).findViewById(R.id.recyclerView);
        chat.scrollToPosition(chat.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        drag(page(room.get(), 0).findViewById(R.id.mySHSwipeRefreshLayout), -800);
        waitUntil(() -> shown(page(room.get(), 0)).contains("皇马加油"));

        View menu = page(room.get(), 0).findViewById(R.id.liveMessageSelectionView);
        // On first use the menu opens by itself a second after it is made.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        choose(menu, "精华");
        waitUntil(() -> !shown(page(room.get(), 0)).contains("裁判吹得太紧"));
        String good = shown(page(room.get(), 0));
        assertTrue(good.contains("欢迎来到国家德比") && good.contains("这脚射门漂亮"));
        assertFalse(good.contains("皇马1比0领先"));
        menu.findViewById(R.id.three).performClick();
        choose(menu, "主播");
        waitUntil(() -> shown(page(room.get(), 0)).contains("皇马1比0领先"));
        assertFalse(shown(page(room.get(), 0)).contains("这脚射门漂亮"));
    }

    /**
     * L5: a logged-in user's comment reaches the room: the backend keeps it and another client in
     * the room gets it; a vote is counted. Logged out, sending opens the login screen.
     */
    @Test
    public void commentAndVoteReachTheRoom() {
        ActivityController<LiveRoomActivity> first = room(LiveRoomActivity.class, "football", "fb1002");
        waitUntil(() -> shown(page(first.get(), 0)).contains("裁判吹得太紧"));
        first.get().findViewById(R.id.commentSend).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(first.get()).getNextStartedActivity().getComponent().getClassName());

        LocalSetting.login("13800000001", "abc123");
        ActivityController<LiveRoomActivity> second = room(LiveRoomActivity.class, "football", "fb1002");
        waitUntil(() -> shown(page(second.get(), 0)).contains("裁判吹得太紧"));
        String text = "进球了" + System.nanoTime();
        ((EditText) second.get().findViewById(R.id.commentEdit)).setText(text);
        second.get().findViewById(R.id.commentSend).performClick();
        waitUntil(() -> shown(page(first.get(), 0)).contains("彩民小王: " + text));
        assertTrue(backend.state.toString().contains(text));
        waitUntil(() -> "发送成功，评论将在聊天室展示".equals(ShadowToast.getTextOfLatestToast()));

        JsonObject vote = backend.state.getAsJsonObject("live").getAsJsonObject("rooms").getAsJsonObject("r1002").getAsJsonObject("vote");
        int home = vote.get("h").getAsInt();
        page(second.get(), 0).findViewById(R.id.voteForLeft).performClick();
        waitUntil(() -> vote.get("h").getAsInt() == home + 1);
        waitUntil(() -> ((TextView) page(first.get(), 0).findViewById(R.id.voteForLeft)).getText().toString().equals(String.valueOf(home + 1)));
    }

    /** L5: an ended room reads its chat over HTTP and closes the comment bar. */
    @Test
    public void endedRoomReadsItsHistory() {
        ActivityController<LiveRoomActivity> room = room(LiveRoomActivity.class, "football", "fb1001");
        waitUntil(() -> shown(page(room.get(), 0)).contains("下场再来"));
        assertTrue(shown(page(room.get(), 0)).contains("阿森纳2比1拿下比赛"));
        assertEquals(View.VISIBLE, room.get().findViewById(R.id.matchEnd).getVisibility());
    }

    /** L6: a basketball room has the commentary tab with the host's posts (one with an empty colour shows in the default). */
    @Test
    public void basketballRoomShowsItsCommentary() {
        ActivityController<LiveRoomActivity> room = room(LiveRoomActivity.class, "basketball", "bb2001");
        ViewPager pager = room.get().findViewById(R.id.viewPager);
        waitUntil(() -> shown(page(room.get(), pager.getAdapter().getCount() - 1)).contains("第三节詹姆斯连得6分"));
        assertEquals("直播", pager.getAdapter().getPageTitle(pager.getAdapter().getCount() - 1));
        assertTrue(shown(page(room.get(), 0)).contains("湖人追上来"));
    }

    /** L4: a draw to come counts down, a live one plays its stream, an ended one shows its result; the tabs. */
    @Test
    public void digitRoomsCountDownPlayAndEnd() {
        reviewOver();
        ActivityController<LiveRoomDigitLotteryActivity> next = room(LiveRoomDigitLotteryActivity.class, "fucai", "d3001");
        TextView hour = next.get().findViewById(R.id.tvHour);
        waitUntil(() -> hour.getText().length() > 0);
        assertTrue(Integer.parseInt(hour.getText().toString()) >= 0);
        ViewPager pager = next.get().findViewById(R.id.viewPager);
        assertEquals("聊天 竞猜 工具 预测 回放", titles(pager));

        ActivityController<LiveRoomDigitLotteryActivity> live = room(LiveRoomDigitLotteryActivity.class, "ticai", "d3002");
        waitUntil(() -> live.get().findViewById(R.id.videoView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, live.get().findViewById(R.id.header).getVisibility());

        ActivityController<LiveRoomDigitLotteryActivity> ended = room(LiveRoomDigitLotteryActivity.class, "fucai", "d3003");
        waitUntil(() -> ((TextView) ended.get().findViewById(R.id.tvOver)).getText().toString().contains("3 5 8"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitUntil(() -> shown(page(ended.get(), 0)).contains("358，中了组六"));
    }

    /** L4: a draw whose time has passed while it was still to start plays at once (the count-down is not negative). */
    @Test
    public void lateDrawStartsAtOnce() {
        digitRow("d3901", LocalDateTime.now().minusMinutes(5));
        ActivityController<LiveRoomDigitLotteryActivity> room = room(LiveRoomDigitLotteryActivity.class, "fucai", "d3901");
        waitUntil(() -> room.get().findViewById(R.id.videoView).getVisibility() == View.VISIBLE);
    }

    /** L4: under review (as at a first start) the bet tab is left out; the web tabs load their pages. */
    @Test
    public void digitRoomUnderReviewHasNoBetTab() {
        ActivityController<LiveRoomDigitLotteryActivity> room = room(LiveRoomDigitLotteryActivity.class, "fucai", "d3001");
        ViewPager pager = room.get().findViewById(R.id.viewPager);
        assertEquals("聊天 工具 预测 回放", titles(pager));
        pager.setCurrentItem(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        WebView web = page(room.get(), 2).findViewById(R.id.webView);
        assertEquals("https://site.example/app/live/fucai/d3001#/yc", shadowOf(web).getLastLoadedUrl());
    }

    /** L8: the replays tab lists the draws; choosing one plays it in the room. */
    @Test
    public void replayPlaysInTheRoom() {
        ActivityController<LiveRoomDigitLotteryActivity> room = room(LiveRoomDigitLotteryActivity.class, "fucai", "d3001");
        ViewPager pager = room.get().findViewById(R.id.viewPager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        Fragment replays = ((CacheFragmentStatePagerAdapter) pager.getAdapter()).getItemAt(pager.getAdapter().getCount() - 1);
        waitUntil(() -> shown(replays.getView()).contains("双色球 第2026050期"));
        assertTrue(shown(replays.getView()).contains("福彩3D 第2026119期"));
        RecyclerView list = replays.getView().findViewById(R.id.recyclerView);
        list.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, room.get().findViewById(R.id.videoView).getVisibility());
        assertEquals(View.GONE, room.get().findViewById(R.id.toolbar).getVisibility());
    }

    /**
     * L7: the bet tab shows the balance and the bets; the daily sign-in adds its prize once; a bet
     * spends caidou on the backend; a stake past the balance is refused and spends nothing.
     */
    @Test
    public void betsSpendCaidouAndSignInOnce() {
        reviewOver();
        JsonObject user = backend.newUser("竞猜达人");
        String mobile = "139" + (System.nanoTime() % 100000000L);
        user.addProperty("mobile", mobile);
        user.addProperty("password", "pw1234");
        user.addProperty("caidou", 300);
        LocalSetting.login(mobile, "pw1234");
        ActivityController<LiveRoomActivity> room = room(LiveRoomActivity.class, "football", "fb1002");
        ViewPager pager = room.get().findViewById(R.id.viewPager);
        waitUntil(() -> shown(page(room.get(), 1)).contains("全场胜平负"));
        pager.setCurrentItem(1);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sign = ShadowDialog.getLatestDialog();
        sign.findViewById(R.id.btRedButton).performClick();
        waitUntil(() -> user.get("caidou").getAsInt() == 310);
        waitUntil(() -> texts(page(room.get(), 1)).contains("310"));
        pager.setCurrentItem(0);
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertSame(sign, ShadowDialog.getLatestDialog());

        bet(room.get(), "200");
        waitUntil(() -> user.get("caidou").getAsInt() == 110);
        JsonObject chosen = selection("bet1", "s1");
        assertTrue(chosen.get("caidou").getAsInt() >= 200);
        waitUntil(() -> "投注成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> texts(page(room.get(), 1)).contains("110"));

        ShadowToast.reset();
        bet(room.get(), "100000");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitUntil(() -> user.get("caidou").getAsInt() == 110);
        assertFalse("投注成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** L7: logged out, choosing a bet opens the login screen. */
    @Test
    public void betNeedsLogin() {
        reviewOver();
        ActivityController<LiveRoomActivity> room = room(LiveRoomActivity.class, "football", "fb1002");
        waitUntil(() -> shown(page(room.get(), 1)).contains("全场胜平负"));
        page(room.get(), 1).findViewById(R.id.left).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    /** Chooses 主胜 of the first bet and stakes the amount in the bet window. */
    private static void bet(Activity room, String caidou) {
        View row = page(room, 1).findViewById(R.id.left);
        ((RadioGroup) row.getParent()).clearCheck();
        row.performClick();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = window.getContentView();
        ((EditText) content.findViewById(R.id.inputBalance)).setText(caidou);
        content.findViewById(R.id.palyBet).performClick();
    }

    private JsonObject selection(String bet, String id) {
        for (String key : backend.state.getAsJsonObject("bets").keySet()) {
            for (JsonElement e : backend.state.getAsJsonObject("bets").getAsJsonArray(key)) {
                if (e.getAsJsonObject().get("_id").getAsString().equals(bet)) {
                    for (JsonElement s : e.getAsJsonObject().getAsJsonArray("selections")) {
                        if (s.getAsJsonObject().get("id").getAsString().equals(id)) return s.getAsJsonObject();
                    }
                }
            }
        }
        return null;
    }

    /** Picks the type shown with the label in the open message-type menu. */
    private static void choose(View menu, String label) {
        TextView one = menu.findViewById(R.id.one);
        (one.getText().toString().equals(label) ? one : menu.findViewById(R.id.two)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    /** The review-mode check answers as at start, so the bet tabs show. */
    static void reviewOver() {
        VersionCheckingManager.getInstance().getData();
        waitUntil(() -> !VersionCheckingManager.getInstance().getCheckStatus(MyApplication.context));
    }

    static <T extends Activity> ActivityController<T> room(Class<T> cls, String type, String matchId) {
        Intent intent = new Intent(MyApplication.context, cls).putExtra("type", type).putExtra("matchId", matchId);
        ActivityController<T> room = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        ROOMS.add(room);
        return room;
    }

    /** Closes the rooms a test opened, and with them their sockets. */
    @After
    public void closeRooms() {
        LocalSetting.finishCalls();
        for (ActivityController<?> room : ROOMS) room.pause().stop().destroy();
        ROOMS.clear();
    }

    /** The view of the room's tab at position. */
    static View page(Activity room, int position) {
        ViewPager pager = room.findViewById(R.id.viewPager);
        Fragment fragment = ((CacheFragmentStatePagerAdapter) pager.getAdapter()).getItemAt(position);
        return fragment == null || fragment.getView() == null ? new View(room) : fragment.getView();
    }

    static String titles(ViewPager pager) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) s.append(i > 0 ? " " : "").append(pager.getAdapter().getPageTitle(i));
        return s.toString();
    }

    /** A draw still to start at the time, added to the backend's matches. */
    private void digitRow(String matchId, LocalDateTime time) {
        JsonObject match = new JsonObject();
        match.addProperty("type", "fucai");
        match.addProperty("date", time.toLocalDate().toString());
        match.add("tags", new JsonArray());
        JsonObject model = new JsonObject();
        model.addProperty("matchId", matchId);
        model.addProperty("displayName", "七乐彩 第2026052期");
        model.addProperty("matchState", 0);
        model.addProperty("videoState", 0);
        model.addProperty("matchTime", time.format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")));
        match.add("model", model);
        JsonObject signal = new JsonObject();
        signal.addProperty("signal", backend.base("live") + "/streams/" + matchId + ".m3u8");
        JsonArray signals = new JsonArray();
        signals.add(signal);
        match.add("signals", signals);
        backend.state.getAsJsonObject("live").getAsJsonArray("matches").add(match);
    }
}
