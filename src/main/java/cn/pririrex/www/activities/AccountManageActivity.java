/*
 * Hosts AccountManageFragment in accountManagerLayout and passes each activity result both to the
 * fragments, through super, and to the UMShare SDK.
 */
package cn.pririrex.www.activities;

import android.content.Intent;
import android.os.Bundle;

import cn.pririrex.www.fragments.AccountManageFragment;

import com.app.vipc.R;
import com.umeng.socialize.UMShareAPI;

/**
 * 账号管理：AccountManageFragment 和它换入的改昵称、改密码、绑定手机、第三方账号页。
 */
public class AccountManageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manage);
        // Adds the fragment only on a fresh start. After recreation the fragment manager restores
        // the fragment itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.accountManagerLayout, new AccountManageFragment())
                    .commit();
        }
    }

    /**
     * The photo pick goes on to the fragment (super), a platform's bind page to the sign-in SDK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
