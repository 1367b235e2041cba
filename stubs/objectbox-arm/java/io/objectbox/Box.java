// Stand-in for ObjectBox's Box (on machines without ObjectBox's native library, see BoxStore):
// put goes through the entity's generated Cursor; reads build new entity objects from the stored
// rows (no-arg constructor, then each property's field by name), as the native store does.
package io.objectbox;

import io.objectbox.query.QueryBuilder;
import io.objectbox.query.QueryCondition;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    public Class<T> getEntityClass() {
        return entityInfo.getEntityClass();
    }

    public long put(T entity) {
        long id;
        // Nothing here checks whether the store was closed, so puts, reads and removes still work
        // after BoxStore.close(), where ObjectBox throws IllegalStateException.
        synchronized (store) {
            Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(new Transaction(store), Cursor.newHandle(), store);
            try {
                id = cursor.put(entity);
            } finally {
                cursor.close();
            }
        }
        store.changed();
        return id;
    }

    public T get(long id) {
        synchronized (store) {
            Map<Integer, Object> row = store.table(getEntityClass()).get(id);
            return row != null ? toEntity(row) : null;
        }
    }

    public List<T> getAll() {
        return internalFind(row -> true, null);
    }

    public long count() {
        synchronized (store) {
            return store.table(getEntityClass()).size();
        }
    }

    public boolean remove(long id) {
        boolean removed;
        synchronized (store) {
            removed = store.table(getEntityClass()).remove(id) != null;
        }
        if (removed) {
            store.changed();
        }
        return removed;
    }

    public void remove(long... ids) {
        if (ids != null) {
            for (long id : ids) {
                remove(id);
            }
        }
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public void removeAll() {
        synchronized (store) {
            store.table(getEntityClass()).clear();
        }
        store.changed();
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    public QueryBuilder<T> query(QueryCondition<T> queryCondition) {
        return query().apply(queryCondition);
    }

    /** For the query package: the entities whose rows pass the filter, in the given row order. */
    public List<T> internalFind(Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        synchronized (store) {
            List<Map<Integer, Object>> rows = new ArrayList<>();
            for (Map<Integer, Object> row : store.table(getEntityClass()).values()) {
                if (filter.test(row)) {
                    rows.add(row);
                }
            }
            if (order != null) {
                rows.sort(order);
            }
            List<T> result = new ArrayList<>(rows.size());
            for (Map<Integer, Object> row : rows) {
                result.add(toEntity(row));
            }
            return result;
        }
    }

    /** For the query package: calls the listener after every change of the store. */
    public void internalAddChangeListener(Runnable listener) {
        store.addChangeListener(listener);
    }

    public void internalRemoveChangeListener(Runnable listener) {
        store.removeChangeListener(listener);
    }

    /**
     * Each stored value goes into its field as the Cursor handed it over, and only boolean, int,
     * long and Date fields are converted. A property with a custom converter therefore gets its
     * raw database value, or field.set fails on the type clash, where ObjectBox converts the value
     * back to the entity type.
     */
    private T toEntity(Map<Integer, Object> row) {
        try {
            Constructor<T> constructor = getEntityClass().getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : entityInfo.getAllProperties()) {
                if (row.containsKey(property.id)) {
                    setField(entity, property.name, row.get(property.id));
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot build " + getEntityClass().getName(), e);
        }
    }

    private static void setField(Object entity, String name, Object value) throws ReflectiveOperationException {
        Field field = null;
        for (Class<?> c = entity.getClass(); c != null && field == null; c = c.getSuperclass()) {
            try {
                field = c.getDeclaredField(name);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        if (field == null) {
            throw new NoSuchFieldException(name);
        }
        field.setAccessible(true);
        Class<?> type = field.getType();
        if (type == boolean.class || type == Boolean.class) {
            field.set(entity, ((Number) value).intValue() != 0);
        } else if (type == int.class || type == Integer.class) {
            field.set(entity, ((Number) value).intValue());
        } else if (type == long.class || type == Long.class) {
            field.set(entity, ((Number) value).longValue());
        } else if (type == Date.class) {
            field.set(entity, new Date(((Number) value).longValue()));
        } else {
            field.set(entity, value);
        }
    }
}
