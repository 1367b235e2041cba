package com.free.base.bean.response;

import i1.b_2;

/**
 * Holds the reply to a points query; every field has an explicit b_2 name, so Java field names may
 * change freely.
 */
public class PointsResponse {

    @b_2(name = "errcode")
    private int errcode;
    /**
     * The JSON key is "errormsg" while the field is errmsg; the annotation is what links the two.
     */
    @b_2(name = "errormsg")
    private String errmsg;@b_2(name = "points")
    private int points;
    @b_2(name = "sip")
    private String sip;
    @b_2(name = "credits")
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
