/*
 * Describes the AddCreditsRecord entity to ObjectBox: its name, entity id 1, the four Property
 * descriptors used in queries and cursors, the id getter and the cursor factory. The EntityInfo
 * methods only hand back these static values. The literals in getDbName, getEntityId and
 * getEntityName therefore have to stay equal to the constants above them.
 */
package free.call.international.phone.calling.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "AddCreditsRecord". Can be used for QueryBuilder and for referencing DB names.
 */
public final class AddCreditsRecord_ implements EntityInfo<AddCreditsRecord> {

    public static final String __DB_NAME = "AddCreditsRecord";

    public static final int __ENTITY_ID = 1;

    public static final String __ENTITY_NAME = "AddCreditsRecord";

    public static final Class<AddCreditsRecord> __ENTITY_CLASS = AddCreditsRecord.class;

    public static final CursorFactory<AddCreditsRecord> __CURSOR_FACTORY = new AddCreditsRecordCursor.Factory();

    /** Note: not a factory. Only used for ID property. */
    static final AddCreditsRecordIdGetter __ID_GETTER = new AddCreditsRecordIdGetter();

    /**
     * __INSTANCE must stay above the Property fields. Static fields initialize top to bottom, so
     * moving it lower would give each Property a null entity.
     */
    public static final AddCreditsRecord_ __INSTANCE = new AddCreditsRecord_();
    /**
     * The arguments are entity, ordinal, model property id, type and name. Here ordinal 2 maps to
     * id 3, which AddCreditsRecordCursor uses as __ID_type.
     */
    public static final Property<AddCreditsRecord> type = new Property<>(__INSTANCE, 2, 3, String.class, "type");

    public static final Property<AddCreditsRecord> timestamp = new Property<>(__INSTANCE, 3, 4, long.class, "timestamp");

    /**
     * The trailing true and "id" mark this as the id property.
     */
    public static final Property<AddCreditsRecord> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");
    public static final Property<AddCreditsRecord> credits = new Property<>(__INSTANCE, 1, 2, int.class, "credits");
    /**
     * Listed in ordinal order 0 to 3 rather than declaration order. It sits below every Property
     * so that no entry is null.
     */
    public final static Property<AddCreditsRecord>[] __ALL_PROPERTIES = new Property[]{
            id,
            credits,
            type,
            timestamp
    };

    public final static Property<AddCreditsRecord> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return "AddCreditsRecord";
    }

    @Override
    public Property<AddCreditsRecord>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<AddCreditsRecord> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<AddCreditsRecord> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<AddCreditsRecord> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 1;
    }

    @Override
    public String getEntityName() {
        return "AddCreditsRecord";
    }

    @Override
    public Class<AddCreditsRecord> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class AddCreditsRecordIdGetter implements IdGetter<AddCreditsRecord> {
        @Override
        public long getId(AddCreditsRecord object) {
            // Reads the field directly; an id of 0 marks an object that has not been stored yet.
            return object.id;
        }
    }

}
