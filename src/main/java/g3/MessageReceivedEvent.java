package g3;

/**
 * Posted on the EventBus when a push message arrives.
 */
public class MessageReceivedEvent {
}
