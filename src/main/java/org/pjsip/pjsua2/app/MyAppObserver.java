package org.pjsip.pjsua2.app;

import org.pjsip.pjsua2.pjsip_status_code;

/**
 * Receives the SIP stack's events: registration results, incoming calls, call and media state,
 * buddy state and network changes.
 */
public interface MyAppObserver {

    /**
     * Reports the outcome of a registration attempt, with its SIP status code and reason text.
     */
    void notifyRegState(pjsip_status_code code, String reason, int expiration);

    void notifyIncomingCall(MyCall call);

    void notifyCallState(MyCall call);

    void notifyCallMediaState(MyCall call);

    void notifyBuddyState(MyBuddy buddy);

    void notifyChangeNetwork();
}
