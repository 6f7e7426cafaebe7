/*
 * Hosts the login and registration screens in one container and supplies static helpers those
 * forms share. On a fresh start it chooses the first fragment from the intent and may hand it a
 * phone number; after a restore the fragment saved by the fragment manager is kept. Activity
 * results are passed to the social share SDK for third-party sign-in. The helpers wire clean
 * buttons to text fields and check phone and password input, showing a toast on failure.
 */
package cn.pririrex.www.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import cn.pririrex.www.application.MyApplication;
import cn.pririrex.www.fragments.LandFragment;
import cn.pririrex.www.fragments.RegFragment;
import cn.pririrex.www.utils.Common;
import cn.pririrex.www.utils.ToastUtils;

import com.app.vipc.R;
import com.app.vipc.databinding.FragmentLoginEditBinding;
import com.umeng.socialize.UMShareAPI;

/**
 * 登录页：手机号登录和第三方登录（LandFragment），注册（RegFragment）和找回密码在同一个容器里换入。
 * Extras: "toast_weclcome_reg" true opens the registration form first; "reg_params", when it is a
 * mobile number, fills the phone field.
 */
public class LoginActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // Skipped after recreation, because the restored fragment is already in the container and
        // adding another would stack a second one.
        if (savedInstanceState == null) {
            Fragment fragment = getIntent().getBooleanExtra("toast_weclcome_reg", false) ? new RegFragment() : new LandFragment();
            String regParams = getIntent().getStringExtra("reg_params");
            // The phone argument is set only when the extra passes the mobile-number check;
            // otherwise the fragment gets no arguments.
            if (Common.isMobileNum(regParams)) {
                Bundle args = new Bundle();
                args.putString("phone", regParams);
                fragment.setArguments(args);
            }
            getSupportFragmentManager().beginTransaction().add(R.id.accountManagerLayout, fragment).commit();
        }
    }

    /**
     * The platform's sign-in page answers here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every request code is forwarded unfiltered to the share SDK after the base handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Each field's clean button shows while the field holds text and empties it.
     */
    public static void addTextCleanListener(FragmentLoginEditBinding binding) {
        // The binding must contain all four field-and-button pairs, and each pair is wired on its
        // own.
        addTextCleanListener(binding.renameEdit, binding.renameClean);
        addTextCleanListener(binding.phoneNumEdit, binding.phoneNumClean);
        addTextCleanListener(binding.passwordEdit, binding.passwordClean);
        addTextCleanListener(binding.newPasswordEdit, binding.newPasswordClean);
    }

    private static void addTextCleanListener(final EditText editText, final ImageView cleanButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Visibility follows the text after each change, so emptying the field with the
                // button also hides the button.
                cleanButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        cleanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
    }

    /**
     * A mobile number and a password of 6 to 20 characters; otherwise a toast says what is wrong.
     */
    public static boolean checkLandInfo(String phone, String password) {
        if (!Common.isMobileNum(phone)) {
            ToastUtils.show(MyApplication.context, MyApplication.context.getString(R.string.MobileNotRight));
            return false;
        }
        // Length is counted in chars, so "abc123" (6) passes and a 21-character password fails;
        // the phone is checked first, so at most one toast shows.
        if (password == null || password.length() < 6 || password.length() > 20) {
            ToastUtils.show(MyApplication.context, "请输入6-20位密码");
            return false;
        }
        return true;
    }
}
