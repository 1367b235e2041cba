/*
 * Handles Firebase Cloud Messaging callbacks. A refreshed token is stored and, if both the
 * phone-state and storage permissions are granted, the server's notification setting is refreshed.
 * Each incoming message is logged as JSON and announced through EventBus as a
 * MessageReceivedEvent, which carries none of the message's data.
 */
package free.call.international.phone.calling.service;

import logging.Logger;

import android.Manifest;

import app.api.ServerClient;

import com.alibaba.fastjson.JSON;
import com.free.base.helper.util.PermissionUtils;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.credit.AppSettings;

import org.greenrobot.eventbus.EventBus;

import g3.MessageReceivedEvent;

public class MyFirebasseMessagingService extends FirebaseMessagingService {

    private void uploadToken(String token) {
        AppSettings.setFcmToken(token);
        String[] permissions = new String[]
                {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Without both permissions the token is still stored, but the server is not contacted.
        if (PermissionUtils.hasPermission(permissions)) {
            ServerClient.getInstance().refreshNotificationSetting();
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Logger.debug("onMessageReceived = " + JSON.toJSONString(remoteMessage));

        EventBus.getDefault().post(new MessageReceivedEvent());

    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Logger.info("Refreshed token");
        uploadToken(token);

    }
}
