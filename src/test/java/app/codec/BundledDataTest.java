/*
 * Checks two data sets bundled with the app against the code that reads them. The dial-plan asset
 * is parsed with fastjson into DialPlan beans and compared region by region with libphonenumber.
 * The default ads config under the "audience" key is hex-decoded and parsed as JSON. Before each
 * test, Utils.init is handed the Robolectric application.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.free.base.bean.DialPlan;
import com.free.base.helper.util.ConfigHelper;
import com.free.base.helper.util.Utils;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BundledDataTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Read the way AppSettings.getDialPlans and DialPlanHelper read it: every region the dialer can
     * parse, sorted by name for the country list's letter groups.
     */
    @Test
    public void dialPlansCoverEveryRegionSortedByName() {
        List<DialPlan> plans = JSON.parseArray(AssetReader.readAsset("dial_plan_simple.json"), DialPlan.class);

        Set<String> codes = new HashSet<>();
        for (int i = 0; i < plans.size(); i++) {
            DialPlan plan = plans.get(i);
            codes.add(plan.getCountryCode());
            // Each plan's calling code must equal libphonenumber's code for its region, written as
            // a decimal string. For example, region "US" gives 1, so the field must read "1".
            assertEquals(String.valueOf(PhoneNumberUtil.getInstance().getCountryCodeForRegion(plan.getCountryCode())),
                    plan.getCountryCallingCode());
            // Each name is compared only with the one before it, so the list must be in
            // non-decreasing String.compareTo order. That order is case-sensitive and by UTF-16
            // code unit, and index 0 has nothing before it.
            if (i > 0) {
                assertTrue(plans.get(i - 1).getCountryName().compareTo(plan.getCountryName()) <= 0);
            }
        }
        // Set equality needs both sides: every supported region has a plan, and no plan names a
        // region outside the supported set.
        assertEquals(PhoneNumberUtil.getInstance().getSupportedRegions(), codes);
        // A code without its own flag image gets the default one.
        assertNotNull(CountryFlags.getFlagBitmap("ZZ"));
    }

    /**
     * The default ads config that App hands to AdManager.init, decoded as AdManager decodes it.
     */
    @Test
    public void defaultAdsConfigDecodesWithEveryAdPlace() {
        // The stored value is hex text, so it is decoded to a JSON string before fastjson parses
        // it.
        JSONObject config = JSON.parseObject(HexXorCodec.decodeHex(ConfigHelper.getConfigValue("audience")));

        Set<String> places = new HashSet<>();
        for (Object o : config.getJSONArray("ads")) {
            JSONObject place = (JSONObject) o;
            // Each place must be enabled with status 1, and its first source must carry an AdMob
            // unit ID starting with "ca-app-pub-".
            assertEquals(1, place.getIntValue("adStatus"));
            assertTrue(place.getJSONArray("adSources").getJSONObject(0).getString("adPlaceID").startsWith("ca-app-pub-"));
            places.add(place.getString("adPlaceID"));
        }
        // All eleven place names must be present; places beyond these are allowed.
        for (String name : new String[]{"voip_open", "voip_startpage", "voip_qidong2", "voip_rewardvideo", "vpn_shouye2",
                "voip_close", "voip_win", "voip_lucky", "voip_jifen", "voip_jifen_wheel", "voip_jifen_video"}) {
            // The name doubles as the failure message, so a missing place is reported by name.
            assertTrue(name, places.contains(name));
        }
    }
}
