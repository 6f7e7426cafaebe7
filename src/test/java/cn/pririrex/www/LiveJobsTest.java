/*
 * Robolectric tests that drive the live lobby, bookings, the recommendation screen and the
 * live-score screen against a LocalBackend whose JSON state they read and edit directly. setUp
 * gets a new backend from LocalSetting.start for each test, and teardown hands off to
 * LiveRoomJobsTest's closeRooms, which shares the static ROOMS list that screens can be added to.
 * Screens are checked by flattening every visible TextView into one string through shown and
 * texts. shown first forces the list to lay out at 1080 by 6000 so rows past a phone screen get
 * bound. Actions are clicks, synthetic drags, menu items and taps in the date picker dialog, and
 * results are read from the backend's per-imei bookmarks, preferences, started intents and toasts.
 */
package cn.pririrex.www;

import static cn.pririrex.www.LiveRoomJobsTest.page;
import static cn.pririrex.www.LiveRoomJobsTest.room;
import static cn.pririrex.www.LiveRoomJobsTest.titles;
import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.LocalBackend;
import cn.pririrex.www.activities.MatchLiveActivity;
import cn.pririrex.www.activities.MatchRecommendActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.MatchEntity;
import cn.pririrex.www.event.GetMatchRecommendData;
import cn.pririrex.www.fragments.LiveLobbyChildTabFragment;
import cn.pririrex.www.fragments.LiveLobbyFragment;
import cn.pririrex.www.functions.home.topnews.MainTopNewsAdapter;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;
import com.app.vipc.R;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import de.greenrobot.event.EventBus;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Collections;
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

