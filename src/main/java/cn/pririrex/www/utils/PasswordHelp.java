package cn.pririrex.www.utils;

import android.content.Context;

/**
 * Keeps the last login in the preferences: the account (a phone number, or "weixin", "qq",
 * "weibo" for a third-party login) and its password or access token.
 */
public class PasswordHelp {
    private static final String KEY_ACCOUNT = "login_account";
    private static final String KEY_PASSWORD = "login_password";

    /**
     * [0] is the account, [1] the password or token; each is null when nothing was saved.
     */
    public static String[] readPassword(Context context) {
        return new String[]{
                PreferencesUtils.getString(context, KEY_ACCOUNT),
                PreferencesUtils.getString(context, KEY_PASSWORD)};
    }

    public static void savePassword(Context context, String account, String password) {
        PreferencesUtils.putString(context, KEY_ACCOUNT, account);
        PreferencesUtils.putString(context, KEY_PASSWORD, password);
    }
}
