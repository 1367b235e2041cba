/*
 * Writes PhoneNumberInfo objects to the native store in two collect calls. The four strings go
 * first, opened with PUT_FLAG_FIRST; the id and timestamp follow, closed with PUT_FLAG_COMPLETE,
 * and that second call returns the stored id. Property ids are read once from PhoneNumberInfo_ at
 * class load. The nested Factory is the one PhoneNumberInfo_ exposes as its cursor factory.
 */
package free.call.international.phone.calling.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import io.objectbox.internal.CursorFactory;

/**
 * {@link io.objectbox.Cursor} implementations for the {@link PhoneNumberInfo PhoneNumberInfo entity}.
 */
public final class PhoneNumberInfoCursor extends Cursor<PhoneNumberInfo> {
    // ID property not required here

    private final static PhoneNumberInfo_.PhoneNumberInfoIdGetter ID_GETTER = PhoneNumberInfo_.__ID_GETTER;

    private final static int __ID_phone = PhoneNumberInfo_.phone.id;
    private final static int __ID_geo = PhoneNumberInfo_.geo.id;
    private final static int __ID_carrier = PhoneNumberInfo_.carrier.id;
    private final static int __ID_type = PhoneNumberInfo_.type.id;
    private final static int __ID_timestamp = PhoneNumberInfo_.timestamp.id;

    public PhoneNumberInfoCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, PhoneNumberInfo_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(PhoneNumberInfo entity) {
        return ID_GETTER.getId(entity);
    }

    /**
     * Puts the given entity in the database (using the given cursor).
     *
     * @return The ID of the entity (new or existing)
     */
    @SuppressWarnings("ConstantConditions")
    @Override
    public final long put(PhoneNumberInfo entity) {
        String phone = entity.getPhone();
        // A null string is passed with property id 0 instead of its real id, so no value is
        // written under that property.
        int __id1 = phone != null ? __ID_phone : 0;
        String geo = entity.getGeo();
        int __id2 = geo != null ? __ID_geo : 0;
        String carrier = entity.getCarrier();
        int __id3 = carrier != null ? __ID_carrier : 0;
        String type = entity.getType();
        int __id4 = type != null ? __ID_type : 0;

        collect400000(cursor, 0, PUT_FLAG_FIRST,
                __id1, phone,
                __id2, geo,
                __id3, carrier,
                __id4, type);

        long id = entity.getId();
        long timestamp = entity.getTimestamp();

        // The six trailing zeros fill unused id/value slots. The returned id is set on the entity,
        // so the caller's object, for example one built with id 0, now carries the stored id.
        long idCollected = collect004000(cursor, id, PUT_FLAG_COMPLETE, __ID_timestamp, timestamp, 0, 0, 0, 0, 0, 0);
        entity.setId(idCollected);

        return idCollected;
    }

    static final class Factory implements CursorFactory<PhoneNumberInfo> {
        @Override
        public Cursor<PhoneNumberInfo> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            return new PhoneNumberInfoCursor(tx, cursor, boxStore);
        }
    }
}
