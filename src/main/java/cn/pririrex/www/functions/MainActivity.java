/*
 * Hosts the app's main screen: four tab fragments switched by a radio group, a left-side drawer,
 * and startup work such as push setup, auto login, device id, remote config and statistics.
 * onCreate wires the fragments into a list whose order matches the tab indexes and shows only the
 * first. It then runs the network setup steps in sequence. Push messages reach the screen two
 * ways: the launching intent's extra, or GeTuiPushEvent over EventBus. Both are decoded into pages
 * by one VIPCUrlDecoder. The activity registers with EventBus in onCreate and unregisters in
 * onDestroy, so its onEventMainThread handlers only fire between those two calls.
 */
package cn.pririrex.www.functions;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioGroup;

import cn.pririrex.www.activities.BaseActivity;
import cn.pririrex.www.application.AppManager;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.callback.ToolbarLeftIconClickListener;
import cn.pririrex.www.entities.APIParams;
import cn.pririrex.www.entities.AuthInfo;
import cn.pririrex.www.entities.PushConfigInfo;
import cn.pririrex.www.entities.PushMessageInfo;
import cn.pririrex.www.entities.StatisticsInfo;
import cn.pririrex.www.entities.StatusInfo;
import cn.pririrex.www.entities.VidInfo;
import cn.pririrex.www.entities.WebConfig;
import cn.pririrex.www.entities.WelcomeInfo;
import cn.pririrex.www.event.FromHomeBack;
import cn.pririrex.www.event.GeTuiPushEvent;
import cn.pririrex.www.event.UpdateHintEvent;
import cn.pririrex.www.fragments.LandFragment;
import cn.pririrex.www.fragments.LiveLobbyFragment;
import cn.pririrex.www.functions.circle.hot.CircleHotFragment;
import cn.pririrex.www.functions.discovery.DiscoveryFragment;
import cn.pririrex.www.functions.home.MainFragment;
import cn.pririrex.www.functions.home.topnews.MainTopNewsFragment;
import cn.pririrex.www.functions.left_side_menu.LeftSideMenuManager;
import cn.pririrex.www.functions.version_check.VersionCheckingManager;
import cn.pririrex.www.handlers.UpdateHandler;
import cn.pririrex.www.manager.MessageCenterManager;
import cn.pririrex.www.manager.WebConfigManager;
import cn.pririrex.www.receiver.NotificationClickReceiver;
import cn.pririrex.www.service.GeTuiIntentService;
import cn.pririrex.www.service.GeTuiPushService;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.MyRetrofitCallback;
import cn.pririrex.www.utils.PasswordHelp;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.utils.ToastUtils;
import cn.pririrex.www.webviewcomunicators.VIPCUrlDecoder;

import com.app.vipc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Response;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

