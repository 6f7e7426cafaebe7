// Stand-in for the GeTui push SDK's PushManager, written from the app's calls: it reaches no push service.
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Starts the app's push service, keeps a client id made on this device (no server hands one out)
 * and gives it to the app's intent service, which then receives whatever a caller starts it with.
 */
public class PushManager {

    private static final PushManager instance = new PushManager();

    private String clientId;

    public static PushManager getInstance() {
        return instance;
    }

    public void initialize(Context context, Class userServiceClass) {
        SharedPreferences prefs = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
        clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        context.startService(new Intent(context, userServiceClass));
    }

    /**
     * The client id, once initialize has run, goes to the service as onReceiveClientId.
     */
    public void registerPushIntentService(Context context, Class intentServiceClass) {
        if (clientId != null) {
            context.startService(new Intent(context, intentServiceClass).putExtra(GTIntentService.EXTRA_CLIENT_ID, clientId));
        }
    }

    /**
     * Null until initialize has run.
     */
    public String getClientid(Context context) {
        return clientId;
    }
}
