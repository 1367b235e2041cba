/*
 * Carries an invite ranking reply: an error code, the caller's invitee count and rank, a list of
 * the caller's own entries and a list of ranked entries. It is a plain holder with no logic,
 * filled and read through getters and setters.
 */
package com.free.base.bean.response;

import com.free.base.bean.MeBean;
import com.free.base.bean.RankBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class InviteRankResponse {

    private int errcode;

    /**
     * The reply key is "myinvitee_count" with an underscore, so this annotation binds it to the
     * camel-case field.
     */
    @JSONField(name = "myinvitee_count")
    private int myinviteeCount;
    /**
     * The rank is kept as text, not as a number, so callers must not do arithmetic on it without
     * parsing.
     */
    private String myrank;
    private List<MeBean> me;
    private List<RankBean> rank;

    public int getErrcode() {
        return errcode;
    }

    public List<MeBean> getMe() {
        return me;
    }

    public int getMyinviteeCount() {
        return myinviteeCount;
    }

    public String getMyrank() {
        return myrank;
    }

    public List<RankBean> getRank() {
        return rank;
    }

    public void setErrcode(int errcode) {
        this.errcode = errcode;
    }

    public void setMe(List<MeBean> me) {
        this.me = me;
    }

    public void setMyinviteeCount(int myinviteeCount) {
        this.myinviteeCount = myinviteeCount;
    }

    public void setMyrank(String myrank) {
        this.myrank = myrank;
    }

    public void setRank(List<RankBean> rank) {
        this.rank = rank;
    }
}
