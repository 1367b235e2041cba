package free.call.international.phone.calling.main.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.free.base.bean.MsgBean;
import com.free.base.country.CountryListActivity;
import com.free.base.view.MsgAlertView;

import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.main.ScreenTestSupport;
import free.call.international.phone.calling.main.search.SearchActivity;
import free.call.international.phone.calling.main.settings.SetPhoneActivity;
import free.call.international.phone.calling.model.CallRecord;
import free.call.international.phone.calling.model.DataManager;

import app.credit.AppSettings;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.ApiServer;

/**
 * The calls tab, a number's history, the long-press dialog and the dialer over calls saved the way
 * a finished call saves them; the flags the country picker and the call sheet show.
 */
@RunWith(RobolectricTestRunner.class)
public class CallLogsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        new ApiServer().start();
    }

    /** Saves a call as CallActivity does at its end: the record the call sheet built, then its duration. */
    public static void saveCall(String name, String number, String iso, int type, long seconds, long minutesAgo) {
        // Built through DataManager as the call sheet builds it, then given the type, country,
        // time and duration a finished call sets.
        CallRecord record = DataManager.createCallRecord(name, number);
        record.setType(type);
        record.setCountryIso(iso);
        // The time is set back: 120 minutes ago means 120 × 60000 = 7,200,000 ms before now.
        record.setCreateTime(System.currentTimeMillis() - minutesAgo * 60000);
        record.setDuration(seconds);
        DataManager.saveCallRecord(record);
    }

    @Before
    public void saveCalls() throws Exception {
        // A click disables the bindings' clicks until the looper re-enables them, and that task
        // can be dropped between tests, so clicks are enabled again first.
        ScreenTestSupport.rearmClicks();
        // Anna's calls are 120 and 60 minutes old and Bob's is 90, so Anna holds the newest call.
        saveCall("Anna Bell", "+442071838750", "GB", CallRecord.TYPE_OUT_GOING, 65, 120);
        saveCall("Bob Carter", "+14155550103", "US", CallRecord.TYPE_OUT_GOING, 0, 90);
        saveCall("Anna Bell", "+442071838750", "GB", CallRecord.TYPE_IN_COMING, 30, 60);
    }


    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The names of the rows the list's adapter holds. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        CallLogInfoAdapter adapter = (CallLogInfoAdapter) list.getAdapter();
        // Walks the adapter until getItem returns null, so it counts every row the adapter holds,
        // shown or not.
        for (int i = 0; adapter.getItem(i) != null; i++) {
            names.add(adapter.getItem(i).getLatestCallLog().getName());
        }
        return names;
    }

    private static RecyclerView openCallsTab(MainActivity main) throws InterruptedException {
        // Tab index 1 is the calls tab; its list fills in later, hence the wait for two rows.
        main.selectTab(1);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        ScreenTestSupport.waitFor(() -> names(list).size() == 2);
        return list;
    }

    @Test
    public void callsTabGroupsTheCallsByNumberAndItsBannerOpensThePhoneSetup() throws Exception {
        MsgBean alert = new MsgBean();
        alert.setType(MsgBean.TYPE_ALERT);
        alert.setContent("Add your phone number");
        // The alert is stored before MainActivity is built, so the banner shows it from the start.
        AppSettings.setMsgBean(alert);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openCallsTab(main);

        // Anna comes first, as her newest call is newer than Bob's.
        assertEquals("Anna Bell", names(list).get(0));
        assertEquals("Bob Carter", names(list).get(1));
        // Her one row holds both of her calls.
        assertEquals(2, ((CallLogInfoAdapter) list.getAdapter()).getItem(0).getCallLogs().size());
        assertEquals("United Kingdom", text(list.getChildAt(0), R.id.tv_geo_carrier));

        View banner = main.findViewById(R.id.msg_alert_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        banner.performClick();
        // Tapping the alert banner starts SetPhoneActivity.
        assertEquals(SetPhoneActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The banner shown again on resume: a lock message while the ban runs cannot be closed, even after an alert. */
    @Test
    public void aLockMessageAfterAnAlertHasNoCloseButtonWhileTheBanRuns() {
        // A banner on a plain activity, so only the message decides whether it can be closed.
        MsgAlertView banner = new MsgAlertView(Robolectric.buildActivity(Activity.class).setup().get());
        MsgBean message = new MsgBean();
        message.setType(MsgBean.TYPE_ALERT);
        banner.setMsg(message);
        View close = banner.findViewById(R.id.iv_msg_alert_close_btn);
        assertEquals(View.VISIBLE, close.getVisibility());

        message = new MsgBean();
        message.setType(MsgBean.TYPE_LOCK);
        AppSettings.setMsgBean(message);
        // The ban is started before the lock message is set, which is what hides the close button
        // after the alert had shown it.
        AppSettings.startForbidden();
        banner.setMsg(message);
        assertEquals(View.GONE, close.getVisibility());
    }

    @Test
    public void detailScreenListsEveryCallAndDeletesThemAll() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openCallsTab(main);

        // The info button of Anna's row opens her history.
        list.getChildAt(0).findViewById(R.id.info_button).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(CallLogDetailActivity.class.getName(), intent.getComponent().getClassName());
        CallLogDetailActivity detail = Robolectric.buildActivity(CallLogDetailActivity.class, intent).setup().get();

        assertEquals("Anna Bell", text(detail.getWindow().getDecorView(), R.id.tv_contact_name));
        RecyclerView calls = detail.findViewById(R.id.recyclerView);
        assertEquals(2, calls.getChildCount());
        List<String> states = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            states.add(text(calls.getChildAt(i), R.id.tv_call_status) + ", " + text(calls.getChildAt(i), R.id.tv_call_state));
        }
        // The call's seconds are shown as minutes and seconds: 30 s as 00:30 and 65 s as 01:05.
        assertTrue(states.toString(), states.contains("Incoming call, Duration 00:30"));
        assertTrue(states.toString(), states.contains("Outgoing call, Duration 01:05"));

        detail.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag(CallLogDetailBottomSheet.TAG);
        // Confirming in the sheet deletes every call for the number, not only one row.
        sheet.getDialog().findViewById(R.id.btn_confirm).performClick();

        // Only Bob's call is left, and the screen closes with RESULT_OK.
        assertEquals(1, DataManager.getCallRecordList().size());
        assertEquals("+14155550103", DataManager.getCallRecordList().get(0).getPhoneNumber());
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void longPressCopiesTheNumberAndDeletesTheCalls() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openCallsTab(main);

        // The first long press copies Anna's number as saved, with its plus sign.
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("+442071838750", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The looper is idled before the second long press opens a new dialog.
        shadowOf(Looper.getMainLooper()).idle();

        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete).performClick();
        ScreenTestSupport.waitFor(() -> names(list).size() == 1);
        assertEquals("Bob Carter", names(list).get(0));
        assertEquals(1, DataManager.getCallRecordList().size());
    }

    @Test
    public void dialAndSearchButtonsOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openCallsTab(main);

        // The buttons live on the calls page, two parents above its list.
        View callsPage = (View) main.findViewById(R.id.recyclerView).getParent().getParent();
        callsPage.findViewById(R.id.btn_add).performClick();
        // The dialer is started through the application, so its intent is read from the
        // application's shadow, not the activity's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(DialActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        callsPage.findViewById(R.id.btn_search).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dialerFiltersTheCallsByTheDigitsTyped() throws Exception {
        DialActivity dial = Robolectric.buildActivity(DialActivity.class).setup().get();
        RecyclerView list = dial.findViewById(R.id.recycler_view_call_logs);
        ScreenTestSupport.waitFor(() -> names(list).size() == 2);

        View pad = dial.findViewById(R.id.dialer_number_pad);
        // Pressing 4, 1 and 5 on the pad keys types 415.
        for (String digit : new String[]{"4", "1", "5"}) {
            for (View key : pad.getTouchables()) {
                if (key instanceof com.free.base.view.NumberKeyPad && digit.equals(text(key, R.id.tv_number))) {
                    key.performClick();
                }
            }
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Spaces are stripped because the address field may format what is typed.
        assertEquals("415", ((TextView) dial.findViewById(R.id.address_text)).getText().toString().replace(" ", ""));
        // Only Bob's row is left after the filter.
        assertEquals(1, names(list).size());
        assertEquals("Bob Carter", names(list).get(0));
    }

    @Test
    public void countryPickedInTheListComesBackToTheDialer() throws Exception {
        DialActivity dial = Robolectric.buildActivity(DialActivity.class).setup().get();
        dial.findViewById(R.id.tv_country_title).performClick();
        // The picker is started for a result, so the request intent is kept to hand the answer
        // back later.
        Intent pick = shadowOf(dial).getNextStartedActivityForResult().intent;
        assertEquals(CountryListActivity.class.getName(), pick.getComponent().getClassName());

        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class, pick).setup().get();
        RecyclerView list = countries.findViewById(R.id.recycler_view);
        // The list opens with the recommended section's header.
        assertEquals(countries.getString(R.string.recommend), text(list.getChildAt(0), R.id.tv_header_name));
        ((TextView) countries.findViewById(R.id.search_input)).setText("germ");
        shadowOf(Looper.getMainLooper()).idle();
        // With the list filtered by "germ", row 1 is the one picked, and it returns DE.
        list.getChildAt(1).performClick();

        assertTrue(countries.isFinishing());
        Intent result = shadowOf(countries).getResultIntent();
        assertEquals("DE", result.getStringExtra("key_country_code"));

        // Handing the result back sets the dialer's calling code and country title.
        shadowOf(dial).receiveResult(pick, Activity.RESULT_OK, result);
        assertEquals("+49", text(dial.getWindow().getDecorView(), R.id.tv_calling_code));
        assertEquals("Germany", text(dial.getWindow().getDecorView(), R.id.tv_country_title));
    }

    private static Bitmap flag(View image) {
        // Assumes the flag is a BitmapDrawable; any other drawable fails with a
        // ClassCastException.
        return ((BitmapDrawable) ((ImageView) image).getDrawable()).getBitmap();
    }

    @Test
    public void pickerAndCallSheetShowEachCountrysOwnFlag() {
        CountryListActivity countries = Robolectric.buildActivity(CountryListActivity.class).setup().get();
        RecyclerView list = countries.findViewById(R.id.recycler_view);
        ((TextView) countries.findViewById(R.id.search_input)).setText("united");
        shadowOf(Looper.getMainLooper()).idle();
        // Rows 1 and 2 of the list filtered by "united" must show different flag images.
        assertFalse(flag(list.getChildAt(1).findViewById(R.id.iv_country_flag))
                .sameAs(flag(list.getChildAt(2).findViewById(R.id.iv_country_flag))));

        DialActivity dial = Robolectric.buildActivity(DialActivity.class).setup().get();
        CallInfoBottomSheet sheet = CallFlowTest.openSheet(dial, "+12015550123", "US");
        Bitmap us = flag(sheet.ivCountryFlag);
        sheet.dismiss();
        // The sheet for a US number and the sheet for a UK number must show different flags.
        assertFalse(us.sameAs(flag(CallFlowTest.openSheet(dial, "+442071838750", "GB").ivCountryFlag)));
    }
}
