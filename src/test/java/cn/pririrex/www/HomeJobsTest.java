/*
 * Robolectric tests of the home tab's feeds and the screens their clicks start, run on a 360x640dp
 * screen against the local backend. Each test launches the app through launch(), reaches a tab's
 * fragment through tab() and child(), and drives it with helpers that advance the main looper one
 * 16 ms frame at a time: await() polls a condition after each frame, and row() scrolls an item
 * into view and waits for it to be bound. click(), tap() and tapTab() find views by their shown
 * text or items by their reflective title or name, then click them. started() and open() take the
 * intent a click produced and build that activity. Adapter data indexes are shifted by the
 * adapter's header count before rows are looked up.
 */
package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import backend.LocalBackend;
import cai88.entrance.TrendCollectionActivity;
import cai88.ssq.TrendChartsSsqActivity;
import cn.pririrex.www.activities.ArticleWebviewActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.CommonNewsListActivity;
import cn.pririrex.www.activities.HighFrequencyListActivity;
import cn.pririrex.www.activities.Kuai3ResultListActivity;
import cn.pririrex.www.activities.MatchRecommendActivity;
import cn.pririrex.www.activities.SoccerLotteryResultActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.MatchEntity;
import cn.pririrex.www.entities.home.MainTopBannerInfo;
import cn.pririrex.www.entities.home.MainTopReadPositionInfo;
import cn.pririrex.www.functions.home.columns.ColumnsDetailActivity;
import cn.pririrex.www.functions.home.columns.ColumnsListActivity;
import cn.pririrex.www.functions.home.columns.MainColumnsFragment;
import cn.pririrex.www.functions.home.jclottery.NewMainCompetitionLotteryFragment;
import cn.pririrex.www.functions.home.lottery.MainLotteryFragment;
import cn.pririrex.www.functions.home.lottery.MainNumberLotteryFragment;
import cn.pririrex.www.functions.home.lottery.NumberLotteryListActivity;
import cn.pririrex.www.functions.home.lotteryresult.ResultLobbyActivity;
import cn.pririrex.www.functions.home.lotteryresult.ResultNewLobbyFragement;
import cn.pririrex.www.functions.home.sportsnews.BasketballNewsDetailActivity;
import cn.pririrex.www.functions.home.sportsnews.FootballNewsDetailActivity;
import cn.pririrex.www.functions.home.sportsnews.MainBasketballFragment;
import cn.pririrex.www.functions.home.sportsnews.MainFootballFragment;
import cn.pririrex.www.functions.home.topnews.MainTopNewsFragment;
import cn.pririrex.www.functions.liveroom.LiveRoomActivity;
import cn.pririrex.www.functions.liveroom.LiveRoomDigitLotteryActivity;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import cn.pririrex.www.greendao.impl.ArticleImpl;
import cn.pririrex.www.utils.Common;
import com.app.vipc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jfeinstein.jazzyviewpager.JazzyViewPager;
import com.squareup.timessquare.CalendarPickerView;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab's jobs (H1-H9) from MainActivity's home tab, its clicks and the screens they start,
 * against the local backend. Frames are drawn only when a test lets time pass (the avatar's heartbeat
 * never ends, so idling with free-running frames would not stop).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class HomeJobsTest {
    private LocalBackend backend;

    @Before
    public void setUp() {
        // A new backend for each test; its state records what each feed has handed out.
        backend = LocalSetting.start();
    }

    @After
    public void finishCalls() {
        // Outstanding calls are finished after every test.
        LocalSetting.finishCalls();
    }

    /** H1: the 要点 feed's first load: banner pages, each display type, match cards, and where they lead. */
    @Test
    public void topFeedShowsItsRowsAndOpensBannerAndMatchPages() throws Exception {
        // false skips the version check, so the app starts as launched, without first leaving
        // review mode.
        FragmentActivity activity = launch(false);
        RecyclerView list = list(tab(activity, MainTopNewsFragment.class));
        // Items arrive before their rows are drawn, so one more frame is run to lay them out.
        await(() -> data(list).size() > 0);
        frame();

        // Each pair is a title and the view type the adapter must report for that item.
        String[][] rows = {{"两图看懂本轮积分形势", "-13"}, {"英超前瞻：曼城主场迎战利物浦", "-11"},
                {"视频：本周十佳进球", "-14"}, {"图集：国家德比赛前训练", "-12"}};
        for (String[] row : rows) {
            // indexOf gives the data index; row() then adds the header count to reach the adapter
            // position.
            int position = indexOf(list, row[0]);
            assertEquals(Integer.parseInt(row[1]), list.getAdapter().getItemViewType(position));
            assertTrue(texts(row(list, position)).contains(row[0]));
        }

        View banner = row(list, 0);
        assertTrue(texts(banner).contains("名家专栏：老李说球"));
        JazzyViewPager pages = (JazzyViewPager) banner.findViewById(R.id.viewPager);
        // findViewFromObject(0) returns the first banner page, which opens column c1.
        pages.findViewFromObject(0).performClick();
        Intent column = started(ColumnsDetailActivity.class);
        assertEquals("c1", column.getStringExtra("id"));
        // Jumps without animation; a frame is needed before the second page can be clicked.
        pages.setCurrentItem(1, false);
        frame();
        pages.findViewFromObject(1).performClick();
        assertEquals("/web/topic/worldcup", started(BrowserWebviewActivity.class).getStringExtra("webview_params"));

        // Match 1001 is a football card with a reservation and opens the live room. The lottery
        // match 1002 opens the digit-lottery live room.
        View football = row(list, indexOfMatch(list, "1001"));
        assertTrue(texts(football).containsAll(java.util.Arrays.asList("曼城", "利物浦", "英超", "预约")));
        football.findViewById(R.id.itemPnl).performClick();
        Intent room = started(LiveRoomActivity.class);
        assertEquals("1001", room.getStringExtra("matchId"));
        assertEquals("football", room.getStringExtra("type"));
        View lottery = row(list, indexOfMatch(list, "1002"));
        assertTrue(texts(lottery).contains("体彩"));
        lottery.findViewById(R.id.itemPnl).performClick();
        assertEquals("1002", started(LiveRoomDigitLotteryActivity.class).getStringExtra("matchId"));
    }

    /** H1: pull to refresh puts new articles above a read-position row, tapping that row loads more above it, the end loads more below. */
    @Test
    public void topFeedRefreshesAboveAReadPositionAndLoadsMoreAtTheEnd() throws Exception {
        FragmentActivity activity = launch(false);
        MainTopNewsFragment top = tab(activity, MainTopNewsFragment.class);
        RecyclerView list = list(top);
        await(() -> data(list).size() > 0);
        String imei = Common.getIMEI(activity);
        // The backend records per device id what it handed out; the first load gave three items.
        assertEquals(3, backend.state.getAsJsonObject("homeFeeds").getAsJsonArray(imei).size());

        // Called directly in place of a pull gesture.
        top.onRefresh();
        await(() -> indexOf(list, "两队主帅赛前发布会") >= 0);
        frame();
        // the refresh flag 0 kept what was handed out: three more, none twice
        assertEquals(6, backend.state.getAsJsonObject("homeFeeds").getAsJsonArray(imei).size());
        // the banner stays on top, and the recommended article shows once, above the new ones
        assertTrue(data(list).get(0) instanceof MainTopBannerInfo);
        // The recommended article must appear only once after the refresh.
        assertEquals(1, data(list).stream().filter(row -> "两图看懂本轮积分形势".equals(title(row))).count());
        // readPosition also asserts that there is only one read-position row.
        int marker = readPosition(list);
        assertTrue(indexOf(list, "两队主帅赛前发布会") < marker);
        assertTrue(marker < indexOf(list, "英超前瞻：曼城主场迎战利物浦"));
        assertTrue(indexOf(list, "图集：国家德比赛前训练") > marker);
        // The hint counts the three new items from the refresh.
        assertEquals("为你推荐3条新内容", ((TextView) top.getView().findViewById(R.id.newRecommendationsHint)).getText().toString());

        row(list, marker).performClick();
        // Idles 600 ms so that work delayed after the tap can run before the wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> indexOf(list, "大乐透奖池突破9亿元") >= 0);
        assertTrue(indexOf(list, "大乐透奖池突破9亿元") < readPosition(list));
        assertTrue(readPosition(list) < indexOf(list, "两队主帅赛前发布会"));

        end(list);
        await(() -> indexOf(list, "欧冠小组赛抽签揭晓") >= 0);
        // Loading more at the end appends the new item as the last one, bringing the handed-out
        // total to 10.
        assertEquals(data(list).size() - 1, indexOf(list, "欧冠小组赛抽签揭晓"));
        assertEquals(10, backend.state.getAsJsonObject("homeFeeds").getAsJsonArray(imei).size());
    }

    /** H2: 足球 and 篮球 tabs: category strip, articles paged by the last id, a category's screen. */
    @Test
    public void sportTabsPageAndOpenTheirCategories() throws Exception {
        FragmentActivity activity = launch(false);
        click(activity.findViewById(R.id.indicator), "足球");
        MainFootballFragment football = tab(activity, MainFootballFragment.class);
        RecyclerView list = list(football);
        // The first page holds 3 items; scrolling to the end brings the next 3.
        await(() -> data(list).size() == 3);
        frame();
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("英超", "西甲", "英超前瞻：曼城主场迎战利物浦")));
        end(list);
        await(() -> data(list).size() == 6);
        assertEquals("皇马逆转马竞", title(data(list).get(5)));
        // the top button shows once row 20 is bound; a tap hides it and takes the list back up
        while (data(list).size() < 24) ((BaseQuickAdapter<MultiItemEntity, ?>) list.getAdapter()).addData(new java.util.ArrayList<>(data(list)));
        list.scrollToPosition(20);
        // The top button appears once position 20 is bound. Tapping it hides the button and
        // scrolls back until the offset is 0.
        await(() -> football.topButton.getVisibility() == View.VISIBLE);
        football.topButton.performClick();
        assertEquals(View.GONE, football.topButton.getVisibility());
        await(() -> list.computeVerticalScrollOffset() == 0);

        // The category strip sits in the list header; its English-league entry opens the category
        // with id s1.
        tapTab(list, "英超");
        Intent intent = started(FootballNewsDetailActivity.class);
        assertEquals("s1", intent.getStringExtra("id"));
        Activity detail = open(intent);
        RecyclerView articles = (RecyclerView) detail.findViewById(R.id.recyclerView);
        await(() -> data(articles).size() == 4);
        frame();
        assertTrue(texts(articles).containsAll(java.util.Arrays.asList("英超", "英格兰足球超级联赛", "阿森纳客场两球取胜")));
        end(articles);
        await(() -> data(articles).size() == 5);
        end(articles);
        // After the second page a further end shows the "nothing more" footer rather than a new
        // page.
        assertTrue(texts(articles).contains(detail.getString(R.string.NothingMore)));

        click(activity.findViewById(R.id.indicator), "篮球");
        RecyclerView basketball = list(tab(activity, MainBasketballFragment.class));
        await(() -> data(basketball).size() == 3);
        frame();
        tapTab(basketball, "CBA");
        assertEquals("s4", started(BasketballNewsDetailActivity.class).getStringExtra("id"));
    }

    /** H2 error paths: a category the backend does not have fails, and tapping the hint asks again. */
    @Test
    public void unknownCategoryShowsTheFailure() throws Exception {
        // The category s9 is not in the backend, so the hint shows the load-failure text.
        Activity detail = open(new Intent(RuntimeEnvironment.getApplication(), FootballNewsDetailActivity.class).putExtra("id", "s9"));
        TextView hint = (TextView) detail.findViewById(R.id.EmptyHint);
        await(() -> detail.getString(R.string.load_failed).equals(hint.getText().toString()));
        hint.performClick();
        // Tapping the hint reloads, first showing the loading text and then failing again.
        assertEquals(detail.getString(R.string.loading), hint.getText().toString());
        await(() -> detail.getString(R.string.load_failed).equals(hint.getText().toString()));
    }

    /** H3: 专栏 tab, the all-columns list and a column's page. */
    @Test
    public void columnsTabListsColumnsAndOpensOne() throws Exception {
        FragmentActivity activity = launch(false);
        click(activity.findViewById(R.id.indicator), "专栏");
        RecyclerView list = list(tab(activity, MainColumnsFragment.class));
        await(() -> data(list).size() > 0);
        frame();
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("老李说球", "数据控", "彩市观察", "更多", "最新发表",
                "老李说球：周末英超三场推荐")));
        tapTab(list, "更多");
        Activity all = open(started(ColumnsListActivity.class));
        RecyclerView columns = (RecyclerView) all.findViewById(R.id.recyclerView);
        await(() -> data(columns).size() == 4);
        frame();
        assertTrue(texts(columns).containsAll(java.util.Arrays.asList("数据控", "用数据看比赛", "2小时前")));
        click(columns, "老李说球");
        Intent intent = started(ColumnsDetailActivity.class);
        assertEquals("c1", intent.getStringExtra("id"));

        Activity column = open(intent);
        RecyclerView articles = (RecyclerView) column.findViewById(R.id.recyclerView);
        // at least: a first page shorter than the screen asks for the next by itself
        await(() -> data(articles).size() >= 4);
        frame();
        assertTrue(texts(articles).containsAll(java.util.Arrays.asList("老李说球", "十年足彩老炮", "老李说球：亚洲杯前瞻")));
        end(articles);
        await(() -> data(articles).size() == 5);
        // The next page adds a fifth article at index 4.
        assertEquals("老李说球：我的年度最佳阵容", title(data(articles).get(4)));
    }

    /** H4: an article opened from one list shows read in the others. */
    @Test
    public void openedArticlesShowReadInOtherLists() throws Exception {
        FragmentActivity activity = launch(false);
        RecyclerView top = list(tab(activity, MainTopNewsFragment.class));
        await(() -> data(top).size() > 0);
        frame();
        // Opening article n01 from the top feed marks it read for every list.
        row(top, indexOf(top, "英超前瞻：曼城主场迎战利物浦")).findViewById(R.id.itemDetailNews).performClick();
        assertEquals("n01", started(ArticleWebviewActivity.class).getStringExtra("webview_params"));

        // the 足球 tab was loaded at the start: its rows show read once pulled again
        click(activity.findViewById(R.id.indicator), "足球");
        MainFootballFragment tab = tab(activity, MainFootballFragment.class);
        RecyclerView football = list(tab);
        await(() -> data(football).size() > 0);
        // The read colour that titles must take once an article has been opened.
        int read = activity.getResources().getColor(R.color.text_color_9da1a6);
        // The football tab loaded before the article was opened, so it is refreshed to bind its
        // rows again.
        tab.onRefresh();
        await(() -> {
            int index = indexOf(football, "英超前瞻：曼城主场迎战利物浦");
            // rowOrNull gives null while the row is not yet bound, so the condition is simply
            // tried again on the next frame.
            View row = index < 0 ? null : rowOrNull(football, index);
            return row != null && read == titleColor(row, R.id.tvTitle);
        });
        View unread = row(football, indexOf(football, "切尔西官宣新帅"));
        // An article not yet opened keeps another colour, and clicking it marks f02 as read in the
        // local article store.
        assertFalse(read == titleColor(unread, R.id.title));
        unread.performClick();
        assertFalse(ArticleImpl.getArticleByArticleId("f02").isUnread());

        Activity category = open(new Intent(activity, FootballNewsDetailActivity.class).putExtra("id", "s1"));
        RecyclerView articles = (RecyclerView) category.findViewById(R.id.recyclerView);
        await(() -> data(articles).size() > 0);
        frame();
        // The category screen, built afresh, also colours the clicked article as read.
        assertEquals(read, titleColor(row(articles, indexOf(articles, "切尔西官宣新帅")), R.id.title));
    }

    /** H5: the 荐彩 竞彩 feed: header entrances, hot entries, match rows, expert and panel sections, a panel's list. */
    @Test
    public void sportteryFeedOpensItsEntrancesMatchesAndPanels() throws Exception {
        // true waits for the app's own version check to leave review mode before launching.
        FragmentActivity activity = launch(true);
        click(activity.findViewById(R.id.indicator), "荐彩");
        MainLotteryFragment lottery = tab(activity, MainLotteryFragment.class);
        // The sports-lottery feed is a child fragment of the lottery tab.
        RecyclerView list = list(child(lottery, NewMainCompetitionLotteryFragment.class));
        await(() -> data(list).size() > 0);
        frame();
        View header = row(list, 0);
        assertTrue(texts(header).containsAll(java.util.Arrays.asList("2", "周六001", "曼城vs利物浦", "竞彩足球开奖")));
        // Each header entrance must start its own screen or browser address; started() fails if
        // the expected screen was not started.
        header.findViewById(R.id.entranceViewOne).performClick();
        started(MatchRecommendActivity.class);
        header.findViewById(R.id.entranceViewTwo).performClick();
        assertEquals(APIParams.JC_BUY, started(BrowserWebviewActivity.class).getStringExtra("webview_params"));
        header.findViewById(R.id.left1).performClick();
        started(MatchRecommendActivity.class);
        header.findViewById(R.id.right1).performClick();
        assertEquals("/web/jczq/single/1003", started(BrowserWebviewActivity.class).getStringExtra("webview_params"));
        header.findViewById(R.id.bottom1).performClick();
        started(ResultLobbyActivity.class);

        View match = row(list, indexOfMatch(list, "1001"));
        assertTrue(texts(match).containsAll(java.util.Arrays.asList("曼城", "利物浦", "19:30")));
        match.performClick();
        Intent room = started(LiveRoomActivity.class);
        assertEquals("1001", room.getStringExtra("matchId"));
        assertTrue(room.getBooleanExtra("matchRecommend", false));
        // a row that showed the live 1003, bound again to 1001 as a recycled row is, drops the pulsing live icon
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<MultiItemEntity, BaseViewHolder> rows = (BaseQuickAdapter<MultiItemEntity, BaseViewHolder>) list.getAdapter();
        int live = indexOfMatch(list, "1003");
        // A new holder is bound first to the live match 1003, then to 1001, as a recycled row
        // would be. The live icon must be hidden and its animation cleared.
        BaseViewHolder recycled = rows.createViewHolder(list, rows.getItemViewType(live));
        rows.bindViewHolder(recycled, live);
        View icon = recycled.itemView.findViewById(R.id.live_icon);
        assertEquals(View.VISIBLE, icon.getVisibility());
        rows.bindViewHolder(recycled, indexOfMatch(list, "1001"));
        assertEquals(View.GONE, icon.getVisibility());
        assertNull(icon.getAnimation());

        // The section titles are items in the list, found by title and clicked by their text.
        tap(list, "名家专栏");
        assertEquals(APIParams.EXPERT, started(BrowserWebviewActivity.class).getStringExtra("webview_params"));
        tap(list, "焦点：德比战赔率变化");
        assertEquals("e03", started(ArticleWebviewActivity.class).getStringExtra("webview_params"));
        tap(list, "竞彩分析");
        // A panel opens the common news list for game q1, which pages from 3 items to 4.
        Intent panel = started(CommonNewsListActivity.class);
        assertEquals("q1", panel.getStringExtra("game"));
        Activity panelList = open(panel);
        RecyclerView articles = (RecyclerView) panelList.findViewById(R.id.recyclerView);
        await(() -> data(articles).size() >= 3);
        frame();
        assertTrue(texts(panelList.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("竞彩分析", "竞彩分析：意甲冷门")));
        end(articles);
        await(() -> data(articles).size() == 4);
    }

    /** H6: the 荐彩 数字彩 feed: its tool strip, a game's and a panel's article lists, the trend screens. */
    @Test
    public void digitFeedOpensToolsListsAndTrends() throws Exception {
        FragmentActivity activity = launch(true);
        click(activity.findViewById(R.id.indicator), "荐彩");
        MainLotteryFragment lottery = tab(activity, MainLotteryFragment.class);
        // Switches the lottery tab's sub-tab to the digit feed.
        click(lottery.getView(), "数字彩");
        RecyclerView list = list(child(lottery, MainNumberLotteryFragment.class));
        await(() -> data(list).size() > 0);
        frame();
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("彩票工具", "走势图", "杀号", "预测大师", "双色球第26146期预测")));

        tapTab(list, "走势图");
        Activity trends = open(started(TrendCollectionActivity.class));
        frame();
        // The trend screen's content is a ListView; its first item opens the ssq trend charts.
        ListView games = (ListView) ((ViewGroup) trends.findViewById(android.R.id.content)).getChildAt(0);
        games.performItemClick(games.getChildAt(0), 0, 0);
        assertEquals("ssq", started(TrendChartsSsqActivity.class).getStringExtra("gamecode"));
        tapTab(list, "杀号");
        assertEquals(APIParams.LOTTERY_POCK_NUM, started(BrowserWebviewActivity.class).getStringExtra("webview_params"));

        // The poetry entry opens the number-lottery list by category, not by game id.
        tapTab(list, "彩诗");
        Intent poetry = started(NumberLotteryListActivity.class);
        assertEquals("poetry", poetry.getStringExtra("category"));
        RecyclerView poems = (RecyclerView) open(poetry).findViewById(R.id.recyclerView);
        await(() -> data(poems).size() == 2);

        tapTab(list, "双色球");
        Intent ssq = started(NumberLotteryListActivity.class);
        assertEquals("ssq", ssq.getStringExtra("id"));
        Activity game = open(ssq);
        RecyclerView articles = (RecyclerView) game.findViewById(R.id.recyclerView);
        await(() -> data(articles).size() >= 3);
        frame();
        assertTrue(texts(game.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("双色球", "双色球：蓝球走势")));
        end(articles);
        await(() -> data(articles).size() == 4);

        // a game without articles says so
        tapTab(list, "福彩3D");
        Activity empty = open(started(NumberLotteryListActivity.class));
        TextView hint = (TextView) empty.findViewById(R.id.EmptyHint);
        // Waits for loading to end, then idles a second before checking that the hint settles on
        // the empty text.
        await(() -> !empty.getString(R.string.loading).equals(hint.getText().toString()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(empty.getString(R.string.load_empty), hint.getText().toString());
    }

    /** H7: the 荐彩 sub-tab last chosen is the one shown on the next opening. */
    @Test
    public void lastLotterySubTabIsRemembered() throws Exception {
        FragmentActivity first = launch(true);
        click(first.findViewById(R.id.indicator), "荐彩");
        MainLotteryFragment lottery = tab(first, MainLotteryFragment.class);
        // On a first opening the digit sub-tab is hidden.
        assertTrue(child(lottery, MainNumberLotteryFragment.class).isHidden());
        click(lottery.getView(), "数字彩");
        // Finished so the next launch builds a new activity that must restore the remembered
        // sub-tab.
        first.finish();

        FragmentActivity next = launch(true);
        MainLotteryFragment again = tab(next, MainLotteryFragment.class);
        frame();
        // The second radio button is checked, and the digit feed is shown while the sports-lottery
        // feed is hidden.
        assertTrue(((android.widget.RadioButton) again.getView().findViewById(R.id.two)).isChecked());
        assertFalse(child(again, MainNumberLotteryFragment.class).isHidden());
        assertTrue(child(again, NewMainCompetitionLotteryFragment.class).isHidden());
    }

    /** H8: the 开奖 lobby: nationwide, local and high-frequency tabs from one call, the draw lists of a day, the lobby screen. */
    @Test
    public void resultLobbyShowsItsTabsAndDayLists() throws Exception {
        FragmentActivity activity = launch(true);
        click(activity.findViewById(R.id.indicator), "开奖");
        View lobby = tab(activity, ResultNewLobbyFragement.class).getView();
        // Idles 600 ms so delayed lobby work can run before the waits.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> texts(lobby).contains("竞彩足球"));
        frame();
        assertTrue(texts(lobby).containsAll(java.util.Arrays.asList("双色球", "第26145期", "大乐透", "福彩3D", "试机号: 1 8 2",
                "胜负彩")));

        // The lobby's local and high-frequency tabs come from the same data; clicking each one
        // shows its games.
        click(lobby, "地方");
        frame();
        assertTrue(texts(lobby).contains("东方6+1"));
        click(lobby, "高频");
        frame();
        assertTrue(texts(lobby).containsAll(java.util.Arrays.asList("11选5", "快3", "时时彩", "广东11选5", "26121741期")));
        click(lobby, "广东11选5");
        Intent day = started(HighFrequencyListActivity.class);
        assertEquals("gd11x5", day.getStringExtra("game"));
        // The day list is opened for today's local date in yyyy-MM-dd.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), day.getStringExtra("date"));
        Activity draws = open(day);
        ListView rows = (ListView) draws.findViewById(R.id.listView);
        // The adapter is set only once the draws have loaded.
        await(() -> rows.getAdapter() != null);
        frame();
        assertTrue(texts(rows).containsAll(java.util.Arrays.asList("26121741期", "26121740期")));
        // The lobby view is still attached, so its rows can be clicked again after the day screen
        // was opened.
        click(lobby, "江苏快3");
        assertEquals("jsk3", started(Kuai3ResultListActivity.class).getStringExtra("game"));

        // The standalone lobby screen loads the same data as the tab.
        Activity screen = open(new Intent(activity, ResultLobbyActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> texts(screen.getWindow().getDecorView()).contains("双色球"));
    }

    /** H9: 竞彩足球 results by date from the lobby: two days of matches, the advert row, another date picked. */
    @Test
    public void soccerResultsShowTwoDaysAndAPickedDate() throws Exception {
        FragmentActivity activity = launch(true);
        click(activity.findViewById(R.id.indicator), "开奖");
        View lobby = tab(activity, ResultNewLobbyFragement.class).getView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        await(() -> texts(lobby).contains("竞彩足球"));
        frame();
        click(lobby, "竞彩足球");
        Activity results = open(started(SoccerLotteryResultActivity.class));
        ExpandableListView days = (ExpandableListView) results.findViewById(R.id.listView);
        TextView advert = (TextView) results.findViewById(R.id.bottomThree);
        // Waits for both the list and the advert row, which load separately.
        await(() -> days.getExpandableListAdapter() != null && "去商城".equals(advert.getText().toString()));
        frame();
        // Two groups, one per day of matches.
        assertEquals(2, days.getExpandableListAdapter().getGroupCount());
        assertTrue(texts(days).contains("胜"));
        advert.performClick();
        assertEquals("vipc://page/payMall", started(BrowserWebviewActivity.class).getStringExtra("webview_params"));

        shadowOf(results).clickMenuItem(R.id.action_right1);
        CalendarPickerView picker = findView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), CalendarPickerView.class);
        // Two days back is 2 × 86,400,000 ms = 48 hours before now. It is formatted the same way
        // as the group titles so the prefix can be compared.
        String picked = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 2 * 86400000L));
        picker.selectDate(new Date(System.currentTimeMillis() - 2 * 86400000L));
        ((CalendarPickerView.OnDateSelectedListener) results).onDateSelected(picker.getSelectedDate());
        await(() -> days.getExpandableListAdapter().getGroup(0).toString().startsWith(picked));
        frame();
        assertTrue(texts(days).containsAll(java.util.Arrays.asList("巴黎(-1)\nVS\n里昂", "负")));
    }

    // ---- helpers ----

    /** Starts the app as its launcher does; out of review mode first (the app's own check) when asked. */
    private static FragmentActivity launch(boolean outOfReview) throws Exception {
        // getData starts the app's version check, and the wait lasts until that check no longer
        // reports review mode.
        if (outOfReview) {
            VersionCheckingManager manager = VersionCheckingManager.getInstance();
            manager.getData();
            await(() -> !manager.getCheckStatus(MyApplication.context));
        }
        FragmentActivity activity = (FragmentActivity) LocalSetting.launchApp();
        frame();
        return activity;
    }

    /** Waits for the condition while frames pass (pages are made and laid out in frames). */
    private static void await(BooleanSupplier condition) {
        // Each poll runs one frame before testing, so layout keeps moving while the test waits.
        LocalSetting.waitUntil(() -> {
            frame();
            return condition.getAsBoolean();
        });
    }

    /** Lets one frame pass: the screen is laid out and drawn. */
    private static void frame() {
        // 16 ms is one frame; nothing is laid out unless a test calls this or await.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F tab(FragmentActivity activity, Class<F> cls) {
        // Home tabs are children of the fragment in mainFragment.
        return child(activity.getSupportFragmentManager().findFragmentById(R.id.mainFragment), cls);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F child(Fragment parent, Class<F> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (F) f;
        }
        // Fails the test when no child of that class exists.
        throw new AssertionError("no " + cls.getSimpleName());
    }

    private static Activity open(Intent intent) throws Exception {
        // The intent must name an explicit component, whose class is loaded by name and built.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
        frame();
        return activity;
    }

    private static RecyclerView list(Fragment fragment) {
        return (RecyclerView) fragment.getView().findViewById(R.id.recyclerView);
    }

    @SuppressWarnings("unchecked")
    private static List<MultiItemEntity> data(RecyclerView list) {
        return ((BaseQuickAdapter<MultiItemEntity, ?>) list.getAdapter()).getData();
    }

    /** The row of a list item, scrolled into view (the header views come first). */
    private static View row(RecyclerView list, int index) {
        // Waits until the row is bound, then looks it up once more to return it.
        await(() -> rowOrNull(list, index) != null);
        return rowOrNull(list, index);
    }

    private static View rowOrNull(RecyclerView list, int index) {
        int position = index;
        try {
            java.lang.reflect.Method headers = BaseQuickAdapter.class.getDeclaredMethod("getHeaderLayoutCount");
            headers.setAccessible(true);
            // getHeaderLayoutCount is not public, so it is called by reflection. With one header,
            // data index 0 is adapter position 1.
            position += (int) headers.invoke(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        // Scrolling alone does not bind the holder; the frame after it does.
        list.scrollToPosition(position);
        frame();
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Scrolls to the list's end, where the load-more row asks for the next page. */
    private static void end(RecyclerView list) {
        // Scrolling to the last adapter position binds the load-more row, which asks for the next
        // page.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        frame();
    }

    /** Taps the row of the item with this title. */
    private static void tap(RecyclerView list, String title) {
        click(row(list, indexOf(list, title)), title);
    }

    /** Taps an entry of the list's header strip (scrolled into view). */
    private static void tapTab(RecyclerView list, String name) {
        // Scrolls to the top first, because the strip lives in the list header and exists only
        // while it is attached.
        list.scrollToPosition(0);
        frame();
        RecyclerView strip = (RecyclerView) list.findViewById(R.id.tabRecyclerView);
        List<MultiItemEntity> tabs = data(strip);
        for (int i = 0; i < tabs.size(); i++) {
            // Strip items are matched by a reflective getName; a missing getter gives null and
            // never matches.
            if (name.equals(get(tabs.get(i), "getName"))) {
                int position = i;
                strip.scrollToPosition(position);
                await(() -> {
                    // tapped as soon as it is laid out: a later frame may rebind the strip
                    RecyclerView.ViewHolder tab = strip.findViewHolderForAdapterPosition(position);
                    if (tab != null) tab.itemView.performClick();
                    return tab != null;
                });
                frame();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }

    /**
     * Depth-first search for the first view of the class, or null.
     */
    private static <V> V findView(View view, Class<V> cls) {
        if (cls.isInstance(view)) return cls.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findView(((ViewGroup) view).getChildAt(i), cls);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static int indexOf(RecyclerView list, String title) {
        List<MultiItemEntity> data = data(list);
        for (int i = 0; i < data.size(); i++) {
            if (title.equals(title(data.get(i)))) return i;
        }
        // -1 when no item has this title, while indexOfMatch below throws instead.
        return -1;
    }

    private static int indexOfMatch(RecyclerView list, String matchId) {
        List<MultiItemEntity> data = data(list);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MatchEntity && matchId.equals(((MatchEntity) data.get(i)).getMatchId())) return i;
        }
        throw new AssertionError("no match " + matchId);
    }

    private static int readPosition(RecyclerView list) {
        int found = -1;
        List<MultiItemEntity> data = data(list);
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i) instanceof MainTopReadPositionInfo) {
                // More than one read-position row fails the test.
                assertEquals("one read position", -1, found);
                found = i;
            }
        }
        return found;
    }

    private static String title(Object row) {
        return get(row, "getTitle");
    }

    private static String get(Object row, String getter) {
        try {
            return (String) row.getClass().getMethod(getter).invoke(row);
        } catch (ReflectiveOperationException e) {
            // Items without the getter yield null, so they never match a title.
            return null;
        }
    }

    private static int titleColor(View row, int id) {
        return ((TextView) row.findViewById(id)).getCurrentTextColor();
    }

    /** Taps the first shown text (the row or button that holds it). */
    private static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("no " + text, view);
        // Climbs from the text to the nearest ancestor that has a click listener, is a
        // CompoundButton, or is a row of an AdapterView.
        while (!view.hasOnClickListeners() && !(view instanceof CompoundButton) && !(view.getParent() instanceof AdapterView)) {
            view = (View) view.getParent();
        }
        if (view.hasOnClickListeners() || view instanceof CompoundButton) {
            view.performClick();
        } else {
            // Rows of an AdapterView have no listener of their own, so the click goes through
            // performItemClick with the row's position.
            AdapterView<?> list = (AdapterView<?>) view.getParent();
            list.performItemClick(view, list.getPositionForView(view), 0);
        }
        frame();
    }

    private static View find(View view, String text) {
        // Hidden views and all their children are skipped, so only shown text can be clicked.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) return texts;
        // Only visible, non-empty texts are collected, depth-first in child order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
