package event;

/**
 * Posted on the EventBus when a pending SIP registration ends, with its outcome.
 */
public class SipRegEvent {

    /**
     * True when the registration succeeded; false until a poster sets it.
     */
    public boolean success;

}
