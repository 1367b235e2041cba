/*
 * Runs as a sticky foreground service whose notification sums up today's earned credits, the wheel
 * points and the call count. onCreate posts that notification under id 1999, then subscribes to
 * EventBus and to a connectivity receiver; onDestroy undoes both. A CreditEvent is saved to the
 * local database and followed by a RefreshNotificationEvent. That event rebuilds the notification,
 * so the new record is counted. The stop action only drops the foreground state, and the service
 * keeps running.
 */
package free.call.international.phone.calling.service;

import logging.Logger;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.text.TextUtils;

import b3.CallCounter;

import com.free.base.helper.util.PreferenceHelper;

import app.credit.AppSettings;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.model.AddCreditsRecord;
import free.call.international.phone.calling.model.AddCreditsRecord_;
import free.call.international.phone.calling.model.DataManager;

import event.CreditEvent;
import g3.RefreshNotificationEvent;

import app.analytics.Analytics;

import io.objectbox.Box;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.pjsip.pjsua2.app.R;

import app.codec.KeyPrefixer;
import app.codec.NotificationHelper;

public class BackgroundService extends Service {

    private NetworkChangeReceiver networkReceiver;

    /**
     * Adds up the credits of each AddCreditsRecord whose timestamp falls between local midnight
     * and 24 hours later; for example, records of 100 and 250 today give 350. A negative stored
     * wheel-point value falls back to 15000 for the title.
     */
    private Notification buildForegroundNotification(NotificationManager nm) {
        String channelId = KeyPrefixer.prefixKey(".MAIN");

        Box<AddCreditsRecord> queryBuilder =
                App.getBoxStore().boxFor(AddCreditsRecord.class);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long startTime = calendar.getTimeInMillis();
        long endTime = startTime + 86400000L;

        List<AddCreditsRecord> list = queryBuilder.query()
                .between(AddCreditsRecord_.timestamp, startTime, endTime)
                .build()
                .find();

        int credits = 0;
        for (AddCreditsRecord record : list) {
            credits += record.getCredits();
        }

        int wheelPoints = AppSettings.getWheelPoints();
        if (wheelPoints < 0) {
            wheelPoints = 15000;
        }
        int maxCredits = AppSettings.getFortuneWheelLimit();

        Math.round(wheelPoints * (maxCredits * 1.0 / 1000.0));

        Logger.debug("notification wheelPoints = " + wheelPoints + " maxWheel = " + maxCredits);
        int callCount = CallCounter.getCount();
        return NotificationHelper.buildNotification(this, nm,
                this.getString(R.string.notification_title, wheelPoints),
                this.getString(R.string.notification_subtitle, credits, callCount, maxCredits),
                channelId, false, "from_foreground_notification", 2, false);
    }

    private void registerNetworkReceiver() {
        networkReceiver = new NetworkChangeReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(Integer.MAX_VALUE);
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(networkReceiver, intentFilter);
    }

    /**
     * Sends the stop action through startService so that it arrives in onStartCommand; the service
     * itself is not stopped.
     */
    public static void stopForegroundService(Context context) {
        Intent intent = new Intent(context, BackgroundService.class);
        intent.setAction("stop_foreground_service_action");
        context.startService(intent);
    }

    /**
     * networkReceiver is set only by registerNetworkReceiver, hence the null check.
     */
    private void unregisterNetworkReceiver() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onCreate() {
        super.onCreate();


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = buildForegroundNotification(notificationManager);
        Analytics.logEvent("Notification_Post", "type", "foreground");
        PreferenceHelper.getInstance().putBoolean("key_spin_wheel_notification", true);

        // Id 1999 is shared with CheckInReceiver's notification, so a check-in post replaces this
        // content until the next refresh.
        startForeground(1999, notification);
        Analytics.logEvent("Notification_Receive", "type", "foreground");

        registerNetworkReceiver();
        // Enables the two @Subscribe handlers below, which both run on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopForeground(true);
        unregisterNetworkReceiver();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The credits are persisted before the refresh is posted, so the rebuilt notification's daily
     * sum already includes them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CreditEvent event) {
        DataManager.save2LocalDb(event.getCredits(), event.getSource());
        EventBus.getDefault().post(new RefreshNotificationEvent());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshNotificationEvent event) {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1999, buildForegroundNotification(notificationManager));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // stopForeground(true) also removes the notification. START_STICKY asks the system to
        // recreate the service after it is killed, with a null intent, hence the null check.
        if (intent != null && TextUtils.equals(intent.getAction(), "stop_foreground_service_action")) {
            stopForeground(true);
        }
        return START_STICKY;
    }

    /**
     * Only logs connectivity changes.
     */
    private class NetworkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("network change...");
        }
    }
}
