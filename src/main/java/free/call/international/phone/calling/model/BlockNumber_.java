/*
 * Describes the BlockNumber entity to ObjectBox: its name, entity id 2, the id, number, comment
 * and date Property descriptors, the id getter and the cursor factory. Every EntityInfo method
 * returns one of these static values. The literal strings and the 2 returned below must therefore
 * match the constants.
 */
package free.call.international.phone.calling.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

import java.util.Date;

/**
 * Properties for entity "BlockNumber". Can be used for QueryBuilder and for referencing DB names.
 */
public final class BlockNumber_ implements EntityInfo<BlockNumber> {

    public static final String __DB_NAME = "BlockNumber";

    public static final int __ENTITY_ID = 2;

    public static final String __ENTITY_NAME = "BlockNumber";

    public static final Class<BlockNumber> __ENTITY_CLASS = BlockNumber.class;

    public static final CursorFactory<BlockNumber> __CURSOR_FACTORY = new BlockNumberCursor.Factory();

    /** Note: not a factory. Only used for ID property. */
    static final BlockNumberIdGetter __ID_GETTER = new BlockNumberIdGetter();

    /**
     * Must stay above the Property fields, because static initializers run in order and each
     * Property takes __INSTANCE.
     */
    public static final BlockNumber_ __INSTANCE = new BlockNumber_();

    public static final Property<BlockNumber> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public static final Property<BlockNumber> number = new Property<>(__INSTANCE, 1, 2, String.class, "number");

    public static final Property<BlockNumber> comment = new Property<>(__INSTANCE, 2, 3, String.class, "comment");

    /**
     * Declared as Date, while BlockNumberCursor writes it as a long of milliseconds.
     */
    public static final Property<BlockNumber> date = new Property<>(__INSTANCE, 3, 4, Date.class, "date");

    /**
     * Ordinal order 0 to 3, placed after all Property fields so that none of the entries is null.
     */
    public final static Property<BlockNumber>[] __ALL_PROPERTIES = new Property[]{
            id,
            number,
            comment,
            date
    };

    public final static Property<BlockNumber> __ID_PROPERTY = id;

    @Override
    public String getDbName() {
        return "BlockNumber";
    }

    @Override
    public Property<BlockNumber>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<BlockNumber> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<BlockNumber> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<BlockNumber> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public int getEntityId() {
        // Must stay equal to __ENTITY_ID.
        return 2;
    }

    @Override
    public String getEntityName() {
        return "BlockNumber";
    }

    @Override
    public Class<BlockNumber> getEntityClass() {
        return __ENTITY_CLASS;
    }

    static final class BlockNumberIdGetter implements IdGetter<BlockNumber> {
        @Override
        public long getId(BlockNumber object) {
            // Reads the field directly; 0 means the object has not been put yet.
            return object.id;
        }
    }

}
