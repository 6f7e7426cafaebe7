/*
 * Drives the app's account screens under Robolectric against a local backend. Each test builds
 * real activities, fills their data-bound forms, clicks their buttons, then checks toasts, the
 * login state held by StateManager, saved preferences and the backend's own JSON state. Replies
 * come back after the click returns, so the tests poll with waitUntil instead of asserting at
 * once. The private helpers create backend users and read SMS codes, upload keys and push bindings
 * straight from backend.state. They also write a picture file for the avatar pick.
 */
package cn.pririrex.www;

import static cn.pririrex.www.LocalSetting.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import backend.LocalBackend;
import cn.pririrex.www.activities.AccountManageActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.LogoutState;
import cn.pririrex.www.entities.WebDefaultConfig;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PasswordHelp;
import cn.pririrex.www.utils.PreferencesUtils;
import com.app.vipc.R;
import com.app.vipc.databinding.FragmentAccountManageBinding;
import com.app.vipc.databinding.FragmentLoginEditBinding;
import com.google.gson.JsonObject;
import com.umeng.socialize.UMShareAPI;
import data.VipcDataClient;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Account jobs U1–U8: login, register, password, third-party, account management. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * Replaced by setUp for every test. The helpers below read and change its users and its state
     * object directly.
     */
    private LocalBackend backend;
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // LocalSetting.start hands back the backend that the helpers then query. finishCalls after
        // each test is its counterpart.
        backend = LocalSetting.start();
    }

    @After
    public void finishCalls() {
        LocalSetting.finishCalls();
    }

    /** U1: the drawer's login link, phone and password; the drawer then shows the nickname. */
    @Test
    public void loginFromTheDrawerShowsTheNicknameAndKeepsThePassword() throws Exception {
        Activity main = LocalSetting.launchApp();
        main.findViewById(R.id.loginTv).performClick();
        // getNextStartedActivity only records the intent that the click produced. start then
        // builds that activity and takes it through setup so its views exist.
        LoginActivity login = (LoginActivity) start(shadowOf(main).getNextStartedActivity());
        FragmentLoginEditBinding form = form(login);
        form.phoneNumEdit.setText("13800000001");
        form.passwordEdit.setText("abc123");
        form.btnRed.btn.performClick();
        // The drawer is checked only once the login screen is finishing, that is, after the
        // backend has answered the login.
        waitUntil(login::isFinishing);
        assertEquals("彩民小王", ((TextView) main.findViewById(R.id.personal_user_name)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginPnl).getVisibility());
        // readPassword returns a pair: index 0 is the account (the phone here) and index 1 is the
        // password.
        assertEquals("13800000001", PasswordHelp.readPassword(context)[0]);
        assertEquals("abc123", PasswordHelp.readPassword(context)[1]);
        assertTrue(PreferencesUtils.getBoolean(context, "autoLogin", false));
    }

    /** U1 refusals: an empty phone field is stopped on the device, a wrong password by the backend. */
    @Test
    public void loginRefusesAnEmptyPhoneAndAWrongPassword() {
        LoginActivity login = (LoginActivity) start(new Intent(context, LoginActivity.class));
        FragmentLoginEditBinding form = form(login);
        form.passwordEdit.setText("abc123");
        form.btnRed.btn.performClick();
        // An empty phone field is refused by a toast with no progress dialog, which shows that no
        // request was sent.
        assertEquals(context.getString(R.string.MobileNotRight), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());

        // Lets two seconds of main-looper time pass before the form is used again, as the other
        // tests do between attempts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        form.phoneNumEdit.setText("13800000001");
        form.passwordEdit.setText("wrong1");
        form.btnRed.btn.performClick();
        // The wrong password reaches the backend, and its error text comes back as the toast.
        waitUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(StateManager.getDefaultInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    /** U2: the login screen's 注册, an SMS code the backend made, the new account logged in. */
    @Test
    public void registerWithTheSmsCode() {
        LoginActivity login = (LoginActivity) start(new Intent(context, LoginActivity.class));
        form(login).btnReg.btn.performClick();
        // Runs 16 ms of main-looper work so the switch to the registration form has happened
        // before the binding is fetched again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        // The binding is fetched again after the switch, so it is the one holding the fields now
        // on screen.
        FragmentLoginEditBinding form = form(login);
        form.phoneNumEdit.setText("13900000011");
        form.passwordEdit.setText("reg12345");
        form.getVerifiCodeBtn.performClick();
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        form.verificationCodeEdit.setText(code("13900000011"));
        form.btnRed.btn.performClick();
        waitUntil(login::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        LoginState state = StateManager.getDefaultInstance().getLoginState();
        assertEquals("13900000011", state.getMobile());
        // The logged-in id must be the id of the account the backend just stored for this phone.
        assertEquals(state.get_id(), backend.userByMobile("13900000011").get("_id").getAsString());
        assertEquals("reg12345", backend.userByMobile("13900000011").get("password").getAsString());
    }

    /** U2 refusal: a code that is not the one sent makes no account. */
    @Test
    public void registerRefusesAWrongSmsCode() {
        // No 注册 click follows, so the registration form is expected to be reached with the
        // toast_weclcome_reg extra set.
        LoginActivity login = (LoginActivity) start(new Intent(context, LoginActivity.class).putExtra("toast_weclcome_reg", true));
        FragmentLoginEditBinding form = form(login);
        form.phoneNumEdit.setText("13900000012");
        form.passwordEdit.setText("reg12345");
        form.getVerifiCodeBtn.performClick();
        // The code exists in the backend as soon as it is sent, before any toast, so its presence
        // is what is awaited.
        waitUntil(() -> code("13900000012") != null);
        // Builds a code that differs from the real one by adding one modulo 10000 and zero-padding
        // to four digits. For example, "0042" becomes "0043" and "9999" becomes "0000".
        form.verificationCodeEdit.setText(String.format("%04d", (Integer.parseInt(code("13900000012")) + 1) % 10000));
        form.btnRed.btn.performClick();
        // The progress dialog closing marks the end of the request. A dialog must have been shown,
        // or getLatestDialog is null here.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(backend.userByMobile("13900000012"));
        assertFalse(StateManager.getDefaultInstance().isLogin());
        assertFalse(login.isFinishing());
    }

    /** U3: 找回密码 from the login screen: code, check (a wrong code is told), new password; the new one logs in. */
    @Test
    public void retrievePasswordThenLoginWithTheNewOne() {
        user("13900000021", "old111");
        LoginActivity login = (LoginActivity) start(new Intent(context, LoginActivity.class));
        form(login).findPasswordBtn.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        FragmentLoginEditBinding form = form(login);
        form.phoneNumEdit.setText("13900000021");
        form.getVerifiCodeBtn.performClick();
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        // Picks a code that cannot be the real one: "2222" when the real code is "1111", otherwise
        // "1111".
        form.verificationCodeEdit.setText("1111".equals(code("13900000021")) ? "2222" : "1111");
        form.btnRed.btn.performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        form.verificationCodeEdit.setText(code("13900000021"));
        form.btnRed.btn.performClick();
        // The new-password field only shows once the backend has accepted the code.
        waitUntil(() -> form.passwordEditLayout.getVisibility() == View.VISIBLE);
        form.passwordEdit.setText("new222");
        form.btnRed.btn.performClick();
        waitUntil(login::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // A fresh login with the new password proves that the backend stored it.
        assertEquals("13900000021", LocalSetting.login("13900000021", "new222").getMobile());
    }

    /** U4: a platform's sign-in logs in a new user, and a bound platform finds its user. */
    @Test
    public void thirdPartyLoginAndBind() {
        LoginActivity login = (LoginActivity) start(new Intent(context, LoginActivity.class));
        signIn(login, form(login).btnLoginWx, "wx-token-41");
        waitUntil(login::isFinishing);
        // A first WeChat sign-in creates a user whose nickname starts with "weixin用户".
        assertTrue(StateManager.getDefaultInstance().getLoginState().getNickname().startsWith("weixin用户"));
        // After a third-party login, the saved pair holds the platform name and its access token
        // instead of a phone and a password.
        assertEquals("weixin", PasswordHelp.readPassword(context)[0]);
        assertEquals("wx-token-41", PasswordHelp.readPassword(context)[1]);

        JsonObject own = user("13900000041", "pass41");
        // Logs in as the account that the QQ sign-in below will be bound to.
        LocalSetting.login("13900000041", "pass41");
        AccountManageActivity account = (AccountManageActivity) start(new Intent(context, AccountManageActivity.class));
        account(account).settingThirdPartyLogin.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        signIn(account, form(account).btnLoginQq, "qq-token-41");
        waitUntil(() -> "绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // The fourth child of the third-party row shows the count of bound platforms.
        assertEquals("绑定1个", ((TextView) ((ViewGroup) account(account).settingThirdPartyLogin.getRoot()).getChildAt(3)).getText().toString());

        StateManager.getDefaultInstance().post(new LogoutState());
        LoginActivity again = (LoginActivity) start(new Intent(context, LoginActivity.class));
        // With the user logged out, the same QQ token must now log in as the account it was bound
        // to.
        signIn(again, form(again).btnLoginQq, "qq-token-41");
        waitUntil(again::isFinishing);
        assertEquals(own.get("_id").getAsString(), StateManager.getDefaultInstance().getLoginState().get_id());
    }

    /** U5: a picture from the gallery, the backend's upload key, the upload SDK's put to the storage, the avatar saved and served. */
    @Test
    public void avatarPickedUploadKeyAndAvatarSaved() throws Exception {
        JsonObject own = user("13900000051", "pass51");
        LocalSetting.login("13900000051", "pass51");
        AccountManageActivity account = (AccountManageActivity) start(new Intent(context, AccountManageActivity.class));
        FragmentAccountManageBinding rows = account(account);
        rows.settingIcon.getRoot().performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tvTwo is the menu entry that leads to the ACTION_GET_CONTENT pick checked next.
        menu.getContentView().findViewById(R.id.tvTwo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Answers the pick with a file URI for the picture written by picture().
        shadowOf(account).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture())));

        String uid = own.get("_id").getAsString();
        // The backend records each upload key it issues against the uid, so a key appearing for
        // this uid means the key request was made.
        waitUntil(() -> uploadKey(uid) != null);
        String key = uploadKey(uid);
        assertTrue(rows.settingIcon.ivEnd.getDrawable() instanceof BitmapDrawable);

        // The expected avatar is the communityImage base, a slash, then the upload key.
        String avatar = backend.base("communityImage") + "/" + key;
        waitUntil(() -> avatar.equals(StateManager.getDefaultInstance().getLoginState().getAvatar()));
        assertEquals(avatar, own.get("avatar").getAsString());
        assertEquals(View.GONE, rows.cover.getVisibility());
        // Reads the avatar back over HTTP and checks its first two bytes, so the stored object is
        // the uploaded image data.
        try (java.io.InputStream served = new java.net.URL(avatar).openStream()) {
            assertTrue(served.read() == 0xFF && served.read() == 0xD8);
        }
    }

    /** U5: logout from the account screen clears the state, cookies, the push binding and the saved password. */
    @Test
    public void logoutClearsStateCookiesPushBindingAndPassword() throws Exception {
        JsonObject own = user("13900000052", "pass52");
        LocalSetting.login("13900000052", "pass52");
        // Saves a password first, so the test can see that logout blanks it.
        PasswordHelp.savePassword(context, "13900000052", "pass52");
        String imei = Common.getIMEI(context);
        // Binds this device's imei while logged in, which makes the backend record the uid against
        // it.
        VipcDataClient.getInstance().getPush().bindPush(imei, new JsonObject()).execute();
        assertEquals(own.get("_id").getAsString(), device(imei).get("uid").getAsString());
        CookieManager.getInstance().setCookie(WebDefaultConfig.WEB, "uid=" + own.get("_id").getAsString());

        AccountManageActivity account = (AccountManageActivity) start(new Intent(context, AccountManageActivity.class));
        account(account).btnLogout.btn.performClick();
        // Finishing, the logout state and the cleared cookie are checked without waiting. The push
        // unbinding is awaited separately below.
        assertTrue(account.isFinishing());
        assertFalse(StateManager.getDefaultInstance().isLogin());
        assertNull(CookieManager.getInstance().getCookie(WebDefaultConfig.WEB));
        assertEquals("13900000052", PasswordHelp.readPassword(context)[0]);
        // Logout keeps the saved account but leaves the saved password empty.
        assertEquals("", PasswordHelp.readPassword(context)[1]);
        waitUntil(() -> !device(imei).has("uid"));
    }

    /** U6: the nickname changes once; the row then refuses another rename. */
    @Test
    public void renameOnce() {
        JsonObject own = user("13900000061", "pass61");
        LocalSetting.login("13900000061", "pass61");
        AccountManageActivity account = (AccountManageActivity) start(new Intent(context, AccountManageActivity.class));
        account(account).settingNickName.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        form(account).renameEdit.setText("新名字61");
        form(account).btnRed.btn.performClick();
        // The account screen's root reappears once the rename form has closed.
        waitUntil(() -> account.findViewById(R.id.AcountManagerRoot) != null);
        assertEquals("新名字61", own.get("nickname").getAsString());
        assertTrue(StateManager.getDefaultInstance().getLoginState().isRenamed());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        account(account).settingNickName.getRoot().performClick();
        // The second tap is refused on the device with a toast, because the login state is now
        // marked as renamed.
        assertEquals("昵称只能修改一次", ShadowToast.getTextOfLatestToast());
    }

    /** U7: the password changes only with the right old one. */
    @Test
    public void modifyPasswordChecksTheOldOne() {
        JsonObject own = user("13900000071", "pass71");
        LocalSetting.login("13900000071", "pass71");
        AccountManageActivity account = (AccountManageActivity) start(new Intent(context, AccountManageActivity.class));
        account(account).settingModifyPassword.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        FragmentLoginEditBinding form = form(account);
        form.passwordEdit.setText("wrong71");
        form.newPasswordEdit.setText("bad711");
        form.btnRed.btn.performClick();
        long answered = System.currentTimeMillis() + 1000;
        // A wrong old password gets no awaited toast, so the test lets one second of wall time
        // pass and then checks that the stored password is unchanged.
        waitUntil(() -> System.currentTimeMillis() > answered);
        assertEquals("pass71", own.get("password").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        form.passwordEdit.setText("pass71");
        form.newPasswordEdit.setText("next71");
        form.btnRed.btn.performClick();
        waitUntil(() -> context.getString(R.string.ChangePwdSuccessful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("next71", own.get("password").getAsString());
        // A successful change leaves the account screen in place.
        assertNotNull(account.findViewById(R.id.AcountManagerRoot));
    }

    /** U8: an account without a phone binds one with its code (a wrong code is told) and sets a password, then logs in with them. */
    @Test
    public void bindPhoneAndSetPassword() {
        LoginActivity login = (LoginActivity) start(new Intent(context, LoginActivity.class));
        // A Weibo sign-in gives an account with no phone, which the bind-phone row then works on.
        signIn(login, form(login).btnLoginSina, "wb-token-81");
        waitUntil(login::isFinishing);
        AccountManageActivity account = (AccountManageActivity) start(new Intent(context, AccountManageActivity.class));
        account(account).settingBindPhoneNum.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        FragmentLoginEditBinding form = form(account);
        form.phoneNumEdit.setText("13900000081");
        form.getVerifiCodeBtn.performClick();
        waitUntil(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        form.verificationCodeEdit.setText("1111".equals(code("13900000081")) ? "2222" : "1111");
        form.btnRed.btn.performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        form.verificationCodeEdit.setText(code("13900000081"));
        form.btnRed.btn.performClick();
        waitUntil(() -> form.passwordEditLayout.getVisibility() == View.VISIBLE);
        form.passwordEdit.setText("pass81");
        form.btnRed.btn.performClick();
        waitUntil(() -> account.findViewById(R.id.AcountManagerRoot) != null);
        String uid = StateManager.getDefaultInstance().getLoginState().get_id();
        // A login with the bound phone and the new password must reach the same account that the
        // Weibo sign-in created.
        assertEquals(uid, LocalSetting.login("13900000081", "pass81").get_id());
    }

    private static Activity start(Intent intent) {
        try {
            // Resolves the activity class from the intent's explicit component, so the intent must
            // name one. setup then takes the activity through create, start and resume.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static FragmentLoginEditBinding form(Activity activity) {
        // Finds the login-form binding through its phone field. The same helper serves
        // LoginActivity and AccountManageActivity wherever that form is shown.
        return DataBindingUtil.findBinding(activity.findViewById(R.id.phoneNumEdit));
    }

    private static FragmentAccountManageBinding account(Activity activity) {
        return DataBindingUtil.findBinding(activity.findViewById(R.id.AcountManagerRoot));
    }

    /** Taps a platform's button and answers its sign-in page with the platform's access token. */
    private static void signIn(Activity activity, View button, String token) {
        button.performClick();
        ShadowActivity.IntentForResult page = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(UMShareAPI.AUTHORIZE_INTENT, page.intent.getAction());
        // Stands in for the platform's page by returning an access_token and an openid built from
        // it. For example, "wx-token-41" gives "openid-wx-token-41".
        shadowOf(activity).receiveResult(page.intent, Activity.RESULT_OK,
                new Intent().putExtra("access_token", token).putExtra("openid", "openid-" + token));
    }

    /** An account of this test's own, made in the backend. */
    private JsonObject user(String mobile, String password) {
        // Reuses the backend's user for this phone when it exists and only resets its password.
        JsonObject user = backend.userByMobile(mobile);
        if (user == null) {
            // A new user is named from the phone's last four digits. For example,
            // "13900000041".substring(7) is "0041", which gives "用户0041".
            user = backend.newUser("用户" + mobile.substring(7));
            user.addProperty("mobile", mobile);
        }
        user.addProperty("password", password);
        return user;
    }

    /** The SMS code the backend keeps (and logs) for a phone. */
    private String code(String mobile) {
        JsonObject entry = backend.state.getAsJsonObject("sms").getAsJsonObject(mobile);
        // Null until a code has been sent for this phone, which the polling in the registration
        // tests relies on.
        return entry == null ? null : entry.get("code").getAsString();
    }

    private String uploadKey(String uid) {
        JsonObject uploads = backend.state.getAsJsonObject("avatarUploads");
        // avatarUploads maps each upload key to a uid. The scan returns the first key whose uid
        // matches, or null when none matches.
        for (String key : uploads.keySet()) {
            if (uploads.get(key).getAsString().equals(uid)) return key;
        }
        return null;
    }

    private JsonObject device(String imei) {
        JsonObject push = backend.state.getAsJsonObject("push");
        // An imei with no binding yields an empty object, so callers can test has("uid") without a
        // null check.
        return push.has(imei) ? push.getAsJsonObject(imei) : new JsonObject();
    }

    private File picture() throws Exception {
        // Writes a 300 by 200 solid blue bitmap to the app's cache directory as a PNG file for the
        // gallery pick.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(context.getCacheDir(), "avatar-pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
