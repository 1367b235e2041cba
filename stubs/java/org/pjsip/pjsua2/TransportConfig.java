// Stand-in for pjsua2's TransportConfig: a SIP transport's local port (0: any) and QoS type.
package org.pjsip.pjsua2;

public class TransportConfig {
    private long port;
    private pj_qos_type qosType = pj_qos_type.PJ_QOS_TYPE_BEST_EFFORT;

    public long getPort() {
        return port;
    }

    public void setPort(long port) {
        this.port = port;
    }

    public pj_qos_type getQosType() {
        return qosType;
    }

    public void setQosType(pj_qos_type qosType) {
        this.qosType = qosType;
    }

    public void delete() {
        // Nothing native to free in the stand-in.
    }
}
