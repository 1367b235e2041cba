// Stand-in for pjsua2's pjsip_status_code, a SWIG typesafe enum as in pjsua2 up to 2.9:
// the SIP status codes the stand-in answers with.
package org.pjsip.pjsua2;

public final class pjsip_status_code {
    public static final pjsip_status_code PJSIP_SC_NULL = new pjsip_status_code("PJSIP_SC_NULL", 0);
    public static final pjsip_status_code PJSIP_SC_RINGING = new pjsip_status_code("PJSIP_SC_RINGING", 180);
    public static final pjsip_status_code PJSIP_SC_OK = new pjsip_status_code("PJSIP_SC_OK", 200);
    public static final pjsip_status_code PJSIP_SC_BAD_REQUEST = new pjsip_status_code("PJSIP_SC_BAD_REQUEST", 400);
    public static final pjsip_status_code PJSIP_SC_UNAUTHORIZED = new pjsip_status_code("PJSIP_SC_UNAUTHORIZED", 401);
    public static final pjsip_status_code PJSIP_SC_REQUEST_TERMINATED = new pjsip_status_code("PJSIP_SC_REQUEST_TERMINATED", 487);
    public static final pjsip_status_code PJSIP_SC_DECLINE = new pjsip_status_code("PJSIP_SC_DECLINE", 603);

    private static final pjsip_status_code[] swigValues = {
            PJSIP_SC_NULL,
            PJSIP_SC_RINGING,
            PJSIP_SC_OK,
            PJSIP_SC_BAD_REQUEST,
            PJSIP_SC_UNAUTHORIZED,
            PJSIP_SC_REQUEST_TERMINATED,
            PJSIP_SC_DECLINE
    };

    private final String swigName;
    private final int swigValue;

    private pjsip_status_code(String swigName, int swigValue) {
        this.swigName = swigName;
        this.swigValue = swigValue;
    }

    public int swigValue() {
        return swigValue;
    }

    @Override
    public String toString() {
        return swigName;
    }

    /**
     * Only the codes listed map; others such as 486 throw here, while pjsua2 defines them.
     */
    public static pjsip_status_code swigToEnum(int swigValue) {
        for (pjsip_status_code value : swigValues) {
            if (value.swigValue == swigValue) {
                return value;
            }
        }
        throw new IllegalArgumentException("No enum " + pjsip_status_code.class + " with value " + swigValue);
    }
}
