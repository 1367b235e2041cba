// Stand-in for ObjectBox's Query (on machines without ObjectBox's native library, see
// io.objectbox.BoxStore): runs its filter and order over the in-memory rows; subscribe publishes
// the results to an observer and publishes them again after each change of the store.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.reactive.DataObserver;
import io.objectbox.reactive.DataPublisher;
import io.objectbox.reactive.DataSubscriptionList;
import io.objectbox.reactive.SubscriptionBuilder;

import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class Query<T> {
    private final Box<T> box;
    private final Predicate<Map<Integer, Object>> filter;
    private final Comparator<Map<Integer, Object>> order;
    private final Publisher publisher = new Publisher();

    Query(Box<T> box, Predicate<Map<Integer, Object>> filter, Comparator<Map<Integer, Object>> order) {
        this.box = box;
        this.filter = filter;
        this.order = order;
    }

    public List<T> find() {
        return box.internalFind(filter, order);
    }

    public T findFirst() {
        List<T> result = find();
        return result.isEmpty() ? null : result.get(0);
    }

    public long count() {
        return find().size();
    }

    public SubscriptionBuilder<List<T>> subscribe() {
        return new SubscriptionBuilder<>(publisher, null);
    }

    public SubscriptionBuilder<List<T>> subscribe(DataSubscriptionList dataSubscriptionList) {
        SubscriptionBuilder<List<T>> builder = subscribe();
        builder.dataSubscriptionList(dataSubscriptionList);
        return builder;
    }

    private class Publisher implements DataPublisher<List<T>>, Runnable {
        private final List<DataObserver<List<T>>> observers = new CopyOnWriteArrayList<>();

        @Override
        public synchronized void subscribe(DataObserver<List<T>> observer, Object param) {
            if (observers.isEmpty()) {
                box.internalAddChangeListener(this);
            }
            observers.add(observer);
        }

        @Override
        public void publishSingle(DataObserver<List<T>> observer, Object param) {
            observer.onData(find());
        }

        @Override
        public synchronized void unsubscribe(DataObserver<List<T>> observer, Object param) {
            observers.remove(observer);
            if (observers.isEmpty()) {
                box.internalRemoveChangeListener(this);
            }
        }

        /**
         * store.changed() calls this on the writing thread right after every put or remove of any
         * entity class. ObjectBox notifies only for the query's own entity type and delivers to
         * observers on its own background thread.
         */
        @Override
        public void run() {
            if (!observers.isEmpty()) {
                List<T> result = find();
                for (DataObserver<List<T>> observer : observers) {
                    observer.onData(result);
                }
            }
        }
    }
}
