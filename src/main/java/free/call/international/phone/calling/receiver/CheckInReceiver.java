/*
 * Posts a check-in reminder notification showing the user's points, a fixed per-call credit figure
 * and the call count against a limit, and keeps it recurring through a chain of alarms.
 * scheduleHourlyAlarm arms one exact alarm for the top of the next hour. When that alarm fires,
 * onReceive posts the notification and schedules the next alarm, so each delivery re-arms itself.
 * Both steps are skipped while the check-in setting is off, and cancelHourlyAlarm breaks the
 * chain.
 */
package free.call.international.phone.calling.receiver;

import logging.Logger;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import b3.CallCounter;

import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.IntentHelper;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.credit.AppSettings;

import java.util.Calendar;

import org.pjsip.pjsua2.app.R;

public class CheckInReceiver extends BroadcastReceiver {


    /**
     * Fills a custom layout: total_credits gets the points, credits_per_call the fixed 500, and
     * call_count reads e.g. "3/10" for three counted calls and a limit of 10. The channel is
     * created first so that the id passed to the builder exists on Android 8 and later.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    private Notification buildNotification(Context context, boolean showHeadsup) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        createChannel(context, notificationManager, showHeadsup);
        int maxWheel = AppSettings.getFortuneWheelLimit();
        int callCount = CallCounter.getCount();
        int wheelPoints = AppSettings.getPoints();

        Intent intent = IntentHelper.createIntent(AppUtils.getMainActivityName());
        intent.putExtra("key_extra", "from_foreground_notification");

        // Tapping opens the main activity with an extra marking this notification as the source.
        // Request code 20001 is also used for the alarm broadcast, but activity and broadcast
        // PendingIntents are kept apart, so neither replaces the other.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 20001, intent,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
        int layout = R.layout.notification_content;
        RemoteViews contentView = new RemoteViews(context.getPackageName(), layout);

        contentView.setTextViewText(R.id.total_credits, Integer.toString(wheelPoints));
        contentView.setTextViewText(R.id.credits_per_call, Integer.toString(500));
        contentView.setTextViewText(R.id.call_count, callCount + "/" + maxWheel);

        String channelId = channelId(showHeadsup);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentText(context.getString(R.string.checkin_notification_description))
                .setCustomContentView(contentView)
                .setContentIntent(pendingIntent)
                .setShowWhen(true);
        // 0 is VISIBILITY_PRIVATE, which hides the content on a secure lock screen.
        builder.setVisibility(0);
        // Heads-up mode also sets the same RemoteViews as the heads-up view; the normal mode
        // sets the collapsed view only.
        if (showHeadsup) {
            // 2 is PRIORITY_MAX, which allows heads-up display before Android 8; on newer versions
            // the channel importance decides.
            builder.setPriority(2);
            builder.setCustomHeadsUpContentView(contentView);
        } else {
            builder.setPriority(0);
        }
        return builder.build();
    }

    /**
     * Channels exist only from Android 8, so older versions skip this. Re-creating an existing id
     * does not duplicate the channel and only refreshes its name and description; the importance
     * and sound set when the channel was first created stay fixed.
     */
    private void createChannel(Context context, NotificationManager notificationManager, boolean showHeadsup) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            String name = context.getString(R.string.checkin_notification_name);
            String description = context.getString(R.string.checkin_notification_description);
            String channelId = channelId(showHeadsup);

            if (showHeadsup) {
                importance = NotificationManager.IMPORTANCE_HIGH;
                name = context.getString(R.string.checkin_notification_headsup_name);
                description = context.getString(R.string.checkin_notification_description);
            }

            NotificationChannel mChannel = new NotificationChannel(channelId, name, importance);

            Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            if (defaultSoundUri != null) {
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                mChannel.setSound(defaultSoundUri, audioAttributes);
            }

            mChannel.setDescription(description);
            mChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(mChannel);
        }
    }

    /**
     * Heads-up and normal deliveries need separate channels because a channel's importance cannot
     * change after it is created: true gives "my_channel_02" (high importance), false gives
     * "my_channel_01" (default importance).
     */
    private String channelId(boolean showHeadsup) {
        if (showHeadsup) {
            return "my_channel_02";

        }
        return "my_channel_01";

    }


    /**
     * Extra key for the heads-up flag, shared by the sender, the alarm and onReceive; a missing
     * extra reads as false.
     */
    public static String showHeadsUpExtra = "showheadsup";


    /**
     * Delivers an explicit broadcast to this receiver right away; a null context is ignored.
     */
    public static void sendCheckInBroadcast(Context context, boolean showHeadsup) {
        if (context == null) {
            return;
        }

        Intent intent = new Intent(context, CheckInReceiver.class);
        intent.putExtra(showHeadsUpExtra, showHeadsup);
        context.sendBroadcast(intent);
    }


    /**
     * Arms one exact wake-up alarm at the start of the next hour. Calendar is lenient, so at 23:40
     * setting hour 24 rolls over to 00:00 the next day. setExactAndAllowWhileIdle lets the alarm
     * fire during Doze on Android 6 and later. Any exception is recorded to Crashlytics instead of
     * being thrown.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public static void scheduleHourlyAlarm(Context context) {
        if (!AppSettings.isCheckInNotificationOn()) {
            return;
        }

        try {
            Intent intent = new Intent(context, CheckInReceiver.class);
            intent.putExtra(showHeadsUpExtra, false);

            // FLAG_UPDATE_CURRENT reuses the PendingIntent for request code 20001, so rescheduling
            // replaces the earlier alarm instead of adding a second one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 20001, intent, Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT);
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            if (alarmManager != null) {
                Calendar calendar = Calendar.getInstance();
                int hour = calendar.get(Calendar.HOUR_OF_DAY);
                calendar.set(Calendar.HOUR_OF_DAY, hour + 1);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                } else {
                    alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);
                }
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }

    }


    /**
     * Extras are not part of PendingIntent or alarm matching, so this intent without the heads-up
     * extra still matches the scheduled one. Cancelling the PendingIntent as well keeps it from
     * being sent later.
     */
    @SuppressLint("UnspecifiedImmutableFlag")
    public static void cancelHourlyAlarm(Context context) {

        try {
            AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 20001,
                    new Intent(context, CheckInReceiver.class),
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT);
            alarmManager.cancel(pendingIntent);
            pendingIntent.cancel();
            Logger.debug("CheckInReceiver, hourly notification canceled");
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Posts under id 1999, the id BackgroundService uses for its foreground notification, so each
     * replaces the other. Rescheduling at the end continues the hourly chain after both heads-up
     * and normal deliveries.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        if (!AppSettings.isCheckInNotificationOn()) {
            return;
        }

        boolean showHeadsup = intent.getBooleanExtra(showHeadsUpExtra, false);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.notify(1999, buildNotification(context, showHeadsup));

        scheduleHourlyAlarm(context);
    }
}
