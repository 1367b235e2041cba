/*
 * Robolectric tests of ServerClient and the AppSettings requests against an ApiServer started once
 * per class: registration, pricing, adding points, rates, invites and error handling. Before each
 * test a registration is made and its one callback is awaited, then results is cleared, so every
 * test starts signed up and with an empty list. The callbacks can arrive from other threads, and
 * awaitResults polls until the expected number of results has come in.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.free.base.bean.PriceBean;
import com.free.base.bean.response.InviteRankResponse;
import com.free.base.bean.response.RatesResponse;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.credit.AppSettings;
import app.sip.PhoneNumbers;
import app.sip.SipManager;
import callback.CheckInCallback;
import callback.InviteCallback;
import callback.RatesCallback;
import callback.RequestCallback;
import listener.PriceCallback;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ServerClientTest {
    private static ApiServer server;
    /**
     * A copy-on-write list allows callback threads to append while the test thread reads and
     * iterates it.
     */
    private final List<String> results = new CopyOnWriteArrayList<>();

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
    public void signUp() {
        ServerClient.getInstance().register(registerCallback());
        awaitResults(1);
        results.clear();
    }

    @Test
    public void registerStoresTheAccount() {
        // These are the values the test server sends back when an account registers.
        assertEquals(300, AppSettings.getPoints());
        assertFalse(AppSettings.getSipNumber().isEmpty());
        assertEquals("127.0.0.1", SipManager.getInstance().getServerBean().getHost());
        assertEquals(1000, ServerClient.getInstance().getMaxRateThreshold());
    }

    @Test
    public void queryPricePricesANumberAndRefusesAnUnknownOne() {
        // The dial plan is set before the prices are requested.
        AppSettings.getInstance().setDialPlan(PhoneNumbers.findDialPlan("US"));
        ServerClient.getInstance().queryPrice("+12015550123", priceCallback());
        ServerClient.getInstance().queryPrice("+81312345678", priceCallback());
        awaitResults(2);
        assertTrue(results.contains("price 30 America/New_York"));
        // The two answers can arrive in either order, so contains is used: the US number costs 30
        // with its time zone, and the JP number has no rate.
        assertTrue(results.contains("price error no rate for JP"));
    }

    @Test
    public void addPointsChangesTheTotal() {
        AppSettings.getInstance().addPoints(50, "wheel", new CheckInCallback() {
            public void onStart() {
            }

            public void onSuccess(int credits) {
                results.add("credited " + credits);
            }

            public void onMessage(int code, String message) {
                results.add("message " + message);
            }

            public void onError(String message) {
                results.add("error " + message);
            }

            public void onFinish() {
            }
        });
        awaitResults(1);
        // The account started with 300 points from registration, and 300 + 50 gives the reported
        // 350, which is also the stored total.
        assertEquals("credited 350", results.get(0));
        assertEquals(350, AppSettings.getPoints());
    }

    @Test
    public void ratesAndInvitesFillTheirBeans() {
        AppSettings.requestRates("GB", new RequestCallback() {
            public void onStart() {
            }

            public void onSuccess(RatesResponse response) {
                results.add("rates " + response.getRates());
            }

            public void onError(String code, String message) {
                results.add("rates error " + code);
            }
        });
        AppSettings.requestInvite(AppSettings.getSipNumber(), new InviteCallback() {
            public void onStart() {
            }

            public void onSuccess(InviteRankResponse response) {
                results.add("invitees " + response.getMyinviteeCount() + " me " + response.getMe().size());
            }

            public void onError(String code, String message) {
                results.add("invite error " + code);
            }
        });
        awaitResults(2);
        // The rates come back as one row for GB; the message prints results if the check fails.
        assertTrue(results.toString(), results.contains("rates " + Arrays.asList(Arrays.asList("GB", "45", "+44", "United Kingdom"))));
        // A newly registered account has no invitees and an empty me list.
        assertTrue(results.toString(), results.contains("invitees 0 me 0"));
    }

    @Test
    public void httpErrorsAndAnUnreachableServerReachTheErrorCallbacks() {
        // Saved so that the base URL can be restored after the bad request.
        String apiUrl = AppSettings.getBaseUrl();
        // A second v= in the URL makes a request the server cannot read: it answers 400.
        AppSettings.setBaseUrl(apiUrl + "?v=x");
        AppSettings.requestRates("", new RequestCallback() {
            public void onStart() {
            }

            public void onSuccess(RatesResponse response) {
                results.add("rates");
            }

            public void onError(String code, String message) {
                results.add("rates error " + code);
            }
        });
        // Waits for the 400 before the URL is changed back, since the request may still be reading
        // it.
        awaitResults(1);
        AppSettings.setBaseUrl(apiUrl);
        // Points registration at port 1 on the local machine, which this test treats as
        // unreachable, so the register error callback should run.
        System.setProperty("free.call.api.url", "http://127.0.0.1:1/api.php");
        try {
            ServerClient.getInstance().register(registerCallback());
            awaitResults(2);
        } finally {
            // Restored in finally, so a timeout still leaves later tests pointed at the test
            // server.
            System.setProperty("free.call.api.url", apiUrl);
        }
        // The exact list checks that each failure reached its error callback once and that no
        // success callback ran.
        assertEquals(Arrays.asList("rates error 400", "register error"), results);
    }

    private RatesCallback registerCallback() {
        return new RatesCallback() {
            public void onSuccess() {
                results.add("register");
            }

            public void onError() {
                results.add("register error");
            }
        };
    }

    private PriceCallback priceCallback() {
        return new PriceCallback() {
            public void onStart() {
            }

            public void onSuccess(PriceBean bean) {
                results.add("price " + bean.getPoints() + " " + bean.getTz());
            }

            public void onError(String message) {
                results.add("price error " + message);
            }
        };
    }

    private void awaitResults(int count) {
        long end = System.currentTimeMillis() + 10000;
        while (results.size() < count) {
            // Fails with the results gathered so far once 10 seconds pass; until then each pass
            // runs the main looper's queued callbacks and sleeps 10 ms.
            assertTrue("timed out: " + results, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
