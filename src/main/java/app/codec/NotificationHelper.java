/*
 * Builds app notifications on the single channel "my_channel_01", and posts or cancels the
 * check-in notification under the fixed id 29999. buildNotification creates the channel on Android
 * O and later and configures a group summary with an optional color. It also sets a tap intent
 * that relaunches the app with an optional action and extra. Posting again with the same id
 * replaces the shown notification, and a cancel call must use the id it was posted with.
 */
package app.codec;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.free.base.R;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.ImageUtils;
import com.free.base.helper.util.IntentUtils;

public class NotificationHelper {

    /**
     * Used as the group key, so every notification built here joins one group.
     */
    public final static String notificationTypeKey = AppUtils.getPackageName() + ".notification_type";

    @SuppressLint("UnspecifiedImmutableFlag")
    public static Notification buildNotification(Context context,
                                                 NotificationManager manager,
                                      String title,
                                      String content,
                                      String action,
                                      boolean heads_up,
                                      String extra,
                                      int type,
                                      boolean autoCancel) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String notification_channel_name = AppUtils.getAppName();

            // Created on each call, but re-creating an existing channel does not apply new
            // vibration, light or bypass settings, so the heads_up options only count when the
            // channel is first made.
            NotificationChannel notificationChannel = new NotificationChannel("my_channel_01",
                    notification_channel_name, NotificationManager.IMPORTANCE_LOW);

            if (heads_up) {
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400});
                notificationChannel.setBypassDnd(true);
                notificationChannel.setShowBadge(true);
                notificationChannel.enableLights(true);
                notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
                notificationChannel.setLightColor(Color.RED);
            }

            manager.createNotificationChannel(notificationChannel);
        }

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,
                "my_channel_01");

        mBuilder.setSmallIcon(R.drawable.ic_notification);

        mBuilder.setLargeIcon(ImageUtils.drawableToBitmap(AppUtils.getAppIcon()));

        mBuilder.setContentTitle(title);

        mBuilder.setContentText(content);

        // 1 is NotificationCompat.VISIBILITY_PUBLIC, so full content shows on the lock screen.
        mBuilder.setVisibility(1);

        if (heads_up) {
            // -1 is DEFAULT_ALL: default sound, vibration and lights.
            mBuilder.setDefaults(-1);
        }

        mBuilder.setGroup(notificationTypeKey);

        mBuilder.setGroupSummary(true);

        // With autoCancel false, auto-cancel and ongoing keep the builder defaults.
        if (autoCancel) {
            mBuilder.setAutoCancel(true);
            mBuilder.setOngoing(false);
        }

        mBuilder.setShowWhen(true);

        mBuilder.setCategory(Notification.CATEGORY_SERVICE);

        // Types 0, 1 and 2 pick the error, warning and success colors; any other value leaves the
        // default color.
        switch (type) {
            case 0:
                mBuilder.setColor(ContextCompat.getColor(context, R.color.error_text));
                break;

            case 1:
                mBuilder.setColor(ContextCompat.getColor(context, R.color.warning_text));
                break;

            case 2:
                mBuilder.setColor(ContextCompat.getColor(context, R.color.success_text));
                break;
        }

        Intent contentIntent = IntentUtils.getLaunchAppIntent(AppUtils.getPackageName());

        // Without a launch intent for the package, the notification has no tap action.
        if (contentIntent != null) {
            if (!TextUtils.isEmpty(action)) {
                contentIntent.setAction(action);
            }

            if (!TextUtils.isEmpty(extra)) {
                contentIntent.putExtra("key_extra", extra);
            }

            // Request code 0 with FLAG_UPDATE_CURRENT means intents that match apart from extras
            // share one PendingIntent, and the latest extra replaces earlier ones.
            PendingIntent pendingIntent;

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                pendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            } else {
                pendingIntent = PendingIntent.getActivity(context, 0, contentIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
            }

            mBuilder.setContentIntent(pendingIntent);
        }

        return mBuilder.build();
    }

    public static void showCreditsCheckInNotification(Context context, String title, String content) {
        try {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Heads-up, auto-cancelling and success-colored, with no extra and a package-prefixed
            // action.
            manager.notify(29999,
                    buildNotification(context, manager, title, content,
                            KeyPrefixer.prefixKey(".SWITCH_CREDITS_SHOW_CHECK_IN"), true, null, 2, true));

        } catch (Exception ex) {
            // Any failure, such as a null manager, is printed and the notification is skipped.
            ex.printStackTrace();
        }
    }

    public static void cancelCheckInNotification(Context context) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(ns);
        // Must match the id posted in showCreditsCheckInNotification.
        notificationManager.cancel(29999);
    }

    public static void cancelNotification(Context context, int id) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(ns);
        notificationManager.cancel(id);
    }
}
