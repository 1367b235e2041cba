package free.call.international.phone.calling.model;

import io.objectbox.annotation.Entity;

/**
 * One credit grant (wheel, video, check-in, ...): how many credits, of which type, and when.
 */
@Entity
public class AddCreditsRecord {
    /**
     * Zero until the record is first stored; the store then assigns the id.
     */
    long id;
    int credits;
    String type;
    long timestamp;

    public AddCreditsRecord() {
    }

    /** The store builds a read record through this one: the model has no no-arg-constructor flag. */
    public AddCreditsRecord(long id, int credits, String type, long timestamp) {
        this.id = id;
        this.credits = credits;
        this.type = type;
        this.timestamp = timestamp;
    }

    /**
     * For a new grant: the time is the creation time in epoch milliseconds and the id stays 0
     * until stored.
     */
    public AddCreditsRecord(int credits, String type) {
        this.credits = credits;
        this.type = type;
        this.timestamp = System.currentTimeMillis();
    }

    public int getCredits() {
        return credits;
    }
}
