/*
 * Refreshes the ads configuration when the service is started with one of two actions.
 * onStartCommand hands the Intent to handleIntent, which either checks the cached copy first or
 * skips that check. Both paths need the READ_PHONE_STATE permission before fetchFromServer sends
 * an asynchronous signed request, and isRefreshing keeps a second request from starting while one
 * is in flight. A response that parses into AdsConfigBean is written to PreferenceHelper with its
 * save time, AdManager reparses it and an AdsConfigUpdatedEvent is posted. AdsConfigUpdateWorker
 * uses the same preference keys and checks, so both share one cache.
 */
package com.free.ads.service;

import logging.Logger;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import app.ads.AdManager;
import app.codec.HexXorCodec;
import app.codec.UrlBuilder;
import app.credit.HttpClientHolder;

import com.alibaba.fastjson.JSON;
import com.free.ads.config.AdsConfigBean;
import com.free.base.helper.util.DateUtil;
import com.free.base.helper.util.PermissionUtils;
import com.free.base.helper.util.PreferenceHelper;

import org.greenrobot.eventbus.EventBus;

import app.http.HttpCallback;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

import event.AdsConfigUpdatedEvent;

import time.TimeUtil;

/**
 * 广告配置刷新服务，根据Intent的action从服务器刷新广告配置。
 */
public class AdIntentService extends Service {

    /**
     * 判断当前Server广告配置本地缓存是否有效
     *
     * @return true 缓存有效，false 缓存无效
     */
    private boolean isCacheValid() {
        long ts = PreferenceHelper.getInstance().getLong("key_ads_config_encode_cache_time", -1);
        String decodeJS = HexXorCodec.decodeHex(PreferenceHelper.getInstance().getString("key_ads_config_encode"));
        // The span is made absolute, so a save time in the future is judged by its distance too.
        // The log divides by 60 000 to show minutes, so 5 400 000 ms prints 90min.
        long intervalMs = Math.abs(DateUtil.getTimeSpanByNow(ts, 1));
        // The cache is valid only when all three hold: the decoded string is non-empty, a time was
        // stored (the -1 default means never saved), and the age is at most 7 200 000 ms, two
        // hours. An age of 7 200 001 ms fails.
        boolean cacheValid = (!TextUtils.isEmpty(decodeJS)) && (ts != -1) && intervalMs <= 7200000;
        if (cacheValid) {
            Logger.info("广告配置缓存有效...缓存时间为 = " + Math.round(intervalMs * 1.0 / 60 / 1000) + "min");
        } else {
            // With no saved time the age has no meaning, so -1 is logged instead.
            Logger.info("广告配置缓存无效...缓存时间为 = " + ((ts != -1) ? Math.round(intervalMs * 1.0 / 60 / 1000) : -1) + "min");
        }
        return cacheValid;
    }

