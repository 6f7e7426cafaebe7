package cn.pririrex.www.application;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Exit of the app: the caller finishes the last activity, this ends what still runs in the
 * background.
 */
public class AppManager {

    public static void AppExit(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null) {
            manager.killBackgroundProcesses(context.getPackageName());
        }
    }
}
