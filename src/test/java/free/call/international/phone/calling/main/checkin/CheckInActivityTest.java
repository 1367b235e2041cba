/*
 * Tests the hourly check-in screen against a local ApiServer. It checks that one check-in per hour
 * is enforced both by the local ObjectBox record and by the server. It also covers the reward
 * video credit, a reward that lands after the screen closes, and the reminder switch arming an
 * alarm at the next full hour. Before each test an account is registered and Choreographer frames
 * are paused. Every screen opened through open() is recorded so that @After can destroy it and
 * resume frames.
 */
package free.call.international.phone.calling.main.checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.api.ServerClient;
import app.credit.AppSettings;
import app.credit.dialog.CreditResultDialog;
import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.model.CheckInRecord;
import free.call.international.phone.calling.testing.Waits;
import free.call.international.phone.calling.view.NumberView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;


import stubs.server.ApiServer;

/**
 * The hourly check-in screen against the server stand-in (m=addpoints type=hourckn, m=setcheckin).
 */
@RunWith(RobolectricTestRunner.class)
public class CheckInActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        new ApiServer().start();
    }

    @Before
    public void signUp() {
        // The current hour's cell bounces without end (ScaleBounceAnimator restarts itself), which
        // the host would otherwise play out on every idle: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        // Registration runs in the background. Waiting for a SIP number makes sure the account
        // exists before any check-in request is sent.
        ServerClient.getInstance().register(null);
        Waits.until(() -> !TextUtils.isEmpty(AppSettings.getSipNumber()));
    }

    @After
    public void closeScreens() {
        // Each recorded screen goes through pause, stop and destroy in order, so its listeners and
        // animators do not outlive the test.
        for (ActivityController<CheckInActivity> screen : screens) {
            screen.pause().stop().destroy();
        }
        ShadowChoreographer.setPaused(false);
    }

    /**
     * Filled only by open(). Field initialisers run before any test method, so it is ready in
     * signUp and in the tests.
     */
    private final List<ActivityController<CheckInActivity>> screens = new ArrayList<>();

    private CheckInActivity open() {
        screens.add(Robolectric.buildActivity(CheckInActivity.class).setup());
        // Returns the activity of the controller just added at the end of the list.
        return screens.get(screens.size() - 1).get();
    }

    private static View currentHourCell(CheckInActivity activity) {
        RecyclerView cells = activity.findViewById(R.id.recyclerView);
        // The 500 ms idle lets the RecyclerView lay out and bind its rows. The adapter position
        // equals HOUR_OF_DAY (0 to 23), so at 14:20 the cell at position 14 is taken.
        Waits.idle(500);
        RecyclerView.ViewHolder holder = cells.findViewHolderForAdapterPosition(Calendar.getInstance().get(Calendar.HOUR_OF_DAY));
        // A null holder would mean the current hour's row is not bound, so the lookup must find
        // it.
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void checkInForTheCurrentHourOnceOnly() {
        CheckInActivity activity = open();
        View cell = currentHourCell(activity);
        assertEquals(24, ((RecyclerView) activity.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell.findViewById(R.id.tv_index).getVisibility());
        int before = AppSettings.getPoints();

        cell.performClick();
        // A check-in is worth 100 points. The cell is fetched again afterwards because a rebind
        // can hand the row a different holder.
        Waits.until(() -> AppSettings.getPoints() == before + 100);
        cell = currentHourCell(activity);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.iv_pending).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.tv_index).getVisibility());
        // The total-credits NumberView must show the new points figure.
        assertEquals(before + 100, ((NumberView) activity.findViewById(R.id.tv_num_total_credits)).getNumber());

        // The screen opened again shows the hour as checked and starts no second check-in.
        CheckInActivity again = open();
        View sameCell = currentHourCell(again);
        assertEquals(View.VISIBLE, sameCell.findViewById(R.id.iv_pending).getVisibility());
        sameCell.performClick();
        // A fixed idle is used instead of polling, because here nothing should change; one second
        // is the window allowed for a stray request.
        Waits.idle(1000);
        assertEquals(before + 100, AppSettings.getPoints());

        // Without the local record the server still refuses a second check-in in the hour.
        App.getBoxStore().boxFor(CheckInRecord.class).removeAll();
        CheckInActivity fresh = open();
        currentHourCell(fresh).performClick();
        Waits.until(() -> "already checked in this hour".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, currentHourCell(fresh).findViewById(R.id.iv_pending).getVisibility());
        assertEquals(before + 100, AppSettings.getPoints());
    }

    @Test
    public void rewardVideoGivesHalfOnceOrOneAndAHalfTimesTheTabsReward() {
        CheckInActivity activity = open();
        Waits.idle(1000);
        activity.findViewById(R.id.reward_button).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CreditResultDialog);
        TextView credit = ShadowDialog.getLatestDialog().findViewById(R.id.credit);
        int base = AppSettings.getRewardSeconds();
        // The shown reward is half, once or one and a half times the reward seconds, using integer
        // division: 60 gives +30, +60 or +90, and 45 gives +22, +45 or +67.
        assertTrue(Arrays.asList("+" + base / 2, "+" + base, "+" + (base + base / 2)).contains(credit.getText().toString()));

        int before = AppSettings.getPoints();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_credit_get).performClick();
        // The shown text without its leading "+" is exactly the amount the points must rise by.
        Waits.until(() -> AppSettings.getPoints() == before + Integer.parseInt(credit.getText().toString().substring(1)));
    }

    @Test
    public void aRewardGrantedAsTheScreenClosesIsStillCounted() {
        CheckInActivity activity = open();
        Waits.idle(1000);
        int before = AppSettings.getPoints();
        activity.findViewById(R.id.reward_button).performClick();
        // 100 ms lets the reward flow begin before back closes the screen; the points must still
        // rise afterwards.
        Waits.idle(100);
        activity.onBackPressed();
        Waits.until(() -> AppSettings.getPoints() > before);
    }

    @Test
    public void reminderSwitchArmsAndCancelsTheHourlyAlarm() {
        CheckInActivity activity = open();
        AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        View toggle = activity.findViewById(R.id.toggleRow);
        // The reminder starts switched on for a new account.
        assertTrue(AppSettings.isCheckInNotificationOn());

        toggle.performClick();
        assertFalse(AppSettings.isCheckInNotificationOn());
        // Switching it off leaves no alarm scheduled.
        assertNull(shadowOf(alarms).getNextScheduledAlarm());

        toggle.performClick();
        assertTrue(AppSettings.isCheckInNotificationOn());
        Calendar alarm = Calendar.getInstance();
        alarm.setTimeInMillis(shadowOf(alarms).getNextScheduledAlarm().triggerAtTime);
        // The alarm is set for the next full hour, so at 23:40 it is hour (23 + 1) % 24 = 0,
        // minute 0.
        assertEquals((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1) % 24, alarm.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, alarm.get(Calendar.MINUTE));

        toggle.performClick();
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
