package cn.pririrex.www.fragments;

import android.view.View;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.ResponeseInfo;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import data.VipcDataClient;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Handles the code-check reply. Keeps the fragment, phone and code for the second step.
 */
class RetrievePasswordCodeSubscriber
    extends SubscriberImpl<ResponeseInfo> {
  final  RetrievePasswordFragment fragment;
  final  String phone;
  final  String messageCode;

  RetrievePasswordCodeSubscriber(RetrievePasswordFragment fragment, String phone,
      String messageCode) {
    super();
    this.fragment = fragment;
    this.phone = phone;
    this.messageCode = messageCode;
  }

  @Override public void onNext(ResponeseInfo info) {
    switch (info.getStatusCode()) {
      // Only status 200 moves on to the password step; any other status shows the server's message
      // and leaves the code step in place.
      case 200:
        fragment. binding.passwordEditLayout.setVisibility(View.VISIBLE);
        fragment.binding.layoutSms.setVisibility(View.GONE);
        fragment.binding.btnRed.setText("完成");
        // From now on the button sends the new password as typed, together with the captured phone
        // and code.
        Common.setRxClicks(fragment.binding.btnRed.btn, click -> {
          VipcDataClient.getInstance().getAuth().retrievePassword(
              LandFragment.getLoginJsonObject(phone,
                  fragment.binding.passwordEdit.getText().toString(), messageCode))
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(new SubscriberImpl<ResponeseInfo>() {

                @Override public void onNext(ResponeseInfo info) {
                  // Only status 200 shows the toast and closes the activity (skipped if the
                  // fragment is already detached); any other status shows the server's message.
                  if (info.getStatusCode() == 200) {
                    ToastUtils.show(MyApplication.context, "修改成功");
                    if (fragment.getActivity() != null) fragment.getActivity().finish();
                  } else {
                    ToastUtils.show(MyApplication.context, info.getErrorMsg());
                  }
                }
              });
        });
        break;
      default:
        ToastUtils.show(MyApplication.context, info.getErrorMsg());
        break;
    }
  }
}
