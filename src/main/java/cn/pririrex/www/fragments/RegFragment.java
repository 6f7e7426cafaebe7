/*
 * Registration screen built on the shared login form, with the agreement link shown. Both the code
 * button and the submit button first pass the phone and password through
 * LoginActivity.checkLandInfo. Submit then also requires a 4-character SMS code and posts the
 * registration. A reply with a non-null id is passed to LandFragment.loginFinish, and the activity
 * closes. The static getSmsCode also serves RetrievePasswordFragment: it starts the button
 * countdown when the server answers 200. An optional "phone" argument pre-fills the number.
 */
package cn.pririrex.www.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.activities.BrowserWebviewActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AuthInfo;
import cn.pririrex.www.entities.ResponeseInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentLoginEditBinding;
import com.umeng.analytics.MobclickAgent;

import data.VipcDataClient;

import rx.Observable;
import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

public class RegFragment extends BaseFragment {
  @Override protected void onCreateView(Bundle savedInstanceState) {
    FragmentLoginEditBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_edit, container, false);
    setContentView(binding.getRoot());
    binding.btnRed.setText(getString(R.string.Register));
    binding.protocol.setVisibility(View.VISIBLE);
    binding.protocol.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        startActivity(new Intent(getActivity(), BrowserWebviewActivity.class).putExtra("webview_params","https://app.example/agreement"));
      }
    });
    LoginActivity.addTextCleanListener(binding);
    // Records the analytics event each time the view is created.
    MobclickAgent.onEvent(getActivity(), "onRegPageClicked");
    binding.passwordEdit.setHint("设置密码6-20位密码");
    Common.setRxClicks(binding.btnRed.btn, click -> {
      String phone = binding.phoneNumEdit.getText().toString();
      if (LoginActivity.checkLandInfo(phone, binding.passwordEdit.getText().toString())) {
        String messageCode = binding.verificationCodeEdit.getText().toString();
        // Only the length is checked: exactly 4 characters passes, whatever the characters are.
        if (messageCode.length() == 4) {
          // ProgressDialog.show already displays the dialog. Both onNext and onError dismiss it,
          // so it does not stay up once a reply or an error arrives.
          ProgressDialog progressDialog =
              ProgressDialog.show(getActivity(), "", getString(R.string.HoldOn));
          progressDialog.show();
          // Phone and password are trimmed before sending, while the check above used the
          // untrimmed text. The code is sent exactly as typed.
          String phoneNum = binding.phoneNumEdit.getText().toString().trim();
          String password = binding.passwordEdit.getText().toString().trim();
          VipcDataClient.getInstance()
              .getAuth()
              .postRegInfo(LandFragment.getLoginJsonObject(phoneNum, password,
                  binding.verificationCodeEdit.getText().toString()))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new SubscriberImpl<AuthInfo>() {
                @Override public void onNext(AuthInfo authInfo) {
                  progressDialog.dismiss();
                  // A reply with a null id only dismisses the dialog. The activity check guards
                  // against the fragment having been detached while the request was pending.
                  if (authInfo.get_id() != null && getActivity() != null) {
                    ToastUtils.show(MyApplication.context, "注册成功");
                    LandFragment.loginFinish(authInfo);
                    getActivity().finish();
                  }
                }

                @Override public void onError(Throwable e) {
                  super.onError(e);
                  progressDialog.dismiss();
                }
              });
        } else {
          ToastUtils.show(getActivity(), getString(R.string.InputCaptcha));
        }
      }
    });
    Common.setRxClicks(binding.getVerifiCodeBtn, click -> {
      String phone = binding.phoneNumEdit.getText().toString();
      // Requesting a code also needs a valid password, because checkLandInfo checks both values.
      if (LoginActivity.checkLandInfo(phone, binding.passwordEdit.getText().toString())) {
        getSmsCode(binding, VipcDataClient.getInstance().getAuth().getRegSmsCode(LandFragment.getLoginJsonObject(phone)));
      }
    });
    if (getArguments() != null) {
      String phone = getArguments().getString("phone", "");
      binding.phoneNumEdit.setText(phone);
    }
  }

  public static void getSmsCode(FragmentLoginEditBinding binding,
      Observable<ResponeseInfo> regSmsCode) {
    regSmsCode.observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SubscriberImpl<ResponeseInfo>() {
          @Override public void onNext(ResponeseInfo info) {
            // Status 200 shows a toast and starts the countdown on the code button. Status 503 and
            // any other status do nothing here.
            switch (info.getStatusCode()) {
              case 200:
                ToastUtils.show(MyApplication.context, "发送成功");
                binding.getVerifiCodeBtn.startCount();
                break;
              case 503:
                break;
            }
          }
        });
  }

  @Override public void onResume() {
    super.onResume();
    // Setting the title in onResume restores it each time this fragment comes back to the front.
    getActionB().setTitle(getString(R.string.Register));
  }
}
