/*
 * Robolectric tests for SearchActivity. Contacts are seeded into FakeContactsProvider and calls
 * are saved through CallLogsTest, then text typed into et_input must fill the contacts and call
 * lists. The first test types mixed-case "AN" and checks the rows shown, the colour span on
 * matched names, and where clicks on a call, a contact and the "see more" row lead, including a
 * second SearchActivity built from the "see more" intent. The second test types bare digits and
 * expects to find a contact whose stored number contains spaces and punctuation. Each test grants
 * READ_CONTACTS and registers the provider before it builds the activity.
 */
package free.call.international.phone.calling.main.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.base.bean.CallLogInfo;

import free.call.international.phone.calling.main.ScreenTestSupport;
import free.call.international.phone.calling.main.call.CallInfoBottomSheet;
import free.call.international.phone.calling.main.call.CallLogsTest;
import free.call.international.phone.calling.main.contacts.ContactDetailActivity;
import free.call.international.phone.calling.main.contacts.FakeContactsProvider;
import free.call.international.phone.calling.main.contacts.PhoneContact;
import free.call.international.phone.calling.model.CallRecord;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.app.R;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubs.server.ApiServer;

/**
 * The search screen finding contacts and calls together, and contacts by a number's digits.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * Starts one ApiServer before any test in the class runs; no test here reads the instance
     * afterwards.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        new ApiServer().start();
    }

    /**
     * True only when the text is a Spanned carrying exactly one ForegroundColorSpan anywhere in
     * its range. A plain String, or a name with two coloured parts, gives false.
     */
    private static boolean highlighted(TextView view) {
        CharSequence text = view.getText();
        return text instanceof Spanned
                && ((Spanned) text).getSpans(0, text.length(), ForegroundColorSpan.class).length == 1;
    }

    @Test
    public void findsContactsAndCallsIgnoringCaseAndSeesMore() throws Exception {
        ScreenTestSupport.rearmClicks();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering the fake under ContactsContract.AUTHORITY routes the app's contact queries
        // through the content resolver to it.
        FakeContactsProvider provider = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        // "an" occurs, in any case, in Anna, Hannah, Joanna and Ann, but nowhere in Bob Carter, so
        // four contacts match.
        provider.add("Anna", "Bell", null, false, "+442071838750");
        provider.add("Hannah", "Lee", null, false, "+14155550111");
        provider.add("Joanna", "Ng", null, false, "+14155550112");
        provider.add("Ann", "Other", null, false, "+14155550113");
        provider.add("Bob", "Carter", null, false, "+14155550103");
        CallLogsTest.saveCall("Anna Bell", "+442071838750", "GB", CallRecord.TYPE_OUT_GOING, 65, 60);
        CallLogsTest.saveCall("Bob Carter", "+14155550103", "US", CallRecord.TYPE_OUT_GOING, 0, 30);

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.et_input)).setText("AN");
        RecyclerView contacts = search.findViewById(R.id.contacts_list_view);
        RecyclerView calls = search.findViewById(R.id.call_list_view);
        // The lists fill after setText returns, so the test polls until the call list is visible
        // with three rows before asserting on either list.
        ScreenTestSupport.waitFor(() -> calls.getVisibility() == View.VISIBLE && calls.getChildCount() == 3);

        assertEquals(View.VISIBLE, search.findViewById(R.id.searchResultView).getVisibility());
        // A header, the first three of four contacts found, and "see more".
        assertEquals(5, contacts.getChildCount());
        TextView firstName = contacts.getChildAt(1).findViewById(R.id.tv_name);
        assertEquals("Ann Other", firstName.getText().toString());
        assertTrue(highlighted(firstName));
        TextView callName = calls.getChildAt(1).findViewById(R.id.tv_call_name);
        assertEquals("Anna Bell", callName.getText().toString());
        assertTrue(highlighted(callName));

        // The bottom sheet is added through the fragment manager, so the main looper must run
        // before findFragmentByTag can see it.
        calls.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(search.getSupportFragmentManager().findFragmentByTag(CallInfoBottomSheet.TAG));

        // Row 2 is the second contact shown. The detail screen gets it as a Serializable
        // PhoneContact under "key_contact".
        contacts.getChildAt(2).performClick();
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(ContactDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Anna Bell", ((PhoneContact) detail.getSerializableExtra("key_contact")).getFullName());

        // The click goes to the tv_bottom_msg view inside the row, not to the row itself. The
        // intent it starts carries all four matches under "key_data_list".
        contacts.getChildAt(4).findViewById(R.id.tv_bottom_msg).performClick();
        Intent more = shadowOf(search).getNextStartedActivity();
        ArrayList<PhoneContact> all = more.getParcelableArrayListExtra("key_data_list");
        assertEquals(4, all.size());
        // Built from that intent, the screen lists the four contacts plus one extra item and hides
        // the call list.
        SearchActivity moreScreen = Robolectric.buildActivity(SearchActivity.class, more).setup().get();
        assertEquals(4 + 1, ((RecyclerView) moreScreen.findViewById(R.id.contacts_list_view)).getAdapter().getItemCount());
        assertEquals(View.GONE, moreScreen.findViewById(R.id.call_list_view).getVisibility());
    }

    @Test
    public void digitsFindAContactWhoseNumberIsFormatted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        FakeContactsProvider provider = Robolectric.setupContentProvider(FakeContactsProvider.class, ContactsContract.AUTHORITY);
        // The stored number's digits are 16465550199. The typed 6465550199 therefore matches only
        // when spaces, brackets and dashes are ignored.
        provider.add("Dana", "Ruiz", null, false, "+1 (646) 555-0199");

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.et_input)).setText("6465550199");
        // Unlike the first test, this one does not poll: running the main looper once must be
        // enough to show the result.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView contacts = search.findViewById(R.id.contacts_list_view);
        assertEquals(View.VISIBLE, contacts.getVisibility());
        assertEquals("Dana Ruiz", ((TextView) contacts.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());
    }
}
