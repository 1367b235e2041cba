/*
 * Drives the ad screens under Robolectric. It covers the startup ad through App's SdkHelper, the
 * game-centre fallback of the voip_jifen place, the family-apps screen, the self-promotion screen
 * and the offer-wall requester. setUp sets AdManager's static "instance" field to null by
 * reflection, so a singleton made by an earlier test is dropped, and creates a plain host activity
 * that starts ad screens for result. Callback outcomes go into events in arrival order, and each
 * test runs queued main-looper work with idle() before asserting.
 */
package com.free.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.free.ads.activity.FamilyProductActivity;
import com.free.ads.bean.ContentAdsBean;
import com.free.ads.content.ContentIntAd;
import com.free.ads.game.GameCenterAd;
import com.free.base.helper.util.PreferenceHelper;
import com.fyber.Fyber;
import com.fyber.requesters.OfferWallRequester;
import com.fyber.requesters.RequestError;
import com.google.android.gms.ads.FullScreenContentCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import ads.callback.AdLoadListener;
import ads.request.IntentRequestCallback;
import app.ads.AdManager;
import app.api.ServerClient;
import app.credit.AppSettings;
import app.codec.HexXorCodec;
import com.free.ads.bean.AdObject;
import free.call.international.phone.calling.app.App;
import free.call.international.phone.calling.testing.Waits;
import standin.FullScreenAds;
import stubs.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AdScreensTest {

    private final List<Object> events = new ArrayList<>();
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // The field is private, so it is made accessible before being set to null on the class.
        Field instance = AdManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        host = Robolectric.setupActivity(Activity.class);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void startUpAdLoadsAndShows() {
        ((App) RuntimeEnvironment.getApplication()).getSdkHelper().loadStartupAd(new AdLoadListener() {
            @Override
            public void onLoadError(int code) {
                events.add("error " + code);
            }

            @Override
            public void onLoadStart() {
            }

            @Override
            public void onLoadSuccess(AdObject adObject) {
                events.add("loaded");
            }
        });
        // Runs the queued load callbacks before the show is attempted.
        idle();
        // A resumed activity exists before showAd is called.
        Activity resumed = Robolectric.setupActivity(Activity.class);
        ((App) RuntimeEnvironment.getApplication()).getSdkHelper().showAd(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                events.add("dismissed");
            }
        });
        idle();
        // Closing every open full-screen ad should fire the dismissal callback, which the
        // following idle delivers.
        FullScreenAds.closeAll();
        idle();

        // The sequence must be exactly one load and one dismissal, with no error code.
        assertEquals(Arrays.asList("loaded", "dismissed"), events);
        // Once shown and dismissed, the ad no longer counts as available.
        assertFalse(((App) RuntimeEnvironment.getApplication()).getSdkHelper().isAdAvailable());
    }

    /** The game is the voip_jifen place's last source: it comes up when the ad networks fail. */
    @Test
    public void gameCenterReturnsItsBonusOnlyOnceTheCountdownHasRun() throws Exception {
        // The game source has format "game" and an empty place ID, while the failing source uses
        // the place ID "bad".
        String game = "{\"adSourceName\":\"admob\",\"adFormatType\":\"game\",\"adPlaceID\":\"\",\"adStatus\":1}";
        String failing = "{\"adSourceName\":\"admob\",\"adFormatType\":\"int\",\"adPlaceID\":\"bad\",\"adStatus\":1}";
        // The config is stored hex-encoded under key_ads_config_encode, with the failing source
        // listed before the game, so the game is reached only after the first source fails.
        PreferenceHelper.getInstance().putString("key_ads_config_encode", HexXorCodec.encodeHex(
                "{\"ads\":[{\"adPlaceID\":\"voip_jifen\",\"adStatus\":1,\"adSources\":[" + failing + "," + game + "]}]}"));
        // The game's config comes with the sign-up: 30 s, 10 points at the US rate of 1.5.
        ApiServer server = new ApiServer();
        // The server runs only for the sign-up and is stopped once the game config has arrived.
        server.start();
        ServerClient.getInstance().register(null);
        // Registration is asynchronous and its callback is null here, so the test waits until the
        // game config appears in AppSettings.
        Waits.until(() -> AppSettings.getGameConfig() != null);
        server.stop();
        // Loading voip_jifen tries the failing source first and then falls back to the game.
        AdManager.getInstance().loadPlace("voip_jifen");
        idle();

        AdManager.getInstance().showAd(host, "voip_jifen", null);
        // showAd starts the game centre for result from the host, and that intent is then used to
        // build the real screen.
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        GameCenterAd screen = Robolectric.buildActivity(GameCenterAd.class, intent).setup().get();

        // Pressing back before the countdown has run brings up the lose-reward warning, and cancel
        // keeps the screen open.
        screen.onBackPressed();
        Dialog early = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.game_center_exit_lose_reward_tips), text(early, R.id.tv_dialog_title));
        early.findViewById(R.id.action_cancel_btn).performClick();

        // Thirty-one seconds of main-looper time passes the 30-second countdown from the game
        // config.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        screen.findViewById(R.id.dragFloatView).performClick();
        // Confirming the floating button's dialog is what finishes the screen with a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.action_ok_btn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // 15 credits is the 10 game points times the US rate of 1.5.
        assertEquals(15, shadowOf(screen).getResultIntent().getIntExtra("key_game_center_bonus_credits", 0));
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void familyScreenListsTheOtherAppsOfTheAdsConfig() {
        // The voip_open place is looked up through AdManager before the family screen opens.
        AdManager.getInstance().findAdPlace("voip_open");
        FamilyProductActivity screen = Robolectric.setupActivity(FamilyProductActivity.class);

        assertFalse(screen.isFinishing());
        assertEquals("Family Notes", text(screen, R.id.tv_primary_title));
        // The list holds two apps from the ads config.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        screen.findViewById(R.id.iv_primary_image).performClick();
        assertEquals("market://details?id=family.sample.notes",
                shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void selfPromotionShowsAndOpensTheAdvertisedApp() {
        ContentAdsBean bean = new ContentAdsBean();
        bean.setTitle("Family Notes");
        bean.setPackageName("family.sample.notes");
        // The promoted app travels to the screen as the "content_ads_key" extra.
        Intent intent = new Intent(host, ContentIntAd.class).putExtra("content_ads_key", bean);
        ContentIntAd screen = Robolectric.buildActivity(ContentIntAd.class, intent).setup().get();

        assertEquals("Family Notes", text(screen, R.id.ad_native_title));
        screen.findViewById(R.id.ad_native_layout).performClick();
        // The store intent is read from the application's shadow, because that is where this start
        // is recorded, not on the screen.
        assertEquals("market://details?id=family.sample.notes",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // The close button finishes the screen.
        screen.findViewById(R.id.ad_native_close).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void offerWallRequestDeliversItsIntent() {
        IntentRequestCallback callback = new IntentRequestCallback() {
            @Override
            public void onIntentReceived(Intent intent) {
                events.add(intent);
            }

            @Override
            public void onRequestError(RequestError error) {
                events.add(error);
            }
        };
        // Fyber is started with an app ID and a user ID before any request is made.
        Fyber.with("app-1", host).withUserId("user-1").start();

        // The first request has no context and should yield NULL_CONTEXT_REFERENCE. The second,
        // from the host, should yield the offer-wall intent carrying the pub0 custom parameter.
        OfferWallRequester.create(callback).request(null);
        OfferWallRequester.create(callback).addCustomParam("pub0", "credits").request(host);
        // Idling delivers both results, so events[0] is the error and events[1] is the intent.
        idle();

        assertEquals(RequestError.NULL_CONTEXT_REFERENCE, events.get(0));
        Intent intent = (Intent) events.get(1);
        assertEquals(OfferWallRequester.ACTION_OFFER_WALL, intent.getAction());
        // The custom parameters ride in the intent as one serializable map under
        // EXTRA_CUSTOM_PARAMS.
        assertEquals("credits", ((Map<?, ?>) intent.getSerializableExtra(OfferWallRequester.EXTRA_CUSTOM_PARAMS)).get("pub0"));
    }
}
