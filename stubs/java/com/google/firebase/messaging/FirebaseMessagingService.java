/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessagingService: a Service whose onNewToken and
 * onMessageReceived the host calls (here, a test, as there is no messaging server). Both do nothing
 * by default.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
