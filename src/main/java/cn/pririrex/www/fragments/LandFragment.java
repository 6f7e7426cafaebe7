/*
 * Phone-and-password login screen that also links to registration, password recovery and
 * third-party login. On a tap the input is checked and posted as a JSON body to the auth service.
 * On success the returned account is published as the current LoginState, the credentials are
 * saved with autoLogin switched on, a LoginSuccessEvent is posted, and the host activity closes.
 * The static JSON builders nest, each adding one field to the object built by the one before, so
 * other login flows can reuse them.
 */
package cn.pririrex.www.fragments;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AuthInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.event.LoginSuccessEvent;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.PasswordHelp;
import cn.pririrex.www.utils.PreferencesUtils;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import de.greenrobot.event.EventBus;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 登录：手机号和密码，下方是注册、找回密码和第三方登录。A login keeps the number and password for
 * the auto-login at the next start.
 */
public class LandFragment extends ThirdPartyLoginFragment {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_edit, container, false);
        setContentView(binding.getRoot());
        LoginActivity.addTextCleanListener(binding);
        // Hiding the SMS-code row and showing the register and find-password buttons turns this
        // layout into the password form.
        binding.layoutSms.setVisibility(View.GONE);
        binding.btnRed.setText("登录");
        binding.btnReg.getRoot().setVisibility(View.VISIBLE);
        binding.findPasswordBtn.setVisibility(View.VISIBLE);
        // The number given by the caller, else the one of the last phone login.
        String phone = getArguments() != null ? getArguments().getString("phone") : null;
        // The saved account is checked with isMobileNum, so a stored value that is not a phone
        // number leaves the field empty.
        if (phone == null && Common.isMobileNum(PasswordHelp.readPassword(MyApplication.context)[0])) {
            phone = PasswordHelp.readPassword(MyApplication.context)[0];
        }
        binding.phoneNumEdit.setText(phone);
        Common.setRxClicks(binding.btnRed.btn, click -> login());
        Common.setRxClicks(binding.btnReg.btn, click -> {
            RegFragment regFragment = new RegFragment();
            Bundle args = new Bundle();
            // The typed number travels to the registration form under the "phone" argument, the
            // same key this screen reads.
            args.putString("phone", binding.phoneNumEdit.getText().toString());
            regFragment.setArguments(args);
            Common.replaceFragment(getActivity().getSupportFragmentManager(), R.id.accountManagerLayout, regFragment);
        });
        Common.setRxClicks(binding.findPasswordBtn, click ->
                Common.replaceFragment(getActivity().getSupportFragmentManager(), R.id.accountManagerLayout, new RetrievePasswordFragment()));
        initThirdLogin(LOGIN_TYPE.THIRD_LOGIN);
    }

    private void login() {
        // The number is trimmed but the password is not, so spaces inside a password are kept.
        final String phone = binding.phoneNumEdit.getText().toString().trim();
        final String password = binding.passwordEdit.getText().toString();
        // When checkLandInfo rejects the input, nothing is sent.
        if (!LoginActivity.checkLandInfo(phone, password)) {
            return;
        }
        SubscriberImpl<AuthInfo> subscriber = new SubscriberImpl<AuthInfo>() {
            @Override
            public void onNext(AuthInfo authInfo) {
                dismissDialog();
                // The account is published before the credentials are saved and before
                // LoginSuccessEvent is posted.
                loginFinish(authInfo);
                PasswordHelp.savePassword(MyApplication.context, phone, password);
                PreferencesUtils.putBoolean(MyApplication.context, "autoLogin", true);
                EventBus.getDefault().post(new LoginSuccessEvent());
                // The fragment may be detached by the time the answer arrives, so the activity is
                // checked before finishing it.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A false result from toastError means it showed nothing, so a generic failure
                // message is shown instead.
                if (!CircleCommonMethod.toastError(e)) {
                    ToastUtils.show(MyApplication.context, "登录失败，请稍后再试");
                }
            }
        };
        // The dialog is handed to the subscriber, which dismisses it in onNext.
        subscriber.setDialog(ProgressDialog.show(getActivity(), "", "登录中..."));
        // Results are delivered on the main thread because the callbacks touch views and the
        // activity.
        VipcDataClient.getInstance().getAuth().postLoginInfo(getLoginJsonObject(phone, password))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    @Override
    public void onResume() {
        super.onResume();
        getActionB().setTitle("登录");
    }

    /**
     * The passport's request body: {mobile}.
     */
    public static JsonObject getLoginJsonObject(String phone) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", phone);
        return jsonObject;
    }

    /**
     * {mobile, password}
     */
    public static JsonObject getLoginJsonObject(String phone, String password) {
        JsonObject jsonObject = getLoginJsonObject(phone);
        jsonObject.addProperty("password", password);
        return jsonObject;
    }

    /**
     * {mobile, password, code}, code being the SMS code.
     */
    public static JsonObject getLoginJsonObject(String phone, String password, String code) {
        JsonObject jsonObject = getLoginJsonObject(phone, password);
        jsonObject.addProperty("code", code);
        return jsonObject;
    }

    /**
     * The account the passport answered becomes the current LoginState, which every listening
     * screen then shows.
     */
    public static void loginFinish(AuthInfo authInfo) {
        Gson gson = new Gson();
        // The Gson round trip copies AuthInfo into a LoginState by matching JSON field names;
        // fields with no counterpart are dropped.
        LoginState loginState = gson.fromJson(gson.toJson(authInfo), LoginState.class);
        StateManager.getDefaultInstance().post(loginState);
    }
}
