/*
 * Builds request URLs by appending a fixed set of app, device, locale and time parameters to the
 * caller's query string. The result is either attached plainly after "?" or encoded as a whole
 * with HexXorCodec.encodeHex into one "v" parameter. The public build methods funnel into
 * buildUrlWithCountry or buildUrlWithUuid, which differ in where the uuid comes from and in the
 * optional refer parameter. The remaining methods supply parameter values: install time, version
 * code, locale language and region, plus SIM and cached IP country lookups.
 */
package app.codec;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.free.base.bean.IpApiBean;
import com.free.base.bean.IpInfo;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;

import logging.Logger;

import app.credit.AppSettings;

public class UrlBuilder {
    public static String buildSignedUrl(String baseUrl, String queryParams) {
        return buildUrlWithCountry(baseUrl, queryParams, true);
    }

    public static String buildUrlWithCountry(String baseUrl, String queryParams, boolean enc) {
        String uuid = DeviceIdentity.getUuid();

        StringBuilder sb = new StringBuilder();

        // queryParams goes first and verbatim, and each added parameter starts with "&", so
        // callers pass their own parameters without a leading "?"; values are appended without
        // URL-encoding.
        sb.append(queryParams);
        sb.append(TextUtils.concat("&lang=", getLanguage(Utils.getApp())));
        sb.append(TextUtils.concat("&region=", getRegion(Utils.getApp())));
        sb.append(TextUtils.concat("&ver=", String.valueOf(getVersionCode(Utils.getApp()))));
        sb.append(TextUtils.concat("&pk=", Utils.getApp().getPackageName()));
        sb.append(TextUtils.concat("&uuid=", uuid));
        sb.append(TextUtils.concat("&country=", AppSettings.getPublicParamCountryCode()));
        // ts is wall-clock milliseconds; dst is milliseconds since boot.
        sb.append(TextUtils.concat("&ts=", String.valueOf(System.currentTimeMillis())));
        sb.append(TextUtils.concat("&dst=", String.valueOf(SystemClock.elapsedRealtime())));
        sb.append(TextUtils.concat("&firstInstallTime=", String.valueOf(getFirstInstallTime())));
        sb.append(TextUtils.concat("&ins_ver=", String.valueOf(AppSettings.getInsVer())));

        String adParamRefer = AppSettings.getAdParamRefer();

        // refer is added only in this method, and only when non-empty.
        if (!TextUtils.isEmpty(adParamRefer)) {
            sb.append(TextUtils.concat("&refer=", adParamRefer));
        }

        String queryString = sb.toString();

        if (enc) {
            // Encoding hides the whole query behind v, so "a=1&lang=..." becomes "?v=17d110...",
            // and the receiver must reverse HexXorCodec; both the URL and the plain query are
            // logged.
            String url = baseUrl + "?v=" + HexXorCodec.encodeHex(queryString);

            Logger.e("url encode = " + url + "\nqueryString = " + queryString);

            return url;

        } else {
            String url = baseUrl + "?" + queryString;

            Logger.e("url = " + url);

            return url;
        }
    }

    public static String buildDefaultUrl(String baseUrl, String queryParams) {
        return buildUrlWithCountryFlag(baseUrl, queryParams, true);
    }

    public static String buildSignedUrlWithUuid(String baseUrl, String queryParams, String uuid) {
        return buildUrlWithUuid(baseUrl, queryParams, true, uuid);
    }

    public static String buildUrlWithCountryFlag(String baseUrl, String queryParams, boolean enc) {
        String uuid = DeviceIdentity.getUuid();

        // Same as buildUrlWithUuid, with the device uuid from DeviceIdentity.
        return buildUrlWithUuid(baseUrl, queryParams, enc, uuid);
    }