public class MainActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener
        , ToolbarLeftIconClickListener {

    /**
     * Intent extra key under which a serialized PushMessageInfo is read in initPushStaff.
     */
    public static final String PUSH_MESSAGE = "pushMessage";

    /**
     * Time of the last back press that showed the exit toast. Starting at 0 makes the first press
     * always show the toast, because the current time is far more than 1000 ms past zero.
     */
    private long exitTime = 0;

    private RadioGroup rgs;
    /**
     * Holds the tab fragments at fixed indexes: 0 main, 1 live lobby, 2 circle hot, 3 discovery.
     * onCheckedChanged relies on this order.
     */
    private ArrayList<Fragment> fragments;

    private DrawerLayout mDrawerLayout;
    private LeftSideMenuManager mLeftSideMenuManager;
    private VIPCUrlDecoder vipcUrlDecoder;

    /**
     * Set by onUserLeaveHint and cleared in onResume only when the refresh event is posted.
     */
    private boolean isBackFromHome = false;
    /**
     * Time in milliseconds when the user last left via onUserLeaveHint, compared in onResume.
     */
    private long lastTime = 0;

    /**
     * Only defers to the superclass and does not call setIntent, so getIntent() keeps returning
     * the intent that created the activity.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_layout);

        setTransparentStatusBar(R.id.root);

        rgs = (RadioGroup) findViewById(R.id.tabs_rg);
        rgs.setOnCheckedChangeListener(this);

        // Push setup failures are caught here so the rest of the screen still builds.
        try {
            initGeTuiPushManager();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.root);
        mLeftSideMenuManager = new LeftSideMenuManager(mDrawerLayout);

        // The four fragments are declared in the layout, so they exist right after setContentView.
        // Each is cast to its concrete type to attach this activity as the toolbar left-icon
        // listener.
        MainFragment mainFragment = (MainFragment) getSupportFragmentManager().findFragmentById(R.id.mainFragment);
        LiveLobbyFragment liveLobbyFragment = (LiveLobbyFragment) getSupportFragmentManager().findFragmentById(R.id.liveLobbyFragment);
        CircleHotFragment circleMainFragment = (CircleHotFragment) getSupportFragmentManager().findFragmentById(R.id.circleHotFragment);
        DiscoveryFragment discoveryFragment = (DiscoveryFragment) getSupportFragmentManager().findFragmentById(R.id.discoveryFragment);

        mainFragment.setToolbarLeftIconClickListener(this);
        liveLobbyFragment.setToolbarLeftIconClickListener(this);
        circleMainFragment.setToolbarLeftIconClickListener(this);
        discoveryFragment.setToolbarLeftIconClickListener(this);

        fragments = new ArrayList<>();
        fragments.add(mainFragment);
        fragments.add(liveLobbyFragment);
        fragments.add(circleMainFragment);
        fragments.add(discoveryFragment);

        // Starts with only the first tab's fragment visible. State-loss-tolerant commit lets this
        // run even if state was already saved.
        getSupportFragmentManager().beginTransaction().show(mainFragment).hide(liveLobbyFragment).hide(circleMainFragment).hide(discoveryFragment).commitAllowingStateLoss();

        // Calling run() rather than start() executes these steps on the calling thread in order,
        // before the tab-visibility check and EventBus registration below. The single catch means
        // an exception in one step skips every step after it.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    VersionCheckingManager.getInstance().getData();
                    checkAutoLogin();
                    initVID();
                    initPushStaff();
                    getWebconfig();
                    getWelcomeImgaeUrl();
                    UpdateHandler.checkUpdate(MainActivity.this, false);
                    sendStatistics();
                    getPushConfigState();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).run();

        // When the version check status is true, the fourth tab button is hidden, so the discovery
        // fragment cannot be reached through the tabs.
        if (VersionCheckingManager.getInstance().getCheckStatus(getApplicationContext())) {
            mAq.id(R.id.tab_rb_g).visibility(View.GONE);
        } else {
            mAq.id(R.id.tab_rb_g).visibility(View.VISIBLE);
        }

        EventBus.getDefault().register(this);
    }

    /**
     * Fetches the welcome image list and caches only the URL of the first entry, stored under
     * "welcome_image".
     */
    private void getWelcomeImgaeUrl() {
        VipcDataClient.getInstance().getMainData().getWelcomeImage().enqueue(new MyRetrofitCallback<WelcomeInfo[]>() {
            @Override
            protected void responseSuccessful(Response<WelcomeInfo[]> response) {
                super.responseSuccessful(response);
                String imageUrl = "";
                final WelcomeInfo[] welcomeInfos = response.body();
                // The URL is rebuilt from the first entry. Its last four characters are dropped,
                // then "-" plus the first size and ".jpg" are appended, and the image server
                // prefix is added. Example: image "w/a.png" with sizes [720] gives IMAGE_SERVER +
                // "w/a-720.jpg". This needs an image string of at least four characters and a
                // non-empty sizes array.
                if (welcomeInfos.length > 0) {
                    imageUrl = welcomeInfos[0].getImage();
                    int[] imageSizes = welcomeInfos[0].getSizes();
                    imageUrl = imageUrl.substring(0, imageUrl.length() - 4).toString();
                    StringBuffer imageUrlBuilder = new StringBuffer(imageUrl);
                    imageUrl = APIParams.IMAGE_SERVER + imageUrlBuilder.append("-" + imageSizes[0] + ".jpg").toString();
                    // 得到图片地址 保存
                }
                final String oldImageUrl =
                        PreferencesUtils.getString(getApplicationContext(), "welcome_image");

                // Nothing is downloaded when the URL is unchanged. The new URL is saved only after
                // Glide delivers the bitmap, so a failed load leaves the old value and is tried
                // again next time.
                if (!imageUrl.equals(oldImageUrl)) {
                    final String finalImageUrl = imageUrl;
                    Glide.with(getApplicationContext()).load(imageUrl)
                            .asBitmap()
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                    PreferencesUtils.putString(getApplicationContext()
                                            , "welcome_image"
                                            , finalImageUrl);
                                }
                            });
                }
            }
        });
    }

    /**
     * Two back presses within 1000 ms exit the app. Example: a press at 5000 shows the toast. A
     * press at 5600 exits. A press at 6200 instead would show the toast again and restart the
     * window.
     */
    public void exit() {
        if ((System.currentTimeMillis() - exitTime) > 1000) {
            ToastUtils.show(this, getString(R.string.exit));
            exitTime = System.currentTimeMillis();
        } else {
            // Marks the app as not running before AppManager closes it and this activity finishes.
            NotificationClickReceiver.APP_RUN_STATUS = 0;
            AppManager.AppExit(this);
            finish();
        }
    }

    /**
     * Resolves a device id: a non-empty cached "vid" preference is reused without a network call.
     * Otherwise one is requested, pushed into the current state and cached for later launches.
     */
    private void initVID() {
        String vid = PreferencesUtils.getString(this, "vid");
        if (vid != null && !"".equals(vid)) {
            BaseState state = StateManager.getDefaultInstance().getCurState();
            state.setVId(vid);
            StateManager.getDefaultInstance().post(state);
        } else {
            Call<VidInfo> call = VipcDataClient.getInstance()
                    .getMainData().getVid();
            call.enqueue(new MyRetrofitCallback<VidInfo>() {
                @Override
                protected void responseSuccessful(Response<VidInfo> response) {
                    super.responseSuccessful(response);
                    String vid = response.body().getVid();
                    BaseState state = StateManager.getDefaultInstance().getCurState();
                    state.setVId(vid);
                    StateManager.getDefaultInstance().post(state);
                    PreferencesUtils.putString(MainActivity.this
                            , "vid", vid);
                }
            });
        }
    }

    /**
     * Silently signs in using the stored credentials. The stored "phone" slot either names a
     * third-party provider or holds a phone number, and the password slot holds the matching token
     * or password.
     */
    private void checkAutoLogin() {

        //读取密码本地配置
        String[] loginInfo = PasswordHelp.readPassword(MyApplication.context);
        String phone = loginInfo[0];
        String password = loginInfo[1];

        // Returns before the switch, which would throw on a null string.
        if (phone == null || password == null) {
            return;
        }

        switch (phone) {
            //微信登录
            case "weixin": {
                // WeChat login also sends the openid saved in preferences. The stored password is
                // sent as the access token.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("openid"
                        , PreferencesUtils.getString(getApplicationContext()
                                , "openid"));
                jsonObject.addProperty("accessToken", password);
                VipcDataClient.getInstance()
                        .getAuth()
                        .thirdPartyLogin(phone, jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberImpl<AuthInfo>() {

                            @Override
                            public void onNext(AuthInfo authInfo) {
                                LandFragment.loginFinish(authInfo);
                            }

                        });
            }
            break;
            //qq，新浪微博登录
            case "qq":
            // QQ and Weibo share one path that sends only the access token, with the provider name
            // as the login type.
            case "weibo": {
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("accessToken", password);
                VipcDataClient.getInstance()
                        .getAuth()
                        .thirdPartyLogin(phone, jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberImpl<AuthInfo>() {

                            @Override
                            public void onNext(AuthInfo authInfo) {
                                LandFragment.loginFinish(authInfo);
                            }

                        });
            }
            break;
            //手机号码登录
            default: {
                // Phone login runs only when the user enabled auto login. If not, the stored
                // password is replaced with "" and the phone number is kept, so this branch never
                // tries it again.
                boolean autoLogin = PreferencesUtils.getBoolean(getApplicationContext() , "autoLogin" , false);
                //未设置自动登录
                if (!autoLogin){
                    //清除密码本地配置
                    String[] phonePassword = PasswordHelp.readPassword(MyApplication.context);
                    PasswordHelp.savePassword(MyApplication.context,phonePassword[0], "");
                    return;
                }
                // A value that is not a mobile number is neither logged in nor cleared. On success
                // the auto-login flag is written as true again.
                if (Common.isMobileNum(phone)) {
                    VipcDataClient.getInstance()
                            .getAuth()
                            .postLoginInfo(LandFragment.getLoginJsonObject(phone, password))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new SubscriberImpl<AuthInfo>() {
                                @Override
                                public void onNext(AuthInfo authInfo) {
                                    LandFragment.loginFinish(authInfo);
                                    PreferencesUtils.putBoolean(getApplicationContext(),
                                            "autoLogin", true);
                                }

                                @Override
                                public void onError(Throwable e) {
                                    e.printStackTrace();
                                }
                            });
                }
            }
            break;
        }
    }

    /**
     * Reports device model, OS release, app version, channel and IMEI once per creation. The
     * response and any failure are ignored.
     */
    private void sendStatistics() {
        HashMap<String, String> params = new HashMap<>();
        params.put("model", Build.MODEL);
        params.put("sys_version", Build.VERSION.RELEASE);
        params.put("soft_version", Common.getVersionName(this));
        params.put("channel", Common.getChannelID(this));
        params.put("imei", Common.getIMEI(this));
        Call<StatisticsInfo> call = VipcDataClient.getInstance().getMainData()
                .sendStatistics(params);
        call.enqueue(new retrofit2.Callback<StatisticsInfo>() {
            @Override
            public void onResponse(Call<StatisticsInfo> call, Response<StatisticsInfo> response) {
            }

            @Override
            public void onFailure(Call<StatisticsInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Loads the web configuration under "domain-beta" for test builds and "domain" otherwise. The
     * current time in milliseconds is sent with the key on each request.
     */
    private void getWebconfig() {
        long time = System.currentTimeMillis();
        boolean isTest = false;
        // If reading the test flag throws, isTest stays false and the production key is used.
        try {
            isTest = Common.getIsTest(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        String configKey = isTest
                ? "domain-beta"
                : "domain";

        Call<WebConfig> call = VipcDataClient.getInstance().getWebConfig().getWebConfig(configKey, time);
        call.enqueue(new retrofit2.Callback<WebConfig>() {
            @Override
            public void onResponse(Call<WebConfig> call, Response<WebConfig> response) {
                // Only a successful response replaces the stored config. Failures leave whatever
                // WebConfigManager already held.
                if (response.isSuccessful()) {
                    WebConfigManager.getInstance().setWebConfig(response.body());
                }
            }

            @Override
            public void onFailure(Call<WebConfig> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Pairs with the registration at the end of onCreate.
        EventBus.getDefault().unregister(this);
        // No screen hears a push event now (onPause set 2): a notification's tap opens the app again.
        NotificationClickReceiver.APP_RUN_STATUS = 0;

        // Releases the drawer helper and drops the reference. onBackPressed, onLeftIconClicked and
        // onResume only touch mDrawerLayout, not this field.
        mLeftSideMenuManager.release();
        mLeftSideMenuManager = null;
    }

    /**
     * Creates the shared decoder and, when the launching intent has extras, opens the page
     * described by its PUSH_MESSAGE payload. A missing or malformed payload throws and is
     * swallowed by the catch.
     */
    private void initPushStaff() {
        try {
            vipcUrlDecoder = new VIPCUrlDecoder("", getApplicationContext(), null, 0);
            if (getIntent().getExtras() != null) {
                PushMessageInfo messageInfo = (PushMessageInfo) getIntent().getSerializableExtra(PUSH_MESSAGE);
                vipcUrlDecoder.executeActionPage(messageInfo.getData().getType(),
                        messageInfo.getData().getArguments().getItem0(), messageInfo.getData().getArguments().getItem1());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Missing phone-state permission, or on API 23 and above missing storage-write permission,
     * routes to requestPermission() instead of starting the push service. The intent service is
     * registered and binding is attempted in either case.
     */
    private void initGeTuiPushManager() throws Exception {

        PackageManager pm = getPackageManager();

        boolean hasSdcardWritePermission =
                PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, getPackageName());
        boolean hasPhoneStatePermission =
                PackageManager.PERMISSION_GRANTED ==
                        pm.checkPermission(Manifest.permission.READ_PHONE_STATE, getPackageName());

        if (((Build.VERSION.SDK_INT >= 23) && !hasSdcardWritePermission) || (!hasPhoneStatePermission)) {
            requestPermission();
        } else {
            PushManager.getInstance().initialize(this.getApplicationContext(), GeTuiPushService.class);
        }

        // 注册接收推送数据的 IntentService
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), GeTuiIntentService.class);

        // bindPush returns early when the push SDK has no client id yet, so on this path binding
        // may not happen.
        bindPush();

    }

    /**
     * Receives push events on the main thread. The decoder is created here if initPushStaff has
     * not run or failed before building it. Only events whose type is 1 open a page, and other
     * types are ignored.
     */
    public void onEventMainThread(GeTuiPushEvent geTuiPushEvent) {
        try {
            if (vipcUrlDecoder == null) {
                vipcUrlDecoder = new VIPCUrlDecoder("", getApplicationContext(), null, 0);
            }

            PushMessageInfo messageInfo = geTuiPushEvent.getInfo();

            if (geTuiPushEvent.getType() == 1) {
                vipcUrlDecoder.executeActionPage(messageInfo.getData().getType(),
                        messageInfo.getData().getArguments().getItem0(), messageInfo.getData().getArguments().getItem1());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the push client id with app name, version, channel and platform to the server, keyed
     * by IMEI. Nothing is sent when the client id is null or empty. The reply is not acted on.
     */
    private void bindPush() {

        String clientId = PushManager.getInstance().getClientid(this.getApplicationContext());
        if (clientId == null || clientId.isEmpty()) {
            return;
        }
        String appName = "vipc";
        String appVersion = Common.getVersionName(this.getApplicationContext());
        String channel = Common.getChannelID(this.getApplicationContext());
        String platform = "android";
        String imei = Common.getIMEI(this.getApplicationContext());

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("clientId", clientId);
        jsonObject.addProperty("appName", appName);
        jsonObject.addProperty("appVersion", appVersion);
        jsonObject.addProperty("channel", channel);
        jsonObject.addProperty("platform", platform);

        VipcDataClient.getInstance().getPush().bindPush(imei, jsonObject).enqueue(new retrofit2.Callback<StatusInfo>() {
            @Override
            public void onResponse(Call<StatusInfo> call, Response<StatusInfo> response) {
                if (response.isSuccessful()) {

                }
            }

            @Override
            public void onFailure(Call<StatusInfo> call, Throwable t) {

            }
        });

    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Each tab id shows the fragment at its index and hides the other three. Ids not listed
        // here change nothing.
        switch (checkedId) {
            case R.id.tab_rb_a:
                MobclickAgent.onEvent(this, "v5_tab1");
                getSupportFragmentManager().beginTransaction().show(fragments.get(0))
                        .hide(fragments.get(1)).hide(fragments.get(2))
                        .hide(fragments.get(3)).commitAllowingStateLoss();
                break;
            case R.id.tab_rb_b:
                MobclickAgent.onEvent(this, "v5_tab2");
                getSupportFragmentManager().beginTransaction().hide(fragments.get(0))
                        .show(fragments.get(1)).hide(fragments.get(2))
                        .hide(fragments.get(3)).commitAllowingStateLoss();
                LiveLobbyFragment liveLobbyFragment = (LiveLobbyFragment) fragments.get(1);
                // The view pager is initialised only once the fragment is attached. Errors are
                // swallowed so switching tabs still completes.
                if (liveLobbyFragment.isAdded()) {
                    try {
                        liveLobbyFragment.initViewPager();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tab_rb_e:
                MobclickAgent.onEvent(this, "v5_tab3");
                getSupportFragmentManager().beginTransaction().hide(fragments.get(0))
                        .hide(fragments.get(1)).show(fragments.get(2))
                        .hide(fragments.get(3)).commitAllowingStateLoss();

                break;
            case R.id.tab_rb_g:
                MobclickAgent.onEvent(this, "v5_tab4");
                getSupportFragmentManager().beginTransaction().hide(fragments.get(0))
                        .hide(fragments.get(1)).hide(fragments.get(2))
                        .show(fragments.get(3)).commitAllowingStateLoss();
                try {
                    DiscoveryFragment discoveryFragment = (DiscoveryFragment) fragments.get(3);
                    // Refreshes user info whenever the discovery tab is selected and the fragment
                    // is attached.
                    if (discoveryFragment.isAdded()) {
                        discoveryFragment.getUserInfo(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Only with the drawer closed does it count toward the
        // double-press exit.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            exit();
        }
    }

    @Override
    public void onLeftIconClicked() {
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawer(Gravity.START);
        } else {
            mDrawerLayout.openDrawer(Gravity.START);
        }
    }

    public void onEventMainThread(UpdateHintEvent updateHintEvent) {
        // Shows a red dot on the settings entry and records in MessageCenterManager that a newer
        // version exists.
        mLeftSideMenuManager.showSettingRedPoint();
        //标记有新版本
        MessageCenterManager.getInstance().setHasNewVersion(true);
    }

    private void getPushConfigState() {
        String imei = Common.getIMEI(getApplicationContext());
        VipcDataClient.getInstance().getPush().getConfigState(imei)
                .enqueue(new MyRetrofitCallback<PushConfigInfo>() {
                    @Override
                    protected void responseSuccessful(Response<PushConfigInfo> response) {
                        super.responseSuccessful(response);
                        // Any flags value above zero turns push on in the current state, and zero
                        // or below turns it off.
                        boolean pushEnabled = response.body().getFlags() > 0 ? true : false;
                        StateManager.getDefaultInstance().getCurState().setPushSwitch(pushEnabled);
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The money and points refresh only runs if the drawer is already open on resume and a
        // user is logged in.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            if (StateManager.getDefaultInstance().isLogin()) {
                UserToolsUtils.sendUserMoneyAndIntegrationBoast();
            }
        }

        // Posts FromHomeBack only after leaving via home for longer than the refresh limit. A
        // shorter absence keeps isBackFromHome true. The next onUserLeaveHint then resets
        // lastTime, so only the latest absence is measured.
        if (isBackFromHome && System.currentTimeMillis() - lastTime > MainTopNewsFragment.BACKGROUND_REFRESH_TIME_LIMIT) {
            isBackFromHome = false;
            EventBus.getDefault().post(new FromHomeBack());
        }
    }

    @Override
    protected void onUserLeaveHint() {
        super.onUserLeaveHint();
        // Recorded on user-initiated leaving, such as pressing home, which onResume uses to decide
        // whether to ask for a refresh.
        isBackFromHome = true;
        lastTime = System.currentTimeMillis();
    }
}
