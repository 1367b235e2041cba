/*
 * Looks up dial plans, parsed from the dial_plan_simple.json asset, by country code. Guesses the
 * user's country from the SIM, then a saved verified-phone country, then the IP country, and
 * finally the system locale, taking the first non-empty one. The asset is read and parsed again on
 * every lookup.
 */
package app.codec;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.free.base.bean.DialPlan;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;

import app.credit.AppSettings;

import java.util.List;

public class DialPlanHelper {

    public static List<DialPlan> loadDialPlans() {
        String json = AssetReader.readAsset("dial_plan_simple.json");

        List<DialPlan> dialPlans = JSON.parseArray(json, DialPlan.class);

        return dialPlans;
    }

    public static DialPlan getDefaultDialPlan() {
        String defaultRegionCode = detectCountryCode();

        return findDialPlan(defaultRegionCode);
    }

    public static DialPlan findDialPlan(String regionCode) {
        List<DialPlan> dialPlans = loadDialPlans();

        for (DialPlan dialPlan : dialPlans) {
            // Exact, case-sensitive comparison; the method returns null when no plan carries the
            // code.
            if (TextUtils.equals(regionCode, dialPlan.getCountryCode())) return dialPlan;
        }

        return null;
    }

    public static String detectCountryCode() {
        String countryCode = null;

        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);

            // An empty ISO code falls through to the next source; a telephony exception is printed
            // and skipped.
            if (tm != null) countryCode = tm.getSimCountryIso().toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(countryCode)) {
            // Only the SIM and locale values are upper-cased; this value and the IP one are used
            // as stored.
            countryCode = PreferenceHelper.getInstance().getString("key_country_code_by_verified_phone");
        }

        if (TextUtils.isEmpty(countryCode)) {
            countryCode = AppSettings.getIpCountryCode();
        }

        if (TextUtils.isEmpty(countryCode)) {
            // Reads the system-wide locale, not the app's, and may still be empty when that locale
            // has no country.
            countryCode = Resources.getSystem().getConfiguration().locale.getCountry();

            countryCode = countryCode.toUpperCase();
        }

        return countryCode;
    }
}
