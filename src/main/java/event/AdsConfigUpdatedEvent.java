package event;

/**
 * Posted on the EventBus after a new ads config was fetched and stored.
 */
public class AdsConfigUpdatedEvent {
}
