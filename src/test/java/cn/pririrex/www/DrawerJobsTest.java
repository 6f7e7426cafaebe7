/*
 * Robolectric tests that drive the left drawer, the message centre, the recharge shop and the
 * recharge history against an in-process backend. Most tests seed the backend's JSON state
 * directly (users, follows, posts, comments, ledger rows, orders), then launch the app or build a
 * screen, log in through LocalSetting and poll with waitUntil until the views show the seeded
 * values. setUp resets the MessageCenterManager singleton, because its red points outlive a single
 * test. Shop activities built through shop() are recorded in started, so tearDown can destroy them
 * after LocalSetting.finishCalls. The follows() and ledger() helpers create a user's entry on
 * first use, so repeated calls add to one shared array.
 */
package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.row;
import static cn.pririrex.www.LocalSetting.settle;
import static cn.pririrex.www.LocalSetting.started;
import static cn.pririrex.www.LocalSetting.text;
import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import backend.LocalBackend;
import cn.pririrex.www.activities.AboutActivity;
import cn.pririrex.www.activities.AccountManageActivity;
import cn.pririrex.www.activities.ArticleWebviewActivity;
import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.CircleMySheetActivity;
import cn.pririrex.www.activities.CircleNewMyFansActivity;
import cn.pririrex.www.activities.CircleNewMyFocusActivity;
import cn.pririrex.www.activities.CirclePostItemDetailActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.CircleBasePostItemInfo;
import cn.pririrex.www.entities.messagecenter.MessageItemInfo;
import cn.pririrex.www.event.RechargeEvent;
import cn.pririrex.www.event.UpdateHintEvent;
import cn.pririrex.www.functions.left_side_menu.SettingActivity;
import cn.pririrex.www.functions.message_center.MessageCenterActivity;
import cn.pririrex.www.functions.recharge.RechargeActivity;
import cn.pririrex.www.functions.recharge.RechargeHistoryListActivity;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;
import com.app.vipc.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import de.greenrobot.event.EventBus;
import java.time.Duration;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The drawer, the message centre and the shop (U9, U13, U14), against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class DrawerJobsTest {
    /**
     * Replaced in every setUp. Its state object is edited in place by the helpers, and the tests
     * rely on edits made after launch showing up in the next request.
     */
    private LocalBackend backend;
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Filled only by shop(Intent, int). The message-centre controller is destroyed inside its own
     * test and never enters this list.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void setUp() {
        // Must run before the singleton resets and seeding below, since every helper writes into
        // this backend's state.
        backend = LocalSetting.start();
        // the red points live in a singleton for the whole test JVM: each test starts without any
        MessageCenterManager.getInstance().stopCheckingRedPoint();
        MessageCenterManager.getInstance().clearAll();
        MessageCenterManager.getInstance().setHasNewVersion(false);
    }

    @After
    public void tearDown() {
        // Outstanding calls are finished first; the shop activities are torn down after that.
        LocalSetting.finishCalls();
        // the shops stay registered on EventBus until destroyed
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /** U9: the logged-in panel, counters, balance and red points from the polling, each link; the points turn off and on. */
    @Test
    public void drawerShowsTheAccountItsCountersBalanceAndRedPoints() throws Exception {
        // the avatar's heartbeat only plays until a first tap: this user has tapped it before
        PreferencesUtils.putBoolean(context, "firstClickAvatar", false);
        // Seeded so the drawer counters each read 1: the user follows one person, has one fan and
        // has one post. It also gets 300 beans and a ledger total of 12.
        JsonObject user = user("抽屉测试");
        String uid = user.get("_id").getAsString();
        // The bean balance is read from this field, so it later shows as "300".
        user.addProperty("caidou", 300);
        JsonObject fan = backend.newUser("新粉丝");
        // One followed user gives focusTv the value "1".
        follows(uid).add(backend.newUser("被关注的人").get("_id"));
        // The fan follows the user but is not followed back. That one-way follow is what lights
        // fansRedPoint and the avatar badge after login.
        follows(fan.get("_id").getAsString()).add(uid);
        post(uid);
        // The single money row of 12 is the balance that moneyTv shows as the float text "12.0".
        ledger(uid).add(ledgerRow("money", "充值", 12));

        // Launched before logging in, so the logged-out panel can be checked first.
        FragmentActivity main = (FragmentActivity) LocalSetting.launchApp();
        View menu = main.findViewById(R.id.leftMenu);
        // The badge is the red point on the toolbar avatar of the main fragment, separate from the
        // red points inside the drawer.
        View badge = main.getSupportFragmentManager().findFragmentById(R.id.mainFragment).getView()
                .findViewById(R.id.toolbarAvatar).findViewById(R.id.redPoint);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.logoutPnl).getVisibility());
        assertEquals(View.GONE, menu.findViewById(R.id.loginPnl).getVisibility());

        // Logging in starts the drawer's loads. waitUntil polls until all five counters hold the
        // seeded values at once.
        LocalSetting.login(user.get("mobile").getAsString(), "pw1234");
        waitUntil(() -> "1".equals(text(menu, R.id.focusTv)) && "1".equals(text(menu, R.id.fansTv)) && "1".equals(text(menu, R.id.publishTv))
                && "300".equals(text(menu, R.id.beanTv)) && "12.0".equals(text(menu, R.id.moneyTv)));
        assertEquals("抽屉测试", text(menu, R.id.personal_user_name));
        assertEquals(View.VISIBLE, menu.findViewById(R.id.loginPnl).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.fansRedPoint).getVisibility());
        assertEquals(View.VISIBLE, badge.getVisibility());
        // Hidden because no comments were seeded, so there is nothing unread.
        assertEquals(View.GONE, menu.findViewById(R.id.messageUnreadCount).getVisibility());

        // opening the drawer asks for the balance again
        user.addProperty("caidou", 350);
        DrawerLayout drawer = main.findViewById(R.id.root);
        ((View) badge.getParent()).performClick();
        settle(drawer, true);
        waitUntil(() -> "350".equals(text(menu, R.id.beanTv)));

        // opens() clicks and returns the started intent. The posts link carries the user's id as
        // the uid extra.
        assertEquals(uid, opens(menu, R.id.publishTv, CircleMySheetActivity.class).getStringExtra("uid"));
        opens(menu, R.id.focusTv, CircleNewMyFocusActivity.class);
        opens(menu, R.id.fansRoot, CircleNewMyFansActivity.class);
        // Money opens the shop with payType 0, the diamond offers; payType 1 is the bean shop used
        // in a later test.
        assertEquals(0, opens(menu, R.id.moneyTv, RechargeActivity.class).getIntExtra("payType", -1));
        opens(menu, R.id.messageRoot, MessageCenterActivity.class);
        opens(menu, R.id.personalHeadPnl, AccountManageActivity.class);
        opens(menu, R.id.settingRoot, SettingActivity.class);
        opens(menu, R.id.aboutTv, AboutActivity.class);
        // Both web entries open the browser; the assertions check only the address passed as
        // webview_params.
        assertEquals("https://mall.example/mall", opens(menu, R.id.beansExchangeTv, BrowserWebviewActivity.class).getStringExtra("webview_params"));
        assertEquals(APIParams.VIPCBETGAME, opens(menu, R.id.guessingPnl, BrowserWebviewActivity.class).getStringExtra("webview_params"));
        assertEquals(View.GONE, menu.findViewById(R.id.guessingPromptTv).getVisibility());

        // following the fan back: the next poll (a minute on) takes the fan's point and the badge away
        follows(uid).add(fan.get("_id"));
        // Idling 61 seconds runs the delayed poll that the comment above puts a minute after the
        // previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> menu.findViewById(R.id.fansRedPoint).getVisibility() == View.GONE && badge.getVisibility() == View.GONE);
        // a newer version marks the drawer's settings row (inside the drawer panel) and the badge
        EventBus.getDefault().post(new UpdateHintEvent());
        // This is the drawer's own redPoint, not the fans one; it and the avatar badge both turn
        // on for the update event.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.redPoint).getVisibility());
        assertEquals(View.VISIBLE, badge.getVisibility());
    }

    /** U9: logged out, the drawer's account links go to the login screen. */
    @Test
    public void loggedOutDrawerLinksGoToLogin() throws Exception {
        // No login, so every account link listed below must start LoginActivity instead of its own
        // screen.
        View menu = LocalSetting.launchApp().findViewById(R.id.leftMenu);
        for (int id : new int[]{R.id.loginTv, R.id.personalHeadPnl, R.id.publishTv, R.id.infoTv5, R.id.moneyTv, R.id.messageRoot}) {
            opens(menu, id, LoginActivity.class);
        }
    }

    /** U13: replies to me (unread ones marked) and my comments, page by page; a row opens its article or post; leaving clears the count. */
    @Test
    public void messageCentrePagesRepliesAndCommentsAndOpensTheirSource() throws Exception {
        PreferencesUtils.putBoolean(context, "firstClickAvatar", false);
        // Seeds four replies to the user. On the topic, a reply by another user answers the user's
        // comment. On the user's post, three comments come from others: one on the post, one
        // answering the user's reply, and one top-level. The user's own reply and topic comment
        // make up the "mine" page.
        JsonObject user = user("消息测试");
        String uid = user.get("_id").getAsString();
        JsonArray comments = backend.state.getAsJsonArray("comments");
        comments.add(comment("mc-" + uid + "-1", uid, "后区我看好05", "2024-05-02 08:00:00", null, null));
        // Type 1 with replyId and replyUid pointing at the user's topic comment makes this a reply
        // addressed to the user.
        comments.add(comment("mc-" + uid + "-2", "u1002", "05已经连开两期了", "2024-05-03 09:00:00", "mc-" + uid + "-1", uid));
        String post = post(uid);
        JsonArray postComments = backend.state.getAsJsonArray("postComments");
        postComments.add(postComment("mm-" + uid + "-1", post, "u1002", "买主胜", "2024-05-02 10:00:00", null));
        // The user's own reply to the first post comment; it shows on the "mine" page, not among
        // the replies.
        postComments.add(postComment("mm-" + uid + "-2", post, uid, "主胜赔率太低", "2024-05-02 11:00:00", "mm-" + uid + "-1"));
        postComments.add(postComment("mm-" + uid + "-3", post, "u1003", "低赔也要稳", "2024-05-03 10:00:00", "mm-" + uid + "-2"));
        postComments.add(postComment("mm-" + uid + "-4", post, "u1001", "我跟一手", "2024-05-04 10:00:00", null));
        // the oldest reply was read before
        JsonArray reads = new JsonArray();
        reads.add("mm-" + uid + "-1");
        // messageReads maps a uid to the ids already read. One of the four replies is listed, so
        // the unread count is 3.
        backend.state.getAsJsonObject("messageReads").add(uid, reads);

        FragmentActivity main = (FragmentActivity) LocalSetting.launchApp();
        View menu = main.findViewById(R.id.leftMenu);
        View badge = main.getSupportFragmentManager().findFragmentById(R.id.mainFragment).getView()
                .findViewById(R.id.toolbarAvatar).findViewById(R.id.redPoint);
        LocalSetting.login(user.get("mobile").getAsString(), "pw1234");
        // Expects "3": four replies to the user minus the one marked read.
        waitUntil(() -> "3".equals(text(menu, R.id.messageUnreadCount)) && badge.getVisibility() == View.VISIBLE);

        Intent intent = opens(menu, R.id.messageRoot, MessageCenterActivity.class);
        // Built from the intent the drawer started, so the centre gets the same extras a real tap
        // passes.
        ActivityController<MessageCenterActivity> controller = Robolectric.buildActivity(MessageCenterActivity.class, intent).setup();
        ViewPager pager = controller.get().findViewById(R.id.message_center_viewPager);
        RecyclerView replies = list(pager, 0);
        // The first page stops at 3 rows. scrollToEnd binds the load-more row until the fourth
        // reply arrives.
        waitUntil(() -> data(replies).size() == 3);
        scrollToEnd(replies, 4);
        List<String> contents = new ArrayList<>();
        for (Object m : data(replies)) contents.add(((MessageItemInfo) m).getContent());
        // Sorted newest first by their seeded times. The one read reply is oldest and comes last.
        assertEquals(java.util.Arrays.asList("我跟一手", "低赔也要稳", "05已经连开两期了", "买主胜"), contents);
        for (int i = 0; i < 4; i++) {
            // Only the three unread rows show a red point; row 3 is the reply that was listed as
            // read.
            assertEquals(i < 3 ? View.VISIBLE : View.GONE, row(replies, i).findViewById(R.id.redPoint).getVisibility());
        }
        // Row 2 is the topic reply, so it quotes the article title, the user's own comment and the
        // article source.
        View article = row(replies, 2);
        assertEquals("#原文#: 大乐透第24050期：后区冷号回补分析", text(article, R.id.PostText));
        assertEquals("我 : 后区我看好05", text(article, R.id.reply));
        assertEquals("来自：资讯", text(article, R.id.from));
        assertEquals("我 : 主胜赔率太低", text(row(replies, 1), R.id.reply));
        article.performClick();
        // Opens the article page with an article id that the backend supplies for the topic.
        assertEquals("a100", started(ArticleWebviewActivity.class).getStringExtra("webview_params"));
        row(replies, 0).performClick();
        // A post-comment row opens the post detail in reply mode and carries the message, whose
        // comment id is the newest reply.
        Intent detail = started(CirclePostItemDetailActivity.class);
        assertEquals(post, ((CircleBasePostItemInfo) detail.getSerializableExtra("info")).get_id());
        assertTrue(detail.getBooleanExtra(CirclePostItemDetailActivity.REPLY, false));
        assertEquals("mm-" + uid + "-4", ((MessageItemInfo) detail.getSerializableExtra(CirclePostItemDetailActivity.MESSAGE_INFO)).getCommentId());

        // Page 1 lists the user's own writing: the reply on the post and the comment on the topic.
        RecyclerView mine = list(pager, 1);
        waitUntil(() -> data(mine).size() == 2);
        assertEquals("我的回复", text(row(mine, 0), R.id.tvUserName));
        assertEquals("老李说球 : 买主胜", text(row(mine, 0), R.id.reply));
        assertEquals("后区我看好05", text(row(mine, 1), R.id.tvContent));
        assertEquals("我的评论", text(row(mine, 1), R.id.tvUserName));
        // Viewing the pages has recorded all four replies as read in the backend.
        assertEquals(4, backend.state.getAsJsonObject("messageReads").getAsJsonArray(uid).size());

        // leaving the centre clears the count: the drawer's number and the badge go
        controller.pause().stop().destroy();
        assertEquals(View.GONE, menu.findViewById(R.id.messageUnreadCount).getVisibility());
        assertEquals(View.GONE, badge.getVisibility());
    }

    /** U14: the shop's rows and channels; a recharge makes an unpaid order; once paid (by the test) the pay page's return checks it and refreshes the balance. */
    @Test
    public void rechargeMakesAnOrderThatTheReturnChecksAndCredits() {
        // Only logs in; the shop is built directly without launching the main screen.
        JsonObject user = user("充值测试");
        LocalSetting.login(user.get("mobile").getAsString(), "pw1234");
        // shop(0) waits for its six rows. Row 0 is the balance, rows 1 to 3 are fixed offers and
        // row 4 is the custom amount.
        RechargeActivity shop = shop(0);
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        assertEquals("钻石: 0.0", text(row(list, 0), R.id.infoTv1));
        assertEquals("6钻石", text(row(list, 1), R.id.infoTv1));
        assertEquals("¥98.00", text(row(list, 3), R.id.infoTv3));

        // Tapping the price of the 6-diamond offer opens the channel dialog with ¥6.00.
        row(list, 1).findViewById(R.id.infoTv3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("¥6.00", ((TextView) dialog.findViewById(R.id.infoTv1)).getText().toString());
        RecyclerView channels = dialog.findViewById(R.id.recyclerView);
        // Channels load after the dialog shows, so the test waits for both to be listed.
        waitUntil(() -> channels.getAdapter().getItemCount() == 2);
        assertEquals("支付宝", text(row(channels, 0), R.id.infoTv1));
        assertEquals("微信支付", text(row(channels, 1), R.id.infoTv1));
        // Choosing a channel creates the order and starts the pay page for a result.
        row(channels, 0).performClick();
        waitUntil(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult page = shadowOf(shop).getNextStartedActivityForResult();
        // lastOrder picks the user's newest order. It is unpaid (status 0), in the chosen channel,
        // for 6.
        JsonObject order = lastOrder(user);
        assertEquals("alipay", order.get("channel").getAsString());
        assertEquals(6f, order.get("money").getAsFloat(), 0);
        assertEquals(0, order.get("status").getAsInt());
        // The pay page address is the backend's pay base plus /cashier/ plus the order id.
        assertEquals(backend.base("pay") + "/cashier/" + order.get("_id").getAsString(), page.intent.getStringExtra("webview_params"));
        assertTrue(page.intent.getBooleanExtra("webview_vipcapp_pay", false));

        // the billing stand-in never takes money: the test pays the order
        order.addProperty("status", 1);
        Activity browser = Robolectric.buildActivity(BrowserWebviewActivity.class, page.intent).setup().get();
        WebView web = browser.findViewById(R.id.webView);
        // The browser intercepts the callback address carrying the order id (returns true). That
        // return checks the order, toasts success and refreshes the shop's balance row to 6.0.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APIParams.CALLBACK_URL + order.get("_id").getAsString()));
        waitUntil(() -> "充值成功".equals(ShadowToast.getTextOfLatestToast()) && "钻石: 6.0".equals(text(row(list, 0), R.id.infoTv1)));
        // Registered only around the result delivery. The finally block unregisters it even when
        // the wait fails, so it never stays on the default bus.
        Balance balance = new Balance();
        EventBus.getDefault().register(balance);
        try {
            // Hands the browser's result code back to the shop as the pay page's return, which
            // makes the shop post a balance event.
            shadowOf(shop).receiveResult(page.intent, shadowOf(browser).getResultCode(), null);
            waitUntil(() -> balance.money == 6f);
        } finally {
            EventBus.getDefault().unregister(balance);
        }
        // The credited recharge also wrote a ledger row whose remark is the recharge text.
        assertEquals("充值", ledger(user.get("_id").getAsString()).get(0).getAsJsonObject().get("remark").getAsString());
    }

    /** U14 branches: a custom amount below 2 or not a number is refused; an order left unpaid stays so; 金豆 (payType 1) lists the bean offers. */
    @Test
    public void customAmountBelowTwoAndAnUnpaidOrder() {
        JsonObject user = user("自定义金额");
        LocalSetting.login(user.get("mobile").getAsString(), "pw1234");
        RechargeActivity shop = shop(0);
        RecyclerView list = shop.findViewById(R.id.recyclerView);
        // Row 4 is the editable custom-amount row.
        View custom = row(list, 4);
        EditText amount = custom.findViewById(R.id.infoTv1);
        // An amount of 1 is refused with a toast, the field is reset to "2" and no dialog opens.
        amount.setText("1");
        custom.findViewById(R.id.infoTv3).performClick();
        assertEquals("购买钻石不能小于2", ShadowToast.getTextOfLatestToast());
        assertEquals("2", amount.getText().toString());
        assertNull(ShadowDialog.getLatestDialog());
        // Text that is not a number is refused with a different toast, also without a dialog.
        amount.setText("abc");
        custom.findViewById(R.id.infoTv3).performClick();
        assertEquals("请输入有效金额", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Exactly 2 is accepted and the dialog shows ¥2.00.
        amount.setText("2");
        custom.findViewById(R.id.infoTv3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("¥2.00", ((TextView) dialog.findViewById(R.id.infoTv1)).getText().toString());
        RecyclerView channels = dialog.findViewById(R.id.recyclerView);
        waitUntil(() -> channels.getAdapter().getItemCount() == 2);
        // The second channel is used this time.
        row(channels, 1).performClick();
        waitUntil(() -> shadowOf(shop).peekNextStartedActivityForResult() != null);
        Intent page = shadowOf(shop).getNextStartedActivityForResult().intent;
        JsonObject order = lastOrder(user);
        assertEquals("wechatpay", order.get("channel").getAsString());
        Activity browser = Robolectric.buildActivity(BrowserWebviewActivity.class, page).setup().get();
        WebView web = browser.findViewById(R.id.webView);
        // The order is left at status 0, so the return only toasts "processing" and changes
        // neither the balance row nor the ledger.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, APIParams.CALLBACK_URL + order.get("_id").getAsString());
        waitUntil(() -> "充值处理中".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("钻石: 0.0", text(row(list, 0), R.id.infoTv1));
        assertEquals(0, ledger(user.get("_id").getAsString()).size());

        // the payMall route's "jd" opens the bean offers
        user.addProperty("caidou", 120);
        // The payMall route with "jd" starts the shop with payType 1.
        new VIPCUrlDecoder(context).executeActionPage("payMall", "jd", "");
        Intent beans = started(RechargeActivity.class);
        assertEquals(1, beans.getIntExtra("payType", -1));
        // The bean shop settles at 3 rows, not the 6 of the diamond shop; row 0 shows the 120
        // beans set above.
        RecyclerView beanList = shop(beans, 3).findViewById(R.id.recyclerView);
        assertEquals("金豆: 120.0", text(row(beanList, 0), R.id.infoTv1));
        assertEquals("6000金豆", text(row(beanList, 1), R.id.infoTv2));
    }

    /** U14: the shop's menu opens the diamond history, paged by pn; the bean history lists the beans. */
    @Test
    public void rechargeHistoryPagesDiamondsAndBeans() {
        // An account already in the backend's state, with its own money and bean ledgers.
        LocalSetting.login("13800000001", "abc123");
        Toolbar toolbar = shop(0).findViewById(R.id.toolbar);
        // The toolbar's order_list item opens the history, carrying the shop's payType 0.
        toolbar.getMenu().performIdentifierAction(R.id.order_list, 0);
        Intent history = started(RechargeHistoryListActivity.class);
        assertEquals(0, history.getIntExtra("payType", -1));
        RecyclerView money = Robolectric.buildActivity(RechargeHistoryListActivity.class, history).setup().get().findViewById(R.id.recyclerView);
        // at least: a first page shorter than the screen asks for the next by itself
        waitUntil(() -> data(money).size() >= 3);
        scrollToEnd(money, 4);
        // Expected rows, newest first: remark, signed amount and running balance.
        String[][] rows = {{"查看专家方案", "-2.00", "余额:30.0"}, {"充值", "+10.00", "余额:32.0"}, {"查看专家方案", "-8.00", "余额:22.0"}, {"充值", "+30.00", "余额:30.0"}};
        for (int i = 0; i < rows.length; i++) {
            View row = row(money, i);
            assertEquals(rows[i][0], text(row, R.id.infoTv1));
            assertEquals(rows[i][1], text(row, R.id.infoTv2));
            assertEquals(rows[i][2], text(row, R.id.infoTv4));
        }
        assertEquals("2024/05/01 20:00", text(row(money, 0), R.id.infoTv3));

        Intent intent = new Intent(context, RechargeHistoryListActivity.class).putExtra("payType", 1);
        RecyclerView beans = Robolectric.buildActivity(RechargeHistoryListActivity.class, intent).setup().get().findViewById(R.id.recyclerView);
        waitUntil(() -> data(beans).size() == 2);
        assertEquals("竞猜投注", text(row(beans, 0), R.id.infoTv1));
        assertEquals("-100", text(row(beans, 0), R.id.infoTv2));
        // The bean row's balance text is built from the stored user's caidou, so it follows
        // whatever the state holds.
        assertEquals("余额:" + backend.userByMobile("13800000001").get("caidou").getAsFloat(), text(row(beans, 0), R.id.infoTv4));
        assertEquals("+20", text(row(beans, 1), R.id.infoTv2));
    }

    /** Catches the balance the shop posts. */
    public static class Balance {
        /**
         * -1 until a balance event arrives; the wait in the shop test compares it with 6.
         */
        volatile float money = -1;

        public void onEventMainThread(RechargeEvent event) {
            // Only events whose status is null set the balance; all others are ignored.
            if (event.getStatus() == null) money = event.getMoney();
        }
    }

    /** The shop as the drawer opens it, once its rows are there. */
    private RechargeActivity shop(int payType) {
        // A diamond shop (payType 0) is ready when it shows 6 rows.
        return shop(new Intent(context, RechargeActivity.class).putExtra("payType", payType), 6);
    }

    private RechargeActivity shop(Intent intent, int rows) {
        // Recorded in started before waiting, so tearDown destroys it even if the wait fails.
        ActivityController<RechargeActivity> controller = Robolectric.buildActivity(RechargeActivity.class, intent).setup();
        started.add(controller);
        RechargeActivity shop = controller.get();
        // Waits for the exact row count, so extra rows would also keep it waiting.
        waitUntil(() -> shop.findViewById(R.id.recyclerView) != null && data(shop.findViewById(R.id.recyclerView)).size() == rows);
        return shop;
    }

    /** An account of this test's own, with a phone (from its id) and the password pw1234. */
    private JsonObject user(String nickname) {
        JsonObject user = backend.newUser(nickname);
        // The phone is 1397 plus the id without its first character, padded to seven digits; for
        // example, id "u1005" gives 13970001005. The rest of the id must parse as an int.
        user.addProperty("mobile", "1397" + String.format("%07d", Integer.parseInt(user.get("_id").getAsString().substring(1))));
        user.addProperty("password", "pw1234");
        return user;
    }

    private JsonArray follows(String uid) {
        JsonObject follows = backend.state.getAsJsonObject("follows");
        // Creates the user's follow list on first use, so later calls add to the same array.
        if (!follows.has(uid)) follows.add(uid, new JsonArray());
        return follows.getAsJsonArray(uid);
    }

    private JsonArray ledger(String uid) {
        JsonObject ledger = backend.state.getAsJsonObject("payLedger");
        // Same lazy creation for the user's pay ledger.
        if (!ledger.has(uid)) ledger.add(uid, new JsonArray());
        return ledger.getAsJsonArray(uid);
    }

    private JsonObject lastOrder(JsonObject user) {
        JsonObject last = null;
        // Scans every order and keeps the last one for this uid, so the most recently appended
        // wins; returns null if the user has none.
        for (JsonElement e : backend.state.getAsJsonArray("payOrders")) {
            if (e.getAsJsonObject().get("uid").equals(user.get("_id"))) last = e.getAsJsonObject();
        }
        return last;
    }

    private static JsonObject ledgerRow(String kind, String remark, float money) {
        JsonObject row = new JsonObject();
        row.addProperty("kind", kind);
        row.addProperty("remark", remark);
        row.addProperty("money", money);
        // Every ledger row gets the same fixed time.
        row.addProperty("time", "2024-05-01 12:00:00");
        return row;
    }

    /** A plan post of the user's (type 2 with no plan kind or match: no circle list shows it). */
    private String post(String uid) {
        JsonObject post = new JsonObject();
        post.addProperty("_id", "mp-" + uid);
        post.addProperty("uid", uid);
        post.addProperty("type", 2);
        post.addProperty("postTime", "2024-05-01 10:00:00");
        post.addProperty("content", "周末竞彩怎么买");
        backend.state.getAsJsonArray("posts").add(post);
        return "mp-" + uid;
    }

    private static JsonObject comment(String id, String uid, String content, String time, String replyId, String replyUid) {
        JsonObject c = new JsonObject();
        c.addProperty("_id", id);
        c.addProperty("topicId", "t100");
        c.addProperty("uid", uid);
        c.addProperty("content", content);
        c.addProperty("submitTime", time);
        c.addProperty("source", "android");
        // Type 0 is a plain comment and type 1 is a reply; the reply fields are added only with a
        // replyId.
        c.addProperty("type", replyId == null ? 0 : 1);
        c.add("supporters", new JsonArray());
        if (replyId != null) {
            c.addProperty("replyId", replyId);
            c.addProperty("replyUid", replyUid);
        }
        return c;
    }

    private static JsonObject postComment(String id, String postId, String uid, String content, String time, String replyId) {
        JsonObject c = new JsonObject();
        c.addProperty("_id", id);
        c.addProperty("postId", postId);
        c.addProperty("uid", uid);
        c.addProperty("content", content);
        c.addProperty("postTime", time);
        // A post comment has no reply type; only replyId marks it as a reply.
        if (replyId != null) c.addProperty("replyId", replyId);
        return c;
    }

    /** Clicks a drawer view and returns the intent it starts, which must open this screen. */
    private static Intent opens(View menu, int id, Class<? extends Activity> cls) {
        // started() takes the next started intent, which must be for cls.
        menu.findViewById(id).performClick();
        return started(cls);
    }

    /** The list of a pager's page. */
    private static RecyclerView list(ViewPager pager, int page) {
        // instantiateItem hands back the page's fragment, and the wait lasts until its view has
        // been created.
        waitUntil(() -> ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView() != null);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.recyclerView);
    }

    private static List<?> data(RecyclerView list) {
        // Works only for lists backed by a BaseQuickAdapter.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    /** Scrolls to the list's last row (its load-more row asks for the next page) until it holds so many. */
    private static void scrollToEnd(RecyclerView list, int size) {
        // Each poll binds the current last row, whose load-more row asks for the next page, and
        // stops when the data holds exactly size items.
        waitUntil(() -> {
            row(list, list.getAdapter().getItemCount() - 1);
            return data(list).size() == size;
        });
    }
}
