/*
 * Holds the decoded reply to a price query. errcode and errmsg carry the server's status next to
 * the price fields, and the int fields stay 0 when the reply lacks their key.
 */
package com.free.base.bean;

/**
 * The server's reply to a price query (m=price): credits per minute for the number, its time zone,
 * geo and carrier.
 */
public class PriceBean {

    private int errcode;
    private String errmsg;
    /**
     * The rate in credits per minute for the queried number.
     */
    private int points;
    private String tz;
    private String geo;
    private String carrier;
    private String phone;
    private String type;

    public int getErrcode() {
        return errcode;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getTz() {
        return tz;
    }

    public void setTz(String tz) {
        this.tz = tz;
    }

    public String getGeo() {
        return geo;
    }

    public void setGeo(String geo) {
        this.geo = geo;
    }

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
