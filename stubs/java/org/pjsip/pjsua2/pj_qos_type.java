// Stand-in for pjsua2's pj_qos_type, a SWIG typesafe enum as in pjsua2 up to 2.9:
// the QoS traffic types of a transport.
package org.pjsip.pjsua2;

public final class pj_qos_type {
    public static final pj_qos_type PJ_QOS_TYPE_BEST_EFFORT = new pj_qos_type("PJ_QOS_TYPE_BEST_EFFORT", 0);
    public static final pj_qos_type PJ_QOS_TYPE_BACKGROUND = new pj_qos_type("PJ_QOS_TYPE_BACKGROUND", 1);
    public static final pj_qos_type PJ_QOS_TYPE_VIDEO = new pj_qos_type("PJ_QOS_TYPE_VIDEO", 2);
    public static final pj_qos_type PJ_QOS_TYPE_VOICE = new pj_qos_type("PJ_QOS_TYPE_VOICE", 3);
    public static final pj_qos_type PJ_QOS_TYPE_CONTROL = new pj_qos_type("PJ_QOS_TYPE_CONTROL", 4);
    public static final pj_qos_type PJ_QOS_TYPE_SIGNALLING = new pj_qos_type("PJ_QOS_TYPE_SIGNALLING", 5);

    private static final pj_qos_type[] swigValues = {
            PJ_QOS_TYPE_BEST_EFFORT,
            PJ_QOS_TYPE_BACKGROUND,
            PJ_QOS_TYPE_VIDEO,
            PJ_QOS_TYPE_VOICE,
            PJ_QOS_TYPE_CONTROL,
            PJ_QOS_TYPE_SIGNALLING
    };

    private final String swigName;
    private final int swigValue;

    private pj_qos_type(String swigName, int swigValue) {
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

    public static pj_qos_type swigToEnum(int swigValue) {
        for (pj_qos_type value : swigValues) {
            if (value.swigValue == swigValue) {
                return value;
            }
        }
        throw new IllegalArgumentException("No enum " + pj_qos_type.class + " with value " + swigValue);
    }
}
