/*
 * Drives the contacts tab of MainActivity and ContactDetailActivity under Robolectric, against a
 * FakeContactsProvider that is rebuilt with ten contacts before every test and registered under
 * the contacts authority. Each test first grants permissions on the application shadow, then opens
 * a screen and waits for the list to fill. It then checks adapter rows, view visibility, started
 * intents, shown fragments and the provider's own stored state. Robolectric only records
 * permission requests, so the tests that need a grant deliver onRequestPermissionsResult by hand.
 * The anna field keeps the id of the one contact with a company and two numbers, which openAnna
 * uses to start the detail screen directly.
 */
package free.call.international.phone.calling.main.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.free.base.view.SideBar;

import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.main.ScreenTestSupport;
import free.call.international.phone.calling.main.call.CallInfoBottomSheet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.Serializable;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.ApiServer;

/**
 * The contacts tab and the contact screen over the device's contacts (a provider registered for
 * the test), started as the app starts them.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

    /**
     * A new provider is registered in addContacts before each test, so stars and deletions made by
     * one test do not carry into the next.
     */
    private FakeContactsProvider provider;
    /**
     * Id that add returned for Anna Bell; ids count from 1 in insertion order, so it is 2.
     */
    private long anna;

    @BeforeClass
    public static void startServer() throws Exception {
        new ApiServer().start();
    }

    @Before
    public void addContacts() throws Exception {
        ScreenTestSupport.rearmClicks();
        // Registering under ContactsContract.AUTHORITY routes the app's contacts queries, star
        // updates and deletes to this instance.
        provider = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        // Zoe is the only starred contact, so she is listed both under the star header and under
        // Z.
        provider.add("Zoe", "Young", null, true, "+14155550101");
        anna = provider.add("Anna", "Bell", "ACME", false, "+442071838750", "+14155550102");
        provider.add("Bob", "Carter", null, false, "+14155550103");
        // An empty given name trims to the display name "张伟"; the expected list shows it in the Z
        // section after Zoe Young, with no header of its own.
        provider.add("", "张伟", null, false, "+8613800138000");
        // A name starting with a digit lands under the "#" header at the end of the list.
        provider.add("123", "Taxi", null, false, "+14155550104");
        for (String name : new String[]{"Carl", "Dora", "Emma", "Finn", "Gus"}) {
            // The number ends in the name's length, so Carl, Dora, Emma and Finn all get
            // +14155550124 and Gus gets +14155550123.
            provider.add(name, "Kay", null, false, "+1415555012" + name.length());
        }
    }


    /**
     * Granted on the application shadow, so later permission checks by any activity see it; call
     * it before opening a screen or before delivering a permission result.
     */
    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    private static RecyclerView contactList(MainActivity main) {
        return main.findViewById(R.id.rv_contacts);
    }

    /**
     * idle() runs the work that tab selection posts to the main looper; the tests still wait for
     * the adapter to fill afterward.
     */
    private static MainActivity openContactsTab() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTab(0);
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /**
     * Header rows give their header text and contact rows the contact's full name, so the result
     * reads like the screen from top to bottom.
     */
    private static List<String> rows(RecyclerView list) {
        ContactsSectionAdapter adapter = (ContactsSectionAdapter) list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            ContactsSection section = adapter.getItem(i);
            rows.add(section.isHeader ? section.header : section.t.getFullName());
        }
        return rows;
    }

    private static void touchLetter(SideBar sideBar, String letter, int action) {
        // Aims at the vertical centre of the letter's slot, splitting the bar's height evenly over
        // SideBar.letters; with 20 px per slot, index 2 gives (2 + 0.5) * 20 = 50. x is fixed at
        // 5.
        float y = (Arrays.asList(SideBar.letters).indexOf(letter) + 0.5f) * sideBar.getHeight() / SideBar.letters.length;
        long now = SystemClock.uptimeMillis();
        sideBar.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 5, y, 0));
        // Lets the bar's listener scroll the list, and lets any main-looper work delayed by up to
        // 100 ms run, before the caller checks the position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /**
     * Position of the first row at least partly on screen, header rows included.
     */
    private static int firstVisible(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void tabListsStarredFirstThenByLetterAndJumpsToALetter() throws Exception {
        grant(Manifest.permission.READ_CONTACTS);
        MainActivity main = openContactsTab();
        RecyclerView list = contactList(main);
        ScreenTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // 21 rows: the star header with Zoe, then each letter header followed by its contacts, 张伟
        // after Zoe Young in Z, and "#" last with 123 Taxi.
        assertEquals(Arrays.asList("★", "Zoe Young", "A", "Anna Bell", "B", "Bob Carter", "C", "Carl Kay",
                "D", "Dora Kay", "E", "Emma Kay", "F", "Finn Kay", "G", "Gus Kay", "Z", "Zoe Young", "张伟",
                "#", "123 Taxi"), rows(list));
        assertEquals(View.GONE, main.findViewById(R.id.no_contact_permission_layout).getVisibility());

        SideBar sideBar = main.findViewById(R.id.side_bar);
        touchLetter(sideBar, "C", MotionEvent.ACTION_DOWN);
        // Position 6 is the C header, since ★, Zoe Young, A, Anna Bell, B and Bob Carter fill
        // positions 0 to 5.
        assertEquals(6, firstVisible(list));
        // A letter without contacts leaves the list where it is.
        touchLetter(sideBar, "Q", MotionEvent.ACTION_MOVE);
        assertEquals(6, firstVisible(list));
        // Sends the closing event of the gesture begun with ACTION_DOWN.
        touchLetter(sideBar, "Q", MotionEvent.ACTION_UP);
    }

    @Test
    public void withoutPermissionTheTabAsksForItAndListsAfterTheGrant() throws Exception {
        // No grant here, so the tab opens in its no-permission state.
        MainActivity main = openContactsTab();
        RecyclerView list = contactList(main);

        assertEquals(View.VISIBLE, main.findViewById(R.id.no_contact_permission_layout).getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        // The tip text is expected to include the app's name from resources.
        assertTrue(((TextView) main.findViewById(R.id.tv_request_contacts_permission_tips)).getText().toString()
                .contains(main.getString(R.string.app_name)));

        main.findViewById(R.id.btn_allow).performClick();
        // Robolectric only records the request and neither grants nor answers it, so the test
        // grants READ_CONTACTS and calls onRequestPermissionsResult itself with the same code and
        // permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Arrays.asList(Manifest.permission.READ_CONTACTS), Arrays.asList(request.requestedPermissions));
        grant(Manifest.permission.READ_CONTACTS);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});

        // 21 is the full row count asserted in the first test.
        ScreenTestSupport.waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals(View.GONE, main.findViewById(R.id.no_contact_permission_layout).getVisibility());
    }

    @Test
    public void rowOpensTheContactAndItsCallIconOpensTheCallSheet() throws Exception {
        grant(Manifest.permission.READ_CONTACTS);
        MainActivity main = openContactsTab();
        RecyclerView list = contactList(main);
        ScreenTestSupport.waitFor(() -> list.getAdapter().getItemCount() > 0);

        // Position 3 is Anna Bell's row; its call icon opens the call sheet rather than the
        // contact.
        list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.iv_call).performClick();
        // The bottom sheet is added through a fragment transaction, which is committed only when
        // the main looper runs.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(CallInfoBottomSheet.TAG));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        // Clicking the row itself starts ContactDetailActivity, with the contact passed as a
        // Serializable extra under "key_contact".
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Anna Bell", ((PhoneContact) detail.getSerializableExtra("key_contact")).getFullName());
    }

    /**
     * Reads all contacts through PhoneContact.query and keeps the one whose Android id equals anna
     * (the last match if there are several, null if none), then starts the detail screen with that
     * contact in the same extra the app uses.
     */
    private ContactDetailActivity openAnna() {
        PhoneContact contact = null;
        for (PhoneContact c : PhoneContact.query(null)) {
            if (c.getAndroidId().equals(String.valueOf(anna))) {
                contact = c;
            }
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ContactDetailActivity.class);
        // The cast selects the Serializable overload of putExtra.
        intent.putExtra("key_contact", (Serializable) contact);
        return Robolectric.buildActivity(ContactDetailActivity.class, intent).setup().get();
    }

    @Test
    public void contactScreenShowsTheNumbersStarsAndCalls() throws Exception {
        // WRITE_CONTACTS is granted up front, so the star button changes the provider at once.
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ContactDetailActivity detail = openAnna();

        assertEquals("Anna Bell", ((TextView) detail.findViewById(R.id.tv_contact_name)).getText().toString());
        assertEquals("ACME", ((TextView) detail.findViewById(R.id.tv_contact_company_name)).getText().toString());
        RecyclerView numbers = detail.findViewById(R.id.recycler_view);
        // Two rows, one for each phone number added for Anna.
        assertEquals(2, numbers.getAdapter().getItemCount());
        View first = numbers.findViewHolderForAdapterPosition(0).itemView;
        // The first number is shown formatted with spaces, and its location shows as the country
        // name.
        assertEquals("+44 20 7183 8750", ((TextView) first.findViewById(R.id.tv_number)).getText().toString());
        assertEquals("United Kingdom", ((TextView) first.findViewById(R.id.tv_location)).getText().toString());

        detail.findViewById(R.id.btn_start).performClick();
        // Each click flips the star, and the assertions read the stored value straight from the
        // provider.
        assertTrue(provider.isStarred(anna));
        detail.findViewById(R.id.btn_start).performClick();
        assertFalse(provider.isStarred(anna));

        // Tapping a number row opens the call sheet, which can be found only after the looper
        // runs.
        first.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(detail.getSupportFragmentManager().findFragmentByTag(CallInfoBottomSheet.TAG));
    }

    @Test
    public void starringWaitsForTheWritePermission() throws Exception {
        // Only READ_CONTACTS is granted, so starring has to ask for WRITE_CONTACTS.
        grant(Manifest.permission.READ_CONTACTS);
        ContactDetailActivity detail = openAnna();

        detail.findViewById(R.id.btn_start).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(detail).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_CONTACTS, request.requestedPermissions[0]);
        // Nothing is written while the request is pending.
        assertFalse(provider.isStarred(anna));

        grant(Manifest.permission.WRITE_CONTACTS);
        detail.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // Delivering the grant completes the star that the earlier click asked for, without a
        // second click.
        assertTrue(provider.isStarred(anna));
    }

    @Test
    public void deletingAfterTheConfirmationReturnsOk() throws Exception {
        grant(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        ContactDetailActivity detail = openAnna();

        // The more button shows ContactDetailBottomSheet; idle() commits it so it can be found by
        // tag.
        detail.findViewById(R.id.btn_more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment sheet = (DialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(ContactDetailBottomSheet.TAG);
        sheet.getDialog().findViewById(R.id.tv_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Delete first asks for confirmation, so the contact is still in the provider.
        assertTrue(provider.has(anna));

        // Confirming removes every row of the contact, closes the screen and sets RESULT_OK for
        // the caller.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok_btn).performClick();
        assertFalse(provider.has(anna));
        assertTrue(detail.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }
}
