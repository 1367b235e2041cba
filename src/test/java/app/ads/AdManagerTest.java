/*
 * Robolectric tests of AdManager: config fetching, the refresh service and worker, preloading,
 * showing full-screen and rewarded ads, and the source waterfall. They run against an ApiServer
 * started once for the class. Before each test the singleton is cleared by reflection and any open
 * full-screen ad is closed. The helpers run the paused main looper so posted callbacks fire, and
 * useConfig swaps in a config. Tests collect callbacks in events and compare their order.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;

import com.free.ads.bean.AdObject;
import com.free.ads.bean.AdmobIntAd;
import com.free.ads.service.AdIntentService;
import com.free.ads.service.AdsConfigUpdateWorker;
import com.free.base.helper.util.PreferenceHelper;
import com.google.android.gms.ads.rewarded.RewardItem;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import ads.callback.AdLoadListener;
import ads.callback.AdResultListener;
import ads.callback.RewardedAdListener;
import app.codec.HexXorCodec;
import standin.FullScreenAds;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    /**
     * Shared by every test in the class: it is started once before the first test and stopped
     * after the last.
     */
    private static ApiServer server;

    /**
     * JUnit makes a new test instance for each test, so this list starts empty each time.
     */
    private final List<String> events = new ArrayList<>();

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
    public void setUp() throws Exception {
        freshAdManager();
    }

    /** AdManager is a process singleton; each test starts from the config App seeded for it. */
    static void freshAdManager() throws Exception {
        // Setting the static "instance" field to null drops the manager an earlier test built;
        // this depends on AdManager keeping its singleton in a field of exactly that name.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        // Closes full-screen ads left open by an earlier test, so their close callbacks cannot
        // show up in this test's events.
        FullScreenAds.closeAll();
    }

    static void waitFor(BooleanSupplier done) {
        // Polls for up to 10 seconds. Each pass runs the tasks queued on the paused main looper,
        // then sleeps 20 ms so that network and worker threads can make progress.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks the condition once more, so a wait that timed out fails the test.
        assertTrue(done.getAsBoolean());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int sourcesOf(String place) {
        // The number of sources of a place tells the configs apart: voip_startpage has one in the
        // bundled config and two in the server's.
        return AdManager.getInstance().findAdPlace(place).getAdSources().size();
    }

    @Test
    public void configComesFromTheServerInPlaceOfTheBundledOne() {
        // Before the fetch the bundled config is in use.
        assertEquals(1, sourcesOf("voip_startpage"));

        AdManager.loadAdsConfigFromServer(new AdResultListener() {
            @Override
            public void onSuccess() {
                events.add("success");
            }

            @Override
            public void onFailure() {
                events.add("failure");
            }

            @Override
            public void onCancel() {
                events.add("end");
            }
        });
        waitFor(() -> events.contains("end"));

        // onCancel is recorded as "end", so this checks that success came first, that end came
        // after it and that onFailure never ran.
        assertEquals(Arrays.asList("success", "end"), events);
        assertEquals(2, sourcesOf("voip_startpage"));
    }

    @Test
    public void serviceAndWorkerRefreshTheConfig() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent("com.free.ads.service.action.refresh_data");
        Robolectric.buildService(AdIntentService.class, intent).create().startCommand(0, 1);
        // The service refreshes the config on its own thread, so the test waits until the server's
        // two-source place appears.
        waitFor(() -> sourcesOf("voip_startpage") == 2);

        // As on a device, the start-up provider sets WorkManager up. A forced update fetches again.
        Robolectric.setupContentProvider(InitializationProvider.class,
                "free.call.international.phone.calling.androidx-startup");
        // A default of -1 makes a missing cache time count as earlier than any fetch.
        long fetched = PreferenceHelper.getInstance().getLong("key_ads_config_encode_cache_time", -1);
        AdsConfigUpdateWorker.enqueueUpdate(true);
        // A growing cache time shows that the forced update fetched the config and stored it
        // again.
        waitFor(() -> PreferenceHelper.getInstance().getLong("key_ads_config_encode_cache_time", -1) > fetched);
    }

    @Test
    public void preloadedInterstitialShowsAndItsCloseCallbackRuns() {
        AdManager.getInstance().preloadAllAds();
        // Load callbacks are posted to the main looper, so the cache is only filled after it runs.
        idle();
        assertTrue(AdManager.getInstance().isAdCached("voip_jifen"));

        Activity activity = Robolectric.setupActivity(Activity.class);
        assertTrue(AdManager.getInstance().showAd(activity, "voip_jifen", () -> events.add("closed")));
        idle();
        // The close callback must not run while the ad is still on screen.
        assertTrue(events.isEmpty());

        FullScreenAds.closeAll();
        idle();
        // Closing the ad runs the caller's callback exactly once.
        assertEquals(Arrays.asList("closed"), events);
    }

    @Test
    public void anAdThatFailsToShowStillLetsTheCallerGoOn() {
        AdManager.getInstance().loadPlace("voip_startpage");
        idle();

        // A detached fragment's getActivity() is null: the ad cannot show.
        AdManager.getInstance().showAd(null, "voip_startpage", () -> events.add("closed"));
        idle();
        // Even though nothing was shown, the callback runs once, so the caller can carry on.
        assertEquals(Arrays.asList("closed"), events);
    }

    @Test
    public void rewardedAdGrantsItsRewardThenCloses() {
        AdManager.getInstance().loadPlace("voip_rewardvideo");
        idle();
        AdObject ad = AdManager.getInstance().getCachedAd("voip_rewardvideo");
        ad.setAdOnRewardedCallback(new RewardedAdListener() {
            @Override
            public void onRewarded(RewardItem reward) {
                events.add("reward " + reward.getAmount());
            }

            @Override
            public void onRewardedVideoAdClosed() {
                events.add("video closed");
            }

            @Override
            public void onRewardVideoStarted() {
            }

            @Override
            public void onRewardedVideoAdOpened() {
                events.add("opened");
            }
        });

        Activity activity = Robolectric.setupActivity(Activity.class);
        AdManager.getInstance().showAd(activity, "voip_rewardvideo", () -> events.add("closed"));
        idle();
        FullScreenAds.closeAll();
        idle();

        // The rewarded listener sees the open, a reward of amount 1 and the video close, and the
        // callback given to showAd runs last.
        assertEquals(Arrays.asList("opened", "reward 1", "video closed", "closed"), events);
    }

    /** Sources are tried in order: a failing one hands on to the next; when all fail, the last error. */
    @Test
    public void waterfallMovesPastAFailingSource() {
        String bad = "{\"adSourceName\":\"admob\",\"adFormatType\":\"int\",\"adPlaceID\":\"bad\",\"adStatus\":1}";
        String good = "{\"adSourceName\":\"admob\",\"adFormatType\":\"int\",\"adPlaceID\":\"ca-app-pub-1/2\",\"adStatus\":1}";
        // voip_startpage lists a bad source and then a good one; voip_jifen lists only bad
        // sources; voip_win is not in this config at all.
        useConfig("{\"ads\":[{\"adPlaceID\":\"voip_startpage\",\"adStatus\":1,\"adSources\":[" + bad + "," + good + "]},"
                + "{\"adPlaceID\":\"voip_jifen\",\"adStatus\":1,\"adSources\":[" + bad + "," + bad + "]}]}");

        AdManager.getInstance().loadAd("voip_startpage", listener());
        AdManager.getInstance().loadAd("voip_jifen", listener());
        AdManager.getInstance().loadAd("voip_win", listener());
        idle();

        // Each of the three loads adds one event. voip_startpage is the only place with a working
        // source, so the single "loaded" event is its own, with the good placement id. The two
        // errors come from voip_jifen and voip_win, with -1 ahead of the load and 1 after it.
        assertEquals(Arrays.asList("error -1", "loaded ca-app-pub-1/2", "error 1"), events);
        // A successful load leaves the ad in the cache.
        assertNotNull(AdManager.getInstance().getCachedAd("voip_startpage"));
    }

    /** A place picked by weight: an ad of weight 0 is never drawn, and takes nothing from the ad before it. */
    @Test
    public void aWeightlessAdLeavesTheAdBeforeItItsShare() {
        AdObject weighted = new AdmobIntAd();
        weighted.setWeight(1);
        AdObject weightless = new AdmobIntAd();
        weightless.setWeight(0);

        // With weights 1 and 0, the only possible pick is the weighted ad, so the result is
        // certain and not just likely.
        assertSame(weighted, new WeightedAdPicker(Arrays.asList(weighted, weightless)).pick());
    }

    static void useConfig(String json) {
        // The config is stored hex-encoded by HexXorCodec under the key that AdManager reads, and
        // parseAdsConfig then builds the places from it.
        PreferenceHelper.getInstance().putString("key_ads_config_encode", HexXorCodec.encodeHex(json));
        AdManager.getInstance().parseAdsConfig();
    }

    private AdLoadListener listener() {
        return new AdLoadListener() {
            @Override
            public void onLoadError(int code) {
                events.add("error " + code);
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                // Recording the placement id shows which source of the waterfall delivered the ad.
                events.add("loaded " + adObject.getAdPlacementId());
            }
        };
    }
}
