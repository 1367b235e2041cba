// Stand-in for pjsua2's CallInfo: a snapshot of a call (ids, URIs, state and its text, last status
// code and reason, connected and total durations, media).
package org.pjsip.pjsua2;

public class CallInfo {
    private final int id;
    private final int accId;
    private final String localUri;
    private final String remoteUri;
    private final pjsip_inv_state state;
    private final String stateText;
    private final pjsip_status_code lastStatusCode;
    private final String lastReason;
    private final TimeVal connectDuration;
    private final TimeVal totalDuration;
    private final CallMediaInfoVector media;

    CallInfo(int id, int accId, String localUri, String remoteUri, pjsip_inv_state state, String stateText,
             pjsip_status_code lastStatusCode, String lastReason, TimeVal connectDuration, TimeVal totalDuration,
             CallMediaInfoVector media) {
        this.id = id;
        this.accId = accId;
        this.localUri = localUri;
        this.remoteUri = remoteUri;
        this.state = state;
        this.stateText = stateText;
        this.lastStatusCode = lastStatusCode;
        this.lastReason = lastReason;
        this.connectDuration = connectDuration;
        this.totalDuration = totalDuration;
        this.media = media;
    }

    public int getId() {
        return id;
    }

    public int getAccId() {
        return accId;
    }

    public String getLocalUri() {
        return localUri;
    }

    public String getRemoteUri() {
        return remoteUri;
    }

    public pjsip_inv_state getState() {
        return state;
    }

    public String getStateText() {
        return stateText;
    }

    public pjsip_status_code getLastStatusCode() {
        return lastStatusCode;
    }

    public String getLastReason() {
        return lastReason;
    }

    public TimeVal getConnectDuration() {
        return connectDuration;
    }

    public TimeVal getTotalDuration() {
        return totalDuration;
    }

    public CallMediaInfoVector getMedia() {
        return media;
    }
}
