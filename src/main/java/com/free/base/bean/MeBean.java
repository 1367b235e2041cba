package com.free.base.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One friend the user invited (invite reply, "me"): the credits earned as text, the friend's phone
 * and SIP number.
 */
public class MeBean {

    /**
     * Decimal text, not a number. Parse it before doing sums, and allow for text that does not
     * parse.
     */
    private String points;
    private String phone;
    /**
     * Sent as invitee_sip.
     */
    @JSONField(name = "invitee_sip")
    private String inviteeSip;

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getInviteeSip() {
        return inviteeSip;
    }

    public void setInviteeSip(String inviteeSip) {
        this.inviteeSip = inviteeSip;
    }
}
