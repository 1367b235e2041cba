/*
 * Metadata for the PhoneNumberInfo entity: its names, entity id 3, one Property per field, the id
 * getter and the cursor factory. DataManager builds queries from these properties, for example
 * phone.equal, and PhoneNumberInfoCursor takes its property ids from them. These ids must
 * therefore match buildEntityPhoneNumberInfo in MyObjectBox.
 */
package free.call.international.phone.calling.model;

import io.objectbox.EntityInfo;
import io.objectbox.Property;

import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "PhoneNumberInfo". Can be used for QueryBuilder and for referencing DB names.
 */
public final class PhoneNumberInfo_ implements EntityInfo<PhoneNumberInfo> {

    public static final Class<PhoneNumberInfo> __ENTITY_CLASS = PhoneNumberInfo.class;
    public static final String __ENTITY_NAME = "PhoneNumberInfo";
    public static final String __DB_NAME = "PhoneNumberInfo";
    public static final int __ENTITY_ID = 3;
    public static final CursorFactory<PhoneNumberInfo> __CURSOR_FACTORY = new PhoneNumberInfoCursor.Factory();
    static final PhoneNumberInfoIdGetter __ID_GETTER = new PhoneNumberInfoIdGetter();
    /**
     * Must stay above the Property fields: static fields initialize in textual order, and each
     * Property receives __INSTANCE, which would still be null if it were declared later.
     */
    public static final PhoneNumberInfo_ __INSTANCE = new PhoneNumberInfo_();

    /**
     * The arguments after __INSTANCE are the position in __ALL_PROPERTIES, the model property id,
     * the Java type and the name. The true flag marks this as the id property, stored under the db
     * name id.
     */
    public final static Property<PhoneNumberInfo> id =
            new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<PhoneNumberInfo> phone =
            new Property<>(__INSTANCE, 1, 2, String.class, "phone");

    public final static Property<PhoneNumberInfo> geo =
            new Property<>(__INSTANCE, 2, 3, String.class, "geo");

    public final static Property<PhoneNumberInfo> carrier =
            new Property<>(__INSTANCE, 3, 4, String.class, "carrier");

    public final static Property<PhoneNumberInfo> type =
            new Property<>(__INSTANCE, 4, 5, String.class, "type");

    public final static Property<PhoneNumberInfo> timestamp =
            new Property<>(__INSTANCE, 5, 6, long.class, "timestamp");

    /**
     * The array order matches each Property's position argument, 0 to 5.
     */
    @SuppressWarnings("unchecked")
    public final static Property<PhoneNumberInfo>[] __ALL_PROPERTIES = new Property[]{
            id,
            phone,
            geo,
            carrier,
            type,
            timestamp
    };

    public final static Property<PhoneNumberInfo> __ID_PROPERTY = id;

    @Override
    public String getEntityName() {
        return __ENTITY_NAME;
    }

    @Override
    public int getEntityId() {
        return __ENTITY_ID;
    }

    @Override
    public Class<PhoneNumberInfo> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return __DB_NAME;
    }

    @Override
    public Property<PhoneNumberInfo>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    @Override
    public Property<PhoneNumberInfo> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<PhoneNumberInfo> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public CursorFactory<PhoneNumberInfo> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    static final class PhoneNumberInfoIdGetter implements IdGetter<PhoneNumberInfo> {
        /**
         * Reads the field directly, which relies on PhoneNumberInfo.id being package-private and
         * in the same package.
         */
        public long getId(PhoneNumberInfo object) {
            return object.id;
        }
    }
}
