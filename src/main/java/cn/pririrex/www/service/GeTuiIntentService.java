/*
 * Handles the push SDK's GTIntentService callbacks; all of them only log except
 * onReceiveMessageData. That one decodes the payload bytes to a string, parses it with Gson into a
 * PushMessageInfo and, unless NotificationClickReceiver.APP_RUN_STATUS is 1, shows a system
 * notification. Tapping the notification sends a broadcast carrying the parsed info to
 * NotificationClickReceiver, which then decides what to open.
 */
package cn.pririrex.www.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import cn.pririrex.www.entities.PushMessageInfo;
import cn.pririrex.www.functions.MainActivity;
import cn.pririrex.www.receiver.NotificationClickReceiver;

import com.app.vipc.R;
import com.google.gson.Gson;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;

public class GeTuiIntentService extends GTIntentService {

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.d("GTIntentService", "onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Log.e("GTIntentService", "onReceiveClientId -> " + "clientid = " + clientid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage gtTransmitMessage) {
        byte[] palyload = gtTransmitMessage.getPayload();
        if (palyload != null) {
            // Decodes with the platform default charset, since no charset is given.
            String data = new String(palyload);
            Log.e("GTIntentService", "onReceiveMessageData -> " + "gtTransmitMessage = " + data);
            Gson gson = new Gson();
            PushMessageInfo info = gson.fromJson(data,PushMessageInfo.class);
            // Only status 1 suppresses the notification; every other value, including the 0 and 2
            // the receiver handles, falls into default and posts one.
            switch (NotificationClickReceiver.APP_RUN_STATUS){
                case 1:
                    break;
                default:
                    NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationCompat.Builder mBuilder =
                            new NotificationCompat.Builder(context)
                                    .setSmallIcon(R.drawable.umeng_push_notification_default_small_icon)
                                    .setLargeIcon(((BitmapDrawable) context.getResources().getDrawable(R.drawable.vipc_logo)).getBitmap())
                                    .setContentTitle(info.getTitle())
                                    .setContentText(info.getContent())
                                    .setDefaults(Notification.DEFAULT_ALL)
                                    .setAutoCancel(true);
                    // The extra key must match the "pushMessage" key NotificationClickReceiver
                    // reads back.
                    Intent pendingIntent = new Intent(context,NotificationClickReceiver.class);
                    pendingIntent.putExtra("pushMessage",info);
                    TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
                    stackBuilder.addParentStack(MainActivity.class);

                    // Adds the click intent to the top of the stack
                    stackBuilder.addNextIntent(pendingIntent);
                    // Whole seconds since the epoch, cast to int, serve as both request code and
                    // notification id; for example 5000999 ms gives 5000. Messages in different
                    // seconds get separate notifications, while two in the same second share an
                    // id, so the later replaces the earlier and FLAG_UPDATE_CURRENT swaps in its
                    // extras.
                    int id = (int) (System.currentTimeMillis() / 1000);
                    PendingIntent resultPendingIntent =
                            PendingIntent.getBroadcast( getApplicationContext(),id, pendingIntent,PendingIntent.FLAG_UPDATE_CURRENT );
                    mBuilder.setContentIntent(resultPendingIntent);

                    mNotificationManager.notify(id, mBuilder.build());
                    break;
            }
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.d("GTIntentService", "onReceiveOnlineState -> " + online);
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {
        Log.d("GTIntentService", "onReceiveCommandResult -> " + gtCmdMessage.getAction());
    }

}
