/*
 * Sends the app's requests to one HTTP API and to two IP-lookup URLs through the shared OkHttp
 * client, and turns each asynchronous reply into calls on a callback the caller supplies. Each
 * request method builds a URL (through UrlBuilder for the API, from AppSettings for the IP
 * lookups) and enqueues it. Its HttpCallback then maps an error response, a transport failure or a
 * success onto callback methods. Most methods also log an analytics result: the HTTP code, "-3"
 * for a transport failure, or "-2" when the body cannot be read or parsed. API replies pass
 * through HexXorCodec.decodeHex before fastjson parsing, while IP-lookup replies are parsed as
 * plain JSON. State is shared through AppSettings and PreferenceHelper; for example, register
 * saves "key_max_rate", which getMaxRate reads.
 */
package app.api;

import ipinfo.IpInfoCallback;
import listener.PriceCallback;

import logging.Logger;

import android.content.Context;
import android.text.TextUtils;

import com.free.base.bean.IpApiBean;
import com.free.base.bean.IpInfo;
import com.free.base.bean.PriceBean;
import com.free.base.bean.response.SignResponse;
import com.free.base.helper.util.AppUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;

import app.credit.AppSettings;
import app.credit.HttpClientHolder;

import org.greenrobot.eventbus.EventBus;

import app.http.HttpCallback;

import g3.RegisterSuccessEvent;

import app.analytics.Analytics;

import callback.RatesCallback;
import h7.ResultCallback;
import callbacks.UuidCallback;

import app.sip.PhoneNumbers;

import java.net.URLEncoder;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Request;
import okhttp3.Response;

import org.pjsip.pjsua2.app.R;

import app.codec.HexXorCodec;
import app.codec.UrlBuilder;

public class ServerClient {
    private static volatile ServerClient instance;
    private boolean ready;

    /**
     * Returns true only when the server has set a minimum version (any value but -1) and the
     * installed version code is below it. For example, a minimum of 120 with version 118 installed
     * gives true, and a minimum of -1 gives false whatever is installed.
     */
    public static boolean isWithinLimit() {
        int minVersion = AppSettings.getMinVersion();
        return minVersion != -1 && AppUtils.getVersionCode() < minVersion;
    }

    public static boolean isSuspended() {
        return AppSettings.isForbidden();
    }

    /**
     * The "free.call.api.url" system property overrides the built-in endpoint. Every API method
     * below reads it again for each request, so a change to the property applies to the next call.
     */
    public static String getApiUrl() {
        return System.getProperty("free.call.api.url", "https://api.voip.example/api.php");
    }

    /**
     * Double-checked lazy creation; the field is volatile, so no thread sees a partly built
     * instance.
     */
    public static ServerClient getInstance() {
        if (instance == null) {
            synchronized (ServerClient.class) {
                if (instance == null) {
                    instance = new ServerClient();
                }
            }
        }
        return instance;
    }

    /**
     * Stores the given value unchanged in preferences; the caller decides its unit.
     */
    public static void setLastCreditsByWheelTime(long time) {
        PreferenceHelper.getInstance().putLong("key_last_get_credits_by_wheel_time", time);
    }

    public static void setLastWheelPlayTime(long time) {
        PreferenceHelper.getInstance().putLong("key_last_play_wheel_time", time);
    }

    public boolean hasPhoneNumber() {
        return !TextUtils.isEmpty(AppSettings.getVerifiedPhoneNumber());
    }

