/*
 * Runs the account screens against a local ApiServer that is started once for the class and
 * stopped after it. Before each test this device registers through ServerClient and the test polls
 * until a SIP number is stored. signUpElsewhere plays other phones by fetching a signed sign-up
 * URL for another UUID and decoding the hex answer. The invite and transfer tests rely on this to
 * create invitees and a second account. Other tests drive a screen, idle or poll the main looper,
 * and read views, started intents, dialogs, toasts or the clipboard.
 */
package free.call.international.phone.calling;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.free.base.bean.AppInfo;
import com.free.base.callrates.RatesActivity;
import com.free.base.gdpr.PrivacyActivity;
import com.free.base.invite.InviteBottomSheetDialog;
import com.free.base.invite.InviteCenterActivity;
import com.free.base.invite.MeInviteListView;
import com.free.base.invite.RankListView;
import com.free.base.settings.AboutUsActivity;
import com.free.base.view.NumberKeyPad;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.api.ServerClient;
import app.codec.DeviceIdentity;
import app.codec.HexXorCodec;
import app.codec.UrlBuilder;
import app.credit.AppSettings;
import callback.RatesCallback;
import free.call.international.phone.calling.main.settings.SettingsActivity;
import free.call.international.phone.calling.main.settings.TransferAccountActivity;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubs.server.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Account screens with the server stand-in: the invite centre and its share sheet, the call
 * rates, settings with about and the dial-pad tone, and the account transfer.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    /**
     * Static, so one server serves every test, from startServer to stopServer.
     */
    private static final ApiServer server = new ApiServer();
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        server.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** This device signs up with the server the way the app does. */
    @Before
    public void register() throws Exception {
        // The callback does nothing; the end of registration is detected by polling AppSettings
        // instead.
        ServerClient.getInstance().register(new RatesCallback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
            }
        });
        // A non-empty SIP number marks this device's sign-up as complete.
        StartWalk.waitFor(() -> !AppSettings.getSipNumber().isEmpty());
    }

    /** Another phone signs up, invited by the given code; returns its SIP number. */
    private static String signUpElsewhere(String uuid, String inviteCode) throws Exception {
        // The from parameter is added only for a non-null code. For example, the code "AB1" gives
        // "m=signup&mode=uuid&from=AB1".
        String query = "m=signup&mode=uuid" + (inviteCode == null ? "" : "&from=" + inviteCode);
        // The URL is signed with the given UUID rather than this device's, so the server sees a
        // different phone.
        String url = UrlBuilder.buildSignedUrlWithUuid(ServerClient.getApiUrl(), query, uuid);
        // The call runs synchronously on the test thread.
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        // The server answers in hex, so the body is decoded before its "sip" field is read.
        return JSON.parseObject(HexXorCodec.decodeHex(body)).getString("sip");
    }

    /** Lifecycle callbacks that a test overrides only where it looks. */
    private abstract static class ActivityLifecycleCallbacksAdapter implements Application.ActivityLifecycleCallbacks {
        /**
         * Every callback is empty so that a test overrides only the one it needs.
         */
        @Override
        public void onActivityCreated(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle state) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Walks the view tree depth-first, root included, and adds every view of the type to the given
     * list, which it also returns.
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    @Test
    public void inviteCentreShowsMyInviteesTheRankingAndPointsPerCountry() throws Exception {
        // Two other phones sign up with this device's invite code, so it should list two invitees.
        signUpElsewhere("invitee-1", AppSettings.getInviteCode());
        signUpElsewhere("invitee-2", AppSettings.getInviteCode());

        ActivityController<InviteCenterActivity> controller = Robolectric.buildActivity(InviteCenterActivity.class).setup();
        InviteCenterActivity center = controller.get();
        View myRank = center.findViewById(R.id.myRankView);
        // Loading is asynchronous, so the test polls until my-rank becomes visible.
        StartWalk.waitFor(() -> myRank.getVisibility() == View.VISIBLE);

        View pager = center.findViewById(R.id.viewPager);
        // The pager's pages are found by view type, and each page keeps its list under
        // R.id.recyclerView.
        RecyclerView myInvites = find(pager, MeInviteListView.class, new ArrayList<>()).get(0).findViewById(R.id.recyclerView);
        RecyclerView ranking = find(pager, RankListView.class, new ArrayList<>()).get(0).findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> mine = (BaseQuickAdapter<?, ?>) myInvites.getAdapter();
        BaseQuickAdapter<?, ?> ranks = (BaseQuickAdapter<?, ?>) ranking.getAdapter();
        // Header rows are subtracted, leaving two invitees and one ranking entry.
        assertEquals(2, mine.getItemCount() - mine.getHeaderLayoutCount());
        assertEquals(1, ranks.getItemCount() - ranks.getHeaderLayoutCount());
        assertEquals("2", ((TextView) myRank.findViewById(R.id.tvInviteUserCount)).getText().toString());
        assertEquals(View.VISIBLE, myRank.findViewById(R.id.ivRankBadge).getVisibility());

        // Back on the screen it loads again, the loading state showing until the answer.
        View progressBar = ((View) ranking.getParent()).findViewById(R.id.progressBar);
        // A one-element array lets the callback write the value it saw.
        int[] seenOnResume = {-1};
        app.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacksAdapter() {
            @Override
            public void onActivityPostResumed(Activity activity) {
                // Captures the loading state right after resume, before the reload's answer
                // arrives.
                seenOnResume[0] = progressBar.getVisibility();
            }
        });
        // Pausing and resuming triggers the reload, so the progress bar must be visible at resume
        // and gone once data returns.
        controller.pause().resume();
        assertEquals(View.VISIBLE, seenOnResume[0]);
        StartWalk.waitFor(() -> progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, ranking.getVisibility());
        assertEquals(2, mine.getItemCount() - mine.getHeaderLayoutCount());

        // This tip opens a dialog with one row for each country-points entry in AppSettings, of
        // which there must be more than one.
        center.findViewById(R.id.tvTips2).performClick();
        RecyclerView tiers = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        assertEquals(AppSettings.getInviteCountryPoints().size(), tiers.getAdapter().getItemCount());
        assertTrue(tiers.getAdapter().getItemCount() > 1);
    }

    @Test
    public void inviteButtonOpensWhatsAppThenTheShareSheet() throws Exception {
        // WhatsApp is registered as an activity with a SEND filter for text/plain, so resolving a
        // plain-text share finds it.
        ComponentName whatsApp = new ComponentName("com.whatsapp", app.getString(R.string.whats_app_id));
        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addCategory(Intent.CATEGORY_DEFAULT);
        send.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(whatsApp);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(whatsApp, send);

        InviteCenterActivity center = Robolectric.buildActivity(InviteCenterActivity.class).setup().get();
        center.findViewById(R.id.btnInviteFriends).performClick();
        Intent shared = shadowOf(center).getNextStartedActivity();
        assertEquals(whatsApp, shared.getComponent());
        // The WhatsApp share text carries the invite code followed by "_0".
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains(AppSettings.getInviteCode() + "_0"));

        // The share sheet shows up 500 ms of main-looper time after the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        InviteBottomSheetDialog sheet = (InviteBottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView grid = sheet.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> cells = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        List<String> channels = new ArrayList<>();
        for (int i = 0; i < cells.getItemCount(); i++) {
            channels.add(((AppInfo) cells.getItem(i)).getText());
        }
        // The sheet offers exactly these four channels, in this order.
        assertEquals("[WhatsApp, SMS, Copy, More]", channels.toString());

        // Measuring and laying out the grid creates view holders, without which
        // findViewHolderForAdapterPosition would return nothing.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        // Position 2 is the Copy cell, and the copied text carries the invite code followed by
        // "_4".
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(AppSettings.getInviteCode() + "_4"));
    }

    @Test
    public void ratesListAllCountriesThenThePickedOne() throws Exception {
        RatesActivity rates = Robolectric.buildActivity(RatesActivity.class).setup().get();
        RecyclerView list = rates.findViewById(R.id.recyclerView);
        StartWalk.waitFor(() -> list.getAdapter().getItemCount() > 1);
        // Counts the data lines of the server's rates file, skipping "#" comments and blank lines;
        // the full list shows one row more than that.
        long countries = Files.lines(Paths.get("stubs/server/data/rates.csv")).filter(l -> !l.startsWith("#") && !l.isEmpty()).count();
        assertEquals(1 + countries, list.getAdapter().getItemCount());

        rates.findViewById(R.id.choose_country_layout).performClick();
        Intent picker = shadowOf(rates).getNextStartedActivityForResult().intent;
        // The picker's result is fed back with country code US.
        shadowOf(rates).receiveResult(picker, RatesActivity.RESULT_OK, new Intent().putExtra("key_country_code", "US"));
        // After the pick the list reloads down to two rows.
        StartWalk.waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("United States", ((TextView) rates.findViewById(R.id.tv_country_name)).getText().toString());
    }

    @Test
    public void settingsOpenConsentTransferAndAboutWhichCopiesTheInstallationId() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Consent opens PrivacyActivity with the action string that marks a start from settings.
        settings.findViewById(R.id.settings_consent).performClick();
        Intent consent = shadowOf(settings).getNextStartedActivity();
        assertEquals(PrivacyActivity.class.getName(), consent.getComponent().getClassName());
        assertEquals("show_consent_when_load_from_settings", consent.getAction());
        settings.findViewById(R.id.settings_transfer).performClick();
        assertEquals(TransferAccountActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.settings_about).performClick();
        Intent about = shadowOf(settings).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());

        AboutUsActivity aboutUs = Robolectric.buildActivity(AboutUsActivity.class, about).setup().get();
        assertTrue(((TextView) aboutUs.findViewById(R.id.tv_version_name)).getText().toString().startsWith("Version "));
        // A long press on the logo copies the installation ID to the clipboard, and the toast text
        // ends with that ID.
        aboutUs.findViewById(R.id.iv_logo).performLongClick();
        idle();
        String id = ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip().getItemAt(0).getText().toString();
        assertFalse(id.isEmpty());
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(id));
    }

    @Test
    public void consentFromSettingsInTheEeaShowsTheFormAndClosesWithTheChoice() {
        // Forces the EEA case for the consent form; the finally block clears it so other tests are
        // unaffected.
        System.setProperty(ConsentInformation.EEA_PROPERTY, "true");
        try {
            Intent fromSettings = new Intent(app, PrivacyActivity.class).setAction("show_consent_when_load_from_settings");
            PrivacyActivity privacy = Robolectric.buildActivity(PrivacyActivity.class, fromSettings).setup().get();
            idle();
            // Choosing item 1 of the consent dialog records NON_PERSONALIZED and closes the
            // screen.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            idle();
            assertEquals(ConsentStatus.NON_PERSONALIZED, ConsentInformation.getInstance(app).getConsentStatus());
            assertTrue(privacy.isFinishing());
        } finally {
            System.clearProperty(ConsentInformation.EEA_PROPERTY);
        }
    }

    @Test
    public void dialPadToneSwitchReachesTheKeyPad() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        SwitchCompat tone = settings.findViewById(R.id.switch_dialpad_tone);
        // The tone switch starts on.
        assertTrue(tone.isChecked());
        // A key pad for digit 5 with a black colour is built in the settings screen's context.
        NumberKeyPad key = new NumberKeyPad(settings, Robolectric.buildAttributeSet().addAttribute(R.attr.num, "5")
                .addAttribute(R.attr.numColor, "#FF000000").build());

        // The first click turns the tone off, so the key press plays nothing; the second turns it
        // back on, so the total played becomes one.
        tone.performClick();
        key.performClick();
        assertEquals(0, ShadowToneGenerator.getPlayedTones().size());
        tone.performClick();
        key.performClick();
        assertEquals(1, ShadowToneGenerator.getPlayedTones().size());
    }

    @Test
    public void transferIsRefusedForAWrongCodeAndAdoptsTheAccountForTheRightOne() throws Exception {
        // The other phone signs up with no invite code, and its SIP number serves as the account
        // ID to transfer.
        String otherSip = signUpElsewhere("other-phone-uuid", null);
        TransferAccountActivity transfer = Robolectric.buildActivity(TransferAccountActivity.class).setup().get();
        ((EditText) transfer.findViewById(R.id.et_transfer_account_id)).setText(otherSip);

        ((EditText) transfer.findViewById(R.id.et_transfer_code)).setText("not-its-code");
        transfer.findViewById(R.id.btn_transfer).performClick();
        // The transfer asks for confirmation, and the positive button goes ahead.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        StartWalk.waitFor(() -> ShadowToast.getLatestToast() != null);
        // A wrong code yields the check_uuid_error toast and leaves this device's UUID unchanged.
        assertEquals(app.getString(R.string.check_uuid_error), ShadowToast.getTextOfLatestToast());
        assertFalse(DeviceIdentity.getUuid().equals("other-phone-uuid"));

        ((EditText) transfer.findViewById(R.id.et_transfer_code)).setText("other-phone-uuid");
        // The right transfer code is the other phone's UUID.
        transfer.findViewById(R.id.btn_transfer).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        String restart = app.getString(R.string.restart_description);
        // On success the restart dialog appears, and this device has taken over the other phone's
        // UUID.
        StartWalk.waitFor(() -> restart.equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(restart, String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
        assertEquals("other-phone-uuid", DeviceIdentity.getUuid());
    }
}
