// Stand-in for pjsua2's pjmedia_type, a SWIG typesafe enum as in pjsua2 up to 2.9:
// the media types of a call's media.
package org.pjsip.pjsua2;

public final class pjmedia_type {
    public static final pjmedia_type PJMEDIA_TYPE_NONE = new pjmedia_type("PJMEDIA_TYPE_NONE", 0);
    public static final pjmedia_type PJMEDIA_TYPE_AUDIO = new pjmedia_type("PJMEDIA_TYPE_AUDIO", 1);
    public static final pjmedia_type PJMEDIA_TYPE_VIDEO = new pjmedia_type("PJMEDIA_TYPE_VIDEO", 2);

    private static final pjmedia_type[] swigValues = {
            PJMEDIA_TYPE_NONE,
            PJMEDIA_TYPE_AUDIO,
            PJMEDIA_TYPE_VIDEO
    };

    private final String swigName;
    private final int swigValue;

    private pjmedia_type(String swigName, int swigValue) {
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
     * Only three media types exist here, so swigToEnum throws for pjsua2's
     * PJMEDIA_TYPE_APPLICATION and PJMEDIA_TYPE_UNKNOWN values, which pjsua2 maps to constants.
     */
    public static pjmedia_type swigToEnum(int swigValue) {
        for (pjmedia_type value : swigValues) {
            if (value.swigValue == swigValue) {
                return value;
            }
        }
        throw new IllegalArgumentException("No enum " + pjmedia_type.class + " with value " + swigValue);
    }
}
