/*
 * Routes a tap on a push notification by the shared static APP_RUN_STATUS: 0 opens MainActivity
 * carrying the PushMessageInfo, 2 posts it on the default EventBus as a GeTuiPushEvent of type 1,
 * and any other value does nothing.
 */
package cn.pririrex.www.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.pririrex.www.entities.PushMessageInfo;
import cn.pririrex.www.event.GeTuiPushEvent;
import cn.pririrex.www.functions.MainActivity;

import de.greenrobot.event.EventBus;

public class NotificationClickReceiver extends BroadcastReceiver {
    /**
     * GeTuiIntentService reads this too and posts no notification while it is 1.
     */
    public static int APP_RUN_STATUS = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        PushMessageInfo info = (PushMessageInfo) intent.getSerializableExtra("pushMessage");
        switch (APP_RUN_STATUS) {
            case 0:
                // A receiver's context is not an activity, so FLAG_ACTIVITY_NEW_TASK is needed to
                // start one.
                Intent mIntent = new Intent(context, MainActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mIntent.putExtra("pushMessage", info);
                context.startActivity(mIntent);
                break;
            case 2:
                GeTuiPushEvent pushEvent = new GeTuiPushEvent();
                pushEvent.setInfo(info);
                pushEvent.setType(1);
                EventBus.getDefault().post(pushEvent);
                break;

        }
    }
}
