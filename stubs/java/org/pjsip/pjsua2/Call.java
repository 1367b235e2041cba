// Stand-in for pjsua2's Call: an outgoing call on an Account (there is no network and no incoming
// call). makeCall(uri) on a valid account, with a well-formed "sip:[user@]host[:port]" URI, takes
// the call through CALLING (at once), EARLY (180 Ringing, RING_DELAY_MS later) and CONFIRMED (200
// OK, ANSWER_DELAY_MS after the call), then its audio media becomes active; hangup ends it in
// DISCONNECTED (487 Request Terminated before the answer, "Normal call clearing" after). Each
// change calls onCallState (and onCallMediaState for the media) on the main looper; nothing stays
// scheduled after DISCONNECTED. dialDtmf records the digits (getDialedDtmfDigits) and dump
// reports the durations and the (empty: no RTP flows here) stream statistics.
package org.pjsip.pjsua2;

import android.os.SystemClock;

import java.util.Locale;
import java.util.regex.Pattern;

public class Call {
    public static final long RING_DELAY_MS = 1000;
    public static final long ANSWER_DELAY_MS = 3000;
    private static final Pattern DTMF = Pattern.compile("[0-9*#A-Da-d]+");
    private static int nextId;

    private final Object token = new Object();
    private final Account account;
    private final StringBuilder dialedDtmf = new StringBuilder();
    private int id;
    private boolean deleted;
    private boolean hangingUp;
    private pjsip_inv_state state = pjsip_inv_state.PJSIP_INV_STATE_NULL;
    private pjsip_status_code lastStatusCode = pjsip_status_code.PJSIP_SC_NULL;
    private String lastReason = "";
    private String remoteUri = "";
    private long startTime;
    private long connectTime;
    private long endTime;
    private AudioMedia audioMedia;

    /** callId -1 makes a new outgoing call. */
    public Call(Account acc, int callId) {
        this.account = acc;
        this.id = callId;
    }

    /**
     * prm is not read and nothing is sent, so any well-formed URI rings after RING_DELAY_MS and is
     * answered after ANSWER_DELAY_MS, whatever its host; pjsua2 sends an INVITE and the states
     * follow the remote side's responses.
     */
    public void makeCall(String dstUri, CallOpParam prm) throws Exception {
        if (deleted || state != pjsip_inv_state.PJSIP_INV_STATE_NULL) {
            throw new Exception("the call is already made or deleted");
        }
        if (!Endpoint.instance().isInitialized() || account == null || !account.isValid()) {
            throw new Exception("invalid account or library not initialized");
        }
        if (!SipUris.isSipUri(dstUri)) {
            throw new Exception("invalid URI: " + dstUri);
        }
        // Ids only grow here, while pjsua reuses its call slot indices, so over time two calls can
        // share an id there.
        id = nextId++;
        remoteUri = dstUri;
        startTime = SystemClock.elapsedRealtime();
        state = pjsip_inv_state.PJSIP_INV_STATE_CALLING;
        post(0, pjsip_inv_state.PJSIP_INV_STATE_CALLING, pjsip_status_code.PJSIP_SC_NULL, "");
        post(RING_DELAY_MS, pjsip_inv_state.PJSIP_INV_STATE_EARLY, pjsip_status_code.PJSIP_SC_RINGING, "Ringing");
        post(ANSWER_DELAY_MS, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, pjsip_status_code.PJSIP_SC_OK, "OK");
    }

