// Stand-in for ObjectBox's BoxStoreBuilder (on machines without ObjectBox's native library, see
// BoxStore): collects the entities of the generated model and builds the in-memory store.
package io.objectbox;

import java.util.LinkedHashMap;
import java.util.Map;

public class BoxStoreBuilder {
    private final Map<Class<?>, EntityInfo<?>> entities = new LinkedHashMap<>();

    /**
     * Model only null-checked; ObjectBox builds its store from it.
     */
    public BoxStoreBuilder(byte[] model) {
        if (model == null) {
            throw new IllegalArgumentException("Model may not be null");
        }
    }

    public void entity(EntityInfo<?> entityInfo) {
        entities.put(entityInfo.getEntityClass(), entityInfo);
    }

    /** The store lives in memory, so the context (files dir) is not needed. */
    public BoxStoreBuilder androidContext(Object context) {
        if (context == null) {
            throw new NullPointerException("Context may not be null");
        }
        return this;
    }

    public BoxStore build() {
        return new BoxStore(entities);
    }
}
