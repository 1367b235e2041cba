package event;

/**
 * Posted on the EventBus when credits were added (a check-in, a reward, a purchase...): how many
 * and from which source. Subscribers record the credits or refresh the total they show.
 */
public class CreditEvent {

    private final int credits;
    private final String source;

    /**
     * Both fields are final, so every subscriber reads the same count and source.
     */
    public CreditEvent(int credits, String source) {
        this.credits = credits;
        this.source = source;
    }

    public int getCredits() {
        return credits;
    }

    public String getSource() {
        return source;
    }
}
