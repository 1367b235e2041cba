package free.call.international.phone.calling.model;

import io.objectbox.annotation.Entity;

import java.util.Date;

/**
 * A blocked number with an optional comment and the date it was blocked.
 */
@Entity
public class BlockNumber {
    long id;
    String number;
    String comment;
    Date date;

    public BlockNumber() {
    }
}
