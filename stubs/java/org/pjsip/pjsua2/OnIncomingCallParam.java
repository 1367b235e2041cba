// Stand-in for pjsua2's OnIncomingCallParam: the id of an incoming call (the stand-in has no
// network, so no call ever comes in).
package org.pjsip.pjsua2;

public class OnIncomingCallParam {
    private final int callId;

    OnIncomingCallParam(int callId) {
        this.callId = callId;
    }

    public int getCallId() {
        return callId;
    }
}
