// Stand-in for the Umeng share SDK (not served): it reaches no share service. share() hands the link
// (or the image) to the platform's app with an ACTION_SEND intent for a result, as the SDK opens that
// app; the app's answer, passed on through UMShareAPI.onActivityResult, tells the callback that the
// share succeeded (RESULT_OK) or was cancelled. Without the platform's app the share fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    /** The request code of the platform's share screen. */
    public static final int REQUEST_SHARE = 0x5a5e;
    private static SHARE_MEDIA pendingPlatform;
    private static UMShareListener pendingCallback;

    private final Activity activity;
    private SHARE_MEDIA platform;
    private UMShareListener callback;
    private Object media;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public void share() {
        if (callback == null) {
            return;
        }
        callback.onStart(platform);
        try {
            activity.getPackageManager().getPackageInfo(platform.appPackage, 0);
        } catch (PackageManager.NameNotFoundException e) {
            callback.onError(platform, new UnsupportedOperationException(platform + " app is not installed"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setPackage(platform.appPackage).setType("text/plain");
        if (media instanceof UMWeb) {
            intent.putExtra(Intent.EXTRA_SUBJECT, ((UMWeb) media).getTitle()).putExtra(Intent.EXTRA_TEXT, ((UMWeb) media).getUrl());
        }
        pendingPlatform = platform;
        pendingCallback = callback;
        activity.startActivityForResult(intent, REQUEST_SHARE);
    }

    /** The platform's app answered the share started last. */
    static void onShareResult(int requestCode, int resultCode) {
        if (requestCode != REQUEST_SHARE || pendingCallback == null) {
            return;
        }
        UMShareListener callback = pendingCallback;
        pendingCallback = null;
        if (resultCode == Activity.RESULT_OK) {
            callback.onResult(pendingPlatform);
        } else {
            callback.onCancel(pendingPlatform);
        }
    }
}
