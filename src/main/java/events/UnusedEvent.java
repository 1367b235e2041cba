package events;

/**
 * An event the main screen subscribes to and ignores.
 */
public class UnusedEvent {
}
