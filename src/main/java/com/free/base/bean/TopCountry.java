package com.free.base.bean;

import java.util.List;

/**
 * One group of the invite points table: the points (decimal text) and the countries that earn them.
 */
public class TopCountry {

    /**
     * Decimal text, as sent.
     */
    private String points;
    /**
     * Null when the reply omits the list.
     */
    private List<String> countryCodeList;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public List<String> getCountryCodeList() {
        return countryCodeList;
    }

    public void setCountryCodeList(List<String> countryCodeList) {
        this.countryCodeList = countryCodeList;
    }
}
