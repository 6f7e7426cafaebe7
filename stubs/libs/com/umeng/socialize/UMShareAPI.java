// Stand-in for the Umeng share and sign-in SDK (not served): it reaches no service, so a sign-in tells
// its listener that it started and then failed; the only result it hands on is a share's, from the
// platform's app (see ShareAction).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {
    private static final UMShareAPI INSTANCE = new UMShareAPI();
    /**
     * The action code reported for an authorization.
     */
    private static final int ACTION_AUTHORIZE = 0;

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        listener.onError(platform, ACTION_AUTHORIZE, new UnsupportedOperationException("no sign-in service in this build"));
    }

    /** Hands a share's answer from the platform's app on to the share's callback. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ShareAction.onShareResult(requestCode, resultCode);
    }
}
