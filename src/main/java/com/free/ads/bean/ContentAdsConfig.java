/*
 * Top-level ad config read from JSON: an app_status int, checked against APP_STATUS_NORMAL (0) or
 * APP_STATUS_PAUSED (1), and the ads_list of ContentAdsBean entries.
 */
package com.free.ads.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class ContentAdsConfig {
    public static final int APP_STATUS_NORMAL = 0;
    public static final int APP_STATUS_PAUSED = 1;

    /**
     * When the JSON omits app_status, the int keeps its default of 0, which equals
     * APP_STATUS_NORMAL.
     */
    @JSONField(name = "app_status")
    private int appStatus;

    /**
     * Stays null, not empty, when ads_list is missing, so callers must check before iterating.
     */
    @JSONField(name = "ads_list")
    private List<ContentAdsBean> adsList;

    public List<ContentAdsBean> getAdsList() {
        return adsList;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public void setAdsList(List<ContentAdsBean> adsList) {
        this.adsList = adsList;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    @Override
    public String toString() {
        return "ContentAdsConfig{" +
                "appStatus=" + appStatus +
                ", adsList=" + adsList +
                '}';
    }
}
