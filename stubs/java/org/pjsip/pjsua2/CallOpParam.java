// Stand-in for pjsua2's CallOpParam: the status code and reason of a call operation. The
// boolean constructor (use the default call settings) is the same here: there are no settings.
package org.pjsip.pjsua2;

public class CallOpParam {
    private pjsip_status_code statusCode = pjsip_status_code.PJSIP_SC_NULL;
    private String reason = "";

    public CallOpParam() {
    }

    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public pjsip_status_code getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(pjsip_status_code statusCode) {
        this.statusCode = statusCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
