// Stand-in for pjsua2's MediaConfig: the media clock rate and echo canceller tail.
package org.pjsip.pjsua2;

public class MediaConfig {
    private long clockRate = 16000;
    private long ecTailLen = 200;

    public long getClockRate() {
        return clockRate;
    }

    public void setClockRate(long clockRate) {
        this.clockRate = clockRate;
    }

    public long getEcTailLen() {
        return ecTailLen;
    }

    public void setEcTailLen(long ecTailLen) {
        this.ecTailLen = ecTailLen;
    }
}
