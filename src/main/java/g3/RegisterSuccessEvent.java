package g3;

/**
 * Posted on the EventBus after the sign-up (register) request succeeded and its settings were
 * stored.
 */
public class RegisterSuccessEvent {
}
