/*
 * Exercises InAppPurchaseActivity, and the check MainActivity makes at start for owned purchases,
 * with BillingClient's test store deciding each purchase's state and ApiServer started once for
 * the class. Before each test the test store is reset and the app registers through ServerClient,
 * waiting until a SIP number is saved. Each test opens a screen into the shared controller field,
 * which @After then pauses, stops and destroys, so every test must set it. Results are read from
 * AppSettings points, the waiting-refill preference flag, shown dialogs, fragments, toasts and
 * view text, with Waits.until holding the test until a condition holds.
 */
package free.call.international.phone.calling.main.iap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.free.base.helper.util.PreferenceHelper;

import app.api.ServerClient;
import app.credit.AppSettings;
import dialog.CongratsDialog;
import feedback.FeedbackDialog;
import free.call.international.phone.calling.main.MainActivity;
import free.call.international.phone.calling.testing.Waits;
import free.call.international.phone.calling.view.SlantedTextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.ApiServer;

import java.lang.reflect.Field;
import java.util.Map;

/**
 * Buying credit packs on the billing stand-in (unpaid unless the test pays) and crediting them
 * through the server stand-in (m=addpoints type=buy).
 */
@RunWith(RobolectricTestRunner.class)
public class InAppPurchaseActivityTest {

    /**
     * Product id of the pack listed first, worth 21,000 points in the paid test.
     */
    private static final String PACK_3 = "free.call.international.phone.calling.3";

    private ActivityController<?> controller;

    @BeforeClass
    public static void startServer() throws Exception {
        new ApiServer().start();
    }

    @Before
    public void signUp() {
        // Resets the test store, so purchase states set by an earlier test do not apply here.
        BillingClient.resetTestStore();
        ServerClient.getInstance().register(null);
        // The SIP number is saved once registration has finished, which marks the account as ready
        // before any points are read.
        Waits.until(() -> !TextUtils.isEmpty(AppSettings.getSipNumber()));
    }

    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private RecyclerView openPacks() {
        controller = Robolectric.buildActivity(InAppPurchaseActivity.class).setup();
        RecyclerView packs = controller.get().findViewById(R.id.recyclerView);
        // Waits for all four packs and for the first row to be laid out, since pack() needs a view
        // holder.
        Waits.until(() -> packs.getAdapter().getItemCount() == 4 && packs.findViewHolderForAdapterPosition(0) != null);
        return packs;
    }

    private static View pack(RecyclerView packs, int position) {
        // Needs the row to be laid out, because findViewHolderForAdapterPosition gives null
        // otherwise.
        return packs.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void packsAreListedCheapestFirstWithTheStorePrices() {
        RecyclerView packs = openPacks();

        View first = pack(packs, 0);
        assertEquals("$2.99", ((TextView) first.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("Credit pack 3", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());
        // The bonus is shown with a plus sign and a thousands separator.
        assertEquals("+21,000", ((SlantedTextView) first.findViewById(R.id.tv_bonus)).getText().toString());
        // The last of the four packs is the dearest, which confirms the ascending order.
        assertEquals("$29.99", ((TextView) pack(packs, 3).findViewById(R.id.tv_price)).getText().toString());
    }

    @Test
    public void anUnpaidAttemptCreditsNothing() {
        RecyclerView packs = openPacks();
        // Read after registration, so the comparison covers only what the click changes.
        int points = AppSettings.getPoints();

        pack(packs, 0).performClick();
        // No purchase was set, so the flow ends unpaid; the pause gives any late crediting time to
        // show up.
        Waits.idle(2000);

        assertEquals(points, AppSettings.getPoints());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CongratsDialog);
        // No refill transaction is left marked as waiting.
        assertFalse(PreferenceHelper.getInstance().getBoolean("key_has_waiting_for_refill_transaction"));
    }

    @Test
    public void aPaidPackIsCreditedOnceAndCongratulated() {
        RecyclerView packs = openPacks();
        int points = AppSettings.getPoints();
        // Makes the next purchase of this pack come back as PURCHASED.
        BillingClient.setTestPurchase(PACK_3, Purchase.PurchaseState.PURCHASED);

        pack(packs, 0).performClick();
        // 21,000 is the bonus shown on the pack's row.
        Waits.until(() -> AppSettings.getPoints() == points + 21000);
        Waits.until(() -> ShadowDialog.getLatestDialog() instanceof CongratsDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(PreferenceHelper.getInstance().getBoolean("key_has_waiting_for_refill_transaction"));

        // The purchase was consumed: the screen opened again finds nothing more to credit.
        controller.pause().stop().destroy();
        openPacks();
        Waits.idle(2000);
        // A second credit would have added another 21,000.
        assertEquals(points + 21000, AppSettings.getPoints());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClaimThatIsNotTheOrdersPackIsRefused() throws Exception {
        RecyclerView packs = openPacks();
        int points = AppSettings.getPoints();
        // Reads the activity's private map by reflection and sets this pack to 210000, ten times
        // the 21,000 credited in the paid test, so the amount claimed no longer matches the pack
        // bought.
        Field claims = InAppPurchaseActivity.class.getDeclaredField("pointsByProductId");
        claims.setAccessible(true);
        ((Map<String, Integer>) claims.get(controller.get())).put(PACK_3, 210000);
        BillingClient.setTestPurchase(PACK_3, Purchase.PurchaseState.PURCHASED);

        pack(packs, 0).performClick();
        // The refusal shows FeedbackDialog as a fragment, and no points are added.
        Waits.until(() -> ((InAppPurchaseActivity) controller.get()).getSupportFragmentManager().findFragmentByTag("") instanceof FeedbackDialog);
        assertEquals(points, AppSettings.getPoints());
        assertFalse(ShadowDialog.getLatestDialog() instanceof CongratsDialog);
    }

    @Test
    public void aPendingPurchaseIsNotCreditedAndSaysSo() {
        RecyclerView packs = openPacks();
        int points = AppSettings.getPoints();
        // A PENDING purchase is not yet paid, so nothing may be credited for it.
        BillingClient.setTestPurchase(PACK_3, Purchase.PurchaseState.PENDING);

        pack(packs, 0).performClick();
        String advice = controller.get().getString(R.string.purchase_pending_advice);
        // The advice string is searched for across the window's whole view tree.
        Waits.until(() -> findText(controller.get().getWindow().getDecorView(), advice));
        // Gives any crediting a second to happen before the points are compared.
        Waits.idle(1000);
        assertEquals(points, AppSettings.getPoints());
    }

    /**
     * Depth-first walk that stops at the first TextView whose whole text equals the given string.
     */
    private static boolean findText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (findText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void mainActivityFindsAPaidPurchaseNotYetCredited() {
        // A paid, owned purchase exists before any screen opens, as if it had been left
        // unconsumed.
        BillingClient.addTestOwnedPurchase(PACK_3, Purchase.PurchaseState.PURCHASED);

        // Stored in controller so that @After also tears down MainActivity.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        String unclaimed = RuntimeEnvironment.getApplication().getString(R.string.unclaimed_credit_check);
        // MainActivity reports the unclaimed credit with a toast showing this string.
        Waits.until(() -> unclaimed.equals(ShadowToast.getTextOfLatestToast()));
    }
}
