/*
 * Carries the sign reply that configures much of the app. It holds nested game, ads, tab and
 * message configs, an A/B test tag, a server list with a transport mode, SIP login fields, and
 * many limit and points counters. Most members just store what the reply supplied. getMaxAdClicks
 * is the one getter with a rule: it can override the stored value. The constants name the expected
 * values of the mode and daily credit status fields, though nothing in this class checks incoming
 * values against them.
 */
package com.free.base.bean.response;

import com.free.base.bean.AdsConfig;
import com.free.base.bean.GameConfig;
import com.free.base.bean.MsgBean;
import com.free.base.bean.ServersBean;
import com.free.base.bean.TabConfig;
import com.free.base.helper.util.AppUtils;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import java.util.Map;

public class SignResponse {

    private String invite;
    @JSONField(name = "game_config")
    private GameConfig gameConfig;
    @JSONField(name = "ads_config")
    private AdsConfig adsConfig;
    @JSONField(name = "tab_config")
    private TabConfig tabConfig;
    @JSONField(name = "msg")
    private MsgBean msgBean;
    @JSONField(name = "abtest")
    private String ABTest;
    /**
     * This starts at -1 rather than Java's default 0. If the reply has no "min_version" key the
     * field keeps -1, which readers can tell apart from a real version of 0.
     */
    @JSONField(name = "min_version")
    private int minVersion = -1;


    /**
     * These are the expected values of dailyCreditsStatus, read from "daily_credit_status": 0
     * means disabled and 1 means enabled.
     */
    public static final int CREDITS_STATUS_DISABLE = 0;
    public static final int CREDITS_STATUS_ENABLE = 1;

    /**
     * This literal is two double-quote characters, not an empty string, so a comparison against ""
     * will not match it.
     */
    public static final String CALLER_ID_HIDE = "\"\"";

    /**
     * These are the expected values for mode, the transport named in the reply. They are
     * lower-case, so any comparison against them is case sensitive.
     */
    public static final String MODE_UDP = "udp";
    public static final String MODE_TCP = "tcp";
    public static final String MODE_TLS = "tls";

    @JSONField(name = "daily_credit_status")
    private int dailyCreditsStatus;

    /**
     * Fields without an annotation, such as this one and passwd, points, phone, interval, sip and
     * errcode below, rely on the reply key having exactly the field's name.
     */
    private String mode;
    private List<ServersBean> servers;
    @JSONField(name = "max_wheel")
    private int maxWheel;
    @JSONField(name = "max_video")
    private int maxVideo;
    /**
     * The one fractional limit in the reply, kept as a float while the other limits are ints.
     */
    @JSONField(name = "max_rate")
    private float maxRate;
    @JSONField(name = "offer_points")
    private int offerPoints;
    @JSONField(name = "invite_points")
    private int invitePoints;
    @JSONField(name = "video_interval")
    private int videoInterval;
    @JSONField(name = "wheel_points")
    private int wheelPoints;
    @JSONField(name = "reward_points")
    private int rewardPoints;
    private String passwd;
    private int points;
    private String phone;
    private int interval;
    private String sip;
    private int errcode;
    @JSONField(name = "max_adclicks")
    private int maxAdClicks;
    @JSONField(name = "new_user")
    private int newUser;

    /**
     * Each key maps to a list of strings rather than a single number. Whatever the list entries
     * mean must be worked out by the code that reads them.
     */
    @JSONField(name = "invite_country_points")
    private Map<String, List<String>> inviteCountryPoints;

    public int getMinVersion() {
        return minVersion;
    }

    public GameConfig getGameConfig() {
        return gameConfig;
    }

    public AdsConfig getAdsConfig() {
        return adsConfig;
    }

    public void setTabConfig(TabConfig tabConfig) {
        this.tabConfig = tabConfig;
    }

    public void setGameConfig(GameConfig gameConfig) {
        this.gameConfig = gameConfig;
    }

    public void setAdsConfig(AdsConfig adsConfig) {
        this.adsConfig = adsConfig;
    }

    public TabConfig getTabConfig() {
        return tabConfig;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }

    public String getABTest() {
        return ABTest;
    }

    public void setABTest(String ABTest) {
        this.ABTest = ABTest;
    }

    public int getDailyCreditsStatus() {
        return dailyCreditsStatus;
    }

    public void setDailyCreditsStatus(int dailyCreditsStatus) {
        this.dailyCreditsStatus = dailyCreditsStatus;
    }

    public int getNewUser() {
        return newUser;
    }

    public void setNewUser(int newUser) {
        this.newUser = newUser;
    }

    public Map<String, List<String>> getInviteCountryPoints() {
        return inviteCountryPoints;
    }

    public void setInviteCountryPoints(Map<String, List<String>> inviteCountryPoints) {
        this.inviteCountryPoints = inviteCountryPoints;
    }

    /**
     * When AppUtils.isLimited() is true this returns 2 whatever the reply set. For example, a
     * stored 10 reads back as 2. The stored value is left untouched, so it returns again once the
     * limit no longer applies.
     */
    public int getMaxAdClicks() {
        if (AppUtils.isLimited())
            return 2;
        else
            return maxAdClicks;
    }

    public void setMaxAdClicks(int maxAdClicks) {
        this.maxAdClicks = maxAdClicks;
    }

    public float getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
    }

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public int getMaxVideo() {
        return maxVideo;
    }

    public void setMaxVideo(int maxVideo) {
        this.maxVideo = maxVideo;
    }

    public String getInvite() {
        return invite;
    }

    public void setInvite(String invite) {
        this.invite = invite;
    }

    public int getInterval() {
        return interval;
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    public int getMaxWheel() {
        return maxWheel;
    }

    public void setMaxWheel(int maxWheel) {
        this.maxWheel = maxWheel;
    }

    public int getInvitePoints() {
        return invitePoints;
    }

    public void setInvitePoints(int invitePoints) {
        this.invitePoints = invitePoints;
    }

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public List<ServersBean> getServers() {
        return servers;
    }

    public void setServers(List<ServersBean> servers) {
        this.servers = servers;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getWheelPoints() {
        return wheelPoints;
    }

    public void setWheelPoints(int wheelPoints) {
        this.wheelPoints = wheelPoints;
    }

    public int getRewardPoints() {
        return rewardPoints;
    }

    public void setRewardPoints(int rewardPoints) {
        this.rewardPoints = rewardPoints;
    }

    public String getPasswd() {
        return passwd;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getSip() {
        return sip;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }

    public int getOfferPoints() {
        return offerPoints;
    }

    public void setOfferPoints(int offerPoints) {
        this.offerPoints = offerPoints;
    }

    public int getVideoInterval() {
        return videoInterval;
    }

    public void setVideoInterval(int videoInterval) {
        this.videoInterval = videoInterval;
    }

    public void setMinVersion(int minVersion) {
        this.minVersion = minVersion;
    }
}
