// Stand-in for pjsua2's AccountInfo: an account's id, URI and registration state.
package org.pjsip.pjsua2;

public class AccountInfo {
    private final int id;
    private final String uri;
    private final boolean regIsActive;
    private final pjsip_status_code regStatus;
    private final String regStatusText;
    private final int regExpiresSec;

    AccountInfo(int id, String uri, boolean regIsActive, pjsip_status_code regStatus, String regStatusText,
                int regExpiresSec) {
        this.id = id;
        this.uri = uri;
        this.regIsActive = regIsActive;
        this.regStatus = regStatus;
        this.regStatusText = regStatusText;
        this.regExpiresSec = regExpiresSec;
    }

    public int getId() {
        return id;
    }

    public String getUri() {
        return uri;
    }

    public boolean getRegIsActive() {
        return regIsActive;
    }

    public pjsip_status_code getRegStatus() {
        return regStatus;
    }

    public String getRegStatusText() {
        return regStatusText;
    }

    public int getRegExpiresSec() {
        return regExpiresSec;
    }
}
