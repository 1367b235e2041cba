package com.free.base.bean;

/**
 * The part of the ipinfo.io lookup reply the app keeps: the ISO country code.
 */
public class IpInfo {

    /**
     * ipinfo.io's country key, a two-letter code such as "US"; null when absent.
     */
    private String country;

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
