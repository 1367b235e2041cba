package events;

/**
 * Posted on the EventBus when a dial-pad key is pressed; the key ("0"-"9", "*", "#") is sent as
 * DTMF during a call.
 */
public class KeyPressEvent {

    private final String key;

    /**
     * One key per event; the string is kept exactly as given.
     */
    public KeyPressEvent(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
