/*
 * Writes CheckInRecord objects into ObjectBox with one native call that carries only long slots,
 * then sets the returned id back on the entity. The nested Factory builds a cursor for each
 * transaction, and the property ids come from CheckInRecord_.
 */
package free.call.international.phone.calling.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for CheckInRecord.
 */
public final class CheckInRecordCursor extends Cursor<CheckInRecord> {

    private static final CheckInRecord_.CheckInRecordIdGetter ID_GETTER = CheckInRecord_.__ID_GETTER;

    /**
     * Model property ids: credits 2, timestamp 3, index 4.
     */
    private final static int __ID_credits = CheckInRecord_.credits.id;
    private final static int __ID_index = CheckInRecord_.index.id;
    private final static int __ID_timestamp = CheckInRecord_.timestamp.id;

    public CheckInRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CheckInRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CheckInRecord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CheckInRecord entity) {
        // collect004000 takes four long slots: timestamp first, then credits and index widened to
        // long, and an unused fourth slot with id 0. Flag 3 finishes the put in this one call, and
        // an incoming id of 0 gets a new id.
        long id = collect004000(this.cursor, entity.getId(), 3, __ID_timestamp, entity.getTimestamp(),
                __ID_credits, entity.getCredits(), __ID_index, entity.getIndex(), 0, 0L);
        // Written back so a later put updates the same row.
        entity.setId(id);

        return id;
    }

    static final class Factory implements CursorFactory<CheckInRecord> {
        @Override
        public Cursor<CheckInRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CheckInRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