    /**
     * 数据刷新，会检查缓存数据是否过期，如果过期则重新请求服务器获取最新缓存数据
     */
    private void refreshIfNeeded() {
        // AdManager reparses before the cache check, so it runs even when a valid cache makes the
        // method return early.
        AdManager.getInstance().parseAdsConfig();
        if (isCacheValid()) {
            return;
        }
        // Without the permission nothing is fetched, and the stale cache stays as it is until
        // another refresh is requested.
        if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            fetchFromServer();
        } else {
            Logger.debug(Manifest.permission.READ_PHONE_STATE + " not granted");
        }
    }

    /**
     * 强制数据刷新，会忽略缓存数据直接从服务器获取最新数据
     */
    private void forceRefresh() {
        if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            fetchFromServer();
        } else {
            Logger.debug(Manifest.permission.READ_PHONE_STATE + " not granted");
        }
    }

    /**
     * Guards against overlapping requests; it is set only in fetchFromServer and cleared only in
     * onFinish.
     */
    private boolean isRefreshing;
    /**
     * Set just before each request and read only by the success callback, to log how long the
     * request took.
     */
    private long refreshStartTime;

    /**
     * 从服务器获取广告配置json数据并刷新本地缓存
     */
    private void fetchFromServer() {
        Logger.info("isRefreshing = " + isRefreshing);
        // A call made while a request is outstanding is dropped, not queued, so a forced refresh
        // in that window does nothing.
        if (isRefreshing) {
            return;
        }
        isRefreshing = true;
        refreshStartTime = System.currentTimeMillis();
        String url = UrlBuilder.buildSignedUrl(AdManager.getAudienceUrl(), "m=param");
        Logger.info("url = " + url);
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once, so onStartCommand is not blocked. The callbacks run later, and
        // onError and onFailure leave the cache untouched.
        HttpClientHolder.getInstance().getClient().newCall(request).enqueue(new HttpCallback() {
            @Override
            public void onError(Response response) {
            }

            @Override
            public void onFailure(Exception e) {
            }

            @Override
            public void onFinish() {
                super.onFinish();
                isRefreshing = false;
            }

            @Override
            public void onSuccess(Response response) {
                Logger.info("服务器广告配置加载耗时 = " + (System.currentTimeMillis() - refreshStartTime) / 1000.0 + "s");
                try {
                    // The body is read as one whole string. An IOException while reading is only
                    // printed, and the old cache stays in place.
                    handleServerConfig(response.body().string(), "loadFromServer");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 处理服务器配置信息
     *
     * @param jsEncode   加密配置文件
     * @param paramValue 配置文件加载信息
     */
    private void handleServerConfig(String jsEncode, String paramValue) {
        // An empty body returns without writing anything, so the previous cache and its time stay.
        if (TextUtils.isEmpty(jsEncode)) {
            return;
        }
        String decodeJS = HexXorCodec.decodeHex(jsEncode);
        // Only a config that parses is stored. The stored value is the encoded text as received,
        // which is what isCacheValid decodes on read.
        if (isValidConfig(decodeJS)) {
            PreferenceHelper.getInstance().putString("key_ads_config_encode", jsEncode);
            // Saving the time here restarts the two-hour validity window checked by isCacheValid.
            PreferenceHelper.getInstance().putLong("key_ads_config_encode_cache_time", System.currentTimeMillis());
            saveLoadState("loadFromServer");
            Logger.info("广告配置加载成功,更新广告本地缓存 " + HexXorCodec.decodeHex(jsEncode));
            // The event is posted after the reparse, so subscribers are notified only once
            // AdManager has reparsed.
            AdManager.getInstance().parseAdsConfig();
            EventBus.getDefault().post(new AdsConfigUpdatedEvent());

        }
    }

    /**
     * 验证配置文件是否正常
     *
     * @param decodeJSConfig 解密后的配置文件
     * @return true 配置文件正常 false 配置文件解析失败或异常
     */
    private boolean isValidConfig(String decodeJSConfig) {
        try {
            // Any parse exception or a null result counts as invalid; no field of the bean is
            // checked.
            AdsConfigBean bean = JSON.parseObject(decodeJSConfig, AdsConfigBean.class);
            if (bean != null) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 保存服务器拉去配置信息类型
     *
     * @param paramValue 配置信息来源
     */
    public static void saveLoadState(String paramValue) {
        PreferenceHelper.getInstance().putString("key_ad_param_name", paramValue);
        PreferenceHelper.getInstance().putLong("key_load_ads_install_time", TimeUtil.now());
        // The span runs from TimeUtil.now() to the current time, in units of 86 400 000 ms, which
        // is one day.
        PreferenceHelper.getInstance().putLong("key_load_ads_install_days", DateUtil.getTimeSpanByNow(TimeUtil.now(), 86400000));
        // Marks that the ads config came from the network; paramValue is stored under
        // key_ad_param_name just above.
        PreferenceHelper.getInstance().putBoolean("key_load_ads_from_network", true);
    }

    /**
     * 处理Intent更新广告配置信息
     *
     * @param intent intent
     */
    protected void handleIntent(Intent intent) {
        // A restarted service can be handed a null Intent, which is ignored here.
        if (intent == null) {
            return;
        }

        String action = intent.getAction();

        // Any other action, or no action, falls through and does nothing.
        if ("com.free.ads.service.action.refresh_data".equals(action)) {
            refreshIfNeeded();
        } else if ("com.free.ads.service.action.refresh_data_force".equals(action)) {
            forceRefresh();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service works only when started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        handleIntent(intent);
        // The superclass result is returned, so the system's default restart behaviour for started
        // services applies.
        return super.onStartCommand(intent, flags, startId);
    }
}
