package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Map;

/**
 * The game center settings of the sign-in reply (game_config): game page, countdown before the
 * reward, and the reward = start points x the country's rate x the user rate.
 */
public class GameConfig {

    private String url;
    /**
     * The annotations map the reply's snake_case keys. Renaming a field without its annotation
     * leaves the value at 0 or null.
     */
    @JSONField(name = "start_points")
    private int startPoints;
    @JSONField(name = "start_timer")
    private int startTimer;
    @JSONField(name = "user_rate")
    private int userRate;
    /**
     * Rate per ISO country code.
     */
    @JSONField(name = "geo_rate")
    private Map<String, Double> geoRate;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getStartPoints() {
        return startPoints;
    }

    public void setStartPoints(int startPoints) {
        this.startPoints = startPoints;
    }

    public int getStartTimer() {
        return startTimer;
    }

    public void setStartTimer(int startTimer) {
        this.startTimer = startTimer;
    }

    public int getUserRate() {
        return userRate;
    }

    public void setUserRate(int userRate) {
        this.userRate = userRate;
    }

    public Map<String, Double> getGeoRate() {
        return geoRate;
    }

    public void setGeoRate(Map<String, Double> geoRate) {
        this.geoRate = geoRate;
    }
}
