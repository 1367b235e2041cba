/*
 * Tests the credits fragment inside MainActivity against an ApiServer shared by the class. It
 * covers the wheel and its limits, the reward video, the total popup and action rows, and today's
 * total from the local log. It also covers the set-phone flow with its one-time reward, the game
 * centre bonus, and offer-wall credits that arrive at the next start. openTab builds MainActivity,
 * waits for registration and finds the FragmentCredits. @After destroys only the current
 * controller, so a test that reopens the screen first destroys the old one. claimShownCredits
 * checks that a result dialog shows an amount and that pressing get raises the points by exactly
 * that amount.
 */
package free.call.international.phone.calling.main.credits;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.free.ads.bean.GameAd;
import com.free.ads.game.GameCenterAd;
import com.fyber.requesters.OfferWallRequester;
import com.free.base.country.CountryListActivity;
import com.free.base.helper.util.PreferenceHelper;

import app.api.ServerClient;
import app.credit.AppSettings;
import app.credit.dialog.CreditResultDialog;
import app.credit.dialog.ExceedTipsDialog;
import app.credit.dialog.LimitTipsDialog;
import com.free.base.invite.InviteCenterActivity;
import dialog.RatesCallback;
import free.call.international.phone.calling.main.checkin.CheckInActivity;
import free.call.international.phone.calling.main.iap.InAppPurchaseActivity;
import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.main.settings.SetPhoneActivity;
import free.call.international.phone.calling.model.AddCreditsRecord;
import free.call.international.phone.calling.model.DataManager;
import free.call.international.phone.calling.testing.Waits;
import wheel.LimitManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubs.server.ApiServer;

