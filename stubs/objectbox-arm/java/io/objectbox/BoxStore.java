// Stand-in for ObjectBox's BoxStore, used only on machines without ObjectBox's native library
// (the Maven profile "objectbox-arm" adds this source root on aarch64, where no native library is
// served; on x86-64 the real ObjectBox runs). The store is kept in memory: one table of rows per
// entity, each row the property values that the generated Cursor classes hand over, keyed by id.
package io.objectbox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BoxStore {
    private final Map<Class<?>, EntityInfo<?>> entities;
    private final Map<Class<?>, Box<?>> boxes = new HashMap<>();
    private final Map<Class<?>, TreeMap<Long, Map<Integer, Object>>> tables = new HashMap<>();
    private final Map<Class<?>, Long> lastIds = new HashMap<>();
    private final List<Runnable> changeListeners = new ArrayList<>();
    private boolean closed;

    BoxStore(Map<Class<?>, EntityInfo<?>> entities) {
        this.entities = entities;
        for (Class<?> entityClass : entities.keySet()) {
            tables.put(entityClass, new TreeMap<>());
        }
    }

    public static String getVersion() {
        return "3.7.1 (in-memory stand-in)";
    }

    public static String getVersionNative() {
        return "none: in-memory stand-in";
    }

    @SuppressWarnings("unchecked")
    public synchronized <T> Box<T> boxFor(Class<T> entityClass) {
        if (closed) {
            throw new IllegalStateException("Store is closed");
        }
        Box<T> box = (Box<T>) boxes.get(entityClass);
        if (box == null) {
            EntityInfo<T> info = (EntityInfo<T>) entities.get(entityClass);
            if (info == null) {
                throw new IllegalArgumentException(entityClass + " is not a known entity");
            }
            box = new Box<>(this, info);
            boxes.put(entityClass, box);
        }
        return box;
    }

    public synchronized void close() {
        // Only boxFor checks this; Boxes taken earlier keep working, where ObjectBox throws once
        // closed.
        closed = true;
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    TreeMap<Long, Map<Integer, Object>> table(Class<?> entityClass) {
        return tables.get(entityClass);
    }

    /** The id for a put: a new one (highest so far + 1) for 0, else the given one. */
    long assignId(Class<?> entityClass, long id) {
        long last = lastIds.containsKey(entityClass) ? lastIds.get(entityClass) : 0L;
        if (id == 0) {
            id = last + 1;
        }
        lastIds.put(entityClass, Math.max(last, id));
        return id;
    }

    synchronized void addChangeListener(Runnable listener) {
        changeListeners.add(listener);
    }

    synchronized void removeChangeListener(Runnable listener) {
        changeListeners.remove(listener);
    }

    void changed() {
        List<Runnable> listeners;
        synchronized (this) {
            listeners = new ArrayList<>(changeListeners);
        }
        // Listeners run on the changing thread; ObjectBox notifies observers on a background
        // thread.
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
