package free.call.international.phone.calling.main.call;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.free.ads.mix.NativeIntAd;
import com.free.base.CallErrorHandler;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.view.NumberKeyPad;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallOpParam;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.codec.DeviceIdentity;
import app.credit.AppSettings;
import app.sip.PhoneNumbers;
import app.sip.SipManager;
import free.call.international.phone.calling.R;
import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.model.CallRecord;
import free.call.international.phone.calling.model.DataManager;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class CallFlowTest {
    private static ApiServer server;
    private Application application;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new ApiServer();
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void grantCallPermissions() {
        application = RuntimeEnvironment.getApplication();
        // Granted before any screen is built, so checks made while the call screens set up already
        // see them.
        shadowOf(application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_PHONE_STATE);
        // An ad-free (VIP) user: the summary opens right after the hang-up instead of after an ad.
        PreferenceHelper.getInstance().putBoolean("is_vip", true);
        // Screens that earlier tests left open stay subscribed on the process-wide bus: drop them, so
        // a key press reaches this test's call once.
        for (Object subscriber : subscribers()) {
            // Only activities are dropped; any other subscriber on the default bus stays
            // registered.
            if (subscriber instanceof Activity) {
                EventBus.getDefault().unregister(subscriber);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<Object> subscribers() {
        try {
            // EventBus keeps its subscribers as the keys of this private map; copying them into a
            // list lets the caller unregister each one without changing the set it is walking.
            Field field = EventBus.class.getDeclaredField("typesBySubscriber");
            field.setAccessible(true);
            return new ArrayList<>(((Map<Object, ?>) field.get(EventBus.getDefault())).keySet());
        } catch (ReflectiveOperationException e) {
            // A missing or inaccessible field fails the test at once instead of leaving stale
            // subscribers behind.
            throw new AssertionError(e);
        }
    }

    @After
    public void endCall() {
        // Hang-up, then logout, then the static call is cleared, so the next test starts with no
        // call; a test that placed no call still passes through all three.
        SipManager.getInstance().hangupCall();
        SipManager.getInstance().logoutSipServer();
        SipManager.currentCall = null;
    }

    @Test
    public void callFromTheSheetThroughConnectedToTheSummary() {
        // MainActivity is built first because it handles the KeyPressEvent that carries the keypad
        // digit to the call further down.
        Robolectric.buildActivity(MainActivity.class).setup();
        DialActivity host = Robolectric.buildActivity(DialActivity.class).setup().get();
        CallInfoBottomSheet sheet = openSheet(host, "+12015550123", "US");
        assertEquals("+1 201-555-0123", sheet.tvReceiverNumber.getText().toString());
        assertEquals("United States", sheet.tvCountryName.getText().toString());
        assertEquals("30 credits/min", sheet.tvPointsPrice.getText().toString());
        assertEquals("Balance: 300 credits", sheet.tvCallingTotalPoints.getText().toString());
        assertEquals("Talk time: 10 min", sheet.tvCallingTimeRemaining.getText().toString());

        // Call: SIP login (m=getsipphone, registration), then makeCall opens the call screen.
        sheet.btnCall.performClick();
        // The call screen is built from the very intent the sheet started, so its extras are the
        // ones the app put there.
        CallActivity call = Robolectric.buildActivity(CallActivity.class, awaitStarted(CallActivity.class)).setup().get();
        assertEquals("+1 201-555-0123", call.tvContactName.getText().toString());
        assertEquals("CALLING", call.tvCallingStatus.getText().toString());

        // Waiting for the answer plus 12.5 s shows 00:12, and the balance falls from 300 to 270:
        // one started minute at 30 is charged.
        idleFor(Call.ANSWER_DELAY_MS + 12500);
        assertEquals("In call 00:12", call.tvCallingStatus.getText().toString());
        assertEquals("270 credits", call.tvCreditBalance.getText().toString());
        AudioManager audio = (AudioManager) application.getSystemService(Context.AUDIO_SERVICE);
        click(call.findViewById(R.id.layout_call_mute));
        click(call.findViewById(R.id.layout_call_speaker));
        // Each toggle is checked twice: in the system AudioManager and in the icon's selected
        // state.
        assertTrue(audio.isMicrophoneMute() && call.ivMute.isSelected());
        assertTrue(audio.isSpeakerphoneOn() && call.ivSpeaker.isSelected());

        // A keypad digit reaches the call as DTMF (KeyPressEvent, handled by MainActivity).
        click(call.findViewById(R.id.layout_show_dial_pad));
        assertEquals(View.VISIBLE, call.newNumberPad.getVisibility());
        // The keys are found among the pad's touchable views and told apart by the digit they
        // display.
        for (View key : call.newNumberPad.getTouchables()) {
            if (key instanceof NumberKeyPad && "5".equals(((TextView) key.findViewById(R.id.tv_number)).getText().toString())) {
                click(key);
            }
        }
        // The digit has passed through the bus and MainActivity and arrived at the live call.
        assertEquals("5", SipManager.currentCall.getDialedDtmfDigits());

        click(call.findViewById(R.id.layout_call_hangup));
        // The record is saved at the hang-up, before the summary opens; its 12 s match the 00:12
        // the screen showed.
        CallRecord saved = DataManager.getCallRecordList().get(0);
        assertEquals("+12015550123", saved.getPhoneNumber());
        assertEquals(12, saved.getDuration());
        Intent summary = awaitStarted(CallDetailNewActivity.class);
        CallDetailNewActivity detail = Robolectric.buildActivity(CallDetailNewActivity.class, summary).setup().get();
        // Twelve seconds cost one started minute, 30 credits.
        assertEquals("30 credits", detail.tvCreditsCost.getText().toString());
        assertEquals(View.VISIBLE, detail.callInfoLayout.getVisibility());
        // A call over 10 s brings the rate prompt.
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag("ui.rate.RateDialogFragment"));
    }

    @Test
    public void summaryAfterTheCloseAdShowsTheCallOnce() {
        // A new user (an account of its own) who sees ads.
        DeviceIdentity.saveUuid("close-ad-caller");
        // Turning VIP off makes the hang-up go through the ad before the summary.
        PreferenceHelper.getInstance().putBoolean("is_vip", false);
        DialActivity host = Robolectric.buildActivity(DialActivity.class).setup().get();
        click(openSheet(host, "+919876543210", "IN").btnCall);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, awaitStarted(CallActivity.class)).setup().get();
        // 125 s after the answer is 2:05, three started minutes.
        idleFor(Call.ANSWER_DELAY_MS + 125000);
        click(call.findViewById(R.id.layout_call_hangup));
        NativeIntAd ad = Robolectric.buildActivity(NativeIntAd.class, awaitStarted(NativeIntAd.class)).setup().get();
        // Three started minutes at 60 leave 120 of 300, less than the call took: the call screen
        // must not count on while the ad is up.
        await(() -> AppSettings.getPoints() == 120);
        // Six seconds is more than the skip button's 5 s countdown, so either button can be
        // tapped.
        idleFor(6000);
        // The ad has the style of the configuration it was loaded under: a close button, or (the
        // server's) a skip button after a 5 s countdown.
        View close = ad.findViewById(R.id.ad_native_close);
        click(close != null ? close : ad.findViewById(R.id.ad_native_skip));
        CallDetailNewActivity detail = Robolectric.buildActivity(CallDetailNewActivity.class,
                awaitStarted(CallDetailNewActivity.class)).setup().get();
        // The summary gives the call's real length and its cost: 3 × 60 = 180 credits.
        assertEquals("2:05", detail.tvCallDuration.getText().toString());
        assertEquals("180 credits", detail.tvCreditsCost.getText().toString());
        // A further minute with nothing started shows the summary opened once and the call screen
        // stopped counting.
        idleFor(60000);
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void aNumberPricedByItsCallingCodeIsConnected() {
        DialActivity host = Robolectric.buildActivity(DialActivity.class).setup().get();
        CallInfoBottomSheet sheet = openSheet(host, "+10115550123", "US");
        assertEquals("30 credits/min", sheet.tvPointsPrice.getText().toString());
        click(sheet.btnCall);
        awaitStarted(CallActivity.class);
    }

    /** The server refuses the SIP phone (here an account it does not know): the login ends and says so. */
    @Test
    public void aRefusedSipPhoneEndsTheLogin() {
        DialActivity host = Robolectric.buildActivity(DialActivity.class).setup().get();
        CallInfoBottomSheet sheet = openSheet(host, "+12015550123", "US");
        // The account changes after the sheet has priced the number, so only the SIP phone request
        // goes out under the unknown account.
        DeviceIdentity.saveUuid("unknown-to-the-server");
        click(sheet.btnCall);
        await(() -> application.getString(R.string.sip_server_login_failed).equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast the latest dialog is closed, so the user is not left waiting.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The far end hangs up and the user taps hang-up within the second the screen waits: one summary. */
    @Test
    public void aHangUpRightAfterTheFarEndsEndsTheCallOnce() throws Exception {
        // An account of its own, so its credit is not shared with the other tests.
        DeviceIdentity.saveUuid("far-end-hang-up");
        DialActivity host = Robolectric.buildActivity(DialActivity.class).setup().get();
        click(openSheet(host, "+12015550123", "US").btnCall);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, awaitStarted(CallActivity.class)).setup().get();
        // Five seconds into the answered call the far end is simulated by hanging up the live call
        // directly.
        idleFor(Call.ANSWER_DELAY_MS + 5000);
        SipManager.currentCall.hangup(new CallOpParam());
        // Idling delivers the far end's hang-up before the user's tap, which then lands inside the
        // screen's one-second wait.
        shadowOf(Looper.getMainLooper()).idle();
        click(call.findViewById(R.id.layout_call_hangup));
        // Two seconds covers that wait, so a second summary, if one were started, would already be
        // queued.
        idleFor(2000);
        awaitStarted(CallDetailNewActivity.class);
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void sheetRefusesARegionOverTheMaxRateTooFewCreditsAndAWrongNumber() {
        DialActivity host = Robolectric.buildActivity(DialActivity.class).setup().get();
        CallInfoBottomSheet sheet = openSheet(host, "+12015550123", "US");
        // A maximum rate of 0.003 is below this number's rate, so the call is refused with the
        // region message and the sheet goes away.
        PreferenceHelper.getInstance().putFloat("key_max_rate", 0.003f);
        click(sheet.btnCall);
        assertEquals(host.getString(R.string.region_not_support), latestDialogMessage());
        assertTrue(sheet.isRemoving() || !sheet.isAdded());

        sheet = openSheet(host, "+12015550123", "US");
        // The maximum is raised so the rate passes, and 10 credits is too little for a call; the
        // summary opens in its not-enough mode, showing 10 credits held and 20 needed.
        PreferenceHelper.getInstance().putFloat("key_max_rate", 0.1f);
        AppSettings.setPoints(10);
        click(sheet.btnCall);
        CallDetailNewActivity detail = Robolectric.buildActivity(CallDetailNewActivity.class,
                awaitStarted(CallDetailNewActivity.class)).setup().get();
        assertEquals(View.VISIBLE, detail.creditsNotEnoughLayout.getVisibility());
        assertEquals("10 credits", detail.tvTotalCredits.getText().toString());
        assertEquals("20 credits", detail.tvCreditsNeed.getText().toString());

        // Too short to dial; the server prices it by its calling code.
        sheet = openSheet(host, "+120155", "US");
        // The number is priced by its calling code but refused as too short, and no screen is
        // started.
        click(sheet.btnCall);
        assertEquals(host.getString(R.string.input_number_wrong_tips), latestDialogMessage());
        assertNull(shadowOf(application).getNextStartedActivity());
    }

    @Test
    public void sheetOpensFromACallLogRowAndTheDialer() {
        // A saved record gives the dialer a row, so tapping it opens the sheet with the record's
        // number and country.
        CallRecord record = DataManager.createCallRecord("Ann", "+442071838750");
        record.setCountryIso("GB");
        record.setCountryPrefix("+44");
        DataManager.saveCallRecord(record);
        DialActivity dial = Robolectric.buildActivity(DialActivity.class).setup().get();
        RecyclerView list = dial.findViewById(R.id.recycler_view_call_logs);
        await(() -> list.findViewHolderForAdapterPosition(0) != null);
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The sheet opened from the row is priced for Great Britain at 45 credits a minute.
        CallInfoBottomSheet sheet = awaitPriced(dial);
        assertEquals("+44 20 7183 8750", sheet.tvReceiverNumber.getText().toString());
        assertEquals("45 credits/min", sheet.tvPointsPrice.getText().toString());
        sheet.dismiss();

        ((TextView) dial.findViewById(R.id.address_text)).setText("2015550123");
        click(dial.findViewById(R.id.dial_pad_call));
        sheet = awaitPriced(dial);
        assertEquals(((TextView) dial.findViewById(R.id.tv_calling_code)).getText() + "2015550123", sheet.phoneNumber);
    }

    /**
     * Reads the message of the most recent dialog; it fails if that dialog has no tvDialogMsg
     * view.
     */
    private static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogMsg)).getText().toString();
    }

    @Test
    public void callWarnsAndHangsUpItselfWhenTheCreditRunsOut() {
        DialActivity host = Robolectric.buildActivity(DialActivity.class).setup().get();
        CallInfoBottomSheet sheet = openSheet(host, "+12015550123", "US");
        // Thirty credits pay for exactly one minute at 30 credits a minute.
        AppSettings.setPoints(30);
        click(sheet.btnCall);
        CallActivity call = Robolectric.buildActivity(CallActivity.class, awaitStarted(CallActivity.class)).setup().get();
        Vibrator vibrator = (Vibrator) application.getSystemService(Context.VIBRATOR_SERVICE);

        // It vibrates with 20, 10 and 5 s of credit left and hangs up under 2 s.
        for (int i = 0; i < 70 && !"20 s left".equals(call.tvTimeRemaining.getText().toString()); i++) {
            idleFor(1000);
        }
        // The warning vibration pattern, and the balance already 0 because the started minute was
        // charged up front.
        assertArrayEquals(new long[]{300, 100, 300}, shadowOf(vibrator).getPattern());
        assertEquals("0 credits", call.tvCreditBalance.getText().toString());
        // Twenty more seconds pass the 2 s point at which the call hangs itself up.
        idleFor(20000);
        Intent summary = awaitStarted(CallDetailNewActivity.class);
        // The summary is told the hang-up was automatic and opens in its not-enough mode.
        assertTrue(summary.getBooleanExtra("key_auto_hangup", false));
        CallDetailNewActivity detail = Robolectric.buildActivity(CallDetailNewActivity.class, summary).setup().get();
        assertEquals(View.VISIBLE, detail.creditsNotEnoughLayout.getVisibility());
    }

    /**
     * The host is cast to CallErrorHandler, so only an activity that implements it can be passed.
     */
    static CallInfoBottomSheet openSheet(AppCompatActivity host, String number, String country) {
        PhoneNumbers.showCallInfo(host, null, number, country, (CallErrorHandler) host);
        return awaitPriced(host);
    }

    static CallInfoBottomSheet awaitPriced(AppCompatActivity host) {
        // The sheet's fragment transaction runs on the main looper, so it is idled before the
        // lookup by tag.
        shadowOf(Looper.getMainLooper()).idle();
        CallInfoBottomSheet sheet = (CallInfoBottomSheet) host.getSupportFragmentManager().findFragmentByTag(CallInfoBottomSheet.TAG);
        assertNotNull(sheet);
        // The call button appears once the price has come back, so its visibility is the signal
        // that the sheet is ready.
        await(() -> sheet.btnCall.getVisibility() == View.VISIBLE);
        return sheet;
    }

    Intent awaitStarted(Class<?> activity) {
        Intent[] started = new Intent[1];
        // The lambda keeps the intent in the one-slot array because it cannot assign a local; each
        // poll takes the next started intent off the queue, and the first one found must be for
        // the expected class.
        await(() -> (started[0] = shadowOf(application).getNextStartedActivity()) != null);
        assertEquals(activity.getName(), started[0].getComponent().getClassName());
        return started[0];
    }



    /**
     * Idling after the click runs whatever the click posted, such as a fragment commit or a
     * started activity.
     */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the looper's clock forward, running every task delayed up to that time; no real time
     * passes.
     */
    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Idles without moving the clock and sleeps 10 ms of real time, so answers from other threads
     * such as HTTP can arrive; after 10 s of wall time the test fails with "timed out".
     */
    static void await(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
