/*
 * Covers the app's start and its main screen against an ApiServer shared by the whole class. Most
 * start cases go through StartWalk, which launches the splash screen and, through toMain, walks on
 * to MainActivity. Later starts are instead simulated by setting AppSettings, GuideActivity and
 * AdManager flags directly. Server-side effects arrive from background requests, so they are
 * polled with StartWalk.waitFor or Waits.until. Screen results are read from Robolectric shadows
 * of the started intents, dialogs and toasts.
 */
package free.call.international.phone.calling;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.flyco.tablayout.CommonTabLayout;
import com.free.base.callrates.RatesActivity;
import com.free.base.guide.GuideActivity;
import com.free.base.invite.InviteCenterActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.AfterClass;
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

import java.time.Duration;

import app.ads.AdManager;
import app.codec.DeviceIdentity;
import app.codec.KeyPrefixer;
import app.credit.AppSettings;
import app.credit.dialog.CreditResultDialog;
import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.main.ExitActivity;
import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.main.call.CallInfoBottomSheet;
import free.call.international.phone.calling.main.settings.SettingsActivity;
import free.call.international.phone.calling.main.splash.SplashActivity;
import free.call.international.phone.calling.service.MyFirebasseMessagingService;
import free.call.international.phone.calling.testing.Waits;
import standin.FullScreenAds;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher through the privacy, storage and guide steps to the main screen, the
 * lucky bonus and a new push token after it, Exit on the privacy step, a
 * later start from a tel: link, the drawer, ExitActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Static, so one server serves every test in the class; the BeforeClass and AfterClass methods
     * own its lifetime.
     */
    private static final ApiServer server = new ApiServer();
    /**
     * The app as Robolectric built it from the manifest. It is cast to App below to reach its SDK
     * helper.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void firstStartAgreesAndRegistersOnTheWayToTheMainScreen() throws Exception {
        // toMain returns the MainActivity reached at the end of the walk through the start steps.
        MainActivity main = new StartWalk(null).toMain();

        CommonTabLayout tabs = main.findViewById(R.id.tabLayout);
        // There are three tabs, with Contacts first and Credits third, and the pager opens on
        // index 2, the credits tab.
        assertEquals(3, tabs.getChildCount());
        assertEquals("Contacts", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("Credits", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(2, ((ViewPager) main.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(AppSettings.isPolicyAccepted());
        assertFalse(GuideActivity.isGuideShown());
        String sip = AppSettings.getSipNumber();
        // A non-empty SIP number means registration finished before the main screen came up. The
        // drawer header is built from it, so "Account " plus the number must match.
        assertFalse(sip.isEmpty());
        assertEquals("Account " + sip, ((TextView) main.findViewById(R.id.nav_main_header_username)).getText().toString());
        // The new account's check-in reminder setting reaches the server.
        StartWalk.waitFor(() -> server.getCheckInSetting(DeviceIdentity.getUuid(), "notification") != null);
        // Polling comes first because the setting is uploaded in the background; only then is its
        // value checked to be "yes".
        assertEquals("yes", server.getCheckInSetting(DeviceIdentity.getUuid(), "notification"));
    }

    @Test
    public void luckyBonusRightAfterTheFirstStartIsCredited() throws Exception {
        MainActivity main = new StartWalk(null).toMain();
        // Points are read before the tap, so the check below measures only the bonus and not
        // anything the start itself credited.
        int points = AppSettings.getPoints();
        main.findViewById(R.id.credits_actions_bonus_lucky).performClick();
        // The bonus shows full-screen ads first; closing them lets the credit dialog appear.
        FullScreenAds.closeAll();
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CreditResultDialog);
        assertEquals("+10", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.credit)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_credit_get).performClick();
        // Pressing get sends the claim; the poll waits until points rose by exactly the 10 shown
        // in the dialog.
        Waits.until(() -> AppSettings.getPoints() == points + 10);
    }

    @Test
    public void aNewPushTokenAfterTheStartReachesTheServer() throws Exception {
        new StartWalk(null).toMain();
        // The messaging service is built through create(), and its token callback is called
        // directly with a fixed token.
        Robolectric.buildService(MyFirebasseMessagingService.class).create().get().onNewToken("token-23");
        StartWalk.waitFor(() -> "token-23".equals(server.getCheckInSetting(DeviceIdentity.getUuid(), "deviceid")));
        assertEquals("token-23", server.getCheckInSetting(DeviceIdentity.getUuid(), "deviceid"));
    }

    @Test
    public void exitOnThePrivacyStepLeavesAndAsksAgainNextTime() {
        // launch() stops at the splash screen, which shows the privacy step first.
        SplashActivity splash = new StartWalk(null).launch().get();
        splash.findViewById(R.id.btnExit).performClick();

        assertTrue(splash.isFinishing());
        // Exit starts no other screen and leaves isGetStarted false, so the privacy step is asked
        // again on the next start.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(AppSettings.isGetStarted());
    }

    @Test
    public void telLinkOnALaterStartShowsTheReadyAdThenOpensTheCallSheet() throws Exception {
        // These calls put the app in the state a finished earlier start leaves: started, policy
        // accepted, external choice 2, no guide, ads already initialised, and country US.
        AppSettings.setGetStarted();
        AppSettings.setPolicyAccepted(true);
        AppSettings.setExternalChoice(2);
        GuideActivity.setShowGuide(false);
        AdManager.setFirstInit(false);
        AppSettings.setPublicParamCountryCode("US");
        // An app-open ad is already loaded (an earlier start in this process did not show it).
        ((App) app).getSdkHelper().loadStartupAd(null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent tel = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:+14155550123"));
        // The handler for the tel: intent is looked up in the manifest and then targeted
        // explicitly, so the test follows the manifest's routing.
        tel.setClassName(app, app.getPackageManager().resolveActivity(tel, 0).activityInfo.name);

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, tel).setup().get();
        // The app-open ad shows first; the main screen opens once it is closed.
        StartWalk.waitFor(() -> {
            FullScreenAds.closeAll();
            return shadowOf(splash).peekNextStartedActivity() != null;
        });
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        // The number, without its tel: scheme, reaches MainActivity as the deliver_phone_number
        // extra.
        assertEquals("+14155550123", toMain.getStringExtra("deliver_phone_number"));

        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // MainActivity opens the call sheet under its TAG with the number in its arguments. It
        // also passes the number to tab 1 and the VIEW action to tab 2.
        CallInfoBottomSheet sheet = (CallInfoBottomSheet) main.getSupportFragmentManager().findFragmentByTag(CallInfoBottomSheet.TAG);
        assertEquals("+14155550123", sheet.requireArguments().getString("args_phone_number"));
        ViewPager pager = main.findViewById(R.id.viewPager);
        FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
        assertEquals("+14155550123", tabs.getItem(1).requireArguments().getString("deliver_phone_number"));
        // KeyPrefixer.prefixKey builds the same key the app uses, so the assertion does not depend
        // on the prefix itself.
        assertEquals(Intent.ACTION_VIEW, tabs.getItem(2).requireArguments().getString(KeyPrefixer.prefixKey(".CREDITS_FRAGMENT_ACTION")));
    }

    @Test
    public void aLaterHandOffReachesTheRunningMainScreen() throws Exception {
        ComponentName component = new ComponentName(app, MainActivity.class);
        // The manifest must declare singleTask, since that is what routes a later intent to the
        // running instance. controller.newIntent alone would call onNewIntent whatever the launch
        // mode.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().getActivityInfo(component, 0).launchMode);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewPager);

        // The hand-off carries a credits detail id of 5001 and tab index 1. Only the tab switch is
        // asserted, on the pager captured before the intent arrived.
        controller.newIntent(new Intent().setComponent(component)
                .putExtra(KeyPrefixer.prefixKey(".SWITCH_CREDITS_FRAGMENT_DETAIL"), 5001)
                .putExtra("key_switch_main_tab_index", 1));
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void drawerEntriesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        int[] items = {R.id.nav_invite, R.id.nav_settings, R.id.nav_rate};
        Class<?>[] screens = {InviteCenterActivity.class, SettingsActivity.class, RatesActivity.class};
        for (int i = 0; i < items.length; i++) {
            // The handler is called directly, so the drawer never needs opening.
            // getNextStartedActivity removes one intent per call, which keeps the items and
            // screens paired by index.
            main.onNavigationItemSelected(menu.findItem(items[i]));
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        for (int item : new int[]{R.id.nav_contact_us, R.id.nav_credit_feedback}) {
            // Contact and feedback both open an email compose intent with ACTION_SENDTO and a
            // subject.
            main.onNavigationItemSelected(menu.findItem(item));
            Intent mail = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_SENDTO, mail.getAction());
            assertNotNull(mail.getStringExtra(Intent.EXTRA_SUBJECT));
        }
    }

    @Test
    public void mainScreenPointsOutAPaidPurchaseNotYetCredited() {
        // The billing test store is static, so it is reset both before and after this test.
        BillingClient.resetTestStore();
        BillingClient.addTestOwnedPurchase("free.call.international.phone.calling.3", Purchase.PurchaseState.PENDING);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // A pending purchase alone produces no toast.
        assertNull(ShadowToast.getLatestToast());

        // With a purchased item added on top, a second MainActivity points out the unclaimed
        // credit with a toast.
        BillingClient.addTestOwnedPurchase("free.call.international.phone.calling.5", Purchase.PurchaseState.PURCHASED);
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.unclaimed_credit_check), ShadowToast.getTextOfLatestToast());
        BillingClient.resetTestStore();
    }

    @Test
    public void exitActivityIgnoresBackAndClosesAfterHalfASecond() {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.onBackPressed();
        // Back is ignored. The close is posted with a delay: not yet due after 400 ms of looper
        // time, but run by the time 500 ms have passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(exit.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(exit.isFinishing());
    }
}
