// Stand-in for pjsua2's AudioMedia: an audio port of the conference bridge. startTransmit and
// stopTransmit connect it to and from another port; a call's port stops working (and refuses
// them) once the call's media ends.
package org.pjsip.pjsua2;

import java.util.LinkedHashSet;
import java.util.Set;

public class AudioMedia extends Media {
    private final Set<AudioMedia> sinks = new LinkedHashSet<>();
    private boolean active = true;

    AudioMedia() {
        super(pjmedia_type.PJMEDIA_TYPE_AUDIO);
    }

    public static AudioMedia typecastFromMedia(Media media) {
        return (AudioMedia) media;
    }

    public void startTransmit(AudioMedia sink) throws Exception {
        requireActive(sink);
        // Only recorded here; pjsua2 connects the bridge ports.
        sinks.add(sink);
    }

    public void stopTransmit(AudioMedia sink) throws Exception {
        requireActive(sink);
        sinks.remove(sink);
    }

    void deactivate() {
        active = false;
        sinks.clear();
    }

    private void requireActive(AudioMedia sink) throws Exception {
        if (!active || !sink.active) {
            throw new Exception("invalid conference port (the call's media has ended)");
        }
    }
}
