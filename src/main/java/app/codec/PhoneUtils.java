/*
 * Formats and checks phone numbers with libphonenumber and looks up dial plans read from a bundled
 * JSON asset. The local country used as the parsing region comes from getLocalCountryCode, which
 * tries the SIM, then a code saved at phone verification, then cached IP lookup data, then the
 * system locale. isPossiblePhoneNumber instead takes its region from the dial plan stored in
 * AppSettings. Parse failures never propagate: formatting falls back to the input and validation
 * to false.
 */
package app.codec;

import android.content.Context;
import android.content.res.Resources;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.free.base.bean.DialPlan;
import com.free.base.bean.IpApiBean;
import com.free.base.bean.IpInfo;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.List;

import logging.Logger;
import app.credit.AppSettings;

public class PhoneUtils {

    public static String formatE164(String phoneNumber) {
        return formatNumber(phoneNumber, getLocalCountryCode(), PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public static String formatInternational(String phoneNumber) {
        return formatNumber(phoneNumber, getLocalCountryCode(), PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
    }

    /**
     * Parses with regionCode as the default region for numbers given without a leading plus. For
     * example, "2025550123" with "US" becomes "+12025550123" in E164 format. Empty input or a
     * parse failure returns phoneNumber unchanged.
     */
    public static String formatNumber(String phoneNumber, String regionCode,
                                      PhoneNumberUtil.PhoneNumberFormat format) {
        try {
            if (!TextUtils.isEmpty(phoneNumber)) {
                Phonenumber.PhoneNumber parse = PhoneNumberUtil.getInstance().parse(phoneNumber, regionCode);
                return PhoneNumberUtil.getInstance().format(parse, format);
            }
        } catch (Exception e) {
            Logger.e("phoneNumber format exception = " + phoneNumber);
        }
        return phoneNumber;
    }

    @Nullable
    public static List<DialPlan> getDialPlans() {
        // The asset is read and parsed again on every call, including once for each findDialPlan
        // lookup.
        String json = AssetReader.readAsset("dial_plan_simple.json");
        return JSON.parseArray(json, DialPlan.class);
    }

    @Nullable
    public static DialPlan getLocalDialPlan() {
        String countryCode = getLocalCountryCode();
        return findDialPlan(countryCode);
    }

    @Nullable
    public static DialPlan findDialPlan(String countryCode) {
        List<DialPlan> dialPlans = getDialPlans();
        for (DialPlan dialPlan : dialPlans) {
            if (TextUtils.equals(countryCode, dialPlan.getCountryCode())) {
                return dialPlan;
            }
        }
        return null;
    }

    /**
     * Reads whichever cached IP lookup has the newer timestamp, with the ip-api cache winning a
     * tie. It returns null when that cache is empty or can't be parsed.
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

    /**
     * Follows the same order as CountryUtils.getCountryCode but has no overseas shortcut, so it
     * always consults the SIM first.
     */
    public static String getLocalCountryCode() {
        String countryCode = null;
        try {
            TelephonyManager telephonyManager = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (telephonyManager != null) {
                countryCode = telephonyManager.getSimCountryIso().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = PreferenceHelper.getInstance().getString("key_country_code_by_verified_phone");
        }
        if (TextUtils.isEmpty(countryCode)) {
            countryCode = getIpCountry();
        }

        // Falls back to the system locale's country; the result may be an empty string.
        if (TextUtils.isEmpty(countryCode)) {
            return Resources.getSystem().getConfiguration().locale.getCountry().toUpperCase();
        }
        return countryCode;
    }

    public static boolean isPossiblePhoneNumber(String phoneNumber) {
        if (!TextUtils.isEmpty(phoneNumber)) {
            try {
                // The region comes from the dial plan saved in settings rather than from the local
                // country, so the answer follows the user's chosen plan.
                DialPlan dialPlan = AppSettings.getInstance().getDialPlan();
                if (dialPlan != null) {
                    Phonenumber.PhoneNumber parse = PhoneNumberUtil.getInstance().parse(phoneNumber, dialPlan.getCountryCode());
                    if (parse != null) {
                        // This is libphonenumber's length-based plausibility check, not a full
                        // validity check.
                        return PhoneNumberUtil.getInstance().isPossibleNumber(parse);
                    }
                }
            } catch (NumberParseException e) {
                return false;
            }
        }
        return false;
    }
}
