/*
 * Robolectric tests that drive the article screen, its comment list, the comment page and the
 * share sheet, and check both the UI and the backend's JSON state. The article(...) helper opens
 * an article and plays the web page's own part by sending "put" messages through the
 * WebViewClient, then firing onPageFinished. send, touch and popup work the comment panel, which
 * opens as a popup window. latest and rows read the adapter's data, while topicCount, last and
 * comment read backend.state. Every activity goes through start(), so tearDown can destroy it.
 */
package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import backend.LocalBackend;
import cn.pririrex.www.activities.ArticleWebviewActivity;
import cn.pririrex.www.activities.CommentPageActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.adapters.CommentsAdapter;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.CommentInfo;
import cn.pririrex.www.entities.TabItemEntity;
import cn.pririrex.www.event.LoginSuccessEvent;
import cn.pririrex.www.utils.CircleCommonMethod;
import com.app.vipc.R;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.greenrobot.event.EventBus;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** A1–A3: the article page with its comments, the comment page and the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class ArticleJobsTest {
    /**
     * Backend from LocalSetting.start(); tests read its state arrays "comments" and "shares" to
     * see what the app sent.
     */
    private LocalBackend backend;
    /**
     * Every controller opened by start(); tearDown takes each through pause, stop and destroy.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        backend = LocalSetting.start();
    }

    @After
    public void tearDown() {
        LocalSetting.finishCalls();
        // The screens stay registered on EventBus until destroyed.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /** A1: the page, the topic and count it puts, the count badge and the comments, page by page. */
    @Test
    public void articleShowsItsCommentsPageByPage() {
        // The article helper has already put topic t100 and its count and finished the page, so
        // the first comment page is loaded.
        ArticleWebviewActivity a = article("a100", "t100");
        WebView web = a.findViewById(R.id.articleWebview);
        assertEquals(backend.base("web") + "/i/article/a100", shadowOf(web).getLastLoadedUrl());
        int count = topicCount("t100");
        // The badge text must equal the number of stored comments on the topic, as a string.
        assertEquals("" + count, badge(a).getText().toString());
        // Row 0 is not a header; row 1 is the hot header, rows 2–3 are the two hot comments in
        // either order, and row 4 is the latest header.
        List<MultiItemEntity> rows = rows(a);
        assertEquals("热门评论", ((TabItemEntity) rows.get(1)).getName());
        assertTrue(Arrays.asList(((CommentInfo) rows.get(2)).get_id(), ((CommentInfo) rows.get(3)).get_id()).containsAll(Arrays.asList("c2", "c5")));
        assertEquals("最新评论", ((TabItemEntity) rows.get(4)).getName());
        assertEquals(5, latest(a).size());
        // Each scroll to the end must add rows before the next scroll; the loop stops once every
        // stored comment of the topic is under the latest header.
        while (latest(a).size() < count) {
            int shown = latest(a).size();
            scrollToEnd(a.findViewById(R.id.recyclerView));
            waitUntil(() -> latest(a).size() > shown);
        }
        // c1 ends up last, so the latest list runs newest first.
        assertEquals("c1", latest(a).get(count - 1).get_id());
        // One more scroll once everything is loaded must not add rows.
        scrollToEnd(a.findViewById(R.id.recyclerView));
        assertEquals(count, latest(a).size());
    }

    /** A1: writing a comment, replying to one (ReplyButtonClick) and supporting one. */
    @Test
    public void articleTakesCommentsRepliesAndSupports() {
        // Logged in first, so the panel sends instead of offering login.
        LocalSetting.login("13800000002", "qwe456");
        ArticleWebviewActivity a = article("a100", "t100");
        int count = topicCount("t100");
        send(a.findViewById(R.id.commentActionBarEdt), "大乐透这期怎么看");
        waitUntil(() -> topicCount("t100") == count + 1);
        // The newest stored comment is the one just sent, with the logged-in user's uid.
        JsonObject mine = last();
        assertEquals("u1002", mine.get("uid").getAsString());
        // The new comment must appear at the top of the latest list.
        waitUntil(() -> mine.get("_id").getAsString().equals(latest(a).get(0).get_id()));
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        assertEquals("" + (count + 1), badge(a).getText().toString());

        RecyclerView list = a.findViewById(R.id.recyclerView);
        // Position 2 is the first hot comment; clicking its row opens the reply panel, whose hint
        // ends with that comment's author name.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertTrue(((TextView) popup().findViewById(R.id.replyHint)).getText().toString().endsWith("彩民小王"));
        // A null bar reuses the panel the reply click opened.
        send(null, "说得对");
        waitUntil(() -> topicCount("t100") == count + 2);
        JsonObject reply = last();
        waitUntil(() -> reply.get("_id").getAsString().equals(latest(a).get(0).get_id()));
        // The reply is stored with the replied comment's id and its author's uid.
        assertEquals("c2", reply.get("replyId").getAsString());
        assertEquals("u1001", reply.get("replyUid").getAsString());
        // The reply shows the replied-to comment's text as its first reply entry.
        assertEquals("分析得很到位，跟一手", latest(a).get(0).getReplies().get(0).getContent());

        // Position 3 holds c5, so its support button adds the logged-in user to c5's supporters.
        int supports = comment("c5").getAsJsonArray("supporters").size();
        TextView support = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvSupportCount);
        support.performClick();
        waitUntil(() -> comment("c5").getAsJsonArray("supporters").size() == supports + 1);
        assertTrue(comment("c5").getAsJsonArray("supporters").toString().contains("u1002"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // The view holder is looked up again after idling, since the row may have been rebound
        // with the new count.
        TextView shown = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tvSupportCount);
        assertEquals("" + (supports + 1), shown.getText().toString());
    }

    /** A1 rules: a comment under three characters is refused; logged out, the panel links to login, after which the page reloads once. */
    @Test
    public void shortCommentIsRefusedAndLoggedOutPanelLinksToLogin() {
        ArticleWebviewActivity a = article("a100", "t100");
        int count = topicCount("t100");
        // Logged out, touching the bar opens the panel with its login link visible.
        touch(a.findViewById(R.id.commentActionBarEdt));
        TextView login = popup().findViewById(R.id.commentDialogLoginBtn);
        assertEquals(View.VISIBLE, login.getVisibility());
        assertEquals("登录后才能评论，点此登录", login.getText().toString());
        ((EditText) popup().findViewById(R.id.commentDialogEdt)).setText(" 好 ");
        popup().findViewById(R.id.commentDialogSendBtn).performClick();
        assertEquals("评论最少需要三个字喔~", ShadowToast.getTextOfLatestToast());
        touch(a.findViewById(R.id.commentActionBarEdt));
        popup().findViewById(R.id.commentDialogLoginBtn).performClick();
        // The login link starts LoginActivity; the 16 ms idle lets any queued work run, and the
        // stored count must not change.
        assertEquals(LoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        assertEquals(count, topicCount("t100"));

        // The login screen's part: the login, then its event; the article reloads, and the page finishes again.
        LocalSetting.login("13800000001", "abc123");
        // The event is posted directly, as the login screen would; the article is still registered
        // on EventBus and must reload its WebView exactly once.
        EventBus.getDefault().post(new LoginSuccessEvent());
        WebView web = a.findViewById(R.id.articleWebview);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Ten rows after the reload: the first row, the hot header, two hot comments, the latest
        // header and five latest comments.
        waitUntil(() -> latest(a).size() == 5 && rows(a).size() == 10);
        touch(a.findViewById(R.id.commentActionBarEdt));
        // Once logged in, the panel hides the login link.
        assertEquals(View.GONE, popup().findViewById(R.id.commentDialogLoginBtn).getVisibility());
    }

    /** A1 rule: on an article without comments, each comment sent goes first under one 最新评论 header. */
    @Test
    public void commentsOnAnArticleWithoutAnyGoUnderOneHeader() {
        LocalSetting.login("13800000002", "qwe456");
        // Article a101 starts with no stored comments.
        ArticleWebviewActivity a = article("a101", "t101");
        send(a.findViewById(R.id.commentActionBarEdt), "第一条评论");
        waitUntil(() -> latest(a).size() == 1);
        send(a.findViewById(R.id.commentActionBarEdt), "第二条评论");
        // Four rows: the first row, one latest header and the two new comments, with no hot
        // section.
        waitUntil(() -> topicCount("t101") == 2 && rows(a).size() == 4);
        List<String> shown = new ArrayList<>();
        for (MultiItemEntity row : rows(a).subList(1, 4)) {
            shown.add(row instanceof TabItemEntity ? ((TabItemEntity) row).getName() : ((CommentInfo) row).getContent());
        }
        assertEquals(Arrays.asList("最新评论", "第二条评论", "第一条评论"), shown);
    }

    /** A2: the count badge opens the comment page, which pages, takes a comment and counts it on the article. */
    @Test
    public void commentPageFromTheBadgeTakesAComment() {
        LocalSetting.login("13800000001", "abc123");
        ArticleWebviewActivity a = article("a100", "t100");
        int count = topicCount("t100");
        // The vote button starts the comment page with the topic id and the count as string
        // extras.
        a.findViewById(R.id.commentActionBarVoteBtn).performClick();
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals("t100", intent.getStringExtra("topic_id"));
        assertEquals("" + count, intent.getStringExtra("comment_count"));
        // The comment page is built from the intent the article started.
        CommentPageActivity page = start(Robolectric.buildActivity(CommentPageActivity.class, intent));
        assertEquals("评论(" + count + ")", page.getSupportActionBar().getTitle().toString());
        waitUntil(() -> latest(page).size() == 5);
        scrollToEnd(page.findViewById(R.id.recyclerView));
        // A second page of five is loaded, capped by the total, e.g. 7 stored comments give 7, 12
        // give 10.
        waitUntil(() -> latest(page).size() == Math.min(10, count));

        send(page.findViewById(R.id.commentActionBarEdt), "评论页也能发言");
        waitUntil(() -> topicCount("t100") == count + 1);
        waitUntil(() -> page.getSupportActionBar().getTitle().toString().equals("评论(" + (count + 1) + ")"));
        // The article behind the comment page updates its badge too.
        assertEquals("" + (count + 1), badge(a).getText().toString());
        // After 700 ms of main-looper time, the list must show the new comment first and hold only
        // five entries.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700));
        waitUntil(() -> last().get("_id").getAsString().equals(latest(page).get(0).get_id()));
        assertEquals(5, latest(page).size());
    }

    /** A3: the four platforms through the share stand-in, each link with its own fr= channel, reported. */
    @Test
    public void shareSheetSharesToFourPlatformsAndReports() {
        LocalSetting.login("13800000001", "abc123");
        ArticleWebviewActivity a = article("a100", "t100");
        WebView web = a.findViewById(R.id.articleWebview);
        String url = backend.base("web") + "/i/article/a100";
        // The share info carries the kind, the title and the link the sheet uses.
        put(web, "shareInfo", "{\"item0\":\"article\",\"item1\":\"大乐透第24050期分析\",\"item2\":\"\",\"item3\":\"" + url + "\"}");
        // Both packages are installed so that the share intents for them can be checked.
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) installShareApp(app);
        // Position 0 shares the bare link; positions 1 to 3 add their own fr= channel after "?",
        // since the link has no query.
        String[] links = {url, url + "?fr=shareToWeixinTimeline", url + "?fr=shareToQzone", url + "?fr=shareToQQ"};
        String[] apps = {"com.tencent.mm", "com.tencent.mm", "com.tencent.mobileqq", "com.tencent.mobileqq"};
        for (int pos = 0; pos < 4; pos++) {
            // The number of reports before this share, so the new one is found at that index.
            int reported = backend.state.getAsJsonArray("shares").size();
            Intent share = share(a, pos);
            assertEquals(apps[pos], share.getPackage());
            assertEquals(links[pos], share.getStringExtra(Intent.EXTRA_TEXT));
            assertEquals("大乐透第24050期分析", share.getStringExtra(Intent.EXTRA_SUBJECT));
            // Returning RESULT_OK for the share is what shows the toast and sends the report.
            shadowOf(a).receiveResult(share, Activity.RESULT_OK, null);
            assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
            waitUntil(() -> backend.state.getAsJsonArray("shares").size() == reported + 1);
            JsonObject report = backend.state.getAsJsonArray("shares").get(reported).getAsJsonObject();
            assertEquals(links[pos], report.get("url").getAsString());
            assertEquals("share", report.get("type").getAsString());
            assertEquals("u1001", report.get("uid").getAsString());
        }
    }

    /** A3 rules: a browser page's link is wrapped once a share, with that share's channel; a share-host link takes the channel last. */
    @Test
    public void browserLinksAreWrappedOnceAShare() throws Exception {
        ArticleWebviewActivity a = article("a100", "t100");
        WebView web = a.findViewById(R.id.articleWebview);
        for (String app : new String[]{"com.tencent.mm", "com.tencent.mobileqq"}) installShareApp(app);
        String page = "https://news.example/p/7?tab=2";
        put(web, "shareInfo", "{\"item0\":\"browser\",\"item1\":\"赛前分析\",\"item3\":\"" + page + "\"}");
        // A browser-kind link is URL-encoded after APIParams.REDIRECT.
        String wrapped = APIParams.REDIRECT + URLEncoder.encode(page, "UTF-8");
        // The channel goes after "&" on the wrapped link; sharing again at position 1 must wrap
        // the page once more, not the link already wrapped.
        assertEquals(wrapped + "&fr=shareToQzone", share(a, 2).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(wrapped + "&fr=shareToWeixinTimeline", share(a, 1).getStringExtra(Intent.EXTRA_TEXT));
        put(web, "shareInfo", "{\"item0\":\"browser\",\"item1\":\"赛前分析\",\"item3\":\"https://share-host.example/p?id=42&tab=2\"}");
        // A share-host link is not wrapped; its channel goes after its own query.
        assertEquals("https://share-host.example/p?id=42&tab=2&fr=shareToQQ", share(a, 3).getStringExtra(Intent.EXTRA_TEXT));
    }

    /** Taps a platform of the share sheet: the intent the share stand-in hands to that platform's app. */
    private static Intent share(Activity a, int pos) {
        // The share button opens the sheet in a popup; clicking a grid position starts the share
        // for result, which is captured here.
        a.findViewById(R.id.commentActionBarShareBtn).performClick();
        GridView grid = popup().findViewById(R.id.plan_popup_grid_view);
        grid.performItemClick(grid, pos, pos);
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    /**
     * Registers the controller for tearDown, runs create through resume, then idles 16 ms so work
     * posted during setup runs.
     */
    private <T extends Activity> T start(ActivityController<T> controller) {
        started.add(controller);
        controller.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        return controller.get();
    }

    /** Opens an article as its rows do, then plays the page's part: it puts its topic and count and finishes. */
    private ArticleWebviewActivity article(String id, String topic) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleWebviewActivity.class).putExtra("webview_params", id);
        ArticleWebviewActivity a = start(Robolectric.buildActivity(ArticleWebviewActivity.class, intent));
        // Waits for the WebView and for CircleCommonMethod.getVid() to be non-null before the page
        // messages are sent.
        waitUntil(() -> a.findViewById(R.id.articleWebview) != null && CircleCommonMethod.getVid() != null);
        WebView web = a.findViewById(R.id.articleWebview);
        put(web, "topicId", topic);
        // The count put is the backend's current count for the topic.
        put(web, "commentCount", "" + topicCount(topic));
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // More than one row means the comments request has filled the list.
        waitUntil(() -> rows(a).size() > 1);
        return a;
    }

    private static void put(WebView web, String type, String item0) {
        // Plain values become {"item0":value}; a JSON object is used as the arguments unchanged.
        String args = item0.startsWith("{") ? item0 : "{\"item0\":\"" + item0 + "\"}";
        String json = "{\"action\":\"put\",\"type\":\"" + type + "\",\"arguments\":" + args + "}";
        String url = "vipc://" + Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
    }

    /** Opens the comment panel (from the bar, or the one a reply opened) and sends the text. */
    private static void send(View bar, String text) {
        // Touching the bar opens the panel; otherwise the latest popup must already be open.
        if (bar != null) touch(bar);
        ((EditText) popup().findViewById(R.id.commentDialogEdt)).setText(text);
        popup().findViewById(R.id.commentDialogSendBtn).performClick();
    }

    private static void touch(View v) {
        long now = SystemClock.uptimeMillis();
        // A single ACTION_UP at 0,0 is the touch that opens the panel; idling lets the popup show.
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private static View popup() {
        // The most recently shown popup window, which is the comment panel or the share sheet.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static TextView badge(Activity a) {
        // The badge is the second child of the vote button's parent.
        return (TextView) ((ViewGroup) a.findViewById(R.id.commentActionBarVoteBtn).getParent()).getChildAt(1);
    }

    /**
     * The adapter's full data: headers and comments in display order.
     */
    private static List<MultiItemEntity> rows(Activity a) {
        return ((CommentsAdapter) ((RecyclerView) a.findViewById(R.id.recyclerView)).getAdapter()).getData();
    }

    /** The comments under the "最新评论" header. */
    private static List<CommentInfo> latest(Activity a) {
        List<CommentInfo> latest = new ArrayList<>();
        boolean under = false;
        for (MultiItemEntity row : rows(a)) {
            // Each header sets whether the comments that follow count as latest, so comments under
            // the hot header are skipped.
            if (row instanceof TabItemEntity) under = "最新评论".equals(((TabItemEntity) row).getName());
            else if (under && row instanceof CommentInfo) latest.add((CommentInfo) row);
        }
        return latest;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Scrolling alone does not lay out the list; measuring and laying it out at 480×800, then
        // idling, binds the last rows and lets the adapter load more.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private int topicCount(String topic) {
        int n = 0;
        // Counts stored comments whose topicId matches; replies are stored as comments and count
        // too.
        for (JsonElement e : backend.state.getAsJsonArray("comments")) {
            if (e.getAsJsonObject().get("topicId").getAsString().equals(topic)) n++;
        }
        return n;
    }

    private JsonObject last() {
        // The comment appended last to the backend, i.e. the newest one sent.
        return backend.state.getAsJsonArray("comments").get(backend.state.getAsJsonArray("comments").size() - 1).getAsJsonObject();
    }

    private JsonObject comment(String id) {
        for (JsonElement e : backend.state.getAsJsonArray("comments")) {
            // Returns the stored comment with that _id, or null if there is none.
            if (e.getAsJsonObject().get("_id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Plays the platform's app being installed. */
    private static void installShareApp(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers a package with only its name so the package manager finds it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
