/*
 * Robolectric tests of work the app does away from its screens: the notification posted by
 * BackgroundService, the hourly check-in reminder and its alarm, push token upload and message
 * relay in MyFirebasseMessagingService, the install-referrer broadcast, and cancelling the
 * check-in notification. One ApiServer runs for the whole class. Tests that need the server call
 * register() first, then poll with waitFor, which runs the main looper between short sleeps so
 * that replies arriving from other threads get delivered. Both the service test and the reminder
 * test read notification id 1999.
 */
package free.call.international.phone.calling.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.api.ServerClient;
import app.codec.DeviceIdentity;
import app.codec.NotificationHelper;
import app.credit.AppSettings;
import callback.RatesCallback;
import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.receiver.CheckInReceiver;
import g3.MessageReceivedEvent;

import com.google.firebase.messaging.RemoteMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.function.BooleanSupplier;

import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * Static so that startServer can start it once; the push-token test later reads the settings
     * it stored.
     */
    private static final ApiServer server = new ApiServer();

    private Application app;
    private NotificationManager notifications;
    /**
     * Counts MessageReceivedEvents, but only while this test instance is registered on the default
     * EventBus.
     */
    private int messages;

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void mainScreenStartsTheServiceWhoseNotificationCountsTodaysCredits() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Building MainActivity must have started BackgroundService. The test then creates the
        // service from that same intent and delivers one start command, because Robolectric does
        // not run started services by itself.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(BackgroundService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(BackgroundService.class, started).create().startCommand(0, 1);
        assertTrue(text(shadowOf(notifications).getNotification(1999)).startsWith("Today: 0 credits"));

        // The user leaves the app (the credits tab re-posts the check-in reminder under the same
        // id while it is open); the service stays and counts the credits earned meanwhile.
        main.pause().stop().destroy();

        // Credits are added only after the device is registered with the server. The new total may
        // reach the notification only after work on other threads, hence the polling.
        register();
        AppSettings.getInstance().addPoints(50, "wheel", null);
        waitFor(() -> text(shadowOf(notifications).getNotification(1999)).startsWith("Today: 50 credits"));
    }

    @Test
    public void hourlyReminderShowsTheTotalAndArmsTheNextHourUnlessSwitchedOff() {
        AppSettings.setPoints(1234);
        CheckInReceiver.sendCheckInBroadcast(app, false);
        shadowOf(Looper.getMainLooper()).idle();

        Notification reminder = shadowOf(notifications).getNotification(1999);
        // The reminder uses a custom RemoteViews, so it is inflated to read the total_credits
        // text.
        View content = reminder.contentView.apply(app, null);
        assertEquals("1234", ((TextView) content.findViewById(R.id.total_credits)).getText().toString());
        // Expected trigger: the top of the next hour, e.g. 14:37:12.480 gives 15:00:00.480.
        // Milliseconds are not cleared, so both sides are divided by 1000 before comparing.
        Calendar next = Calendar.getInstance();
        next.add(Calendar.HOUR_OF_DAY, 1);
        next.set(Calendar.MINUTE, 0);
        next.set(Calendar.SECOND, 0);
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertEquals(next.getTimeInMillis() / 1000,
                shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs() / 1000);

        // Clearing the notification and the alarm first means the assertions below see only what
        // the second broadcast does after the switch is turned off.
        notifications.cancelAll();
        CheckInReceiver.cancelHourlyAlarm(app);
        AppSettings.setCheckInNotificationSwitch(false);
        CheckInReceiver.sendCheckInBroadcast(app, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.getActiveNotifications().length);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    @Test
    public void newPushTokenIsSentToTheServerAndMessagesArePosted() throws Exception {
        register();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MyFirebasseMessagingService service = Robolectric.buildService(MyFirebasseMessagingService.class).create().get();

        service.onNewToken("token-1");
        // Passes once the server holds "token-1" as the "deviceid" check-in setting for this
        // device's UUID.
        waitFor(() -> "token-1".equals(server.getCheckInSetting(DeviceIdentity.getUuid(), "deviceid")));

        // The count is checked right after unregistering, so the event must be posted during
        // onMessageReceived on this thread.
        EventBus.getDefault().register(this);
        service.onMessageReceived(new RemoteMessage.Builder("app").addData("k", "v").build());
        EventBus.getDefault().unregister(this);
        assertEquals(1, messages);
    }

    @Subscribe
    public void onMessage(MessageReceivedEvent event) {
        messages++;
    }

    @Test
    public void installReferrerBroadcastIsStored() {
        // A referrer of "778899" must end up both as the referrer code and as the ad refer
        // parameter.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "778899"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("778899", AppSettings.getReferrerCode());
        assertEquals("778899", AppSettings.getAdParamRefer());
    }

    @Test
    public void checkInNotificationIsCancelledUnderTheIdItIsPostedWith() {
        // Showing and then cancelling must use the same notification id; otherwise one
        // notification would stay active.
        NotificationHelper.showCreditsCheckInNotification(app, "title", "+20");
        assertEquals(1, notifications.getActiveNotifications().length);
        NotificationHelper.cancelCheckInNotification(app);
        assertEquals(0, notifications.getActiveNotifications().length);
    }

    /**
     * String.valueOf turns a missing EXTRA_TEXT into "null", so a startsWith check fails instead
     * of throwing.
     */
    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    private static void register() throws Exception {
        // A one-element array lets the anonymous callback set a flag the lambda can read. onError
        // does nothing, so a failed registration shows up as a waitFor timeout.
        boolean[] done = new boolean[1];
        ServerClient.getInstance().register(new RatesCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError() {
            }
        });
        waitFor(() -> done[0]);
    }

    /**
     * Checks up to 250 times, 20 ms apart (about 5 s plus looper time), running posted main-looper
     * work each round; the final assert fails if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
