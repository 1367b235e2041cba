/*
 * Holds the settings of one ad place, the list of AdSourcesBean sources that can fill it, and an
 * isLoading flag that callers set and read. The int constants name the accepted values for
 * adStatus, priorMode, adStyle, cacheMode and isBack, and the TYPE_ strings are named place keys.
 * Fields start with defaults that are kept when the config sets nothing: limit 3, interval 30,
 * showInterval 3, showCloseSize 30, background #5c000000 and isBack BACK_NOT_MASK. Two getters
 * also repair values that are not positive.
 */
package com.free.ads.config;

import java.util.List;

public class AdPlaceBean {
    /**
     * adStatus, priorMode and cacheMode all default to 0, so an unconfigured place is
     * AD_STATUS_OFF, PRIOR_MODE_COMPLEMENT and CACHE_MODE_NO_CACHE.
     */
    public static final int AD_STATUS_OFF = 0;
    public static final int AD_STATUS_ON = 1;

    public static final int PRIOR_MODE_COMPLEMENT = 0;
    public static final int PRIOR_MODE_WEIGHT = 1;

    public static final int AD_STYLE_NORMAL = 0;
    public static final int AD_STYLE_SKIP = 1;
    public static final int AD_STYLE_LUCKY = 2;

    public static final int AD_STYLE_HI = 3;
    public static final int AD_STYLE_RANDOM = 4;

    public static final int CACHE_MODE_NO_CACHE = 0;
    public static final int CACHE_MODE_CACHE = 1;

    public static final int DEFAULT_INTERVAL = 30;
    public static final int BACK_MASK = 0;
    public static final int BACK_NOT_MASK = 1;

    public static final String TYPE_VOIP_OPEN = "voip_open";
    public static final String TYPE_VOIP_STARTPAGE = "voip_startpage";
    public static final String TYPE_VOIP_QIDONG2 = "voip_qidong2";
    public static final String TYPE_VOIP_REWARDVIDEO = "voip_rewardvideo";
    public static final String TYPE_VPN_SHOUYE2 = "vpn_shouye2";
    public static final String TYPE_VOIP_CLOSE = "voip_close";
    public static final String TYPE_VOIP_WIN = "voip_win";
    public static final String TYPE_VOIP_LUCKY = "voip_lucky";
    public static final String TYPE_VOIP_JIFEN = "voip_jifen";
    public static final String TYPE_VOIP_JIFEN_WHEEL = "voip_jifen_wheel";
    public static final String TYPE_VOIP_JIFEN_VIDEO = "voip_jifen_video";


    private String adPlaceID;

    /**
     * Starts at 3 and is returned unchecked, unlike interval and showCloseSize.
     */
    private int limit = 3;

    private int adStatus;

    private int priorMode;

    private int cacheMode;

    private int cacheCount;

    /**
     * Stays null until setAdSources is called or the config supplies a list.
     */
    private List<AdSourcesBean> adSources;

    private boolean isLoading;

    /**
     * Starts at DEFAULT_INTERVAL (30); getInterval rewrites zero or negative values to 30.
     */
    private int interval = DEFAULT_INTERVAL;

    private int start;

    private int showInterval = 3;

    private int showCloseSize = 30;

    /**
     * Used unless the config sets another colour string; no format check is made here.
     */
    private String backGroundColor = "#5c000000";

    private int isBack = BACK_NOT_MASK;

    private int adStyle = AD_STYLE_NORMAL;

    private int showTime;

    public String getAdPlaceID() {
        return adPlaceID;
    }

    public List<AdSourcesBean> getAdSources() {
        return adSources;
    }

    public int getAdStatus() {
        return adStatus;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public String getBackGroundColor() {
        return backGroundColor;
    }

    public int getCacheCount() {
        return cacheCount;
    }

    public int getCacheMode() {
        return cacheMode;
    }

    public int getInterval() {
        // Repairs the field itself. A stored value of 0 or -5 is overwritten with 30, so later
        // reads and toString both show 30.
        if (interval <= 0) {
            interval = 30;
        }
        return interval;
    }

    public int getIsBack() {
        return isBack;
    }

    public int getLimit() {
        return limit;
    }

    public int getPriorMode() {
        return priorMode;
    }

    public int getShowCloseSize() {
        // Unlike getInterval, this leaves the field unchanged. A stored -1 returns 30 here, while
        // toString still prints -1.
        if (showCloseSize <= 0) {
            return 30;
        }
        return showCloseSize;
    }

    public int getShowInterval() {
        return showInterval;
    }

    public int getShowTime() {
        return showTime;
    }

    public int getStart() {
        return start;
    }

    /**
     * Starts false and changes only through setLoading, so it reflects whatever callers last set.
     */
    public boolean isLoading() {
        return isLoading;
    }

    public void setAdPlaceID(String adPlaceID) {
        this.adPlaceID = adPlaceID;
    }

    public void setAdSources(List<AdSourcesBean> adSources) {
        this.adSources = adSources;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public void setBackGroundColor(String backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public void setCacheMode(int cacheMode) {
        this.cacheMode = cacheMode;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public void setIsBack(int isBack) {
        this.isBack = isBack;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public void setPriorMode(int priorMode) {
        this.priorMode = priorMode;
    }

    public void setShowCloseSize(int showCloseSize) {
        this.showCloseSize = showCloseSize;
    }

    public void setShowInterval(int showInterval) {
        this.showInterval = showInterval;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public void setStart(int start) {
        this.start = start;
    }

    @Override
    public String toString() {
        // Prints the raw fields, so interval reflects any repair already made by getInterval but
        // showCloseSize shows the stored value; limit, start and adStyle are left out.
        return "AdPlaceBean{" +
                "adPlaceID='" + adPlaceID + '\'' +
                ", adStatus=" + adStatus +
                ", priorMode=" + priorMode +
                ", cacheMode=" + cacheMode +
                ", cacheCount=" + cacheCount +
                ", interval=" + interval +
                ", showInterval=" + showInterval +
                ", showCloseSize=" + showCloseSize +
                ", backGroundColor='" + backGroundColor + '\'' +
                ", isBack=" + isBack +
                ", adSources=" + adSources +
                ", isLoading=" + isLoading +
                ", showTime=" + showTime +
                '}';
    }
}
