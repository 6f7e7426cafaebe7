/*
 * Nickname change form. It reuses the login form, hides everything but the rename field, and
 * pre-fills it with the current nickname. It needs the current state to be a LoginState, and
 * otherwise closes the activity. Submit sends nutk and the new nickname to the rename endpoint. A
 * 200 reply updates that LoginState, posts it through StateManager, hides the keyboard and pops
 * back to the previous fragment.
 */
package cn.pririrex.www.fragments;

import android.app.ProgressDialog;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;

import cn.pririrex.www.activities.LoginActivity;
import cn.pririrex.www.entities.LoginState;
import cn.pririrex.www.entities.ResponeseInfo;
import cn.pririrex.www.state.BaseState;
import cn.pririrex.www.state.StateManager;
import cn.pririrex.www.utils.Common;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentLoginEditBinding;
import com.google.gson.JsonObject;

import data.VipcDataClient;

import rx.SubscriberImpl;
import rx.android.schedulers.AndroidSchedulers;

public class RenameFragment extends BaseFragment {
  private FragmentLoginEditBinding binding;

  @Override protected void onCreateView(Bundle savedInstanceState) {
     binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login_edit, container, false);
    setContentView(binding.getRoot());
    LoginActivity.addTextCleanListener(binding);
    binding.passwordEditLayout.setVisibility(View.GONE);
    binding.layoutSms.setVisibility(View.GONE);
    binding.loginEditLayout.setVisibility(View.GONE);
    binding.renameLayout.setVisibility(View.VISIBLE);
    binding.btnRed.setText("确认");
    // The state is read once, when the view is created. The click handler keeps using the
    // LoginState captured here.
    BaseState baseState = StateManager.getDefaultInstance().getCurState();
    if (!(baseState instanceof LoginState)) {
      // The activity is closed and the submit button is never wired.
      getActivity().finish();
    } else {
      final LoginState loginState = (LoginState)baseState;
      binding.renameEdit.setText(loginState.getNickname());
      Common.setRxClicks(binding.btnRed.btn, click -> {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("nutk", loginState.getNutk());
        jsonObject.addProperty("nickname", binding.renameEdit.getText().toString());
        // show displays the dialog at once. onStart shows it again and makes it non-cancelable, so
        // it cannot be dismissed while the request runs.
        ProgressDialog progressDialog =
            ProgressDialog.show(getActivity(), "", getString(R.string.HoldOnChanging));

        SubscriberImpl<ResponeseInfo> subscriber = getResponeseInfoSubscriber(loginState, progressDialog);
        subscriber.setDialog(progressDialog);
        VipcDataClient.getInstance().getAuth().rename(jsonObject)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subscriber);
      });
    }
  }

  @NonNull private SubscriberImpl<ResponeseInfo> getResponeseInfoSubscriber(
      LoginState loginState, ProgressDialog progressDialog) {
    return new SubscriberImpl<ResponeseInfo>() {
      @Override public void onStart() {
        progressDialog.setCancelable(false);
        progressDialog.show();
      }

      @Override public void onNext(ResponeseInfo info) {
        switch (info.getStatusCode()) {
          case 200:
            // The nickname is read from the field again when the reply arrives. Text edited after
            // submitting is what gets stored locally.
            loginState.setNickname(binding.renameEdit.getText().toString());
            loginState.setRenamed(true);
            // Posting the updated state through StateManager publishes the new nickname and
            // renamed flag.
            StateManager.getDefaultInstance().post(loginState);
            Common.showIM(false, binding.renameEdit);
            // The back stack is popped only if the fragment is still attached. Statuses other than
            // 200 trigger nothing in this subscriber.
            if (getActivity() != null) getActivity().getSupportFragmentManager().popBackStackImmediate();
            break;
        }
      }
    };
  }

  @Override public void onResume() {
    super.onResume();
    getActionB().setTitle(getString(R.string.ChangeNickname));
  }
}
