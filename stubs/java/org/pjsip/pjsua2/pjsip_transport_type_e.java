// Stand-in for pjsua2's pjsip_transport_type_e, a SWIG typesafe enum as in pjsua2 up to 2.9:
// the SIP transport types.
package org.pjsip.pjsua2;

public final class pjsip_transport_type_e {
    public static final pjsip_transport_type_e PJSIP_TRANSPORT_UNSPECIFIED = new pjsip_transport_type_e("PJSIP_TRANSPORT_UNSPECIFIED", 0);
    public static final pjsip_transport_type_e PJSIP_TRANSPORT_UDP = new pjsip_transport_type_e("PJSIP_TRANSPORT_UDP", 1);
    public static final pjsip_transport_type_e PJSIP_TRANSPORT_TCP = new pjsip_transport_type_e("PJSIP_TRANSPORT_TCP", 2);
    public static final pjsip_transport_type_e PJSIP_TRANSPORT_TLS = new pjsip_transport_type_e("PJSIP_TRANSPORT_TLS", 3);

    private static final pjsip_transport_type_e[] swigValues = {
            PJSIP_TRANSPORT_UNSPECIFIED,
            PJSIP_TRANSPORT_UDP,
            PJSIP_TRANSPORT_TCP,
            PJSIP_TRANSPORT_TLS
    };

    private final String swigName;
    private final int swigValue;

    private pjsip_transport_type_e(String swigName, int swigValue) {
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
     * Only the first four transport types exist here, so swigToEnum throws for the other types
     * pjsua2 defines, such as PJSIP_TRANSPORT_UDP6 and the other IPv6 variants.
     */
    public static pjsip_transport_type_e swigToEnum(int swigValue) {
        for (pjsip_transport_type_e value : swigValues) {
            if (value.swigValue == swigValue) {
                return value;
            }
        }
        throw new IllegalArgumentException("No enum " + pjsip_transport_type_e.class + " with value " + swigValue);
    }
}
