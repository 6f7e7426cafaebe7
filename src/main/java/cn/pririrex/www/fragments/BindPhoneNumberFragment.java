/*
 * Reuses the retrieve-password screen as a two-step phone binding flow for a logged-in user. The
 * inherited screen requests an SMS through getSmsObservable. proofreadingVerificationCode then
 * submits phone, code and the login state's nutk. On success it swaps the form to a password step,
 * whose button sends the same JSON object, now with the password, to setPassword before leaving
 * the screen.
 */
package cn.pririrex.www.fragments;

import android.view.View;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.ResponeseInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import rx.Observable;
import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 完成绑定手机的功能
 */

public class BindPhoneNumberFragment extends RetrievePasswordFragment {
    @Override
    public void onResume() {
        super.onResume();
        // Set on every resume so the inherited title is replaced.
        getActionB().setTitle("绑定手机号码");
    }

    @Override
    public Observable<ResponeseInfo> getSmsObservable(String mobile) {
        // Uses the bind-specific SMS endpoint, with JSON built from the mobile number alone.
        return VipcDataClient.getInstance().getAuth().getBindPhoneSms(LandFragment.getLoginJsonObject(mobile));
    }

    @Override
    protected void proofreadingVerificationCode() {
        LoginState loginState = getLoginState();

        // With no login state the call does nothing, since nutk comes from it.
        if (loginState != null) {
            final String messageCode = binding.verificationCodeEdit.getText().toString();
            final String phone = binding.phoneNumEdit.getText().toString();
            // The code must be exactly four characters: "123" or "12345" shows the captcha prompt
            // and nothing is sent.
            if (messageCode.length() != 4) {
                ToastUtils.show(getActivity(), getString(R.string.InputCaptcha));
            } else if (!Common.isMobileNum(phone)) {

                ToastUtils.show(MyApplication.context , MyApplication.context.getString(R.string.MobileNotRight));
            } else {
                // Sends an empty password in this step; the object is kept so the password step
                // reuses phone, code and nutk.
                final JsonObject jsonObject = LandFragment.getLoginJsonObject(phone, "", messageCode);
                jsonObject.addProperty("nutk", loginState.getNutk());
                VipcDataClient.getInstance().getAuth().bindPhoneNumber(jsonObject)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SubscriberImpl<ResponeseInfo>() {
                            @Override
                            public void onNext(ResponeseInfo responeseInfo) {
                                switch (responeseInfo.getStatusCode()) {
                                    case 200:

                                        // Status 200 reveals the password field, hides the SMS
                                        // block and relabels the red button, turning the same
                                        // screen into the second step.
                                        binding.passwordEditLayout.setVisibility(View.VISIBLE);
                                        binding.layoutSms.setVisibility(View.GONE);
                                        binding.btnRed.setText("完成");

                                        // Replaces the button's click handling with the password
                                        // submission, which adds the typed password to the kept
                                        // object.
                                        Common.setRxClicks(binding.btnRed.btn, o -> {
                                            jsonObject.addProperty("password", binding.passwordEdit.getText().toString());
                                            VipcDataClient.getInstance().getAuth().setPassword(jsonObject)
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new SubscriberImpl<ResponeseInfo>() {
                                                        @Override
                                                        public void onNext(ResponeseInfo responeseInfo) {
                                                            switch ( responeseInfo.getStatusCode() ) {
                                                                case 200:
                                                                    // Success leaves the screen through the activity's
                                                                    // back handling; any other status shows the server's
                                                                    // message.
                                                                    getActivity().onBackPressed();
                                                                    break;
                                                                default:
                                                                    ToastUtils.show( MyApplication.context, responeseInfo.getErrorMsg() );
                                                                    break;
                                                            }
                                                        }
                                                    });
                                        });

                                        break;
                                    default:
                                        ToastUtils.show(MyApplication.context, responeseInfo.getErrorMsg());
                                        break;
                                }
                            }
                        });
            }
        }
    }
}
