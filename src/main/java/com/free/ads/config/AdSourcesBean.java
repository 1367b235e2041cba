/*
 * Describes one ad source that can fill an ad place. It records the network (SOURCE_FB or
 * SOURCE_ADMOB) and the format, one of the FORMAT_TYPE_ values that match the adFormatType strings
 * set in FbIntAd and FbNativeAd. It also holds the placement ID, on/off status, weight, screen,
 * size and lucky bonus. All members are plain getters and setters except getAdPlaceID, which
 * substitutes fixed placement IDs while AppSettings.isLoadTestAds() is true.
 */
package com.free.ads.config;

import android.text.TextUtils;

import app.credit.AppSettings;

public class AdSourcesBean {
    //广告来源
    public static final String SOURCE_FB = "fb";
    public static final String SOURCE_ADMOB = "admob";

    //广告类型
    public static final String FORMAT_TYPE_INT = "int";
    public static final String FORMAT_TYPE_NAV = "nav";
    public static final String FORMAT_TYPE_BAN = "ban";
    public static final String FORMAT_TYPE_REWARD = "reward";
    public static final String FORMAT_TYPE_ADV_NAV = "adv_nav";
    public static final String FORMAT_TYPE_GAME = "game";

    //广告样式
    public static final String SCREEN_FULL = "full";
    public static final String SCREEN_DIALOG = "dialog";
    public static final String NATIVE_AD_SIZE_BIG = "big";
    public static final String NATIVE_AD_SIZE_MIDDLE = "middle";
    public static final String NATIVE_AD_SIZE_SMALL = "small";

    /**
     * adStatus starts at 0, which equals AD_STATUS_OFF, when the config does not set it.
     */
    public static final int AD_STATUS_OFF = 0;
    public static final int AD_STATUS_ON = 1;

    //广告发起方
    private String adSourceName;

    //广告类型,如int,nav,ban
    private String adFormatType;

    //广告位ID
    private String adPlaceID;

    //广告开关,0:关,1:开
    private int adStatus;

    //广告权重
    private int adWeight;

    // 广告页面
    private String adScreen;

    // 广告样式
    private String adSize;

    // 幸运奖励
    private int luckyBonus;

    public String getAdFormatType() {
        return adFormatType;
    }

    /**
     * The checks run in order and the first match wins. For example, in test mode an admob int
     * source gets the fixed int ID, while an fb ban source matches nothing and falls through to
     * its configured adPlaceID, as every source does when test mode is off.
     */
    public String getAdPlaceID() {
        if (AppSettings.isLoadTestAds()) {
            if (TextUtils.equals(adSourceName, SOURCE_ADMOB) && TextUtils.equals(adFormatType, FORMAT_TYPE_ADV_NAV)) {
                return "ca-app-pub-3940256099942544/2247696110";
            } else if (TextUtils.equals(adSourceName, SOURCE_ADMOB) && TextUtils.equals(adFormatType, FORMAT_TYPE_INT)) {
                return "ca-app-pub-3940256099942544/1033173712";
            } else if (TextUtils.equals(adSourceName, SOURCE_FB) && TextUtils.equals(adFormatType, FORMAT_TYPE_NAV)) {
                return "YOUR_FB_NATIVE_PLACEMENT_ID";
            } else if (TextUtils.equals(adSourceName, SOURCE_FB) && TextUtils.equals(adFormatType, FORMAT_TYPE_INT)) {
                return "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
            } else if (TextUtils.equals(adFormatType, FORMAT_TYPE_REWARD)) {
                return "ca-app-pub-3940256099942544/5224354917";
            }
        }
        // Returned unchanged, possibly null, outside test mode or for source and format pairs that
        // match no branch above.
        return adPlaceID;
    }

    public String getAdScreen() {
        return adScreen;
    }

    public String getAdSize() {
        return adSize;
    }

    public String getAdSourceName() {
        return adSourceName;
    }

    public int getAdStatus() {
        return adStatus;
    }

    /**
     * Defaults to 0 when not configured; no range is checked here.
     */
    public int getAdWeight() {
        return adWeight;
    }

    public int getLuckyBonus() {
        return luckyBonus;
    }

    public void setAdFormatType(String adFormatType) {
        this.adFormatType = adFormatType;
    }

    public void setAdPlaceID(String adPlaceID) {
        this.adPlaceID = adPlaceID;
    }

    public void setAdScreen(String adScreen) {
        this.adScreen = adScreen;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setAdSourceName(String adSourceName) {
        this.adSourceName = adSourceName;
    }

    public void setAdStatus(int adStatus) {
        this.adStatus = adStatus;
    }

    public void setAdWeight(int adWeight) {
        this.adWeight = adWeight;
    }

    public void setLuckyBonus(int luckyBonus) {
        this.luckyBonus = luckyBonus;
    }

    @Override
    public String toString() {
        // Prints the stored adPlaceID, not the test-mode ID from getAdPlaceID, and puts the int
        // luckyBonus in quotes like the string fields.
        return "AdSourcesBean{" +
                "adSourceName='" + adSourceName + '\'' +
                ", adFormatType='" + adFormatType + '\'' +
                ", adPlaceID='" + adPlaceID + '\'' +
                ", adStatus=" + adStatus +
                ", adWeight=" + adWeight +
                ", adScreen='" + adScreen + '\'' +
                ", adSize='" + adSize + '\'' +
                ", luckyBonus='" + luckyBonus + '\'' +
                '}';
    }
}