    public static String buildUrlWithUuid(String baseUrl, String queryParams, boolean enc, String uuid) {
        StringBuilder sb = new StringBuilder();

        // Same parameters in the same order as buildUrlWithCountry, but without refer.
        sb.append(queryParams);
        sb.append(TextUtils.concat("&lang=", getLanguage(Utils.getApp())));
        sb.append(TextUtils.concat("&region=", getRegion(Utils.getApp())));
        sb.append(TextUtils.concat("&ver=", String.valueOf(getVersionCode(Utils.getApp()))));
        sb.append(TextUtils.concat("&pk=", Utils.getApp().getPackageName()));
        sb.append(TextUtils.concat("&uuid=", uuid));
        sb.append(TextUtils.concat("&country=", AppSettings.getPublicParamCountryCode()));
        sb.append(TextUtils.concat("&ts=", String.valueOf(System.currentTimeMillis())));
        sb.append(TextUtils.concat("&dst=", String.valueOf(SystemClock.elapsedRealtime())));
        sb.append(TextUtils.concat("&firstInstallTime=", String.valueOf(getFirstInstallTime())));
        sb.append(TextUtils.concat("&ins_ver=", String.valueOf(AppSettings.getInsVer())));

        String queryString = sb.toString();

        if (enc) {
            String url = baseUrl + "?v=" + HexXorCodec.encodeHex(queryString);

            Logger.e("url encode = " + url + "\nqueryString = " + queryString);

            return url;

        } else {
            String url = baseUrl + "?" + queryString;

            Logger.e("url = " + url);

            return url;
        }
    }

    /**
     * First install time of this app in epoch milliseconds, or -1.
     */
    public static long getFirstInstallTime() {
        return getInstallTime(Utils.getApp(), AppUtils.getPackageName());
    }

    public static long getInstallTime(Context context, String packageName) {
        // Stays -1 when the package lookup throws.
        long firstInstallTime = -1;

        PackageManager packageManager = context.getPackageManager();

        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, 0);
            firstInstallTime = packageInfo.firstInstallTime;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return firstInstallTime;
    }

    public static String getCountryFromIpCache() {
        String countryCode = null;

        try {
            long statusTimestamp = PreferenceHelper.getInstance().getLong("key_ip_info_timestamp");

            long switchTimestamp = PreferenceHelper.getInstance().getLong("key_ip_api_info_timestamp");

            // The newer of the two cached IP lookups wins, and equal timestamps pick the
            // key_ip_api_info cache; an empty cache or a parse failure yields null.
            if (statusTimestamp > switchTimestamp) {
                String cache = PreferenceHelper.getInstance().getString("key_ip_info");
                if (!TextUtils.isEmpty(cache)) {
                    IpInfo ipInfo = JSON.parseObject(cache, IpInfo.class);
                    countryCode = ipInfo.getCountry();
                }

            } else {
                String cache = PreferenceHelper.getInstance().getString("key_ip_api_info");
                if (!TextUtils.isEmpty(cache)) {
                    IpApiBean ipApiBean = JSON.parseObject(cache, IpApiBean.class);
                    countryCode = ipApiBean.getCountryCode();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return countryCode;
    }

    public static String getSimCountryCode() {
        String simCountryCode = null;
        try {
            // Upper-cased ISO code; any telephony exception is printed.
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);

            if (tm != null) simCountryCode = tm.getSimCountryIso().toUpperCase();

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns "UN" when the SIM country is empty or the lookup throws.
        return TextUtils.isEmpty(simCountryCode) ? "UN" : simCountryCode;
    }

    public static String getLanguage(Context context) {
        // Uses the app's resource locale, unlike the system locale read in DialPlanHelper.
        return context.getResources().getConfiguration().locale.getLanguage();
    }

    public static String getRegion(Context context) {
        // May be empty when the locale has no country.
        return context.getResources().getConfiguration().locale.getCountry();
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

            // Falls back to AppUtils.getVersionCode when the app's own package cannot be found.
            return AppUtils.getVersionCode();
        }

        // Reads the int versionCode field of PackageInfo.
        return packageInfo.versionCode;
    }
}
