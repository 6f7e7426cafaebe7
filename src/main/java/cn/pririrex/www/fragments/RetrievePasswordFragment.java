/*
 * Sets up the shared login form with the password field hidden and the main button labelled for
 * the next step. That button checks the code length and the phone format, then sends the phone and
 * code to checkRetrieveSmsCode. RetrievePasswordCodeSubscriber handles the reply and edits this
 * fragment's binding directly. The code button checks only the phone format, then reuses
 * RegFragment.getSmsCode with the retrieve-code request.
 */
package cn.pririrex.www.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.ResponeseInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentLoginEditBinding;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Two-step password reset. The SMS code is checked first, then RetrievePasswordCodeSubscriber turns
 * the form into new-password entry.
 */
public class RetrievePasswordFragment extends BaseFragment {
  /**
   * Not private, because RetrievePasswordCodeSubscriber changes the layout and rewires the button
   * through this field.
   */
  protected FragmentLoginEditBinding binding;

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override protected void onCreateView(Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_edit, container, false);
    setContentView(binding.getRoot());
    LoginActivity.addTextCleanListener(binding);
    binding.passwordEditLayout.setVisibility(View.GONE);
    binding.btnRed.setText("下一步");
    Common.setRxClicks(binding.btnRed.btn, click -> {
       proofreadingVerificationCode();
    });
    Common.setRxClicks(binding.getVerifiCodeBtn, click -> {
      String phone = binding.phoneNumEdit.getText().toString();
      // Unlike registration, no password is needed before requesting a code here.
      if (!Common.isMobileNum(phone)) {
        ToastUtils.show(MyApplication.context, MyApplication.context.getString(R.string.MobileNotRight));
      } else {
        RegFragment.getSmsCode(binding, getSmsObservable(phone));
      }
    });
  }

  public Observable<ResponeseInfo> getSmsObservable(String phone) {
    return VipcDataClient.getInstance().getAuth().getRetrieveSmsCode(LandFragment.getLoginJsonObject(phone));
  }

  @Override public void onResume() {
    super.onResume();
    getActionB().setTitle(getString(R.string.getPwdBack));
  }

  protected void proofreadingVerificationCode() {
    String messageCode = binding.verificationCodeEdit.getText().toString();
    String phone = binding.phoneNumEdit.getText().toString();
    // The length is checked before the phone. For example, a 3-character code shows the
    // InputCaptcha toast without checking the phone at all.
    if (messageCode.length() == 4) {
      if (!Common.isMobileNum(binding.phoneNumEdit.getText().toString())) {
        ToastUtils.show(MyApplication.context, MyApplication.context.getString(R.string.MobileNotRight));
        return;
      }
      // The password is empty because this step checks only the code. The phone and code go to the
      // subscriber, which sends them again with the new password.
      JsonObject jsonObject = LandFragment.getLoginJsonObject(binding.phoneNumEdit.getText().toString(), "", messageCode);
      VipcDataClient.getInstance().getAuth().checkRetrieveSmsCode(jsonObject)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new RetrievePasswordCodeSubscriber(this, phone, messageCode));
    } else {
      ToastUtils.show(getActivity(), getString(R.string.InputCaptcha));
    }
  }
}
