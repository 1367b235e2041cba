package g3;

/**
 * Asks the background service (through the EventBus) to post its notification again.
 */
public class RefreshNotificationEvent {
}