    /**
     * Looks up the account for an existing uuid with the same "m=signup&mode=uuid" query as
     * register, but only hands the decoded reply's sip field to the callback and stores nothing.
     * The uuid goes into the URL through buildSignedUrlWithUuid, not through the extra string.
     */
    public void checkUuid(String uuid, final UuidCallback callback) {
        Analytics.logStart("checkuuid");
        String url = getApiUrl();
        String output = UrlBuilder.buildSignedUrlWithUuid(url, "m=signup&mode=uuid", uuid);
        Logger.info("sign url = " + output);
        // Uses the same "http_tag_sign" tag as register, so anything that selects requests by this
        // tag treats the two alike.
        Request request = new Request.Builder().url(output).tag("http_tag_sign").build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(Response response) {
                Logger.error("error response = " + response.message());
                Analytics.logResult("checkuuid", String.valueOf(response.code()));
                // The callback parameter is copied to a local and null-checked on every path in
                // this class, so passing null is allowed and only skips the notification.
                UuidCallback signCallback = callback;
                if (signCallback != null) {
                    signCallback.onError();
                }
            }

            @Override
            public void onFailure(Exception exc) {
                Logger.error("onFail= " + exc.getMessage());
                Analytics.logResult("checkuuid", "-3");
                UuidCallback signCallback = callback;
                if (signCallback != null) {
                    signCallback.onError();
                }
            }

            @Override
            public void onSuccess(Response response) {
                try {
                    // string() reads the whole body at once. The text is run through
                    // HexXorCodec.decodeHex before it is parsed as JSON, since the API does not
                    // send plain JSON.
                    String infoStr = response.body().string();
                    String infoJson = HexXorCodec.decodeHex(infoStr);
                    SignResponse signResponse = com.alibaba.fastjson.JSON.parseObject(infoJson, SignResponse.class);
                    String sip = signResponse.getSip();
                    Analytics.logResult("checkuuid", "success");
                    UuidCallback callback2 = callback;
                    if (callback2 != null) {
                        callback2.onSuccess(sip);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics.logResult("checkuuid", "-2");
                    UuidCallback callback3 = callback;
                    if (callback3 != null) {
                        callback3.onError();
                    }
                }
            }
        });
    }

    /**
     * Queries the configured IP-API URL and saves it as the last lookup URL before sending. The
     * reply is plain JSON with no decoding step. It is stored whole through
     * AppSettings.setIpApiInfo, and only its country code reaches the callback. Unlike the API
     * methods, this override also forwards onFinish to the callback.
     */
    public void fetchIpApiInfo(final IpInfoCallback callback) {
        String getIpApi = AppSettings.getIpApiUrl();
        AppSettings.setLastIpInfoUrl(getIpApi);
        Logger.info("getIpApi url = " + getIpApi);
        okhttp3.Request request = new okhttp3.Request.Builder().url(getIpApi).tag("http_tag_set_ip_api_info").build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(okhttp3.Response response) {
                try {
                    Logger.info("onError = " + response.code() + " " + response.message());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IpInfoCallback ipCallback = callback;
                if (ipCallback != null) {
                    ipCallback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Exception exc) {
                Logger.info("onFail = " + exc.getMessage());
                IpInfoCallback ipCallback = callback;
                if (ipCallback != null) {
                    ipCallback.onError(exc.getMessage());
                }
            }

            @Override
            public void onSuccess(okhttp3.Response response) {
                try {
                    IpApiBean ipApiBean = com.alibaba.fastjson.JSON.parseObject(response.body().string(), IpApiBean.class);
                    // The bean is stored before the callback runs, so a caller reacting to
                    // onSuccess can already read it through getCachedCountry's sources.
                    AppSettings.setIpApiInfo(ipApiBean);
                    IpInfoCallback ipCallback = callback;
                    if (ipCallback != null) {
                        ipCallback.onSuccess(ipApiBean.getCountryCode());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    IpInfoCallback ipCallback = callback;
                    if (ipCallback != null) {
                        ipCallback.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void onFinish() {
                IpInfoCallback ipCallback = callback;
                if (ipCallback != null) {
                    ipCallback.onFinish();
                }
            }
        });
    }

    /**
     * Picks whichever of the two stored lookups has the larger saved timestamp; equal timestamps
     * choose the IP-API copy. It returns "country" from the ipinfo JSON or "countryCode" from the
     * IP-API JSON. It never falls back to the other source: with timestamps 500 (ipinfo) and 400
     * (IP-API) and an empty "key_ip_info", the result is null even if IP-API data exists. Parse
     * errors also yield null.
     */
    public String getCachedCountry() {
        try {
            if (PreferenceHelper.getInstance().getLong("key_ip_info_timestamp") > PreferenceHelper.getInstance().getLong("key_ip_api_info_timestamp")) {
                String ipInfoJson = PreferenceHelper.getInstance().getString("key_ip_info");
                if (!TextUtils.isEmpty(ipInfoJson)) {
                    return com.alibaba.fastjson.JSON.parseObject(ipInfoJson, IpInfo.class).getCountry();
                }
            } else {
                String ipApiJson = PreferenceHelper.getInstance().getString("key_ip_api_info");
                if (!TextUtils.isEmpty(ipApiJson)) {
                    return com.alibaba.fastjson.JSON.parseObject(ipApiJson, IpApiBean.class).getCountryCode();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Follows the same flow as fetchIpApiInfo against the ipinfo URL. It differs in the bean type,
     * in storing through AppSettings.setIpInfo, in returning getCountry rather than a country
     * code, and in logging the raw body.
     */
    public void fetchIpInfo(final IpInfoCallback callback) {
        String ipInfo = AppSettings.getIpInfoUrl();
        AppSettings.setLastIpInfoUrl(ipInfo);
        Logger.info("getIpInfo url = " + ipInfo);
        okhttp3.Request request = new okhttp3.Request.Builder().url(ipInfo).tag("http_tag_set_ip_info").build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(okhttp3.Response response) {
                try {
                    Logger.info("onError = " + response.code() + " " + response.message());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IpInfoCallback ipCallback = callback;
                if (ipCallback != null) {
                    ipCallback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Exception exc) {
                try {
                    Logger.info("onFail = " + exc.getMessage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                IpInfoCallback ipCallback = callback;
                if (ipCallback != null) {
                    ipCallback.onError(exc.getMessage());
                }
            }

            @Override
            public void onSuccess(okhttp3.Response response) {
                try {
                    // the response body can only be read once
                    String ipInfoJson = response.body().string();
                    Logger.info("ipInfo = " + ipInfoJson);
                    IpInfo ipInfo2 = com.alibaba.fastjson.JSON.parseObject(ipInfoJson, IpInfo.class);
                    AppSettings.setIpInfo(ipInfo2);
                    IpInfoCallback ipCallback = callback;
                    if (ipCallback != null) {
                        ipCallback.onSuccess(ipInfo2.getCountry());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    IpInfoCallback ipCallback = callback;
                    if (ipCallback != null) {
                        ipCallback.onError(e.getMessage());
                    }
                }
            }

            @Override
            public void onFinish() {
                IpInfoCallback ipCallback = callback;
                if (ipCallback != null) {
                    ipCallback.onFinish();
                }
            }
        });
    }

    /**
     * Scales the rate by 10000 and truncates toward zero: the default 0.1 gives 1000, and 0.12345
     * gives 1234.
     */
    public int getMaxRateThreshold() {
        return (int) (getMaxRate() * 10000.0f);
    }

    /**
     * Reads the rate that register saves. A missing value uses the 0.1 default, and a stored zero
     * or negative value is replaced by 0.1 as well.
     */
    public float getMaxRate() {
        float maxRate = PreferenceHelper.getInstance().getFloat("key_max_rate", 0.1f);
        return maxRate <= 0.0f ? 0.1f : maxRate;
    }

    /**
     * Calls onStart synchronously before anything is sent; onSuccess or onError follows later from
     * the network callback. The query carries the dial plan's country code as iso and the
     * URL-encoded number. For example, "US" and "+1 555" give "m=price&iso=US&phone=%2B1+555".
     */
    public void queryPrice(final String phoneNumber, final PriceCallback callback) {
        Analytics.logQuery("query_price", "phoneno", phoneNumber);
        if (callback != null) {
            callback.onStart();
        }
        String countryCode = AppSettings.getInstance().getDialPlan().getCountryCode();
        Object[] args = {countryCode, URLEncoder.encode(phoneNumber)};
        String extra = String.format(Locale.US, "m=price&iso=%s&phone=%s", args);
        Logger.verbose("queryPrice extra = " + extra);
        String url = getApiUrl();
        String output = UrlBuilder.buildDefaultUrl(url, extra);
        // maxStale of 15 minutes lets OkHttp answer from its cache, if the client has one, with a
        // stored reply up to 15 minutes past expiry. Repeated lookups of the same number may
        // therefore not reach the server.
        okhttp3.Request request = new okhttp3.Request.Builder().cacheControl(new okhttp3.CacheControl.Builder().maxStale(15, TimeUnit.MINUTES).build()).url(output).build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(okhttp3.Response response) {
                Analytics.logQueryResult("query_price", String.valueOf(response.code()), "phoneno", phoneNumber);
                PriceCallback priceCallback = callback;
                if (priceCallback != null) {
                    priceCallback.onError(response.message());
                }
            }

            @Override
            public void onFailure(Exception exc) {
                Analytics.logQueryResult("query_price", "-3", "phoneno", phoneNumber);
                PriceCallback priceCallback = callback;
                if (priceCallback != null) {
                    priceCallback.onError(exc.getMessage());
                }
            }

            @Override
            public void onSuccess(okhttp3.Response response) {
                try {
                    String priceStr = HexXorCodec.decodeHex(response.body().string());
                    Logger.debug("response = " + priceStr);
                    PriceBean priceBean = com.alibaba.fastjson.JSON.parseObject(priceStr, PriceBean.class);
                    // A successful HTTP reply can still carry a server error. Only errcode 0
                    // counts as success; any other code goes to onError with errmsg and is logged
                    // as the analytics result.
                    if (priceBean.getErrcode() == 0) {
                        Analytics.logQueryResult("query_price", "success", "phoneno", phoneNumber);
                        PriceCallback priceCallback = callback;
                        if (priceCallback != null) {
                            priceCallback.onSuccess(priceBean);
                        }
                    } else {
                        Analytics.logQueryResult("query_price", String.valueOf(priceBean.getErrcode()), "phoneno", phoneNumber);
                        PriceCallback priceCallback2 = callback;
                        if (priceCallback2 != null) {
                            priceCallback2.onError(priceBean.getErrmsg());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics.logQueryResult("query_price", "-2", "phoneno", phoneNumber);
                    PriceCallback priceCallback3 = callback;
                    if (priceCallback3 != null) {
                        Context context = Utils.getApp();
                        priceCallback3.onError(context.getString(R.string.unknown_error));
                    }
                }
            }
        });
    }

    /**
     * Sends the device's time zone ID, FCM token and check-in notification switch to the server.
     * There is no callback; each outcome is only logged, so callers cannot tell whether the update
     * was accepted.
     */
    public void refreshNotificationSetting() {
        String timezone = TimeZone.getDefault().getID();
        String fcmdeviceid = AppSettings.getFcmToken();
        String notification = AppSettings.getCheckInNotificationSwitch();
        String extra = String.format(Locale.ENGLISH, "m=setcheckin&timezone=%s&deviceid=%s&notification=%s", timezone, fcmdeviceid, notification);
        Logger.info("fcmToken = " + fcmdeviceid + " notification = " + notification);
        String url = getApiUrl();
        String output = UrlBuilder.buildDefaultUrl(url, extra);
        okhttp3.Request request = new okhttp3.Request.Builder().url(output).tag("http_tag_check_in").build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(okhttp3.Response response) {
                Logger.error("refreshNotificationSetting failure= " + response.code() + " " + response.message());
            }

            @Override
            public void onFailure(Exception exc) {
                Logger.error("refreshNotificationSetting failure= " + exc.getMessage());
            }

            @Override
            public void onSuccess(okhttp3.Response response) {
                try {
                    // The decoded reply is only logged; its content does not change any stored
                    // state.
                    String codeStr = HexXorCodec.decodeHex(response.body().string());
                    Logger.info("refreshNotificationSetting = " + codeStr);
                } catch (Exception e) {
                    Logger.error("refreshNotificationSetting failure= " + response.code() + " " + response.message());
                }
            }
        });
    }

    /**
     * Links a phone number to a sip account. The phone is URL-encoded and the sip is inserted as
     * given. Any reply that decodes counts as success, because its content is not checked before
     * onSuccess.
     */
    public void setPhone(String sip, String phone, final ResultCallback callback) {
        Analytics.logStart("set_phone");
        String extra = String.format(Locale.ENGLISH, "m=setphone&sip=%s&phone=%s", sip, URLEncoder.encode(phone));
        String url = getApiUrl();
        String output = UrlBuilder.buildDefaultUrl(url, extra);
        okhttp3.Request request = new okhttp3.Request.Builder().url(output).tag("http_tag_set_phone").build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(okhttp3.Response response) {
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError();
                }
                Analytics.logResult("set_phone", String.valueOf(response.code()));
            }

            @Override
            public void onFailure(Exception exc) {
                ResultCallback resultCallback = callback;
                if (resultCallback != null) {
                    resultCallback.onError();
                }
                Analytics.logResult("set_phone", "-3");
            }

            @Override
            public void onSuccess(okhttp3.Response response) {
                try {
                    String resultStr = HexXorCodec.decodeHex(response.body().string());
                    Logger.info("result = " + resultStr);
                    ResultCallback resultCallback = callback;
                    if (resultCallback != null) {
                        resultCallback.onSuccess();
                    }
                    Analytics.logResult("set_phone", "success");
                } catch (Exception e) {
                    ResultCallback resultCallback2 = callback;
                    if (resultCallback2 != null) {
                        resultCallback2.onError();
                    }
                }
            }
        });
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * Signs up in uuid mode and adds the stored referrer code as "from" when one exists. On
     * success it copies the account data from the reply into AppSettings and preferences, posts
     * RegisterSuccessEvent, and then calls onSuccess.
     */
    public void register(final RatesCallback ratesCallback) {
        Analytics.logStart("register");
        String extra;
        String code = AppSettings.getReferrerCode();
        if (TextUtils.isEmpty(code)) {
            extra = "m=signup&mode=uuid";
        } else {
            Object[] args = {code};
            extra = String.format(Locale.ENGLISH, "m=signup&mode=uuid&from=%s", args);
        }
        Logger.info("signIn extras = " + extra);
        // The referrer code is cleared before the request is sent, so it is offered at most once
        // even if this registration fails.
        AppSettings.clearReferrerCode();
        String output = getApiUrl();
        String url = UrlBuilder.buildDefaultUrl(output, extra);
        Logger.info("sign url = " + url);
        okhttp3.Request request = new okhttp3.Request.Builder().url(url).tag("http_tag_sign").build();
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(okhttp3.Response response) {
                Logger.error("error response = " + response.message());
                Analytics.logResult("register", String.valueOf(response.code()));
                RatesCallback ratesCallback2 = ratesCallback;
                if (ratesCallback2 != null) {
                    ratesCallback2.onError();
                }
            }

            @Override
            public void onFailure(Exception exc) {
                Logger.error("error response = " + exc.getMessage());
                Analytics.logResult("register", "-3");
                RatesCallback ratesCallback2 = ratesCallback;
                if (ratesCallback2 != null) {
                    ratesCallback2.onError();
                }
            }

            @Override
            public void onSuccess(okhttp3.Response response) {
                // Fields are written one after another. If any step throws partway, the fields
                // already written stay stored while the callback gets onError and "-2".
                // RegisterSuccessEvent is posted only after every store has succeeded.
                try {
                    String infoJson = HexXorCodec.decodeHex(response.body().string());
                    SignResponse signResponse = com.alibaba.fastjson.JSON.parseObject(infoJson, SignResponse.class);
                    AppSettings.setSipNumber(signResponse.getSip());
                    String passwd = signResponse.getPasswd();
                    // An empty password leaves the previously stored SIP token in place instead of
                    // clearing it.
                    if (!TextUtils.isEmpty(passwd)) {
                        PreferenceHelper.getInstance().putString("key_sip_token", passwd);
                    }
                    AppSettings.setPoints(signResponse.getPoints());
                    // "key_has_init" is set to true here, on the first successful registration,
                    // and nothing in this class resets it.
                    PreferenceHelper.getInstance().putBoolean("key_has_init", true);
                    PreferenceHelper.getInstance().putString("key_mode", signResponse.getMode());
                    PreferenceHelper.getInstance().putFloat("key_max_rate", signResponse.getMaxRate());
                    AppSettings.setInviteCode(signResponse.getInvite());
                    PreferenceHelper.getInstance().putInt("key_fortune_wheel_limit_number", signResponse.getMaxWheel());
                    AppSettings.addInvitePoints(signResponse.getInvitePoints());
                    String phone = signResponse.getPhone();
                    // A value made of just two quote characters is treated as no phone, the same
                    // as an empty one. Otherwise the number is saved together with the region code
                    // that PhoneNumbers derives from it.
                    if (!TextUtils.isEmpty(phone) && !phone.equals("\"\"")) {
                        AppSettings.setVerifiedPhoneNumber(phone);
                        String cc = PhoneNumbers.getRegionCode(phone);
                        PreferenceHelper.getInstance().putString("key_country_code_by_verified_phone", cc);
                    }
                    AppSettings.setRewardPoints(signResponse.getRewardPoints());
                    AppSettings.setWheelPoints(signResponse.getWheelPoints());
                    AppSettings.setWheelInterval(signResponse.getInterval());
                    AppSettings.setOfferPoints(signResponse.getOfferPoints());
                    AppSettings.setIsNewUser(signResponse.getNewUser() == 1);
                    // A null message bean keeps the one stored earlier, unlike most fields here,
                    // which are overwritten with whatever the reply holds.
                    if (signResponse.getMsgBean() != null) {
                        AppSettings.setMsgBean(signResponse.getMsgBean());
                    }
                    AppSettings.setCustomAdsConfig(signResponse.getAdsConfig());
                    AppSettings.setGameConfig(signResponse.getGameConfig());
                    String abTest = signResponse.getABTest();
                    if (!TextUtils.isEmpty(abTest)) {
                        Analytics.logAbTest(abTest);
                    }
                    AppSettings.setMaxAdClicks(signResponse.getMaxAdClicks());
                    AppSettings.setMinVersion(signResponse.getMinVersion());
                    AppSettings.setInviteCountryPoints(signResponse.getInviteCountryPoints());
                    // The server list is saved as JSON text; a null list is written as the string
                    // "null".
                    PreferenceHelper.getInstance().putString("key_server_list", com.alibaba.fastjson.JSON.toJSONString(signResponse.getServers()));
                    Analytics.logRegistered();
                    // Subscribers to RegisterSuccessEvent on the default EventBus are notified
                    // before the caller's onSuccess runs.
                    EventBus.getDefault().post(new RegisterSuccessEvent());
                    Analytics.logResult("register", "success");
                    RatesCallback ratesCallback2 = ratesCallback;
                    if (ratesCallback2 != null) {
                        ratesCallback2.onSuccess();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Analytics.logResult("register", "-2");
                    RatesCallback ratesCallback3 = ratesCallback;
                    if (ratesCallback3 != null) {
                        ratesCallback3.onError();
                    }
                }
            }
        });
    }
}
