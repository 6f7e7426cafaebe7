/*
 * Robolectric tests that drive the circle screens through the app's own views against a
 * LocalBackend, then check both what the screens show and what the backend's JSON state now holds.
 * Each test either launches the app or builds one activity, taps views, and waits with
 * LocalSetting.waitUntil for the asynchronous pages and replies. Taps that start another screen
 * are checked through the Intent that LocalSetting.started returns, and that Intent is used to
 * build the next activity when the test goes on there. The helpers read backend rows by key (post,
 * posts, where), find rows in adapter lists by post id (ids), and ask for more pages either by
 * reaching the last row (scrollToEnd) or by dragging (pullUp).
 */
package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.row;
import static cn.pririrex.www.LocalSetting.started;
import static cn.pririrex.www.LocalSetting.text;
import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.LocalBackend;
import cn.pririrex.www.activities.CircleMatchRecActivity;
import cn.pririrex.www.activities.CircleMySheetActivity;
import cn.pririrex.www.activities.CircleNewMyFansActivity;
import cn.pririrex.www.activities.CircleNewMyFocusActivity;
import cn.pririrex.www.activities.CircleOtherSheetActivity;
import cn.pririrex.www.activities.CirclePostItemDetailActivity;
import cn.pririrex.www.activities.CircleSheetMyFocusActivity;
import cn.pririrex.www.activities.CircleTopicActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.activities.SendCircleChatActivity;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.functions.circle.categories.gossip.CircleGossipActivity;
import cn.pririrex.www.functions.circle.categories.lottery.CircleLotteryActivity;
import cn.pririrex.www.functions.circle.hot.CircleHotFragment;
import cn.pririrex.www.functions.image_browser.ImageBrowserActivity;
import com.app.vipc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import data.VipcDataClient;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The circle tab's jobs (C1-C8), each from where the app starts it, against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class CircleJobsTest {
    /**
     * Set before every test; the helpers post, posts and the assertions on state all read
     * backend.state, so nothing here works outside a test run.
     */
    private LocalBackend backend;

    @Before
    public void setUp() {
        backend = LocalSetting.start();
    }

    @After
    public void finishCalls() {
        // JUnit runs this after every test, including one that fails.
        LocalSetting.finishCalls();
    }

    /** C1: the hot feed pages to its end and opens the topic, a circle, a post, its author, its images, 赛事推荐. */
    @Test
    public void hotFeedPagesToTheEndAndOpensWhatIsTapped() throws Exception {
        // The cast is needed because hotFeed finds the hot fragment through the support
        // FragmentManager.
        FragmentActivity activity = (FragmentActivity) LocalSetting.launchApp();
        RecyclerView list = hotFeed(activity);
        int chats = 0;
        // Counts the backend's posts whose type is 1, the ones the hot feed is expected to list.
        for (JsonElement p : backend.state.getAsJsonArray("posts")) chats += p.getAsJsonObject().get("type").getAsInt() == 1 ? 1 : 0;
        // The extra entry is the header row, which ids reports as "header"; with 9 such posts, all
        // is 10.
        int all = chats + 1;
        scrollToEnd(list, () -> ids(list).size() == all);
        // The list's size equals all (checked in the wait above), and the set's size equals it
        // too, so no post appears twice across pages.
        assertEquals(all, new java.util.HashSet<>(ids(list)).size());
        // The last adapter item is the load-more row; its end view showing means the feed reports
        // no further page.
        assertTrue(row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.load_more_load_end_view).isShown());

        // Row 0 is the header, which carries the topic and circle shortcuts tapped here.
        row(list, 0).findViewById(R.id.topicRoot).performClick();
        assertEquals("#欧冠决赛#", started(CircleTopicActivity.class).getStringExtra("topic"));
        row(list, 0).findViewById(R.id.lottery).performClick();
        started(CircleLotteryActivity.class);
        // Looks the row up by post id, so the test does not depend on where paging placed it.
        View post = row(list, ids(list).indexOf("c1004"));
        post.performClick();
        assertEquals("c1004", ((CircleBasePostItemInfo) started(CirclePostItemDetailActivity.class).getSerializableExtra("info")).get_id());
        post.findViewById(R.id.avatar).performClick();
        assertEquals("u1003", started(CircleOtherSheetActivity.class).getStringExtra("uid"));
        assertEquals("4图", ((TextView) post.findViewById(R.id.imageCount)).getText().toString());
        // The second image's tap gives index 1, because the browser's index counts from zero.
        post.findViewById(R.id.imageTwo).performClick();
        Intent images = started(ImageBrowserActivity.class);
        assertEquals(1, images.getIntExtra("index", -1));
        assertEquals(4, ((List<?>) images.getSerializableExtra("imageUrls")).size());
        // logged out, a like goes to the login screen
        post.findViewById(R.id.likeRoot).performClick();
        started(LoginActivity.class);
        // The right-hand toolbar action of the hot fragment opens the match recommendations, so
        // the test invokes it through the toolbar's menu.
        CircleHotFragment fragment = (CircleHotFragment) activity.getSupportFragmentManager().findFragmentById(R.id.circleHotFragment);
        ((android.support.v7.widget.Toolbar) fragment.getView().findViewById(R.id.toolbar)).getMenu().performIdentifierAction(R.id.action_right2, 0);
        started(CircleMatchRecActivity.class);
    }

    /** C1: a like counts once for the user: the row counts it and takes no second one. */
    @Test
    public void aLikeCountsOncePerUser() throws Exception {
        // Logging in before launch makes the feed load as that user, so the like below is counted
        // against them.
        LocalSetting.login("13800000001", "abc123");
        RecyclerView list = hotFeed((FragmentActivity) LocalSetting.launchApp());
        scrollToEnd(list, () -> ids(list).contains("c1009"));
        int at = ids(list).indexOf("c1009");
        assertEquals("0", text(row(list, at), R.id.like));
        row(list, at).findViewById(R.id.likeRoot).performClick();
        waitUntil(() -> "1".equals(text(row(list, at), R.id.like)));
        // The backend keeps likes in the post's wonders object, keyed by user id.
        assertEquals(1, post("c1009").getAsJsonObject("wonders").get("u1001").getAsInt());
        // After the like the row stops taking taps, so a second like is never sent from it.
        assertFalse(row(list, at).findViewById(R.id.likeRoot).isClickable());
    }

    /** C2: a circle lists its posts by post time, reply time or heat, page after page. */
    @Test
    public void aCircleSortsAndPagesItsPosts() {
        CircleLotteryActivity activity = Robolectric.buildActivity(CircleLotteryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The default order, before any sort is picked from the title popup.
        scrollToEnd(list, () -> ids(list).equals(Arrays.asList("header", "c1009", "c1007", "c1004", "c1001")));
        assertEquals("帖子 ： 4", text(row(list, 0), R.id.circleCount));
        // Each entry holds the title expected after the choice, then the post ids in their
        // expected order; choices holds the popup item for each entry, in the same order.
        String[][] sorts = {{"按热门", "c1004", "c1001", "c1009", "c1007"}, {"按回复时间", "c1001", "c1009", "c1007", "c1004"}};
        int[] choices = {R.id.tvThree, R.id.tvTwo};
        for (int i = 0; i < sorts.length; i++) {
            // Tapping the title opens the sort popup, which latestPopup then returns.
            activity.findViewById(R.id.toolbar_title).performClick();
            latestPopup().getContentView().findViewById(choices[i]).performClick();
            List<String> expected = new ArrayList<>(Arrays.asList(sorts[i]));
            // The title is swapped for "header" so that the list matches what ids returns for the
            // header row.
            expected.set(0, "header");
            scrollToEnd(list, () -> ids(list).equals(expected));
            assertEquals(sorts[i][0], text(activity.findViewById(R.id.toolbar), R.id.toolbar_title));
        }
    }

    /** C2: a post sent from a circle shows first there and in the hot feed; logged out, 发帖 goes to login. */
    @Test
    public void aPostSentFromACircleShowsThereAndInTheHotFeed() throws Exception {
        // The hot feed is loaded first so that the new post can later be found at the top of it.
        RecyclerView hot = hotFeed((FragmentActivity) LocalSetting.launchApp());
        CircleGossipActivity gossip = Robolectric.buildActivity(CircleGossipActivity.class).setup().get();
        RecyclerView list = gossip.findViewById(R.id.recyclerView);
        // More than one entry means the first page has arrived beyond the header.
        waitUntil(() -> ids(list).size() > 1);
        shadowOf(gossip).clickMenuItem(R.id.send);
        started(LoginActivity.class);
        LocalSetting.login("13800000002", "qwe456");
        shadowOf(gossip).clickMenuItem(R.id.send);
        Intent intent = started(SendCircleChatActivity.class);
        // The gossip circle passes 4 as the post type, which the backend row later shows as
        // chatType.
        assertEquals(4, intent.getIntExtra("sendCircleType", 0));
        // Robolectric only records started intents, so the send screen is built by hand from the
        // one the menu tap produced.
        SendCircleChatActivity send = Robolectric.buildActivity(SendCircleChatActivity.class, intent).setup().get();
        send.findViewById(R.id.sendBtn).performClick();
        // Sending with empty content is refused with a toast, before any request is made.
        assertEquals("说点什么吧~", ShadowToast.getTextOfLatestToast());
        ((EditText) send.findViewById(R.id.sendContent)).setText("周日谁去水库？");
        send.findViewById(R.id.sendBtn).performClick();
        // The send screen finishes itself once the backend accepts the post.
        waitUntil(send::isFinishing);
        JsonObject sent = posts("content", "周日谁去水库？").get(0);
        assertEquals("u1002", sent.get("uid").getAsString());
        assertEquals(4, sent.get("chatType").getAsInt());
        String id = sent.get("_id").getAsString();
        // Index 1 is the first post, right after the header.
        waitUntil(() -> ids(list).indexOf(id) == 1);
        waitUntil(() -> ids(hot).indexOf(id) == 2);
        // Row 2 of the hot feed is the one the previous wait placed the new post in.
        assertEquals("周日谁去水库？", text(row(hot, 2), R.id.content));
    }

    /** C3: comments page, a comment and a reply show at once and are kept. */
    @Test
    public void postDetailPagesCommentsAndTakesACommentAndAReply() {
        LocalSetting.login("13800000002", "qwe456");
        // Opens the detail the way a list does, with the post fetched from the backend.
        CirclePostItemDetailActivity activity = detail("c1002");
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The adapter is set only when the first page arrives; five items make up that page, and
        // the pull below brings a sixth.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        pullUp(list, () -> list.getAdapter().getItemCount() == 6);
        assertEquals("看好二比一", text(row(list, 2), R.id.content));
        assertEquals("回复 老李说球：借你吉言", text(row(list, 4), R.id.content));

        // Tapping the comment bar opens the comment popup that write fills in.
        activity.findViewById(R.id.commentActionBarEdt).performClick();
        write("我也来说两句");
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        waitUntil(() -> "我也来说两句".equals(text(row(list, 2), R.id.content)));
        // Tapping a comment row opens the popup as a reply to that comment's author.
        row(list, 3).performClick();
        assertTrue(text(latestPopup().getContentView(), R.id.replyHint).endsWith("老李说球"));
        write("二比一太保守");
        waitUntil(() -> "回复 老李说球：二比一太保守".equals(text(row(list, 2), R.id.content)));
        // The backend keeps the reply with replyId set to the comment it answers.
        List<JsonObject> reply = where(backend.state.getAsJsonArray("postComments"), "content", "二比一太保守");
        assertEquals("m1004", reply.get(0).get("replyId").getAsString());
        assertEquals("u1002", reply.get(0).get("uid").getAsString());
    }

    /** C3: like and follow state on a post; logged out, like and comment go to login. */
    @Test
    public void postDetailLikesAndShowsWhetherTheReaderFollowsTheAuthor() {
        // No login yet, so like and comment both lead to the login screen.
        CirclePostItemDetailActivity guest = detail("c1003");
        guest.findViewById(R.id.like).performClick();
        started(LoginActivity.class);
        guest.findViewById(R.id.commentActionBarEdt).performClick();
        started(LoginActivity.class);

        LocalSetting.login("13800000001", "abc123");
        CirclePostItemDetailActivity followed = detail("c1008");
        RecyclerView list = followed.findViewById(R.id.recyclerView);
        // The focus tag in the header shows because the logged-in reader follows this post's
        // author.
        waitUntil(() -> list.getAdapter() != null && row(list, 0).findViewById(R.id.focusTag).isShown());
        followed.findViewById(R.id.like).performClick();
        // The like count shown is the one in the bottom comment bar, which the like updates.
        waitUntil(() -> "1".equals(text(followed.findViewById(R.id.commentActionBar), R.id.likeCount)));
        assertEquals(1, post("c1008").getAsJsonObject("wonders").get("u1001").getAsInt());
        // The more button, through which the author deletes a post in the deleting test, stays
        // hidden on this post.
        assertFalse(followed.findViewById(R.id.more).isShown());

        CirclePostItemDetailActivity other = detail("c1003");
        RecyclerView otherList = other.findViewById(R.id.recyclerView);
        waitUntil(() -> otherList.getAdapter() != null);
        // The tag stays hidden for an author the reader does not follow.
        assertFalse(row(otherList, 0).findViewById(R.id.focusTag).isShown());
    }

    /** C3: the author deletes a post from its page; the circle's list reloads without it. */
    @Test
    public void deletingOwnPostReloadsTheLists() {
        LocalSetting.login("13800000001", "abc123");
        CircleGossipActivity gossip = Robolectric.buildActivity(CircleGossipActivity.class).setup().get();
        RecyclerView list = gossip.findViewById(R.id.recyclerView);
        waitUntil(() -> ids(list).contains("c1010"));
        row(list, ids(list).indexOf("c1010")).performClick();
        // Building the detail from the started intent opens it with the same extras the list sent.
        CirclePostItemDetailActivity detail = Robolectric.buildActivity(CirclePostItemDetailActivity.class,
                started(CirclePostItemDetailActivity.class)).setup().get();
        detail.findViewById(R.id.more).performClick();
        // Confirms the delete in the dialog opened by the more button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btPositiveButton).performClick();
        waitUntil(detail::isFinishing);
        assertEquals(null, post("c1010"));
        // The size check keeps an empty list caught in the middle of reloading from passing the
        // wait.
        waitUntil(() -> !ids(list).contains("c1010") && ids(list).size() > 1);
    }

    /** C4: a topic's posts page; a like counts, a second like of a post is refused. */
    @Test
    public void topicListPagesAndRefusesASecondLike() {
        LocalSetting.login("13800000002", "qwe456");
        // The topic screen reads which topic to list from the "topic" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleTopicActivity.class).putExtra("topic", "#欧冠决赛#");
        CircleTopicActivity activity = Robolectric.buildActivity(CircleTopicActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // The first page holds three posts; the pull below brings the fourth.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        pullUp(list, () -> list.getAdapter().getItemCount() == 4);
        assertEquals("#欧冠决赛# 两队伤停情况汇总", text(row(list, 0), R.id.content));
        assertEquals("#欧冠决赛# 皇马今晚能赢吗？", text(row(list, 3), R.id.content));

        // Row 2's like is new for this user and is counted in the post's wonders.
        row(list, 2).findViewById(R.id.like).performClick();
        waitUntil(() -> "1".equals(text(row(list, 2), R.id.like)));
        assertEquals(1, post("c1003").getAsJsonObject("wonders").get("u1002").getAsInt());
        // Row 3 already shows one like, and liking it again is refused with a toast while the
        // count stays the same.
        row(list, 3).findViewById(R.id.like).performClick();
        waitUntil(() -> "已经评价过了".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", text(row(list, 3), R.id.like));
    }

    /** C5: logged out and without follows it recommends accounts; a follow from the list brings their posts. */
    @Test
    public void myFocusRecommendsAccountsToFollowAndListsTheirPosts() {
        // Logged out, the screen lists recommended accounts, at least four of them.
        CircleSheetMyFocusActivity activity = Robolectric.buildActivity(CircleSheetMyFocusActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 4);
        row(list, 0).findViewById(R.id.my_attention_button).performClick();
        started(LoginActivity.class);

        LocalSetting.login("13800000005", "new555");
        // Login reloads the list; the wait holds until a known account shows first again.
        waitUntil(() -> list.getAdapter().getItemCount() >= 4 && text(row(list, 0), R.id.NickName).equals("足彩老张"));
        int at = 0;
        while (!text(row(list, at), R.id.NickName).equals("圈子管家")) at++;
        TextView follow = row(list, at).findViewById(R.id.my_attention_button);
        follow.performClick();
        waitUntil(() -> "已关注".equals(follow.getText().toString()));
        // The backend's follows object maps a follower's uid to the uids they follow.
        assertTrue(backend.state.getAsJsonObject("follows").getAsJsonArray("u1005").contains(new com.google.gson.JsonPrimitive("u1004")));

        // A new screen for the same user now has a follow, so it lists that account's posts
        // instead of recommendations.
        CircleSheetMyFocusActivity again = Robolectric.buildActivity(CircleSheetMyFocusActivity.class).setup().get();
        RecyclerView posts = again.findViewById(R.id.recyclerView);
        waitUntil(() -> posts.getAdapter() != null && posts.getAdapter().getItemCount() == 2);
        assertEquals("周末去哪儿钓鱼？", text(row(posts, 0), R.id.content).trim());
    }

    /** C5: the posts of the people followed, newest first, page after page. */
    @Test
    public void myFocusPagesThePostsOfThePeopleFollowed() {
        LocalSetting.login("13800000001", "abc123");
        CircleSheetMyFocusActivity activity = Robolectric.buildActivity(CircleSheetMyFocusActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Three items on the first page, and five after one pull.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        pullUp(list, () -> list.getAdapter().getItemCount() == 5);
        assertEquals("双色球 2024061 期：红球 03 07 12 19 25 30", text(row(list, 0), R.id.content).trim());
        assertEquals("双色球复盘：红球 03 07 12 19", text(row(list, 4), R.id.content).trim());
    }

    /** C6: another's page: counts, plans with their record (sport, then digit), chats. */
    @Test
    public void aUsersPageShowsPlansWithTheirRecordAndChats() {
        LocalSetting.login("13800000001", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleOtherSheetActivity.class)
                .putExtra("uid", "u1003").putExtra("nickName", "足彩老张");
        CircleOtherSheetActivity activity = Robolectric.buildActivity(CircleOtherSheetActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        // The app bar's texts, joined by texts, begin with the follow and fan labels and counts
        // once the profile has loaded.
        waitUntil(() -> texts(activity.findViewById(R.id.app_bar)).startsWith("关注|0|粉丝|2|"));
        // Page 0 of the pager holds the plans.
        RecyclerView plans = pages(pager).get(0);
        waitUntil(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(plans, 0)).contains("2中2"));
        assertEquals("皇马 vs 多特：总进球 2-3", text(row(plans, 1), R.id.content).trim());
        // The right-hand radio button in the first row switches the plans to the second kind,
        // which lists fewer items.
        row(plans, 0).findViewById(R.id.radioGroupRight).performClick();
        waitUntil(() -> plans.getAdapter().getItemCount() == 2 && text(row(plans, 1), R.id.content).contains("2024061"));

        // The chat tab moves the pager to page 1, which holds the user's chats.
        activity.findViewById(R.id.sheetTabChat).performClick();
        assertEquals(1, pager.getCurrentItem());
        RecyclerView chats = pages(pager).get(1);
        waitUntil(() -> chats.getAdapter() != null && chats.getAdapter().getItemCount() == 2);
        assertEquals("#欧冠决赛# 两队伤停情况汇总", text(row(chats, 0), R.id.content));
    }

    /** C6: my page opens the people I follow and my fans. */
    @Test
    public void myPageOpensMyFollowsAndMyFans() {
        LocalSetting.login("13800000001", "abc123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CircleMySheetActivity.class)
                .putExtra("uid", "u1001").putExtra("nickName", "彩民小王");
        CircleMySheetActivity activity = Robolectric.buildActivity(CircleMySheetActivity.class, intent).setup().get();
        String[] people = {"足彩老张", "老李说球"};
        String[] counts = {"关注", "粉丝"};
        Class<?>[] screens = {CircleNewMyFocusActivity.class, CircleNewMyFansActivity.class};
        for (int i = 0; i < counts.length; i++) {
            // The view after each label is the count that opens the matching list.
            after(activity.findViewById(R.id.app_bar), counts[i]).performClick();
            // asSubclass gives started the Activity type it takes; the same is done for building
            // the screen.
            Intent next = started(screens[i].asSubclass(Activity.class));
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), next).setup().get();
            RecyclerView list = screen.findViewById(R.id.recyclerView);
            String name = people[i];
            // Each list holds exactly one person, checked through the adapter's data and by the
            // name in its first row.
            waitUntil(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 1
                    && name.equals(text(row(list, 0), R.id.NickName)));
        }
    }

    /** C7: 赛事推荐 lists today's matches (not started first) and a match's plans. */
    @Test
    public void matchRecommendationsListTodaysMatchesAndAMatchsPlans() {
        // Built without login.
        CircleMatchRecActivity activity = Robolectric.buildActivity(CircleMatchRecActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("皇马 VS 多特", text(row(list, 0), R.id.teams));
        assertEquals("2个方案", text(row(list, 0), R.id.planCount));
        assertEquals("曼城 VS 阿森纳", text(row(list, 2), R.id.teams));
        row(list, 0).performClick();
        // Tapping a match starts this same activity again, and the started intent makes it list
        // that match's plans.
        CircleMatchRecActivity plans = Robolectric.buildActivity(CircleMatchRecActivity.class, started(CircleMatchRecActivity.class)).setup().get();
        RecyclerView planList = plans.findViewById(R.id.recyclerView);
        waitUntil(() -> planList.getAdapter() != null && planList.getAdapter().getItemCount() == 3);
        assertEquals("皇马 VS 多特", text(plans.findViewById(R.id.toolbar), R.id.toolbar_title));
        assertEquals("皇马 vs 多特：主胜", text(row(planList, 2), R.id.content).trim());
    }

    /** C8: the browser opens at the tapped image, swipes, and saves the shown image to the app's picture folder. */
    @Test
    public void imageBrowserOpensAtTheIndexSwipesAndSavesTheImage() throws Exception {
        // Fetches the post with four images, waiting on the first item the client returns.
        CircleBasePostItemInfo post = VipcDataClient.getInstance().getCircleData().getChatDetail("c1004").toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageBrowserActivity.class)
                .putExtra("imageUrls", (java.io.Serializable) post.getImages()).putExtra("index", 1);
        ImageBrowserActivity activity = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        ViewPager pager = activity.findViewById(R.id.viewpager);
        assertEquals(1, pager.getCurrentItem());
        // Switching without smooth scroll lets shownPage find the page at the pager's scroll
        // position right away.
        pager.setCurrentItem(2, false);
        // The progress bar is gone once the image has loaded, and the save popup is only used
        // after that.
        waitUntil(() -> shownPage(pager) != null && shownPage(pager).findViewById(R.id.progressBar).getVisibility() == View.GONE);
        View image = shownPage(pager).findViewById(R.id.image);
        long t = SystemClock.uptimeMillis();
        // A down event with no up, then a one-second advance of the main looper, makes the press
        // count as a long press that opens the save popup.
        image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        latestPopup().getContentView().findViewById(R.id.tvOne).performClick();
        waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()));
        // Saved images go under external storage, in a folder named by the app-name string.
        File[] saved = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.newAppName)).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        // The saved file must hold the same bytes as the image the post points to.
        try (InputStream in = new URL(post.getImages().get(2).getKey()).openStream()) {
            assertArrayEquals(readAll(in), Files.readAllBytes(saved[0].toPath()));
        }
    }

    // ---- helpers ----

    private JsonObject post(String id) {
        // Returns null when no post has that id, which the delete test checks.
        List<JsonObject> found = posts("_id", id);
        return found.isEmpty() ? null : found.get(0);
    }

    private List<JsonObject> posts(String key, String value) {
        return where(backend.state.getAsJsonArray("posts"), key, value);
    }

    /**
     * Rows without the key are skipped, and values are compared through getAsString, so a numeric
     * field matches its text form.
     */
    private static List<JsonObject> where(JsonArray rows, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : rows) {
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) found.add(e.getAsJsonObject());
        }
        return found;
    }

    /** The detail screen as a list opens it: the post in the extra "info". */
    private static CirclePostItemDetailActivity detail(String id) {
        // toBlocking().first() waits for the client's first result, so the extra is set before the
        // activity is built.
        CircleBasePostItemInfo post = VipcDataClient.getInstance().getCircleData().getChatDetail(id).toBlocking().first();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CirclePostItemDetailActivity.class).putExtra("info", post);
        return Robolectric.buildActivity(CirclePostItemDetailActivity.class, intent).setup().get();
    }

    private static PopupWindow latestPopup() {
        // The most recent popup shown in the app, whichever screen opened it.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Types into the open comment popup and sends. */
    private static void write(String content) {
        // Expects a comment popup to be open already; otherwise it writes into whatever popup came
        // last.
        PopupWindow popup = latestPopup();
        ((EditText) popup.getContentView().findViewById(R.id.commentDialogEdt)).setText(content);
        popup.getContentView().findViewById(R.id.commentDialogSendBtn).performClick();
    }

    /** Opens the circle tab and waits for the hot feed's first page. */
    private static RecyclerView hotFeed(FragmentActivity activity) {
        // This tab button shows the circle tab, which holds the hot fragment.
        activity.findViewById(R.id.tab_rb_e).performClick();
        CircleHotFragment fragment = (CircleHotFragment) activity.getSupportFragmentManager().findFragmentById(R.id.circleHotFragment);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // More than one entry means the first page has arrived beyond the header.
        waitUntil(() -> ids(list).size() > 1);
        return list;
    }

    /** The post ids a BRVAH list holds, "header" for its header row. */
    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Every item is cast to CircleBasePostItemInfo, so this only reads lists whose adapter
        // holds posts; the other lists in these tests are read through getItemCount.
        for (Object post : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) ids.add(((CircleBasePostItemInfo) post).get_id());
        return ids;
    }

    /** Scrolls a BRVAH list to its last row (its load-more row asks for the next page) until done. */
    private static void scrollToEnd(RecyclerView list, BooleanSupplier done) {
        waitUntil(() -> {
            // The last index is read again on each poll, because it grows as pages arrive.
            row(list, list.getAdapter().getItemCount() - 1);
            return done.getAsBoolean();
        });
    }

    /**
     * At the bottom of a list, drags up once more (the lists' load-more gesture) until done; not while
     * the list's refresh indicator shows a page in flight, so each drag asks for a page once.
     */
    private static void pullUp(RecyclerView list, BooleanSupplier done) {
        // Climbs from the list to the enclosing SwipeRefreshLayout; the list must sit inside one.
        View refresh = list;
        while (!(refresh instanceof SwipeRefreshLayout)) refresh = (View) refresh.getParent();
        SwipeRefreshLayout indicator = (SwipeRefreshLayout) refresh;
        waitUntil(() -> {
            // Checking done first stops any drag once the wanted page is there.
            if (done.getAsBoolean()) return true;
            if (indicator.isRefreshing()) return false;
            // Brings the last row into place so that the drag starts at the bottom of the list.
            row(list, list.getAdapter().getItemCount() - 1);
            long t = SystemClock.uptimeMillis();
            // Starts in the middle, 10 pixels above the bottom: with a height of 800 the drag runs
            // from 790 up to 690.
            int x = list.getWidth() / 2, y = list.getHeight() - 10;
            // The gesture presses, moves 100 pixels up, holds for about a second, then lifts at
            // the same spot.
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 100, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_MOVE, x, y - 100, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1010, MotionEvent.ACTION_UP, x, y - 100, 0));
            return done.getAsBoolean();
        });
    }

    /** The lists of a pager's pages, in page order. */
    private static List<RecyclerView> pages(ViewPager pager) {
        List<RecyclerView> lists = new ArrayList<>();
        for (int i = 0; i < pager.getAdapter().getCount(); i++) {
            // instantiateItem hands back each page's fragment; its view must already be created
            // for findViewById to work.
            android.support.v4.app.Fragment page = (android.support.v4.app.Fragment) pager.getAdapter().instantiateItem(pager, i);
            lists.add(page.getView().findViewById(R.id.recyclerView));
        }
        return lists;
    }

    /** The page the pager shows now. */
    private static View shownPage(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The shown page is the child whose left edge equals the scroll offset: with pages 480
            // wide, page 2 sits at 960 once scrollX is 960; before layout none matches and null is
            // returned.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) return pager.getChildAt(i);
        }
        return null;
    }

    /** The view after the one showing this label. */
    private static View after(View root, String label) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // Searches depth first; if the label is the last child, getChildAt returns null
                // and the search stops there.
                if (child instanceof TextView && label.equals(((TextView) child).getText().toString())) return group.getChildAt(i + 1);
                View found = after(child, label);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Every text under a view, each followed by a bar. */
    private static String texts(View view) {
        // A TextView ends the walk on that branch, so a label followed by a count reads as
        // label|count|.
        if (view instanceof TextView) return ((TextView) view).getText() + "|";
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup) {
            // Hidden views are included, so the result holds texts that may not be on screen.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
