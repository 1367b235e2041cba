/*
 * Works out a two-letter country code for the device by trying several sources in a fixed order
 * and taking the first non-empty result. getCountryCode checks, in order, the overseas shortcut,
 * the SIM country, a code saved from phone verification, cached IP lookup data, and finally the
 * system locale. getIpCountry reads two cached lookup results from preferences and trusts
 * whichever was stored more recently. Every failure along the way is caught, so callers get a
 * value, or null only from getIpCountry.
 */
package app.codec;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.free.base.bean.IpApiBean;
import com.free.base.bean.IpInfo;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;

public class CountryUtils {

    /**
     * Compares the two stored timestamps and reads only the newer cache; on a tie, including both
     * unset at 0, the ip-api cache is used. If the chosen cache is empty the method returns null
     * without trying the other one, and a JSON parse failure also ends in null.
     */
    public static String getIpCountry() {
        try {
            if (PreferenceHelper.getInstance().getLong("key_ip_info_timestamp") >
                    PreferenceHelper.getInstance().getLong("key_ip_api_info_timestamp")) {
                String ipInfoStr = PreferenceHelper.getInstance().getString("key_ip_info");
                if (!TextUtils.isEmpty(ipInfoStr)) {
                    IpInfo ipInfo = JSON.parseObject(ipInfoStr, IpInfo.class);
                    return ipInfo.getCountry();
                }
            } else {
                String ipApiInfoStr = PreferenceHelper.getInstance().getString("key_ip_api_info");
                if (!TextUtils.isEmpty(ipApiInfoStr)) {
                    IpApiBean ipApiBean = JSON.parseObject(ipApiInfoStr, IpApiBean.class);
                    return ipApiBean.getCountryCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static String getCountryCode() {
        // When AppUtils reports an overseas build, every other source is skipped and the answer is
        // fixed.
        if (AppUtils.isOverseas()) {
            return "US";
        }
        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                // The SIM ISO code is upper-cased so it matches the upper-case codes from the
                // other sources; an exception here only leaves countryCode null.
                countryCode = telephonyManager.getSimCountryIso().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // An empty SIM code, such as on a device with no SIM, counts as missing and moves on to
        // the next source.
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = PreferenceHelper.getInstance().getString("key_country_code_by_verified_phone");
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getIpCountry();
        }

        if (TextUtils.isEmpty(countryCode)) {
            // This is the last resort and always yields a string, though it may be empty when the
            // locale has no country.
            return Resources.getSystem().getConfiguration().locale.getCountry().toUpperCase();
        }
        return countryCode;
    }
}
