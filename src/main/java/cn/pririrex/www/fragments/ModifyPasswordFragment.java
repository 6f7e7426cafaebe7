/*
 * Password-change screen that reuses the login-edit layout: it hides the login and SMS rows, shows
 * the new-password field, and relabels the red button. On confirm, if the current state is a
 * LoginState, the nutk token and the old and new passwords go to modifyPassword. A successful
 * response is passed to LandFragment.loginFinish, a success toast is shown, and the back stack is
 * popped.
 */
package cn.pririrex.www.fragments;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import cn.pririrex.www.activities.AccountManageActivity;
import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.entities.AuthInfo;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentLoginEditBinding;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

public class ModifyPasswordFragment extends BaseFragment {

    @Override
    protected void onCreateView(Bundle savedInstanceState) {
        super.onCreateView(savedInstanceState);

        FragmentLoginEditBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_edit,container,false);
        setContentView(binding.getRoot());

        binding.loginEditLayout.setVisibility(View.GONE);
        binding.layoutSms.setVisibility(View.GONE);
        binding.passwordEdit.setHint("输入原密码");
        binding.newPasswordEditLayout.setVisibility(View.VISIBLE);

        binding.btnRed.setText("确认");

        LoginActivity.addTextCleanListener(binding);
        // Clicks go through Common.setRxClicks; the lambda captures this binding so the handler
        // can read both password fields.
        Common.setRxClicks(binding.btnRed.btn,event -> onConfirmClick(binding,event));
    }

    void onConfirmClick(FragmentLoginEditBinding binding,Object answer){
        BaseState state = StateManager.getDefaultInstance().getCurState();
        // When the current state is not a LoginState, the click does nothing and no request is
        // sent.
        if(state instanceof LoginState){
            LoginState loginState = (LoginState) state;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("nutk",loginState.getNutk());
            jsonObject.addProperty("oldPassword",binding.passwordEdit.getText().toString());
            jsonObject.addProperty("newPassword",binding.newPasswordEdit.getText().toString());
            // observeOn the main thread so onNext can show the toast and touch the fragment
            // manager; only the success path is overridden here.
            VipcDataClient.getInstance().getAuth().modifyPassword(jsonObject).observeOn(AndroidSchedulers.mainThread()).subscribe(new SubscriberImpl<AuthInfo>(){
                @Override
                public void onNext(AuthInfo authInfo) {
                    LandFragment.loginFinish(authInfo);
                    ToastUtils.show(MyApplication.context,MyApplication.context.getString(R.string.ChangePwdSuccessful));

                    // The response may arrive after the fragment has left its activity, so the pop
                    // runs only while an activity is attached.
                    if(getActivity() != null) {
                        getActivity().getSupportFragmentManager().popBackStackImmediate();
                    }
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires AccountManageActivity as host; any other host throws
        // ClassCastException on resume.
        AccountManageActivity activity = (AccountManageActivity) getActivity();
        activity.setTitle(getString(R.string.ChangePwd));
    }

}
