package com.free.base.bean;

/**
 * A message from the server shown as a banner: type "alert" asks the user to act, type "lock"
 * also bans calling for a while.
 */
public class MsgBean {

    public static final String TYPE_ALERT = "alert";
    public static final String TYPE_LOCK = "lock";

    private String type;
    private String content;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isAlertType() {
        // Comparing from the constant side makes a null type give false rather than throw. Any
        // other type matches neither check.
        return TYPE_ALERT.equals(type);
    }

    public boolean isLockType() {
        return TYPE_LOCK.equals(type);
    }
}
