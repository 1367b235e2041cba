package events;

/**
 * Asks the main screen (through the EventBus) to show its loading dialog.
 */
public class LoadingEvent {
}
