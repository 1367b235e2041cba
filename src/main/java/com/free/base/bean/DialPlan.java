/*
 * Plain data holder for one country row of the dial plan asset. Its three text fields have getters
 * and setters. Nothing is checked or normalised, so a key missing from the JSON leaves its field
 * null.
 */
package com.free.base.bean;

/**
 * One country of assets/dial_plan_simple.json: ISO code (e.g. "IN"), English name and calling
 * code digits (e.g. "91").
 */
public class DialPlan {

    private String countryCode;
    private String countryName;
    private String countryCallingCode;

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCountryCallingCode() {
        return countryCallingCode;
    }

    public void setCountryCallingCode(String countryCallingCode) {
        this.countryCallingCode = countryCallingCode;
    }
}
