/*
 * Robolectric tests of native ads: the inline NativeAdFragment, the daily click limit and the ban
 * it sets off, and a full-screen Audience Network native ad. Before each test the AdManager
 * singleton is reset through AdManagerTest.freshAdManager and a new AppCompatActivity host is set
 * up. The idle helper is reused from AdManagerTest.
 */
package app.ads;

import static app.ads.AdManagerTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.free.ads.R;
import com.free.base.bean.ForbiddenBean;
import com.free.ads.mix.NativeIntAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.fragment.NativeAdFragment;
import app.credit.AppSettings;

@RunWith(RobolectricTestRunner.class)
public class NativeAdsTest {

    private final List<String> events = new ArrayList<>();
    private AppCompatActivity host;

    @Before
    public void setUp() throws Exception {
        AdManagerTest.freshAdManager();
        host = Robolectric.setupActivity(AppCompatActivity.class);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The inline block loads its place and shows the ad; clicks on it count per day, and the click
     * past the day's limit forbids the user. Yesterday's clicks do not count.
     */
    @Test
    public void fragmentShowsANativeAdWhoseClicksCountToTheLimit() {
        NativeAdFragment fragment = NativeAdFragment.newInstance(1, 1, "vpn_shouye2", 0);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Advances the paused main looper by 400 ms, so that tasks due within that time (the load
        // and the display of the ad) run before the view is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));

        View view = fragment.getView();
        assertEquals(View.VISIBLE, view.findViewById(R.id.ad_root_view).getVisibility());
        assertEquals("Ad 2247696110", text(view, R.id.ad_native_title));

        // Limit 2, with a count of 2 that is stamped a day ago, so it belongs to yesterday.
        AppSettings.setMaxAdClicks(2);
        AdManager.setTodayAdClickCount(2);
        AdManager.setLastAdClickTimestamp(System.currentTimeMillis() - 86400000L);
        View title = view.findViewById(R.id.ad_native_title);
        title.performClick();
        idle();
        // The first click starts today's count at 1 instead of adding to yesterday's 2.
        assertEquals(1, AdManager.getTodayAdClickCount());
        title.performClick();
        idle();
        // The second click brings the count to 2, which equals the limit and is still allowed.
        assertFalse(AppSettings.isForbidden());
        title.performClick();
        idle();
        // The third click makes the count 3, past the limit of 2, so the user is forbidden.
        assertTrue(AppSettings.isForbidden());
    }

    /**
     * The ban counts only the time the device runs: after a reboot the boot clock starts below the
     * last check, and the remainder stays as it was.
     */
    @Test
    public void aBanKeepsItsRemainderAcrossAReboot() {
        ForbiddenBean ban = new ForbiddenBean();
        ban.setForbiddenStartTime(0);
        // The last check lies 5 hours ahead of the current boot clock, as it would after a reboot;
        // one hour of the ban remains.
        ban.setForbiddenUpdateTime(SystemClock.elapsedRealtime() + 5 * 3600000L);
        ban.setForbiddenRemainTime(3600000L);
        AppSettings.setForbiddenBean(JSON.toJSONString(ban));
        assertTrue(AppSettings.isForbidden());

        // 61 minutes of running time is more than the one hour left, so the ban is over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(61));
        assertFalse(AppSettings.isForbidden());
    }

    @Test
    public void nativeIntAdShowsAnAudienceNetworkAdFullScreenUntilClosed() {
        AdManagerTest.useConfig("{\"ads\":[{\"adPlaceID\":\"voip_close\",\"adStatus\":1,\"adSources\":[{\"adSourceName\":\"fb\","
                + "\"adFormatType\":\"nav\",\"adPlaceID\":\"100_200\",\"adStatus\":1,\"adScreen\":\"full\"}]}]}");
        AdManager.getInstance().loadPlace("voip_close");
        idle();

        assertTrue(AdManager.getInstance().showAd(host, "voip_close", () -> events.add("closed")));
        Intent intent = shadowOf(host).getNextStartedActivity();
        // Robolectric only records the activity that was started, so the test builds the ad screen
        // itself from that intent.
        NativeIntAd screen = Robolectric.buildActivity(NativeIntAd.class, intent).setup().get();
        View content = screen.findViewById(R.id.ad_native_container);
        assertEquals("Ad 100_200", text(content, R.id.ad_native_title));
        // The close callback waits until the ad screen is closed.
        assertTrue(events.isEmpty());

        content.findViewById(R.id.ad_native_close).performClick();
        assertEquals(Arrays.asList("closed"), events);
        // The ad's close button runs the callback once and finishes the screen.
        assertTrue(screen.isFinishing());
    }
}
