package org.pjsip.pjsua2.app;

import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.pjmedia_type;
import org.pjsip.pjsua2.pjsua_call_media_status;

import logging.Logger;

/**
 * A call on a MyAccount; callId -1 makes a new outgoing call. Its state changes go to the app's
 * observer, and once its audio is active it is connected to the microphone and the speaker.
 */
public class MyCall extends Call {

    public MyCall(MyAccount acc, int callId) {
        super(acc, callId);
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        MyApp.observer.notifyCallState(this);
    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        // Every active audio stream is connected both ways: the call to the speaker and the
        // microphone to the call. Other media types and inactive audio are left alone.
        try {
            CallInfo info = getInfo();
            AudDevManager audDevManager = MyApp.ep.audDevManager();
            for (int i = 0; i < info.getMedia().size(); i++) {
                CallMediaInfo mediaInfo = info.getMedia().get(i);
                if (mediaInfo.getType() == pjmedia_type.PJMEDIA_TYPE_AUDIO
                        && mediaInfo.getStatus() == pjsua_call_media_status.PJSUA_CALL_MEDIA_ACTIVE) {
                    // The index into CallInfo's media list is the same index that getMedia takes.
                    AudioMedia audioMedia = AudioMedia.typecastFromMedia(getMedia(i));
                    audioMedia.startTransmit(audDevManager.getPlaybackDevMedia());
                    audDevManager.getCaptureDevMedia().startTransmit(audioMedia);
                }
            }
        } catch (Exception e) {
            // A failure is only logged, so the observer below is still told of the media change.
            Logger.e("connect call audio: " + e.getMessage());
        }
        MyApp.observer.notifyCallMediaState(this);
    }
}
