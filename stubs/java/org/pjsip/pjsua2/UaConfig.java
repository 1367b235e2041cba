// Stand-in for pjsua2's UaConfig: the user agent settings (its name).
package org.pjsip.pjsua2;

public class UaConfig {
    private String userAgent = "";

    public String getUserAgent() {
        return userAgent;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
