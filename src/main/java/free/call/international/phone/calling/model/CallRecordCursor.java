/*
 * Writes CallRecord objects into ObjectBox in two native calls because the entity has five string
 * properties. The first call passes four strings. The second passes countryIso with every numeric
 * field, completes the put and returns the id. Values are read through CallRecord getters, the id
 * is set back with setId, and the nested Factory makes one cursor per transaction.
 */
package free.call.international.phone.calling.model;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

/**
 * Cursor class for CallRecord.
 */
public final class CallRecordCursor extends Cursor<CallRecord> {

    private static final CallRecord_.CallRecordIdGetter ID_GETTER = CallRecord_.__ID_GETTER;

    /**
     * Model property ids from CallRecord_, which do not follow declaration order: rates is 10 and
     * duration is 5, for example.
     */
    private final static int __ID_type = CallRecord_.type.id;
    private final static int __ID_displayName = CallRecord_.displayName.id;
    private final static int __ID_phoneNumber = CallRecord_.phoneNumber.id;
    private final static int __ID_rates = CallRecord_.rates.id;
    private final static int __ID_tz = CallRecord_.tz.id;
    private final static int __ID_countryPrefix = CallRecord_.countryPrefix.id;
    private final static int __ID_countryIso = CallRecord_.countryIso.id;
    private final static int __ID_duration = CallRecord_.duration.id;
    private final static int __ID_internal = CallRecord_.internal.id;
    private final static int __ID_createTime = CallRecord_.createTime.id;

    public CallRecordCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, CallRecord_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(CallRecord entity) {
        return ID_GETTER.getId(entity);
    }

    @Override
    public final long put(CallRecord entity) {
        String displayName = entity.getDisplayName();
        // A null string gets id 0, so its slot is skipped.
        int __id2 = displayName != null ? __ID_displayName : 0;
        String phoneNumber = entity.getPhoneNumber();
        int __id3 = phoneNumber != null ? __ID_phoneNumber : 0;
        String tz = entity.getTz();
        int __id6 = tz != null ? __ID_tz : 0;
        String countryPrefix = entity.getCountryPrefix();
        int __id7 = countryPrefix != null ? __ID_countryPrefix : 0;

        // First pass stores the string properties only
        collect400000(this.cursor, 0, 1, __id2, displayName, __id3, phoneNumber,
                __id6, tz, __id7, countryPrefix);

        // countryIso is the fifth string and has no slot left in the first call, so it goes into
        // the completing call.
        String countryIso = entity.getCountryIso();
        int __id8 = countryIso != null ? __ID_countryIso : 0;

        // Flag 2 completes the put opened by flag 1. type goes in a long slot, while rates and
        // internal use int slots, with internal sent as 1 or 0. Example: internal true and rates 5
        // are written as 1 under id 6 and 5 under id 10.
        long id = collect313311(this.cursor, entity.getId(), 2, __id8, countryIso, 0, null, 0, null,
                0, null, __ID_duration, entity.getDuration(), __ID_createTime,
                entity.getCreateTime(), __ID_type, entity.getType(), __ID_rates, entity.getRates(),
                __ID_internal, entity.isInternal() ? 1 : 0, 0, 0, 0, 0.0F, 0, 0.0);
        // If the id was 0 before the put, this is the newly assigned one.
        entity.setId(id);

        return id;
    }

    static final class Factory implements CursorFactory<CallRecord> {
        @Override
        public Cursor<CallRecord> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities) {
            return new CallRecordCursor(tx, cursorHandle, boxStoreForEntities);
        }
    }

}