    public void hangup(CallOpParam prm) throws Exception {
        if (!isActive() || hangingUp) {
            throw new Exception("the call is not active or already hanging up");
        }
        hangingUp = true;
        Endpoint.HANDLER.removeCallbacksAndMessages(token);
        if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            post(0, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_OK, "Normal call clearing");
        } else {
            post(0, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, pjsip_status_code.PJSIP_SC_REQUEST_TERMINATED,
                    "Request Terminated");
        }
    }

    /**
     * The digits are only recorded and logged here; pjsua2 sends them to the remote side on the
     * call's media stream.
     */
    public void dialDtmf(String digits) throws Exception {
        if (state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED || deleted) {
            throw new Exception("the call has no active audio");
        }
        if (digits == null || !DTMF.matcher(digits).matches()) {
            throw new Exception("invalid DTMF digits: " + digits);
        }
        dialedDtmf.append(digits);
        Endpoint.log(4, "Call " + id + " dialed DTMF " + digits);
    }

    /** Stand-in only: every DTMF digit dialed on this call so far. */
    public String getDialedDtmfDigits() {
        return dialedDtmf.toString();
    }

    public String dump(boolean withMedia, String indent) throws Exception {
        CallInfo info = getInfo();
        StringBuilder sb = new StringBuilder();
        sb.append(indent).append('[').append(info.getStateText()).append("] To: ").append(remoteUri).append('\n');
        sb.append(indent).append("  Call time: ").append(hms(info.getConnectDuration()))
                .append(", total ").append(hms(info.getTotalDuration())).append('\n');
        if (withMedia && audioMedia != null && state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            sb.append(indent).append(String.format(Locale.US, "  #0 audio @%dkHz, sendrecv\n",
                    Endpoint.instance().clockRate() / 1000));
            for (String direction : new String[]{"RX", "TX"}) {
                sb.append(indent).append("     ").append(direction).append(" total 0pkt 0B\n");
                sb.append(indent).append("        pkt loss=0 (0.0%), dup=0 (0.0%)\n");
                sb.append(indent).append("              (msec)    min     avg     max     last    dev\n");
                sb.append(indent).append("        jitter     :   0.000   0.000   0.000   0.000   0.000\n");
            }
        }
        return sb.toString();
    }

    public CallInfo getInfo() throws Exception {
        if (id < 0 || deleted) {
            throw new Exception("invalid call (not made or deleted)");
        }
        long now = endTime != 0 ? endTime : SystemClock.elapsedRealtime();
        CallMediaInfoVector media = new CallMediaInfoVector();
        if (audioMedia != null) {
            media.add(new CallMediaInfo(0, pjmedia_type.PJMEDIA_TYPE_AUDIO,
                    state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED
                            ? pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE
                            : pjsua_call_media_status.PJSUA_CALL_MEDIA_NONE));
        }
        return new CallInfo(id, account.getId(), account.getIdUri(), remoteUri, state, stateText(state),
                lastStatusCode, lastReason, new TimeVal(connectTime != 0 ? now - connectTime : 0),
                new TimeVal(now - startTime), media);
    }

    public int getId() {
        return id;
    }

    public boolean isActive() {
        return id >= 0 && !deleted && state != pjsip_inv_state.PJSIP_INV_STATE_NULL
                && state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
    }

    /** The call's media at index idx, or null if it has none there. */
    public Media getMedia(long idx) {
        return idx == 0 && state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED ? audioMedia : null;
    }

    public AudioMedia getAudioMedia(int idx) throws Exception {
        if ((idx != 0 && idx != -1) || audioMedia == null || state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            throw new Exception("the call has no active audio media " + idx);
        }
        return audioMedia;
    }

    public void delete() {
        deleted = true;
        Endpoint.HANDLER.removeCallbacksAndMessages(token);
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    private void post(long delayMillis, final pjsip_inv_state newState, final pjsip_status_code code,
                      final String reason) {
        Endpoint.HANDLER.postAtTime(() -> enter(newState, code, reason), token,
                SystemClock.uptimeMillis() + delayMillis);
    }

    private void enter(pjsip_inv_state newState, pjsip_status_code code, String reason) {
        state = newState;
        lastStatusCode = code;
        lastReason = reason;
        boolean mediaChanged = false;
        if (newState == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
            connectTime = SystemClock.elapsedRealtime();
            audioMedia = new AudioMedia();
            mediaChanged = true;
        } else if (newState == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
            endTime = SystemClock.elapsedRealtime();
            if (audioMedia != null) {
                audioMedia.deactivate();
            }
        }
        Endpoint.log(4, "Call " + id + " state changed to " + stateText(newState));
        onCallState(new OnCallStateParam());
        if (mediaChanged && !deleted) {
            onCallMediaState(new OnCallMediaStateParam());
        }
    }

    private static String stateText(pjsip_inv_state state) {
        String[] texts = {"NULL", "CALLING", "INCOMING", "EARLY", "CONNECTING", "CONFIRMED", "DISCONNCTD"};
        return texts[state.swigValue()];
    }

    private static String hms(TimeVal time) {
        int sec = time.getSec();
        return String.format(Locale.US, "%02dh:%02dm:%02ds", sec / 3600, (sec / 60) % 60, sec % 60);
    }
}
