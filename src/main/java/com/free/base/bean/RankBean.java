package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One row of the invite ranking: credits earned and friends invited (decimal text) and the phone.
 */
public class RankBean {

    /**
     * points and invitee_count are decimal text. Sorted as strings, "10" comes before "9", so
     * parse them before comparing.
     */
    private String points;
    @JSONField(name = "invitee_count")
    private String inviteeCount;
    private String phone;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getInviteeCount() {
        return inviteeCount;
    }

    public void setInviteeCount(String inviteeCount) {
        this.inviteeCount = inviteeCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
