/*
 * Carries a points query reply: an error code and message, a points count, a credits count and a
 * sip string. It is a plain holder filled through setters and read through getters, with no logic
 * of its own.
 */
package com.free.base.bean.response;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Holds the reply to a points query; every field has an explicit JSONField name, so Java field names may
 * change freely.
 */
public class PointsResponse {

    @JSONField(name = "errcode")
    private int errcode;
    /**
     * The Java field is errmsg but the reply key is "errormsg", so the getter getErrmsg returns
     * what the server sent under "errormsg".
     */
    @JSONField(name = "errormsg")
    private String errmsg;@JSONField(name = "points")
    private int points;
    @JSONField(name = "sip")
    private String sip;
    /**
     * Credits and points are separate counters. Java starts both ints at 0, so a 0 here cannot be
     * told apart from a key the reply left out.
     */
    @JSONField(name = "credits")
    private int credits;

    public int getCredits() {
        return credits;
    }

    public int getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public int getPoints() {
        return points;
    }

    public String getSip() {
        return sip;
    }

    public void setCredits(int credits) {
        this.credits = credits;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public void setSip(String sip) {
        this.sip = sip;
    }
}
