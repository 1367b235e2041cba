/*
 * Writes AddCreditsRecord objects into ObjectBox. put packs the type, timestamp and credits fields
 * into one native collect call and copies the returned id back onto the entity. The nested Factory
 * lets the store build one of these cursors for each transaction, and every property id is read
 * from AddCreditsRecord_.
 */
package free.call.international.phone.calling.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for AddCreditsRecord.
 */
public final class AddCreditsRecordCursor extends Cursor<AddCreditsRecord> {

    private static final AddCreditsRecord_.AddCreditsRecordIdGetter ID_GETTER = AddCreditsRecord_.__ID_GETTER;

    /**
     * These are model property ids resolved once from AddCreditsRecord_ (credits 2, type 3,
     * timestamp 4), not field ordinals.
     */
    private final static int __ID_credits = AddCreditsRecord_.credits.id;
    private final static int __ID_type = AddCreditsRecord_.type.id;
    private final static int __ID_timestamp = AddCreditsRecord_.timestamp.id;

    public AddCreditsRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, AddCreditsRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(AddCreditsRecord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(AddCreditsRecord entity) {
        String type = entity.type;
        // A zero id marks the string slot as unused, so a null type is left out of the write
        // rather than stored.
        int __id3 = type != null ? __ID_type : 0;

        // The slots are 3 strings, 1 byte array, 3 longs, 3 ints, a float and a double, and
        // credits travels in a long slot. Flag 3 does the whole put in this single call, unlike
        // the 1-then-2 pair in CallRecordCursor.
        long id = collect313311(this.cursor, entity.id, 3, __id3, type, 0, null, 0, null,
                0, null, __ID_timestamp, entity.timestamp, __ID_credits,
                entity.credits, 0, 0L, 0, 0, 0, 0,
                0, 0, 0, 0.0F, 0, 0.0);
        // An incoming id of 0 makes ObjectBox assign a new id. Writing the result back makes a
        // later put of the same object update that row.
        entity.id = id;

        return id;
    }

    static final class Factory implements CursorFactory<AddCreditsRecord> {
        @Override
        public Cursor<AddCreditsRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new AddCreditsRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }
}
