package com.free.base.bean;

/**
 * The part of the ip-api.com lookup reply the app keeps.
 */
public class IpApiBean {

    /**
     * ip-api.com's countryCode key, e.g. "US"; null when the reply lacks it.
     */
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }
}
