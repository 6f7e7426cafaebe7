/*
 * Bridges the social SDK's authorization callbacks to the app's own third-party login or
 * account-bind request. onStart opens a progress dialog and hands it to the shared subscriber.
 * onComplete turns the platform's result map into a JSON body and, depending on the login type
 * fixed at construction, subscribes that same subscriber to a bind or login call observed on the
 * main thread. onError and onCancel only dismiss the dialog.
 */
package cn.pririrex.www.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.fragments.BaseFragment;
import cn.pririrex.www.fragments.ThirdPartyLoginFragment;
import cn.pririrex.www.utils.PasswordHelp;
import cn.pririrex.www.utils.PreferencesUtils;

import com.google.gson.JsonObject;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import data.VipcDataClient;

import java.util.Map;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

public class MyAuthListener implements UMAuthListener {

    private ThirdPartyLoginFragment.LOGIN_TYPE loginType;
    private Activity activity;

    /**
     * Shared across all callbacks: it receives the dialog in onStart and, on the bind or login
     * path, the request result, so it must outlive the whole authorization flow.
     */
    private SubscriberImpl subscriber;

    public MyAuthListener(SubscriberImpl subscriber, ThirdPartyLoginFragment.LOGIN_TYPE loginType, Activity activity) {
        this.subscriber = subscriber;
        this.loginType = loginType;
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        // Shown immediately with an empty title; it stays up until the subscriber dismisses it.
        ProgressDialog pd = ProgressDialog.show(activity, "", "登录中...");
        subscriber.setDialog(pd);

    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> map) {
        JsonObject jsonObject = new JsonObject();

        String platform = "";
        String token = "";

        switch (share_media) {
            case WEIXIN:
                platform = "weixin";
                // token holds the key to look up in the map, not the token itself; all three
                // platforms use the same key.
                token = "access_token";
                String openid = map.get("openid");
                // Only the WeChat branch reads an openid; it is also persisted to preferences
                // under "openid" for later reads.
                if (openid != null) {
                    jsonObject.addProperty("openid", map.get("openid"));
                    PreferencesUtils.putString(MyApplication.context, "openid", map.get("openid"));
                }
                break;
            case QQ:
                platform = "qq";
                token = "access_token";
                break;
            case SINA:
                platform = "weibo";
                token = "access_token";
                break;
            default:
                break;

        }

        String accessToken = map.get(token);

        jsonObject.addProperty("accessToken", accessToken);
        // Gson stores a null refresh_token as a JSON null rather than omitting the property.
        jsonObject.addProperty("refreshToken", map.get("refresh_token"));

        switch (loginType) {
            case THIRD_BIND:

                // Binding attaches a third-party account to an existing session, so the current
                // login state must supply its nutk.
                LoginState loginState = BaseFragment.getLoginState2();
                if (loginState != null) {
                    jsonObject.addProperty("nutk", loginState.getNutk());
                    VipcDataClient.getInstance().getAuth().thirdPartyBind(platform, jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriber);
                } else {
                    // With no login state no request is made, so the dialog opened in onStart is
                    // dismissed here.
                    subscriber.dismissDialog();
                }
                break;

            case THIRD_LOGIN:

                // observeOn delivers the result on the main thread so the subscriber can update
                // the UI and its dialog.
                VipcDataClient.getInstance().getAuth().thirdPartyLogin(platform, jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(subscriber);
                // Runs right after subscribing, before the server answers; the token is stored
                // under the platform name, such as "qq".
                if (accessToken != null) {
                    PasswordHelp.savePassword(MyApplication.context, platform, map.get(token));
                }

                break;
        }
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
        subscriber.dismissDialog();

    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int action) {
        subscriber.dismissDialog();
    }
}
