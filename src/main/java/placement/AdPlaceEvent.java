package placement;

/**
 * Posted on the EventBus about an ad place (its id).
 */
public class AdPlaceEvent {

    private final String adPlaceId;

    /**
     * The id is kept as given and cannot change after the event is made.
     */
    public AdPlaceEvent(String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public String getAdPlaceId() {
        return adPlaceId;
    }
}
