// Stand-in for the Umeng share and sign-in SDK (not served): it reaches no service. A sign-in opens
// the platform's sign-in page as another app would (an activity for AUTHORIZE_INTENT, extra
// EXTRA_PLATFORM); whatever answers it returns the platform's tokens as string extras
// (access_token, refresh_token, openid), which the host's onActivityResult hands to the listener.
// With no such app the sign-in fails; a page left without a result cancels it.
// A share's answer from the platform's app goes to the share's callback (see ShareAction).
package com.umeng.socialize;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final String AUTHORIZE_INTENT = "com.umeng.socialize.AUTHORIZE";
    public static final String EXTRA_PLATFORM = "platform";
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /**
     * The action code reported for an authorization.
     */
    private static final int ACTION_AUTHORIZE = 0;
    private static final int REQUEST_AUTHORIZE = 0x5A11;

    private SHARE_MEDIA platform;
    private UMAuthListener listener;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        this.platform = platform;
        this.listener = listener;
        try {
            activity.startActivityForResult(new Intent(AUTHORIZE_INTENT).putExtra(EXTRA_PLATFORM, platform.name()), REQUEST_AUTHORIZE);
        } catch (ActivityNotFoundException e) {
            this.listener = null;
            listener.onError(platform, ACTION_AUTHORIZE, e);
        }
    }

    /** Hands a share's answer from the platform's app on to the share's callback, a sign-in's to its listener. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareAction.onShareResult(requestCode, resultCode);
        UMAuthListener listener = this.listener;
        if (requestCode != REQUEST_AUTHORIZE || listener == null) {
            return;
        }
        this.listener = null;
        if (resultCode != Activity.RESULT_OK || data == null || data.getExtras() == null) {
            listener.onCancel(platform, ACTION_AUTHORIZE);
            return;
        }
        Map<String, String> tokens = new HashMap<>();
        for (String key : data.getExtras().keySet()) {
            tokens.put(key, data.getStringExtra(key));
        }
        listener.onComplete(platform, ACTION_AUTHORIZE, tokens);
    }
}
