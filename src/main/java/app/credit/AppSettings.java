/*
 * Keeps the app's settings, counters and cached server data in PreferenceHelper under fixed string
 * keys. Bean objects are converted to and from JSON with fastjson, and a missing or unparsable
 * value yields null or a default. Three asynchronous requests (invite ranking, rates and adding
 * points) build a URL from the stored base URL and send it on the shared OkHttp client. Each
 * hex-decodes the response body before parsing it and reports to a caller-supplied callback. A ban
 * is kept as a ForbiddenBean timed on the boot clock: saving a lock-type message starts it, and
 * each isForbidden call counts it down, stores it again or clears it. The base URL must be stored
 * before any request, because it is read while the request is built.
 */
package app.credit;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.free.base.bean.AdsConfig;
import com.free.base.bean.DialPlan;
import com.free.base.bean.ForbiddenBean;
import com.free.base.bean.GameConfig;
import com.free.base.bean.IpApiBean;
import com.free.base.bean.IpInfo;
import com.free.base.bean.MsgBean;
import com.free.base.bean.response.InviteRankResponse;
import com.free.base.bean.response.PointsResponse;
import com.free.base.bean.response.RatesResponse;
import com.free.base.guide.GuideActivity;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;

import app.analytics.Analytics;
import callback.CheckInCallback;
import app.codec.AssetReader;
import app.codec.DialPlanHelper;
import app.codec.HexXorCodec;
import app.codec.PhoneUtils;
import app.codec.UrlBuilder;
import event.CreditEvent;
import app.http.HttpCallback;
import callback.InviteCallback;
import callback.RequestCallback;
import logging.Logger;
import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AppSettings {
    /**
     * Created lazily by getInstance. Only the dial plan cache and the points calls use the
     * instance; every other member is static.
     */
    private static AppSettings instance;

    /**
     * Per-instance cache, filled from PhoneUtils on the first getDialPlan and replaced by
     * setDialPlan. It is never written to preferences.
     */
    private DialPlan dialPlan;

    /**
     * The whole map is stored as one JSON string. If serialization throws, the exception is
     * printed and nothing is saved.
     */
    public static void setInviteCountryPoints(Map<String, List<String>> map) {
        try {
            String json = JSON.toJSONString(map);
            PreferenceHelper.getInstance().putString("key_invite_country_points", json);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when nothing is stored or the stored JSON fails to parse.
     */
    public static Map<String, List<String>> getInviteCountryPoints() {
        try {
            String countryPointsJson = PreferenceHelper.getInstance().getString("key_invite_country_points");
            if (!TextUtils.isEmpty(countryPointsJson)) {
                return JSON.parseObject(countryPointsJson, Map.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setInviteCode(String code) {
        PreferenceHelper.getInstance().putString("key_invite_code", code);
    }

    public static String getInviteCode() {
        return PreferenceHelper.getInstance().getString("key_invite_code");
    }

    /**
     * Defaults to 0 until addInvitePoints first stores a total.
     */
    public static int getInvitePoints() {
        return PreferenceHelper.getInstance().getInt("key_invite_points", 0);
    }

    public static void setExternalUri(String uri) {
        PreferenceHelper.getInstance().putString("app_external_uri", uri);
    }

    /**
     * Amounts of zero or less are ignored. Otherwise the amount is added to the stored total, so
     * 30 stored plus 20 gives 50, and a Credit_Produce analytics event records the amount with
     * source invite.
     */
    public static void addInvitePoints(int point) {
        if (point > 0) {
            int oldPoints = getInvitePoints();
            oldPoints += point;
            PreferenceHelper.getInstance().putInt("key_invite_points", oldPoints);
            Bundle bz = new Bundle();
            bz.putString("source", "invite");
            bz.putString("vol", String.valueOf(point));
            Analytics.logEvent("Credit_Produce", bz);
        }
    }

    public static void clearInvitePoints() {
        PreferenceHelper.getInstance().remove("key_invite_points");
    }

    /**
     * onStart fires before the request is queued, and the outcome arrives later through
     * HttpCallback. Failures map to error codes: "-2" when decoding or parsing the body throws,
     * "-3" when the call itself fails, and the HTTP status code for an error response.
     */
    public static void requestInvite(String sip,InviteCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        String query = String.format("m=invite&sip=%s", sip);
        String url = UrlBuilder.buildDefaultUrl(getBaseUrl(), query);
        Request request = new Request.Builder().url(url).build();
        HttpClientHolder.getInstance().getClient().newCall(request)
                .enqueue(new HttpCallback() {

                    @Override
                    public void onSuccess(Response response) {
                        try {
                            // The body text goes through HexXorCodec.decodeHex, and the decoded
                            // text is what gets parsed as JSON.
                            String decode = HexXorCodec.decodeHex(response.body().string());
                            Logger.e("result = " + decode);
                            InviteRankResponse result = JSON.parseObject(decode, InviteRankResponse.class);

                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError("-2", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        Logger.d("error = " + response.body());
                        if (callback != null) {
                            callback.onError(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null) {
                            callback.onError("-3", e.getMessage());
                        }
                    }
                });
    }

    public static void setFcmToken(String token) {
        PreferenceHelper.getInstance().putString("key_fcm_token", token);
    }

    public static String getFcmToken() {
        String fcmToken = PreferenceHelper.getInstance().getString("key_fcm_token");
        return fcmToken;
    }

    /**
     * A JVM system property with this name replaces the default endpoint.
     */
    public static String getIpApiUrl() {
        return System.getProperty("free.call.ipapi.url", "http://ip-api.com/json/");
    }

    /**
     * Returns null when nothing is cached or the stored JSON cannot be parsed.
     */
    public static IpApiBean getIpApiInfo() {
        String ipApiJson = PreferenceHelper.getInstance().getString("key_ip_api_info");
        if (!TextUtils.isEmpty(ipApiJson)) {
            try {
                return JSON.parseObject(ipApiJson, IpApiBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Saving also records the wall-clock save time. getIpCountryCode compares that time with the
     * ipinfo timestamp to choose the newer source.
     */
    public static void setIpApiInfo(IpApiBean ipApiBean) {
        try {
            String json = JSON.toJSONString(ipApiBean);

            PreferenceHelper.getInstance().putString("key_ip_api_info", json);
            PreferenceHelper.getInstance().putLong("key_ip_api_info_timestamp", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Holds the ban as raw JSON text. An empty value means no ban, and isForbidden then returns
     * false.
     */
    public static String getForbiddenBean() {
        return PreferenceHelper.getInstance().getString("key_forbidden_bean");
    }

    public static void setForbiddenBean(String bean) {
        PreferenceHelper.getInstance().putString("key_forbidden_bean", bean);
    }

    /**
     * Because of the short-circuit, isForbidden runs only when a lock-type message is stored. That
     * call can also rewrite or clear the stored ban.
     */
    public static boolean isLockedAndForbidden() {
        MsgBean msgBean = getMsgBean();
        return msgBean != null && msgBean.isLockType() && isForbidden();
    }

    /**
     * Returns true while a stored ban still has time left. Each call subtracts the boot-clock time
     * since the previous call from the remainder, then stores the result with a new update time,
     * so any stretch of time is counted once. Example: remainder 86,400,000 ms, last update at
     * 1,000,000 and now at 4,600,000. The remainder drops by 3,600,000 to 82,800,000, and the
     * update time becomes 4,600,000. A remainder at or below zero clears both the ban and the
     * stored message and returns false.
     */
    public static boolean isForbidden() {
        String forbiddenJson = getForbiddenBean();
        if (!TextUtils.isEmpty(forbiddenJson)) {
            // This method has no catch, so an exception thrown while parsing the stored text
            // reaches the caller.
            ForbiddenBean forbiddenBean = JSON.parseObject(forbiddenJson, ForbiddenBean.class);
            if (forbiddenBean != null) {
                long forbiddenStartTime = forbiddenBean.getForbiddenStartTime();
                long forbiddenRemainTime = forbiddenBean.getForbiddenRemainTime();
                long forbiddenUpdateTime = forbiddenBean.getForbiddenUpdateTime();
                long nowStartBootTime = SystemClock.elapsedRealtime();
                Logger.e("\nnowStartBootTime = " + nowStartBootTime + "\nforbiddenStartTime = " + forbiddenStartTime + "\nforbiddenRemainTime = " + forbiddenRemainTime + "\nforbiddenUpdateTime = " + forbiddenUpdateTime);
                // elapsedRealtime restarts at zero after a reboot, so a clock reading at or below
                // the stored update time means the device rebooted. In that case the start is moved
                // to now and the remainder is kept unchanged, so time spent powered off is not
                // counted.
                if (nowStartBootTime > forbiddenUpdateTime) {
                    long nowForbiddenRemainTime = forbiddenRemainTime - (nowStartBootTime - forbiddenUpdateTime);
                    forbiddenBean.setForbiddenRemainTime(nowForbiddenRemainTime);
                    Logger.e("forbiddenRemainTime = " + nowForbiddenRemainTime);
                    if (nowForbiddenRemainTime <= 0) {
                        Logger.e("符合条件解封用户...");
                        // The stored ban becomes empty, so later calls return false at once
                        // without parsing.
                        setForbiddenBean("");
                        clearMsgBean();
                        return false;
                    }
                } else {
                    forbiddenBean.setForbiddenStartTime(nowStartBootTime);
                }
                // Written on both branches, so the next call measures elapsed time from this
                // reading.
                forbiddenBean.setForbiddenUpdateTime(nowStartBootTime);

                String forbiddenBeanJson = JSON.toJSONString(forbiddenBean);
                setForbiddenBean(forbiddenBeanJson);
                return true;
            }
        }
        return false;
    }

    /**
     * startForbidden uses this as the length of a new ban. A value of -1 leaves the remainder at
     * the value ForbiddenBean starts with.
     */
    public static void setForbiddenTime(long time) {
        PreferenceHelper.getInstance().putLong("key_forbidden_time", time);
    }

    public static long getForbiddenTime() {
        return PreferenceHelper.getInstance().getLong("key_forbidden_time");
    }

    public static void setForceEnableVosEncrypt(boolean isForceEnableVosEncrypt) {
        PreferenceHelper.getInstance().putBoolean("key_force_enable_vos_encrypt", isForceEnableVosEncrypt);
    }

    public static boolean isForceEnableVosEncrypt() {
        return PreferenceHelper.getInstance().getBoolean("key_force_enable_vos_encrypt");
    }

    /**
     * A JVM system property with this name replaces the default endpoint.
     */
    public static String getIpInfoUrl() {
        return System.getProperty("free.call.ipinfo.url", "https://ipinfo.io/json");
    }

    public static IpInfo getIpInfo() {
        String ipInfoJson = PreferenceHelper.getInstance().getString("key_ip_info");
        if (!TextUtils.isEmpty(ipInfoJson)) {
            try {
                return JSON.parseObject(ipInfoJson, IpInfo.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The saved wall-clock time is compared with the ip-api timestamp in getIpCountryCode.
     */
    public static void setIpInfo(IpInfo ipInfo) {
        try {
            String json = JSON.toJSONString(ipInfo);
            PreferenceHelper.getInstance().putString("key_ip_info", json);
            PreferenceHelper.getInstance().putLong("key_ip_info_timestamp", System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setGetStarted() {
        PreferenceHelper.getInstance().putBoolean("key_get_started", true);
    }

    public static boolean isGetStarted() {
        return PreferenceHelper.getInstance().getBoolean("key_get_started");
    }

    public static void setFirebaseUserPropertySet() {
        PreferenceHelper.getInstance().putBoolean("key_has_set_firebase_user_property", true);
    }

    public static boolean hasSetFirebaseUserProperty() {
        return PreferenceHelper.getInstance().getBoolean("key_has_set_firebase_user_property");
    }

    public static String getSpName() {
        return "spUtils";
    }

    public static String getLastIpInfoUrl() {
        return PreferenceHelper.getInstance().getString("key_last_get_ip_info_url");
    }

    public static void setLastIpInfoUrl(String url) {
        PreferenceHelper.getInstance().putString("key_last_get_ip_info_url", url);
    }

    /**
     * Uses whichever of the two lookups was saved more recently by wall clock; equal timestamps
     * take the ip-api branch. Returns null when the chosen cache is empty or parsing throws, and
     * does not fall back to the other source.
     */
    public static String getIpCountryCode() {
        try {
            long ipInfoTimeStamp = PreferenceHelper.getInstance().getLong("key_ip_info_timestamp");
            long ipApiTimeStamp = PreferenceHelper.getInstance().getLong("key_ip_api_info_timestamp");
            if (ipInfoTimeStamp > ipApiTimeStamp) {
                String ipInfoJson = PreferenceHelper.getInstance().getString("key_ip_info");
                if (!TextUtils.isEmpty(ipInfoJson)) {
                    IpInfo ipInfo = JSON.parseObject(ipInfoJson, IpInfo.class);
                    return ipInfo.getCountry();
                }
            } else {
                String ipApiInfoJson = PreferenceHelper.getInstance().getString("key_ip_api_info");
                if (!TextUtils.isEmpty(ipApiInfoJson)) {
                    IpApiBean ipApiBean = JSON.parseObject(ipApiInfoJson, IpApiBean.class);
                    return ipApiBean.getCountryCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null or empty code is ignored, so any earlier default is kept.
     */
    public static void setHomeDefaultCountryCode(String code) {
        if (!TextUtils.isEmpty(code)) {
            PreferenceHelper.getInstance().putString("home_default_country_code", code);
        }
    }

    /**
     * True when no code has been stored, because the getter then defaults to "UN", and also when
     * "UN" was stored.
     */
    public static boolean isPublicParamCountryCodeUnknown() {
        return TextUtils.equals(getPublicParamCountryCode(), "UN");
    }

    public static boolean isLoadTestAds() {
        return PreferenceHelper.getInstance().getBoolean("key_load_test_ads");
    }

    public static void setLoadTestAds(boolean isLoadTestAds) {
        PreferenceHelper.getInstance().putBoolean("key_load_test_ads", isLoadTestAds);
    }

    /**
     * Zero means no value has been recorded yet. The first call derives the value from the
     * installed version code, subtracting one when GuideActivity reports no game tab. It stores
     * the result, so later calls return the same number even after an update. Example: version
     * code 140 without the game tab stores 139.
     */
    public static int getInsVer() {
        int insVer = PreferenceHelper.getInstance().getInt("key_ins_ver", 0);
        if (insVer == 0) {
            boolean isContainTabGame = GuideActivity.isContainTabGame();
            insVer = AppUtils.getVersionCode();
            if (!isContainTabGame) {
                insVer--;
            }
            setInsVer(insVer);
        }
        return insVer;
    }

    public static void setInsVer(int insVer) {
        PreferenceHelper.getInstance().putInt("key_ins_ver", insVer);
    }

    public static int getRewardPoints() {
        return PreferenceHelper.getInstance().getInt("key_reward_points");
    }

    public static void setRewardPoints(int rewardPoints) {
        PreferenceHelper.getInstance().putInt("key_reward_points", rewardPoints);
    }

    /**
     * Integer division by 1000 drops the remainder: 2,500 points gives 2, and anything under 1,000
     * gives 0.
     */
    public static int getRewardSeconds() {
        int rewardPoints = getRewardPoints();
        return rewardPoints / 1000;
    }

    /**
     * The check-in screen offers its reward video while the server grants reward points.
     */
    public static boolean isRewardButtonEnabled() {
        return getRewardPoints() > 0;
    }

    public static String getTagReferrerChannel() {
        return PreferenceHelper.getInstance().getString("key_tag_referrer_channel");
    }

    public static String getTagReferrerCode() {
        return PreferenceHelper.getInstance().getString("key_tag_referrer_code");
    }

    public static String getReferrerCode() {
        return PreferenceHelper.getInstance().getString("key_referrer_code");
    }

    /**
     * A referrer of digits only, including an empty one, is saved as both the referrer code and
     * the tag referrer code. A form with digits and underscores such as "123_45" is split: "123"
     * goes to both codes and "45" to the channel, and any pieces after the second are ignored.
     * "123_" splits into one element, so reading the channel throws and is caught after both codes
     * were already written. Other forms save nothing. The referrer must be non-null, because
     * matches is called on it directly.
     */
    public static void saveReferrerCode(String referrer) {
        if (referrer.matches("^\\d*$")) {
            PreferenceHelper.getInstance().putString("key_referrer_code", referrer);
            PreferenceHelper.getInstance().putString("key_tag_referrer_code", referrer);
        } else if (referrer.matches("^\\d*[_\\d]*$")) {
            try {
                String[] referrers = referrer.split("_");
                PreferenceHelper.getInstance().putString("key_referrer_code", referrers[0]);
                PreferenceHelper.getInstance().putString("key_tag_referrer_code", referrers[0]);
                PreferenceHelper.getInstance().putString("key_tag_referrer_channel", referrers[1]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes only the referrer code; the tag referrer code and the channel stay stored.
     */
    public static void clearReferrerCode() {
        PreferenceHelper.getInstance().remove("key_referrer_code");
    }

    public static void setIsNewUser(boolean isNewUser) {
        PreferenceHelper.getInstance().putBoolean("key_is_new_user", isNewUser);
    }

    public static void setMaxAdClicks(int clicks) {
        PreferenceHelper.getInstance().putInt("key_max_ad_clicks", clicks);
    }

    /**
     * The debug override applies whenever it is not -1. Only in that case does the regular limit
     * apply, which defaults to 10.
     */
    public static int getMaxAdClicks() {
        int hiddenMaxAdClicks = getMaxAdClicksDebug();
        if (hiddenMaxAdClicks != -1) {
            return hiddenMaxAdClicks;
        }
        return PreferenceHelper.getInstance().getInt("key_max_ad_clicks", 10);
    }

    public static void setMaxAdClicksDebug(int clicks) {
        PreferenceHelper.getInstance().putInt("key_max_ad_clicks_debug", clicks);
    }

    public static int getMaxAdClicksDebug() {
        return PreferenceHelper.getInstance().getInt("key_max_ad_clicks_debug");
    }

    public static void setAdParamRefer(String ads_p) {
        PreferenceHelper.getInstance().putString("key_ad_param_refer", ads_p);
    }

    public static String getAdParamRefer() {
        String refer = PreferenceHelper.getInstance().getString("key_ad_param_refer");
        return refer;
    }

    /**
     * Reads and parses the bundled asset on every call; nothing is cached.
     */
    public static List<DialPlan> getDialPlans() {
        List<DialPlan> parseArray = JSON.parseArray(AssetReader.readAsset("dial_plan_simple.json"), DialPlan.class);
        return parseArray;
    }

    /**
     * Scans the list in order, comparing country codes with TextUtils.equals. Returns the first
     * match, or null when none matches.
     */
    public static DialPlan findDialPlan(String code) {
        List<DialPlan> dialPlans = getDialPlans();
        for (DialPlan dialPlan : dialPlans) {
            if (TextUtils.equals(code, dialPlan.getCountryCode())) {
                return dialPlan;
            }
        }
        return null;
    }

    /**
     * Filled lazily from the device's local plan. If setDialPlan stores null, the next call looks
     * the plan up again.
     */
    public DialPlan getDialPlan() {
        if (this.dialPlan == null) {
            dialPlan = PhoneUtils.getLocalDialPlan();
        }
        return dialPlan;
    }

    public void setDialPlan(DialPlan dialPlan) {
        this.dialPlan = dialPlan;
    }

    /**
     * When no default is stored, falls back to "IN" and saves it, so later calls read the same
     * code. The lookup then goes through DialPlanHelper rather than findDialPlan.
     */
    public static DialPlan getDefaultDialPlan() {
        String defaultCountryCode = PreferenceHelper.getInstance().getString("home_default_country_code");
        if (TextUtils.isEmpty(defaultCountryCode)) {
            defaultCountryCode = "IN";
            setHomeDefaultCountryCode(defaultCountryCode);
        }
        return DialPlanHelper.findDialPlan(defaultCountryCode);
    }

    public static String getPublicParamCountryCode() {
        return PreferenceHelper.getInstance().getString("key_public_param_country_code", "UN");
    }

    public static void setPublicParamCountryCode(String code) {
        PreferenceHelper.getInstance().putString("key_public_param_country_code", code);
    }

    /**
     * Follows the same flow and error codes as requestInvite. A null or empty iso is sent as an
     * empty value; formatting null directly would produce the text "null".
     */
    public static void requestRates(String iso,RequestCallback callback) {

        if (callback != null) {
            callback.onStart();
        }

        String query = String.format("m=rates&iso=%s", TextUtils.isEmpty(iso) ? "" : iso);
        String url = UrlBuilder.buildDefaultUrl(getBaseUrl(), query);
        Request request = new Request.Builder().url(url).build();
        HttpClientHolder.getInstance().getClient().newCall(request)
                .enqueue(new HttpCallback() {

                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String decode = HexXorCodec.decodeHex(response.body().string());
                            RatesResponse result = JSON.parseObject(decode, RatesResponse.class);

                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onError("-2", e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        if (callback != null) {
                            callback.onError(String.valueOf(response.code()), response.message());
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null) {
                            callback.onError("-3", e.getMessage());
                        }
                    }
                });
    }

    /**
     * isVibrateForAddingCredits defaults to true, so vibration stays on until it is turned off
     * here.
     */
    public static void setVibrateForAddingCredits(boolean shouldVibrate) {
        PreferenceHelper.getInstance().putBoolean("key_vibrate_for_adding_credits_success", shouldVibrate);
    }

    public static boolean isVibrateForAddingCredits() {
        return PreferenceHelper.getInstance().getBoolean("key_vibrate_for_adding_credits_success", true);
    }

    public static void setBaseUrl(String baseUrl) {
        PreferenceHelper.getInstance().putString("key_base_url", baseUrl);
    }

    public static String getBaseUrl() {
        return PreferenceHelper.getInstance().getString("key_base_url");
    }

    /**
     * The message is stored before the lock check, because isLockedAndForbidden reads it back from
     * preferences. A lock-type message starts a new ban only when no active ban is found. If a
     * stored ban has just expired, isForbidden clears the message saved here before startForbidden
     * runs. A null message stores nothing.
     */
    public static void setMsgBean(MsgBean msgBean) {
        if (msgBean != null) {
            try {
                String json = JSON.toJSONString(msgBean);
                PreferenceHelper.getInstance().putString("key_msg_bean", json);

                if (msgBean.isLockType() && !isLockedAndForbidden()) {
                    startForbidden();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any exception thrown while parsing is printed, and null is returned.
     */
    public static MsgBean getMsgBean() {
        try {
            String json = PreferenceHelper.getInstance().getString("key_msg_bean");
            return JSON.parseObject(json, MsgBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void clearMsgBean() {
        PreferenceHelper.getInstance().remove("key_msg_bean");
    }

    public static void setMinVersion(int minVersion) {
        PreferenceHelper.getInstance().putInt("key_min_version", minVersion);
    }

    public static int getMinVersion() {
        return PreferenceHelper.getInstance().getInt("key_min_version");
    }

    public static String getSipNumber() {
        return PreferenceHelper.getInstance().getString("key_sip_number");
    }

    public static void setSipNumber(String sipNumber) {
        PreferenceHelper.getInstance().putString("key_sip_number", sipNumber);
    }

    public static String getSipPhone() {
        return PreferenceHelper.getInstance().getString("key_sip_phone");
    }

    public static void setSipPhone(String sipPhone) {
        PreferenceHelper.getInstance().putString("key_sip_phone", sipPhone);
    }

    public static void clearSipPhone() {
        PreferenceHelper.getInstance().remove("key_sip_phone");
    }

    public static GameConfig getGameConfig() {
        try {
            String gameConfigJson = PreferenceHelper.getInstance().getString("key_game_config");
            if (!TextUtils.isEmpty(gameConfigJson)) {
                return JSON.parseObject(gameConfigJson, GameConfig.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A null config is ignored, leaving any earlier config stored.
     */
    public static void setGameConfig(GameConfig gameConfig) {
        if (gameConfig != null) {
            PreferenceHelper.getInstance().putString("key_game_config", JSON.toJSONString(gameConfig));
        }
    }

    public static String getVerifiedPhoneNumber() {
        return PreferenceHelper.getInstance().getString("key_verified_phone_number_139");
    }

    public static void setVerifiedPhoneNumber(String number) {
        PreferenceHelper.getInstance().putString("key_verified_phone_number_139", number);
    }

    /**
     * Returns the config only when its package is not installed on the device. Otherwise, and for
     * empty or unparsable data, returns null.
     */
    public static AdsConfig getCustomAdsConfig() {
        try {
            String adsConfigJson = PreferenceHelper.getInstance().getString("key_custom_ads_config");
            if (!TextUtils.isEmpty(adsConfigJson)) {
                AdsConfig adsConfig = JSON.parseObject(adsConfigJson, AdsConfig.class);
                if (adsConfig != null && !AppUtils.isAppInstalled(adsConfig.getPackageName())) {
                    return adsConfig;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void setCustomAdsConfig(AdsConfig customAdsConfig) {
        if (customAdsConfig != null) {
            String adsConfigJson = JSON.toJSONString(customAdsConfig);
            PreferenceHelper.getInstance().putString("key_custom_ads_config", adsConfigJson);
        }
    }

    public static int getWheelInterval() {
        return PreferenceHelper.getInstance().getInt("key_wheel_interval");
    }

    public static void setWheelInterval(int interval) {
        PreferenceHelper.getInstance().putInt("key_wheel_interval", interval);
    }

    public static int getWheelPoints() {
        return PreferenceHelper.getInstance().getInt("key_wheel_points");
    }

    public static void setWheelPoints(int points) {
        PreferenceHelper.getInstance().putInt("key_wheel_points", points);
    }

    public static int getOfferPoints() {
        return PreferenceHelper.getInstance().getInt("key_offer_points", 0);
    }

    public static void setOfferPoints(int points) {
        PreferenceHelper.getInstance().putInt("key_offer_points", points);
    }

    public static void clearOfferPoints() {
        PreferenceHelper.getInstance().remove("key_offer_points");
    }

    public static int getPoints() {
        return PreferenceHelper.getInstance().getInt("key_points");
    }

    public static void setPoints(int points) {
        PreferenceHelper.getInstance().putInt("key_points", points);
    }

    public static String getUserId() {
        return PreferenceHelper.getInstance().getString("key_user_id");
    }

    public static boolean isVip() {
        return PreferenceHelper.getInstance().getBoolean("is_vip");
    }

    public static int getNewUserInitCredits() {
        return PreferenceHelper.getInstance().getInt("key_new_user_init_credits");
    }

    /**
     * Defaults to 100 when nothing is stored.
     */
    public static int getFortuneWheelLimit() {
        return PreferenceHelper.getInstance().getInt("key_fortune_wheel_limit_number", 100);
    }

    public static int getExternalChoice() {
        return PreferenceHelper.getInstance().getInt("app_external_choice", 0);
    }

    public static void setExternalChoice(int choice) {
        PreferenceHelper.getInstance().putInt("app_external_choice", choice);
    }

    /**
     * Any non-zero choice counts as set; the stored default is 0.
     */
    public static boolean isExternalChoice() {
        return getExternalChoice() != 0;
    }

    /**
     * Defaults to empty, so hasExternalUri stays false until a URI is saved.
     */
    public static String getExternalUri() {
        return PreferenceHelper.getInstance().getString("app_external_uri", "");
    }

    public static boolean hasExternalUri() {
        return !TextUtils.isEmpty(getExternalUri());
    }

    /**
     * Defaults to 1, the only value that isDailyCreditsEnabled accepts.
     */
    public static int getDailyCreditsStatus() {
        return PreferenceHelper.getInstance().getInt("key_daily_credits_status", 1);
    }

    public static boolean isDailyCreditsEnabled() {
        return getDailyCreditsStatus() == 1;
    }

    public static void setDailyCreditsStatus(int status) {
        PreferenceHelper.getInstance().putInt("key_daily_credits_status", status);
    }

    public static void setPolicyAccepted(boolean isAccepted) {
        PreferenceHelper.getInstance().putBoolean("key_policy_accepted", isAccepted);
    }

    public static boolean isPolicyAccepted() {
        return PreferenceHelper.getInstance().getBoolean("key_policy_accepted", false);
    }

    /**
     * Stored as the strings "yes" or "no" rather than a boolean. The getter defaults to "yes", so
     * notifications stay on until switched off.
     */
    public static void setCheckInNotificationSwitch(boolean isOn) {
        PreferenceHelper.getInstance().putString("key_check_in_notification_switch", isOn ? "yes" : "no");
    }

    public static String getCheckInNotificationSwitch() {
        return PreferenceHelper.getInstance().getString("key_check_in_notification_switch", "yes");
    }

    public static boolean isCheckInNotificationOn() {
        return TextUtils.equals(getCheckInNotificationSwitch(), "yes");
    }

    public static void setEnableShowCallerId(boolean enableShowCallerId) {
        PreferenceHelper.getInstance().putBoolean("key_enable_show_caller_id", enableShowCallerId);
    }

    public static boolean isEnableShowCallerId() {
        return PreferenceHelper.getInstance().getBoolean("key_enable_show_caller_id");
    }

    /**
     * Tries three sources in order, each only when the previous one gave an empty result: the SIM
     * country ISO in upper case, the country from UrlBuilder's IP cache, then the system locale's
     * country. An exception while reading the SIM is caught and moves on to the next source.
     */
    public static String getSimCountryCode() {
        String countryIso = null;
        try {
            TelephonyManager tm = (TelephonyManager) Utils.getApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                countryIso = tm.getSimCountryIso().toUpperCase();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(countryIso)) {
            countryIso = UrlBuilder.getCountryFromIpCache();
        }
        if (TextUtils.isEmpty(countryIso)) {
            countryIso = Resources.getSystem().getConfiguration().locale.getCountry().toUpperCase();
        }
        return countryIso;
    }

    /**
     * Creates the instance once under the class lock, checking again inside the lock so two
     * callers racing here do not both create one.
     */
    public static AppSettings getInstance() {
        if (instance == null) {
            synchronized (AppSettings.class) {
                if (instance == null) {
                    instance = new AppSettings();
                }
            }
        }
        return instance;
    }

    /**
     * Asks the server to add points, and on success replaces the local points total with the
     * server's figure. onStart fires before the request is queued, and onFinish is passed on from
     * HttpCallback. Example: points 50, type "checkin" and no tag give the query
     * m=addpoints&mode=uuid&points=50&type=checkin; a non-empty tag adds &ti= followed by the tag.
     */
    public void addPointsWithTag(int points, String type, String tag,CheckInCallback callback) {
        Analytics.logStart("credit");

        if (callback != null) {
            callback.onStart();
        }

        String query;
        // Locale.ENGLISH keeps %d in ASCII digits whatever the device locale is.
        query = String.format(Locale.ENGLISH, "m=addpoints&mode=uuid&points=%d&type=%s", points, type);
        if (!TextUtils.isEmpty(tag)) {
            query = String.format(Locale.ENGLISH, "m=addpoints&mode=uuid&points=%d&type=%s&ti=%s", points, type, tag);
        }
        String url = UrlBuilder.buildDefaultUrl(getBaseUrl(), query);
        // The tag lets this call be identified among OkHttp's queued or running calls.
        Request request = new Request.Builder().url(url).tag("http_tag_add_points").build();
        HttpClientHolder.getInstance().getClient().newCall(request)
                .enqueue(new HttpCallback() {

                    @Override
                    public void onSuccess(Response response) {
                        try {
                            String decode = HexXorCodec.decodeHex(response.body().string());
                            Logger.e("response = " + decode);
                            PointsResponse result = JSON.parseObject(decode, PointsResponse.class);

                            // The local points total is replaced with the server's total only when
                            // errcode is 0. Any other code goes to onMessage with the server
                            // message and leaves the total unchanged.
                            if (result.getErrcode() == 0) {
                                Bundle bz = new Bundle();
                                bz.putString("source", type);
                                bz.putString("vol", String.valueOf(points));
                                Analytics.logEvent("Credit_Produce", bz);

                                AppSettings.setPoints(result.getPoints());
                                // The event carries the requested amount and type, while the
                                // stored total comes from the server.
                                EventBus.getDefault().post(new CreditEvent(points, type));
                                if (callback != null) {
                                    // For the "hourckn" type the callback receives the credits
                                    // field; for every other type it receives the points total.
                                    callback.onSuccess(type.equals("hourckn") ? result.getCredits() : result.getPoints());
                                }
                            } else {
                                if (callback != null) {
                                    callback.onMessage(result.getErrcode(), result.getErrmsg());
                                }
                            }
                            // Logged as success for any response that parsed, including one with a
                            // non-zero errcode.
                            Analytics.logResult("credit", "success");
                        } catch (Exception e) {
                            e.printStackTrace();
                            Analytics.logResult("credit", "-2");
                            if (callback != null) {
                                callback.onError(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response response) {
                        Analytics.logResult("credit", String.valueOf(response.code()));
                        if (callback != null) {
                            callback.onError(response.message());
                        }
                    }

                    // A transport failure gives the callback an empty message and logs no
                    // analytics result, unlike the HTTP-error path.
                    @Override
                    public void onFailure(Exception e) {
                        if (callback != null) {
                            callback.onError("");
                        }
                    }

                    @Override
                    public void onFinish() {
                        if (callback != null) {
                            callback.onFinish();
                        }
                    }
                });
    }

    /**
     * Passes a null tag, so the query carries no ti parameter.
     */
    public void addPoints(int points, String type,CheckInCallback callback) {
        addPointsWithTag(points, type, null, callback);
    }


    /**
     * Replaces any stored ban with a new one that starts now on the boot clock and has user status
     * -1. Start and update time are equal, so the first isForbidden call subtracts only the time
     * passed since this point. The remainder comes from getForbiddenTime unless that value is -1.
     */
    public static void startForbidden() {
        Logger.e("start forbidden 24 hours...");
        ForbiddenBean forbiddenBean = new ForbiddenBean();
        forbiddenBean.setUserStatus(-1);
        forbiddenBean.setForbiddenStartTime(SystemClock.elapsedRealtime());
        forbiddenBean.setForbiddenUpdateTime(forbiddenBean.getForbiddenStartTime());
        long time = getForbiddenTime();
        if (time != -1) {
            forbiddenBean.setForbiddenRemainTime(time);
        }
        String json = JSON.toJSONString(forbiddenBean);
        setForbiddenBean(json);
    }
}
