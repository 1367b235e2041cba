// Stand-in for pjsua2's AccountNatConfig: whether ICE is used for the account's calls.
package org.pjsip.pjsua2;

public class AccountNatConfig {
    private boolean iceEnabled;

    public boolean getIceEnabled() {
        return iceEnabled;
    }

    public void setIceEnabled(boolean iceEnabled) {
        this.iceEnabled = iceEnabled;
    }
}
