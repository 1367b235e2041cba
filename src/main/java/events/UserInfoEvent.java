package events;

/**
 * Posted on the EventBus when the user's info (name shown in the drawer) changed.
 */
public class UserInfoEvent {
}
