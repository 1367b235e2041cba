/*
 * Describes the CheckInRecord entity to ObjectBox: its name, entity id 5, the id, credits, index
 * and timestamp descriptors, the id getter and the cursor factory. There is no descriptor for
 * state, which matches CheckInRecordCursor writing only the other three fields. The EntityInfo
 * methods return these static values, so the literals must match the constants.
 */
package free.call.international.phone.calling.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "CheckInRecord". Can be used for QueryBuilder and for referencing DB names.
 */
public final class CheckInRecord_ implements EntityInfo<CheckInRecord> {

    public static final String __DB_NAME = "CheckInRecord";

    public static final int __ENTITY_ID = 5;

    public static final String __ENTITY_NAME = "CheckInRecord";

    public static final Class<CheckInRecord> __ENTITY_CLASS = CheckInRecord.class;

    public static final CursorFactory<CheckInRecord> __CURSOR_FACTORY = new CheckInRecordCursor.Factory();

    /** Note: not a factory. Only used for ID property. */
    static final CheckInRecordIdGetter __ID_GETTER = new CheckInRecordIdGetter();

    /**
     * Must stay above the Property fields, because static initialization runs in order and each
     * Property takes __INSTANCE.
     */
    public static final CheckInRecord_ __INSTANCE = new CheckInRecord_();

    /**
     * The trailing true and "id" mark the id property.
     */
    public static final Property<CheckInRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<CheckInRecord> credits = new Property<>(__INSTANCE, 1, 2, int.class, "credits");

    /**
     * Ordinal 2 but model id 4, while timestamp has ordinal 3 and id 3. CheckInRecordCursor writes
     * by id, and the ordinal follows the position in __ALL_PROPERTIES.
     */
    public static final Property<CheckInRecord> index = new Property<>(__INSTANCE, 2, 4, int.class, "index");

    public static final Property<CheckInRecord> timestamp = new Property<>(__INSTANCE, 3, 3, long.class, "timestamp");

    /**
     * Ordinal order 0 to 3, declared after every Property so that no entry is null.
     */
    public final static Property<CheckInRecord>[] __ALL_PROPERTIES = new Property[]{
            id,
            credits,
            index,
            timestamp
    };

    public final static Property<CheckInRecord> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return "CheckInRecord";
    }

    @Override
    public Property<CheckInRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<CheckInRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<CheckInRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<CheckInRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 5;
    }

    @Override
    public String getEntityName() {
        return "CheckInRecord";
    }

    @Override
    public Class<CheckInRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class CheckInRecordIdGetter implements IdGetter<CheckInRecord> {
        @Override
        public long getId(CheckInRecord object) {
            // Goes through getId; 0 means the record has not been put.
            return object.getId();
        }
    }

}
