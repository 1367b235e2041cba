/*
 * Performs the same ads config refresh as AdIntentService, but as a WorkManager job. enqueueUpdate
 * submits a unique one-time request carrying a force flag, and doWork reads that flag on a
 * background thread. Unless the update is forced, a valid cache ends the job early. Otherwise,
 * with READ_PHONE_STATE granted, fetchFromServer makes a blocking request and saveConfig checks
 * the body by parsing it into AdsConfigBean. A valid body is stored with its save time under the
 * shared preference keys, AdManager reparses and an AdsConfigUpdatedEvent is posted.
 */
package com.free.ads.service;

import logging.Logger;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ListenableWorker;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.ads.AdManager;
import app.codec.HexXorCodec;
import app.codec.UrlBuilder;
import app.credit.HttpClientHolder;

import com.alibaba.fastjson.JSON;
import com.free.ads.config.AdsConfigBean;
import com.free.base.helper.util.DateUtil;
import com.free.base.helper.util.PermissionUtils;
import com.free.base.helper.util.PreferenceHelper;
import com.free.base.helper.util.Utils;

import org.greenrobot.eventbus.EventBus;

import okhttp3.Request;
import okhttp3.Response;

import event.AdsConfigUpdatedEvent;

import time.TimeUtil;

/**
 * 更新广告配置的后台Worker，继承自WorkManager的Worker类。
 */
public class AdsConfigUpdateWorker extends Worker {
    // 上次请求时间
    private long lastRequestTime;

    /**
     * 构造函数
     *
     * @param context      上下文
     * @param workerParams 参数
     */
    public AdsConfigUpdateWorker(
            Context context,
            WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * 判断当前Server广告配置本地缓存是否有效
     *
     * @return true 缓存有效，false 缓存无效
     */
    private boolean isCacheValid() {
        long ts = PreferenceHelper.getInstance().getLong("key_ads_config_encode_cache_time", -1);
        String decodeJS = HexXorCodec.decodeHex(PreferenceHelper.getInstance().getString("key_ads_config_encode"));
        // The age is absolute and in ms; the log shows minutes, so 1 800 000 ms prints 30min.
        long intervalMs = Math.abs(DateUtil.getTimeSpanByNow(ts, 1));
        // All three must hold: the decoded text is non-empty, a save time other than the -1
        // default exists, and the age is at most 7 200 000 ms (two hours).
        boolean cacheValid = (!TextUtils.isEmpty(decodeJS)) && (ts != -1) && intervalMs <= 7200000;
        if (cacheValid) {
            Logger.info("广告配置缓存有效...缓存时间为 = " + Math.round(intervalMs * 1.0 / 60 / 1000) + "min");
        } else {
            Logger.info("广告配置缓存无效...缓存时间为 = " + ((ts != -1) ? Math.round(intervalMs * 1.0 / 60 / 1000) : -1) + "min");
        }
        return cacheValid;
    }

    /**
     * 从服务器获取广告配置json数据并刷新本地缓存
     */
    private void fetchFromServer() {
        /* Build and perform the request */
        lastRequestTime = System.currentTimeMillis();
        // The signed URL uses the same "m=param" query as the service, so both fetch the same
        // config.
        String url = UrlBuilder.buildSignedUrl(AdManager.getAudienceUrl(), "m=param");
        Logger.info("url = " + url);
        try {
            Request request = new Request.Builder().url(url).build();
            // execute blocks until the response arrives, which works here because doWork runs off
            // the main thread.
            Response response = HttpClientHolder.getInstance().getClient().newCall(request).execute();
            // A null, unsuccessful or bodiless response ends the fetch silently and leaves the
            // cache as it was.
            if (response == null || !response.isSuccessful() || response.body() == null) {
                return;
            }
            String body = response.body().string();
            // Timing is measured from lastRequestTime, which was set just before the URL was
            // built.
            Logger.info("服务器广告配置加载耗时 = " + (System.currentTimeMillis() - lastRequestTime) / 1000.0 + "s");
            saveConfig(body, "loadFromServer");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存广告配置json数据到本地缓存
     *
     * @param jsEncode   加密配置文件
     * @param paramValue 配置文件获取结果
     */
    private void saveConfig(String jsEncode, String paramValue) {
        // Nothing is written for an empty body, so the previous cache and its time are kept.
        if (TextUtils.isEmpty(jsEncode)) {
            return;
        }

        String decodeJS = HexXorCodec.decodeHex(jsEncode);
        // The encoded text is stored only after its decoded form parses, so isCacheValid later
        // decodes exactly what was checked here.
        if (isValidConfig(decodeJS)) {
            PreferenceHelper.getInstance().putString("key_ads_config_encode", jsEncode);
            PreferenceHelper.getInstance().putLong("key_ads_config_encode_cache_time", System.currentTimeMillis());
            saveLoadState("loadFromServer");
            Logger.info("广告配置加载成功,更新广告本地缓存 " + HexXorCodec.decodeHex(jsEncode));
            AdManager.getInstance().parseAdsConfig();
            // Subscribers are notified only after AdManager has reparsed.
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
            // Valid means fastjson returned a non-null bean. Exceptions count as invalid, and no
            // fields are checked.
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
     * 提交一个AdsConfigUpdateWorker任务到WorkManager
     *
     * @param forceUpdate 是否强制更新
     */
    public static void enqueueUpdate(boolean forceUpdate) {
        Logger.info("trigger start update ads config...");
        try {
            Data req = new Data.Builder().putBoolean("key_force_update", forceUpdate).build();
            // The tag is the simple class name, while the unique work name below is the full class
            // name.
            OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AdsConfigUpdateWorker.class).addTag(AdsConfigUpdateWorker.class.getSimpleName()).setInputData(req).build();
            String tag = AdsConfigUpdateWorker.class.getName();
            // With ExistingWorkPolicy.KEEP, an already pending request of this name wins. A forced
            // update enqueued behind an unforced one therefore does not apply its force flag.
            WorkManager.getInstance(Utils.getApp()).beginUniqueWork(tag, ExistingWorkPolicy.KEEP, request).enqueue();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存服务器拉去配置信息类型
     *
     * @param paramValue param_value字段
     */
    public static void saveLoadState(String paramValue) {
        PreferenceHelper.getInstance().putString("key_ad_param_name", paramValue);
        PreferenceHelper.getInstance().putLong("key_load_ads_install_time", TimeUtil.now());
        // Stores the day count from TimeUtil.now() to the current time, in units of 86 400 000 ms.
        PreferenceHelper.getInstance().putLong("key_load_ads_install_days", DateUtil.getTimeSpanByNow(TimeUtil.now(), 86400000));
        PreferenceHelper.getInstance().putBoolean("key_load_ads_from_network", true);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // Missing input data defaults to an unforced update.
        boolean forceUpdate = getInputData().getBoolean("key_force_update", false);
        boolean checkIfCacheValid = isCacheValid();
        Logger.info("forceUpdate = " + forceUpdate + " checkIfCacheValid = " + checkIfCacheValid);
        // When the update is not forced and the cache is valid, the job ends with failure rather
        // than success, and no request is made.
        if (!forceUpdate && checkIfCacheValid) {
            return ListenableWorker.Result.failure();
        }
        if (PermissionUtils.hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            fetchFromServer();
            // Success is returned once the fetch has run, whether or not it stored a new config.
            return ListenableWorker.Result.success();
        } else {
            Logger.debug(Manifest.permission.READ_PHONE_STATE + " not granted");
        }

        // Without the permission the job fails and nothing is fetched.
        return ListenableWorker.Result.failure();
    }
}
