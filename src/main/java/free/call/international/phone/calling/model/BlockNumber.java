package free.call.international.phone.calling.model;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * A blocked number with an optional comment and the date it was blocked.
 */
@Entity
public class BlockNumber {
    /**
     * Zero until the record is first stored; the store then assigns the id.
     */
    long id;
    String number;
    String comment;
    Date date;

    /**
     * Used for a new block; fields start null and are filled before storing.
     */
    public BlockNumber() {
    }

    /** The store builds a read record through this one: the model has no no-arg-constructor flag. */
    public BlockNumber(long id, String number, String comment, Date date) {
        this.id = id;
        this.number = number;
        this.comment = comment;
        this.date = date;
    }
}
