/*
 * Writes BlockNumber objects into ObjectBox in one native call, skipping any null field, and
 * stores the returned id back on the entity. The nested Factory creates a cursor for each
 * transaction, and the property ids come from BlockNumber_.
 */
package free.call.international.phone.calling.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Date;

/**
 * Cursor class for BlockNumber.
 */
public final class BlockNumberCursor extends Cursor<BlockNumber> {

    private static final BlockNumber_.BlockNumberIdGetter ID_GETTER = BlockNumber_.__ID_GETTER;

    /**
     * Model property ids from BlockNumber_: number 2, comment 3, date 4.
     */
    private final static int __ID_number = BlockNumber_.number.id;
    private final static int __ID_comment = BlockNumber_.comment.id;
    private final static int __ID_date = BlockNumber_.date.id;

    public BlockNumberCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, BlockNumber_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(BlockNumber entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(BlockNumber entity) {
        String number = entity.number;
        // Each null reference gets id 0, so its slot is skipped instead of written.
        int __id1 = number != null ? __ID_number : 0;
        String comment = entity.comment;
        int __id2 = comment != null ? __ID_comment : 0;
        Date date = entity.date;
        int __id3 = date != null ? __ID_date : 0;

        // The date is stored as epoch milliseconds in the first long slot, and the __id3 guard
        // avoids calling getTime on a null date. Example: a Date of 1000 ms is written as the long
        // 1000 under id 4.
        long id = collect313311(this.cursor, entity.id, 3, __id1, number, __id2, comment, 0, null,
                0, null, __id3, __id3 != 0 ? date.getTime() : 0L, 0, 0L, 0, 0L,
                0, 0, 0, 0, 0, 0, 0, 0.0F, 0, 0.0);
        // Written back so that a later put of the same object updates the row instead of inserting
        // a new one.
        entity.id = id;

        return id;
    }

    static final class Factory implements CursorFactory<BlockNumber> {
        @Override
        public Cursor<BlockNumber> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new BlockNumberCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