/**
 * The credits tab as MainActivity opens it, against the server stand-in: the lucky wheel, the
 * set-phone action, today's credits, and the credits the game centre and the offer wall hand back.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsTabTest {

    /**
     * Set by openTab, and replaced whenever a test reopens the main screen.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private FragmentCredits credits;

    /**
     * Static and shared by all tests. Besides answering requests, it is told directly of completed
     * offers.
     */
    private static final ApiServer server = new ApiServer();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    private void openTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        Waits.until(() -> !TextUtils.isEmpty(AppSettings.getSipNumber()));
        // Keeps the last FragmentCredits among the fragments; if there is none, credits stays
        // unset and the first getView call fails.
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof FragmentCredits) {
                credits = (FragmentCredits) fragment;
            }
        }
        // The 500 ms idle lets the fragment finish its first loads before the test taps anything.
        Waits.idle(500);
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    /** Takes the credits of the result dialog now showing; the points arrive from the server. */
    private void claimShownCredits(int expectedCredits) {
        // Both conditions are needed because the dialog can be the latest one before it is
        // showing.
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CreditResultDialog
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+" + expectedCredits, ((TextView) dialog.findViewById(R.id.credit)).getText().toString());
        // Points are read just before the click, so only this claim is measured.
        int before = AppSettings.getPoints();
        dialog.findViewById(R.id.btn_credit_get).performClick();
        Waits.until(() -> AppSettings.getPoints() == before + expectedCredits);
    }

    @Test
    public void wheelSpinCreditsThePrizeAndUsesASpin() {
        openTab();
        // The limit is read before the spin. Afterwards the label shows remaining over limit, so a
        // limit of 20 reads "19/20".
        int limit = AppSettings.getFortuneWheelLimit();
        credits.getView().findViewById(R.id.rotate_btn_go).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CreditResultDialog);
        String prize = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.credit)).getText().toString();

        claimShownCredits(Integer.parseInt(prize.substring(1)));
        assertEquals(1, LimitManager.getUsedCount());
        Waits.idle(1000);
        assertEquals((limit - 1) + "/" + limit,
                ((TextView) credits.getView().findViewById(R.id.tv_free_rotate_limit)).getText().toString());
    }

    @Test
    public void wheelTellsItsLimitAndRefusesSpinsPastItOrWhileSuspended() {
        openTab();
        View wheel = credits.getView();
        wheel.findViewById(R.id.rotate_limit_sur_value).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof LimitTipsDialog);
        // The tips dialog describes a limit of 20 spins.
        assertEquals(main.getString(R.string.wheel_fortune_limit_desc, 20),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.wheel_fortune_desc)).getText().toString());

        // With the stored limit set to 1 and the limit reset, the next spin is refused with
        // ExceedTipsDialog. The used count then reads 1 and no points are added.
        PreferenceHelper.getInstance().putInt("key_fortune_wheel_limit_number", 1);
        LimitManager.resetLimit();
        int points = AppSettings.getPoints();
        wheel.findViewById(R.id.rotate_btn_go).performClick();
        Waits.idle(1000);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ExceedTipsDialog);
        assertEquals(1, LimitManager.getUsedCount());
        assertEquals(points, AppSettings.getPoints());

        // Once startForbidden has run, a spin shows RatesCallback instead of spinning.
        AppSettings.startForbidden();
        wheel.findViewById(R.id.rotate_btn_go).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof RatesCallback);
    }

    @Test
    public void rewardVideoCreditsHalfOnceOrOneAndAHalfTimesTheReward() {
        openTab();
        credits.getView().findViewById(R.id.credits_actions_reward_video).performClick();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CreditResultDialog);
        String reward = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.credit)).getText().toString();

        int base = AppSettings.getRewardSeconds();
        // The reward text is the assertion message, so a failure shows which value appeared.
        assertTrue(reward, Arrays.asList("+" + base / 2, "+" + base, "+" + (base + base / 2)).contains(reward));
        claimShownCredits(Integer.parseInt(reward.substring(1)));
    }

    @Test
    public void totalShowsItsMinutesAndTheSheetOpensTheActions() {
        openTab();
        credits.getView().findViewById(R.id.total_wheel_credits).performClick();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup turns points into call minutes at 196 points a minute, rounded: 980 points
        // show 5.
        assertEquals(main.getString(R.string.credits_popup_call_duration, Math.round(AppSettings.getPoints() / 196.0)),
                ((TextView) popup.findViewById(R.id.tv_pop_content)).getText().toString());
        popup.findViewById(R.id.btn_credits).performClick();
        assertEquals(InAppPurchaseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        int[] rows = {R.id.credit_action_offer_wall, R.id.credit_action_invite, R.id.credit_action_missed_calls};
        // Rows and screens are paired by index: the offer-wall row opens CheckInActivity, invite
        // opens InviteCenterActivity, and missed calls opens InAppPurchaseActivity.
        Class<?>[] screens = {CheckInActivity.class, InviteCenterActivity.class, InAppPurchaseActivity.class};
        for (int i = 0; i < rows.length; i++) {
            credits.getView().findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
            Waits.idle(100);
        }
    }

    @Test
    public void todaysCreditsAreSummedFromTheLog() {
        openTab();
        // Two log entries of 120 and 30 must make the today label show their sum, 150.
        DataManager.save2LocalDb(120, "wheel");
        DataManager.save2LocalDb(30, "reward");
        // ObjectBox delivers the new query result from its own thread, then on the main looper.
        TextView today = credits.getView().findViewById(R.id.tv_today_get_points);
        Waits.until(() -> "150".equals(today.getText().toString()));
    }

    @Test
    public void setPhoneKeepsOnlyAPossibleNumberAndItsRewardComesOnce() {
        openTab();
        int points = AppSettings.getPoints();
        credits.getView().findViewById(R.id.credit_action_set_phone).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SetPhoneActivity.class.getName(), started.getComponent().getClassName());
        SetPhoneActivity setPhone = Robolectric.buildActivity(SetPhoneActivity.class, started).setup().get();
        TextView number = setPhone.findViewById(R.id.et_phone_number);
        setPhone.findViewById(R.id.btn_set_phone).performClick();
        // An empty number is refused with one toast, and "12ab" with a different toast.
        assertEquals(setPhone.getString(R.string.set_phone_empty), ShadowToast.getTextOfLatestToast());
        number.setText("12ab");
        setPhone.findViewById(R.id.btn_set_phone).performClick();
        assertEquals(setPhone.getString(R.string.input_number_wrong_tips), ShadowToast.getTextOfLatestToast());

        setPhone.findViewById(R.id.tv_calling_code).performClick();
        Intent picker = shadowOf(setPhone).getNextStartedActivityForResult().intent;
        assertEquals(CountryListActivity.class.getName(), picker.getComponent().getClassName());
        shadowOf(setPhone).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("key_country_code", "GB"));
        // Picking GB sets the calling code to +44. The number "7400 123456" is then saved as
        // "+447400123456", with the space dropped and the code prefixed.
        assertEquals("+44", ((TextView) setPhone.findViewById(R.id.tv_calling_code)).getText().toString());
        number.setText("7400 123456");
        setPhone.findViewById(R.id.btn_set_phone).performClick();
        Waits.until(setPhone::isFinishing);
        assertEquals("+447400123456", AppSettings.getVerifiedPhoneNumber());

        // The main screen, started with the reward as its action, shows it once; the server credited it.
        controller.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainActivity.class, shadowOf(setPhone).getNextStartedActivity()).setup();
        Waits.until(() -> AppSettings.getPoints() == points + 500);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CreditResultDialog).count());
        assertEquals("+500", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.credit)).getText().toString());

        // Clearing the started activities means the null check below reflects only the second
        // save.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        SetPhoneActivity again = Robolectric.buildActivity(SetPhoneActivity.class).setup().get();
        ((TextView) again.findViewById(R.id.et_phone_number)).setText("+1 650-253-0000");
        again.findViewById(R.id.btn_set_phone).performClick();
        Waits.until(again::isFinishing);
        // A second, different number starts nothing. Points are zeroed and the account registered
        // again, and they come back as the earlier points plus 500, not 1000, so the server
        // credited the reward once.
        assertNull(shadowOf(again).getNextStartedActivity());
        AppSettings.setPoints(0);
        ServerClient.getInstance().register(null);
        Waits.until(() -> AppSettings.getPoints() == points + 500);
    }

    @Test
    public void gameCentreOfTheSignUpsConfigCreditsItsBonusOnceItsTimerHasRun() {
        openTab();
        GameAd game = new GameAd();
        game.setAdItem("");
        // With an empty ad item, showAd starts GameCenterAd from the fragment.
        game.showAd(credits);
        Intent started = shadowOf(main).getNextStartedActivity();
        GameCenterAd screen = Robolectric.buildActivity(GameCenterAd.class, started).setup().get();
        assertFalse(screen.isFinishing());

        // The stand-in's game: 30 s, 10 points at the US rate of 1.5.
        Waits.idle(31_000);
        screen.findViewById(R.id.dragFloatView).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok_btn).performClick();
        // 31 seconds lets the 30-second timer run out. The floating button and the OK button close
        // the game, and receiveResult then hands its result code and intent back to the main
        // screen.
        shadowOf(main).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        claimShownCredits(15);
    }

    @Test
    public void offerCreditsShowOnceAtTheStartAfterTheOfferIsCompleted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        openTab();
        // Nothing is shown at the first opening, before any offer is completed.
        assertNull(ShadowDialog.getLatestDialog());
        credits.getView().findViewById(R.id.credits_action_charge).performClick();
        Waits.idle(500);
        Intent wall = shadowOf(main).getNextStartedActivity();
        // The charge row opens the offer wall by its action.
        assertEquals(OfferWallRequester.ACTION_OFFER_WALL, wall.getAction());

        // The offer network tells the server; the app hears of it at its next start.
        int points = AppSettings.getPoints();
        // The server records 70 completed credits. The loop restarts the screen twice with points
        // zeroed, and each start brings back the earlier points plus 70.
        server.completeOffer(AppSettings.getSipNumber(), 70);
        for (int start = 0; start < 2; start++) {
            controller.pause().stop().destroy();
            AppSettings.setPoints(0);
            openTab();
            Waits.until(() -> AppSettings.getPoints() == points + 70);
        }
        // Across both restarts only one dialog was ever shown, so the offer credit is announced
        // once.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("+70", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.credit)).getText().toString());
    }
}