/** The live lobby (L1), bookings (L2) and the single-match recommendation and live-score screens (L9). */
@RunWith(RobolectricTestRunner.class)
public class LiveJobsTest {
    /**
     * Set once, at class load, in ISO yyyy-MM-dd form, the same form the lobby's day headers show
     * and lobbyRow writes into the date field.
     */
    private static final String TODAY = LocalDate.now().toString();
    /**
     * Replaced before every test. booked and lobbyRow read and change its state, and the polling
     * test shows that the app's later requests see those changes.
     */
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = LocalSetting.start();
    }

    @After
    public void closeRooms() {
        // Uses LiveRoomJobsTest's teardown, so a screen added to LiveRoomJobsTest.ROOMS, as the
        // recommendation test does, is closed here too.
        new LiveRoomJobsTest().closeRooms();
    }

    /**
     * L1: the live tab's six tabs; a tab shows today and pages by day both ways as far as the
     * backend has days, then asks no more; a row opens its room.
     */
    @Test
    public void lobbyPagesByDayBothWays() throws Exception {
        ViewPager pager = openLobby();
        // The tab order here fixes the indexes used below, for example 5 for 预约.
        assertEquals("热门 足球 篮球 竞足 数字彩 预约", titles(pager));
        View hot = tab(pager, 0).getView();
        waitUntil(() -> shown(hot).contains("湖人"));
        // The 热门 tab holds today's rows of several kinds together. 阿森纳 only shows up after paging
        // back to yesterday, which is why it is absent here.
        assertTrue(shown(hot).contains(TODAY + " 今天") && shown(hot).contains("皇马") && shown(hot).contains("大乐透"));
        assertFalse(shown(hot).contains("阿森纳"));

        pager.setCurrentItem(1);
        LiveLobbyChildTabFragment football = tab(pager, 1);
        waitUntil(() -> shown(football.getView()).contains("米兰"));
        assertFalse(shown(football.getView()).contains("拜仁"));
        // Dragging up 300 pixels reaches the end of the list, which loads the next day. Once the
        // backend's last day, two days ahead, has been added, the footer text appears.
        drag(football.getRecyclerView(), -300);
        waitUntil(() -> shown(football.getView()).contains("已经全部加载完毕"));
        assertTrue(shown(football.getView()).contains(LocalDate.now().plusDays(2) + " "));
        assertTrue(shown(football.getView()).contains("拜仁"));
        int rows = football.getRecyclerView().getAdapter().getItemCount();
        // A second drag past the end must leave the row count as it was, which shows the tab stops
        // asking for more days.
        drag(football.getRecyclerView(), -300);
        assertEquals(rows, football.getRecyclerView().getAdapter().getItemCount());

        // The left arrow loads the day before, and its header carries 昨天.
        football.getView().findViewById(R.id.left).performClick();
        waitUntil(() -> shown(football.getView()).contains("阿森纳"));
        assertTrue(shown(football.getView()).contains(LocalDate.now().minusDays(1) + " 昨天"));

        // Clicking the row starts LiveRoomActivity and passes the row's id in the matchId extra.
        row(football.getView(), "皇马").performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("fb1002", intent.getStringExtra("matchId"));
    }

    /** L1: every 5 seconds the visible tab takes the scores and states the backend has now; the refresh menu reloads it. */
    @Test
    public void lobbyPollsScoresAndRefreshes() throws Exception {
        // Added before the lobby opens so the first load includes it. The returned object is the
        // same JSON the backend serves, so the edits below change what the next poll gets.
        JsonObject running = lobbyRow("fb1097", "尤文", "罗马", 1);
        ViewPager pager = openLobby();
        View hot = tab(pager, 0).getView();
        waitUntil(() -> shown(hot).contains("尤文"));
        running.getAsJsonObject("model").addProperty("homeScore", 1);
        running.getAsJsonObject("model").addProperty("displayState", "78'");
        // Moving the main looper forward 5 seconds fires the poll, which brings the new
        // displayState into the visible tab.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitUntil(() -> shown(hot).contains("78'"));

        // A match added after loading is not shown yet. Only the toolbar's refresh action brings
        // it in.
        lobbyRow("fb1096", "那不勒斯", "拉齐奥", 0);
        assertFalse(shown(hot).contains("那不勒斯"));
        Toolbar toolbar = ((View) pager.getParent()).findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(R.id.refresh, 0);
        waitUntil(() -> shown(hot).contains("那不勒斯"));
    }

    /** L2: a lobby row books and cancels a match: the backend keeps it per imei, the key follows, the 预约 tab lists it. */
    @Test
    public void lobbyRowBooksAndCancels() throws Exception {
        // The backend stores bookings in an array under this imei.
        String imei = Common.getIMEI(MyApplication.context);
        ViewPager pager = openLobby();
        View hot = tab(pager, 0).getView();
        waitUntil(() -> shown(hot).contains("米兰"));
        // rightRoot is the row's booking control, and clicking it a second time cancels the
        // booking.
        row(hot, "米兰").findViewById(R.id.rightRoot).performClick();
        // The bookmark entry is the matchId joined to the type, here fb1003 plus football.
        waitUntil(() -> booked(imei).contains(new JsonPrimitive("fb1003football")));
        // The preference uses that same joined key and holds the matchId. Cancelling sets it back
        // to the empty string.
        waitUntil(() -> "fb1003".equals(PreferencesUtils.getString(MyApplication.context, "fb1003football", "")));

        pager.setCurrentItem(5);
        View bookmark = tab(pager, 5).getView();
        waitUntil(() -> shown(bookmark).contains("米兰"));
        // The bookmark tab lists only booked matches, so the unbooked 皇马 does not appear.
        assertFalse(shown(bookmark).contains("皇马"));

        row(hot, "米兰").findViewById(R.id.rightRoot).performClick();
        waitUntil(() -> !booked(imei).contains(new JsonPrimitive("fb1003football")));
        waitUntil(() -> !shown(bookmark).contains("米兰"));
        assertEquals("", PreferencesUtils.getString(MyApplication.context, "fb1003football", ""));
    }

    /** L2: in a room before the match, the menu books it and the chat's appointment item cancels it. */
    @Test
    public void roomMenuBooksAndTheChatItemCancels() {
        String imei = Common.getIMEI(MyApplication.context);
        ActivityController<LiveRoomActivity> room = room(LiveRoomActivity.class, "football", "fb1003");
        // Waits until the chat page has the appointment view bound or shows its 预约 text.
        waitUntil(() -> room.get().findViewById(R.id.appointmentView) != null || shown(page(room.get(), 0)).contains("预约"));
        shadowOf(room.get()).clickMenuItem(R.id.bookmark);
        waitUntil(() -> booked(imei).contains(new JsonPrimitive("fb1003football")));
        // Called only so the page's list is laid out and the appointment view exists before
        // findViewById looks for it.
        shown(page(room.get(), 0));
        page(room.get(), 0).findViewById(R.id.appointmentView).performClick();
        waitUntil(() -> !booked(imei).contains(new JsonPrimitive("fb1003football")));
    }

    /** L2: the home feed's card of a match not started books it and cancels it. */
    @Test
    public void homeMatchCardBooksAndCancels() {
        String imei = Common.getIMEI(MyApplication.context);
        // A bare FragmentActivity hosts the adapter outside the home screen.
        Activity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView feed = new RecyclerView(home);
        feed.setLayoutManager(new LinearLayoutManager(home));
        MatchEntity card = new Gson().fromJson("{\"type\":\"football\",\"matchId\":\"fb1004\",\"matchState\":0,"
                + "\"league\":\"德甲\",\"home\":\"拜仁\",\"guest\":\"多特\",\"liveText\":\"预约\"}", MatchEntity.class);
        feed.setAdapter(new MainTopNewsAdapter(new ArrayList<>(Collections.singletonList(card)), home));
        home.setContentView(feed);
        // Measuring and laying out by hand binds the first card, so getChildAt(0) is not null.
        feed.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        feed.layout(0, 0, 1080, 1920);
        feed.getChildAt(0).findViewById(R.id.liveTextRoot).performClick();
        // Both the backend array and the card entity's mark flag have to change.
        waitUntil(() -> booked(imei).contains(new JsonPrimitive("fb1004football")) && card.isMark());
        feed.getChildAt(0).findViewById(R.id.liveTextRoot).performClick();
        waitUntil(() -> !booked(imei).contains(new JsonPrimitive("fb1004football")) && !card.isMark());
    }

    /**
     * L9: single-match recommendations open on a served day (today from 10:00, else the day
     * before); the picker offers only the served days; the basketball switch loads its days.
     */
    @Test
    public void recommendationsFollowTheServedDays() throws Exception {
        ActivityController<MatchRecommendActivity> screen = Robolectric.buildActivity(MatchRecommendActivity.class).setup();
        LiveRoomJobsTest.ROOMS.add(screen);
        // Which day opens first depends on the clock. At 10:00 or later it is today (皇马), before
        // that it is yesterday (阿森纳). For example, at 09:59 the hour is 9, so 阿森纳 is expected.
        String first = LocalTime.now().getHour() >= 10 ? "皇马" : "阿森纳";
        waitUntil(() -> shown(page(screen.get(), 1)).contains(first));

        // Tomorrow has no matches, so the picker refuses it with a toast and stays open.
        pick(screen.get(), LocalDate.now().plusDays(1), false);
        assertEquals("选择的日期没有任何比赛", ShadowToast.getTextOfLatestToast());
        pick(screen.get(), LocalDate.now().plusDays(2), true);
        waitUntil(() -> shown(page(screen.get(), 0)).contains("拜仁"));

        // radioGroupTwo switches to basketball. The sticky GetMatchRecommendData event moving off
        // the football day shows that basketball's days have loaded.
        screen.get().getSupportActionBar().getCustomView().findViewById(R.id.radioGroupTwo).performClick();
        String footballDay = LocalDate.now().plusDays(2).toString();
        waitUntil(() -> !footballDay.equals(EventBus.getDefault().getStickyEvent(GetMatchRecommendData.class).getDate()));
        // Today is a served basketball day, and it has 湖人 but not the football 皇马.
        pick(screen.get(), LocalDate.now(), true);
        waitUntil(() -> shown(page(screen.get(), 1)).contains("湖人"));
        assertFalse(shown(page(screen.get(), 1)).contains("皇马"));
    }

    /** L9: the "lives" route opens today's live scores of 竞彩足球. */
    @Test
    public void livesRouteShowsTodaysScores() {
        // The lives route with jczq should start MatchLiveActivity, and that intent is then used
        // to build the activity.
        new VIPCUrlDecoder(MyApplication.context).executeActionPage("lives", "jczq");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MatchLiveActivity.class.getName(), intent.getComponent().getClassName());
        Activity scores = Robolectric.buildActivity(MatchLiveActivity.class, intent).setup().get();
        // Page 1 lists today's matches with their scores. 拜仁, which plays on a later day, is left
        // out.
        waitUntil(() -> shown(page(scores, 1)).contains("1 : 0"));
        assertTrue(shown(page(scores, 1)).contains("皇马"));
        assertFalse(shown(page(scores, 1)).contains("拜仁"));
    }

    /** Opens the picker and taps the day: a day without matches is refused, a served one is loaded. */
    private static void pick(MatchRecommendActivity screen, LocalDate day, boolean served) throws Exception {
        // The date control opens the picker dialog, which is then taken as the latest dialog.
        screen.getSupportActionBar().getCustomView().findViewById(R.id.date).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        CalendarPickerView picker = find(dialog.getWindow().getDecorView(), CalendarPickerView.class);
        // Parsed with the default time zone to local midnight so it can equal the date held by the
        // cell's descriptor.
        java.util.Date date = new SimpleDateFormat("yyyy-MM-dd").parse(day.toString());
        // The tall layout binds every month row, so the cell can be found without scrolling.
        picker.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 1080, 6000);
        View cell = cell(picker, date);
        cell.performClick();
        // Idling one frame runs what the click posted before the dialog's state is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // A served day closes the dialog and an unserved one leaves it open. The open one is
        // dismissed so the next pick gets a new latest dialog.
        assertEquals(served, !dialog.isShowing());
        if (!served) dialog.dismiss();
    }

    /** The picker's cell of the day (its tag is the cell's descriptor, which the library keeps to itself). */
    private static View cell(View view, java.util.Date date) throws Exception {
        // Skips cells that fill a month's grid with days of the month before or after, which would
        // otherwise match the same date in the wrong month.
        if (view instanceof CalendarCellView && ((CalendarCellView) view).isCurrentMonth()) {
            // Reflection is used here because the descriptor's class gives no public way to read
            // the date.
            java.lang.reflect.Method getDate = view.getTag().getClass().getDeclaredMethod("getDate");
            getDate.setAccessible(true);
            if (getDate.invoke(view.getTag()).equals(date)) return view;
        }
        // Searches depth first and returns null when no cell holds the date.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cell(((ViewGroup) view).getChildAt(i), date);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Depth-first search in pre-order: it returns the first view of the class, either the view
     * itself or a descendant, or null.
     */
    private static <T> T find(View view, Class<T> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private JsonArray booked(String imei) {
        JsonObject bookmarks = backend.state.getAsJsonObject("live").getAsJsonObject("bookmarks");
        // A missing imei gives an empty array, so contains checks return false instead of
        // throwing.
        return bookmarks.has(imei) ? bookmarks.getAsJsonArray(imei) : new JsonArray();
    }

    /** A football match of today in the 热门 tab, added to the backend's matches. */
    private JsonObject lobbyRow(String matchId, String home, String guest, int matchState) {
        // The hot tag puts the match in the 热门 tab. A matchState of 0 shows 未开始, and any other
        // value shows 60'.
        JsonObject match = new JsonObject();
        match.addProperty("type", "football");
        match.addProperty("date", TODAY);
        JsonArray tags = new JsonArray();
        tags.add("hot");
        match.add("tags", tags);
        JsonObject model = new JsonObject();
        model.addProperty("matchId", matchId);
        model.addProperty("league", "意甲");
        model.addProperty("home", home);
        model.addProperty("guest", guest);
        model.addProperty("matchState", matchState);
        model.addProperty("displayState", matchState == 0 ? "未开始" : "60'");
        model.addProperty("matchTime", TODAY + " 18:00");
        match.add("model", model);
        // Added straight into the backend's match list, which the lobby reads on its next load.
        backend.state.getAsJsonObject("live").getAsJsonArray("matches").add(match);
        return match;
    }

    /** Starts the app and turns to the live tab. */
    private static ViewPager openLobby() throws Exception {
        // The avatar was tapped before: its endless heartbeat, which never lets the looper idle, stays off.
        PreferencesUtils.putBoolean(MyApplication.context, "firstClickAvatar", false);
        // tab_rb_b is the bottom tab that shows the live lobby fragment.
        FragmentActivity main = (FragmentActivity) LocalSetting.launchApp();
        main.findViewById(R.id.tab_rb_b).performClick();
        LiveLobbyFragment lobby = (LiveLobbyFragment) main.getSupportFragmentManager().findFragmentById(R.id.liveLobbyFragment);
        ViewPager pager = lobby.getView().findViewById(R.id.viewPager);
        // The pager's fragments and their views are created after its adapter is set, so this
        // waits for the first tab's view.
        waitUntil(() -> pager.getAdapter() != null && tab(pager, 0) != null && tab(pager, 0).getView() != null);
        return pager;
    }

    private static LiveLobbyChildTabFragment tab(ViewPager pager, int position) {
        // Positions follow the title order, with 0 for 热门 and 5 for 预约.
        return (LiveLobbyChildTabFragment) ((LiveLobbyFragment.LiveLobbyPagerAdapter) pager.getAdapter()).getItemAt(position);
    }

    /** The list row under root that shows the text. */
    private static View row(View root, String text) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Called so the list is laid out and every row exists as a child before they are searched.
        shown(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            StringBuilder s = new StringBuilder();
            texts(list.getChildAt(i), s);
            // A row matches when the joined texts of all its views contain the text, so a team
            // name anywhere in the row is enough.
            if (s.toString().contains(text)) return list.getChildAt(i);
        }
        // Failing here names the missing text instead of leaving a null to fail later in a click.
        throw new AssertionError("no row " + text);
    }

    /** The texts of root with its list laid out whole, as a user scrolling through it sees them. */
    static String shown(View root) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        if (list != null) {
            // Exact specs force a full layout, so the list binds up to 6000 pixels of rows, not
            // just one screen's worth.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 6000);
        }
        return texts(root);
    }

    /** Every shown text under the view. */
    static String texts(View view) {
        StringBuilder s = new StringBuilder();
        texts(view, s);
        return s.toString();
    }

    static void texts(View view, StringBuilder s) {
        // Views that are invisible or gone are skipped along with all their children, which is how
        // hidden footers and views stay out of the checks.
        if (view.getVisibility() != View.VISIBLE) return;
        // Each text ends with a newline, so a checked string that contains a space, such as a date
        // followed by 今天, has to sit inside one TextView.
        if (view instanceof TextView) s.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), s);
        }
    }

    /** A finger drag over the view by dy pixels (negative: up), slow enough not to fling. */
    static void drag(View view, float dy) {
        // Starts at (100, 700). For example, a dy of -300 moves the finger up to y 400.
        float x = 100;
        float y = 700;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of dy/10 each, 100 ms apart. For -300 that is 30 pixels every 100 ms, ending
        // at 1000 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 100, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        // The finger lifts at 3000 ms without moving after the last move at 1000 ms, so the speed
        // at release is about zero and the list scrolls without a fling.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 3000, MotionEvent.ACTION_UP, x, y + dy, 0));
    }
}
