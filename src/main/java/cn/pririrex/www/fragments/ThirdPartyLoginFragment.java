/*
 * Reuses the login-edit layout, hides everything except the third-party section, and wires the
 * three platform buttons to start OAuth verification. The outcome reaches a subscriber built for
 * that button's LOGIN_TYPE. The subscriber saves the result through LandFragment.loginFinish, then
 * either posts LoginSuccessEvent and finishes the activity (login) or toasts and pops the back
 * stack (bind). Shown on its own, the fragment always uses THIRD_BIND.
 */
package cn.pririrex.www.fragments;

import android.app.Activity;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AuthInfo;
import cn.pririrex.www.event.LoginSuccessEvent;
import cn.pririrex.www.utils.CircleCommonMethod;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;
import cn.pririrex.www.wxapi.MyAuthListener;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentLoginEditBinding;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import rx.SubscriberImpl;

/**
 * 第三方账号（微信、QQ、微博）。Shown alone (from the account screen) it binds a platform to the
 * logged-in account; LandFragment uses the same buttons to log in. The platform's authorization
 * goes through the Umeng sign-in SDK to MyAuthListener, which sends the tokens to the passport.
 */
public class ThirdPartyLoginFragment extends BaseFragment {

    /**
     * Chooses what the subscriber does after success or failure, and is also handed to
     * MyAuthListener.
     */
    public enum LOGIN_TYPE {
        THIRD_BIND, THIRD_LOGIN
    }

    /**
     * Protected so subclasses can reach the shared layout.
     */
    protected FragmentLoginEditBinding binding;

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_edit, container, false);
        setContentView(binding.getRoot());
        binding.loginEditLayout.setVisibility(View.GONE);
        binding.passwordEditLayout.setVisibility(View.GONE);
        binding.layoutSms.setVisibility(View.GONE);
        // Hides the account, password, SMS and red button sections.
        binding.btnRed.getRoot().setVisibility(View.GONE);
        initThirdLogin(LOGIN_TYPE.THIRD_BIND);
    }

    /**
     * Shows the third-party header and row and binds all three buttons with the same loginType.
     */
    protected void initThirdLogin(LOGIN_TYPE loginType) {
        binding.thirdLoginHeader.setVisibility(View.VISIBLE);
        binding.thirdLogin.setVisibility(View.VISIBLE);
        setThirdClick(binding.btnLoginWx, SHARE_MEDIA.WEIXIN, loginType);
        setThirdClick(binding.btnLoginQq, SHARE_MEDIA.QQ, loginType);
        setThirdClick(binding.btnLoginSina, SHARE_MEDIA.SINA, loginType);
    }

    private void setThirdClick(View button, final SHARE_MEDIA platform, final LOGIN_TYPE loginType) {
        Common.setRxClicks(button, click -> {
            Activity activity = getActivity();
            // A new listener, and with it a new subscriber, is made on every tap, using the
            // activity at tap time.
            UMShareAPI.get(activity).doOauthVerify(activity, platform,
                    new MyAuthListener(getSubscriber(loginType), loginType, activity));
        });
    }

    /**
     * A login closes the login screen; a bind goes back to the account screen, which then shows
     * the new count.
     */
    private SubscriberImpl<AuthInfo> getSubscriber(final LOGIN_TYPE loginType) {
        return new SubscriberImpl<AuthInfo>() {
            @Override
            public void onNext(AuthInfo authInfo) {
                // Runs before the activity check, so the result is saved even when the fragment
                // has already left its activity.
                LandFragment.loginFinish(authInfo);
                if (getActivity() == null) {
                    return;
                }
                if (loginType == LOGIN_TYPE.THIRD_LOGIN) {
                    // The event is posted before the activity finishes.
                    EventBus.getDefault().post(new LoginSuccessEvent());
                    getActivity().finish();
                } else {
                    ToastUtils.show(MyApplication.context, "绑定成功");
                    // Pops right away rather than on a later frame.
                    getActivity().getSupportFragmentManager().popBackStackImmediate();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // A generic message, worded by loginType, appears only when toastError returns
                // false.
                if (!CircleCommonMethod.toastError(e)) {
                    ToastUtils.show(MyApplication.context, loginType == LOGIN_TYPE.THIRD_LOGIN ? "登录失败" : "绑定失败");
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume, so the title comes back after returning from another screen.
        getActionB().setTitle("第三方账号");
    }
}
