/*
 * Describes the CallRecord entity to ObjectBox: its name, entity id 4, eleven Property
 * descriptors, the id getter and the cursor factory. Each descriptor pairs an ordinal (its
 * position in __ALL_PROPERTIES) with a separate model property id, and CallRecordCursor writes
 * values by that id. The EntityInfo methods return these static values, so their literals must
 * match the constants.
 */
package free.call.international.phone.calling.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CallRecord". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CallRecord_ implements EntityInfo<CallRecord> {

    public static final String __DB_NAME = "CallRecord";

    public static final int __ENTITY_ID = 4;

    public static final String __ENTITY_NAME = "CallRecord";

    public static final Class<CallRecord> __ENTITY_CLASS = CallRecord.class;

    public static final CursorFactory<CallRecord> __CURSOR_FACTORY = new CallRecordCursor.Factory();

    /** Note: not a factory. Only used for ID property. */
    static final CallRecordIdGetter __ID_GETTER = new CallRecordIdGetter();

    /**
     * Must precede every Property field, since static initializers run top to bottom and a later
     * __INSTANCE would be null inside them.
     */
    public static final CallRecord_ __INSTANCE = new CallRecord_();

    /**
     * The trailing true and "id" mark the id property.
     */
    public static final Property<CallRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<CallRecord> type = new Property<>(__INSTANCE, 1, 2, int.class, "type");

    public static final Property<CallRecord> displayName = new Property<>(__INSTANCE, 2, 3, String.class, "displayName");

    public static final Property<CallRecord> phoneNumber = new Property<>(__INSTANCE, 3, 4, String.class, "phoneNumber");

    /**
     * Ordinal 4 but model id 10. The ordinal follows the position in __ALL_PROPERTIES, while
     * CallRecordCursor's __ID_rates takes the 10, so the two numbers are not interchangeable.
     */
    public static final Property<CallRecord> rates = new Property<>(__INSTANCE, 4, 10, int.class, "rates");

    public static final Property<CallRecord> tz = new Property<>(__INSTANCE, 5, 11, String.class, "tz");

    public static final Property<CallRecord> countryPrefix = new Property<>(__INSTANCE, 6, 8, String.class, "countryPrefix");

    public static final Property<CallRecord> countryIso = new Property<>(__INSTANCE, 7, 9, String.class, "countryIso");

    public static final Property<CallRecord> duration = new Property<>(__INSTANCE, 8, 5, long.class, "duration");

    /**
     * Declared boolean; CallRecordCursor sends it as the int 1 or 0.
     */
    public static final Property<CallRecord> internal = new Property<>(__INSTANCE, 9, 6, boolean.class, "internal");

    public static final Property<CallRecord> createTime = new Property<>(__INSTANCE, 10, 7, long.class, "createTime");
    
    /**
     * Kept in ordinal order 0 to 10 and declared after every Property so that no entry is null.
     */
    public final static Property<CallRecord>[] __ALL_PROPERTIES = new Property[] {
        id,
        type,
        displayName,
        phoneNumber,
        rates,
        tz,
        countryPrefix,
        countryIso,
        duration,
        internal,
        createTime
    };
    
    public final static Property<CallRecord> __ID_PROPERTY = id;
    
    @Override
    public String getDbName() {
        return "CallRecord";
    }

    @Override
    public Property<CallRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CallRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CallRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CallRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 4;
    }

    @Override
    public String getEntityName() {
        return "CallRecord";
    }

    @Override
    public Class<CallRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class CallRecordIdGetter implements IdGetter<CallRecord> {
        @Override
        public long getId(CallRecord object) {
            // Goes through getId, where the other id getters here read the field directly.
            return object.getId();
        }
    }

}
