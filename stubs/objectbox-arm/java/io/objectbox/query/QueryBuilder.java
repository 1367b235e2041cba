// Stand-in for ObjectBox's QueryBuilder (on machines without ObjectBox's native library, see
// io.objectbox.BoxStore): the conditions (its own methods, and the jar's QueryCondition classes,
// which call them) filter the in-memory rows by property id; order/orderDesc sort them.
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class QueryBuilder<T> {
    public enum StringOrder {
        CASE_INSENSITIVE,
        CASE_SENSITIVE
    }

    private final Box<T> box;
    private final List<Predicate<Map<Integer, Object>>> conditions = new ArrayList<>();
    private Comparator<Map<Integer, Object>> order;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> apply(QueryCondition<T> queryCondition) {
        ((QueryConditionImpl<T>) queryCondition).apply(this);
        return this;
    }

    public QueryBuilder<T> equal(Property<T> property, String value, StringOrder stringOrder) {
        final boolean caseSensitive = stringOrder == StringOrder.CASE_SENSITIVE;
        conditions.add(row -> {
            Object stored = row.get(property.id);
            return stored instanceof String && value != null
                    && (caseSensitive ? stored.equals(value) : ((String) stored).equalsIgnoreCase(value));
        });
        return this;
    }

    public QueryBuilder<T> between(Property<T> property, long value1, long value2) {
        conditions.add(row -> {
            Object stored = row.get(property.id);
            return stored instanceof Number && ((Number) stored).longValue() >= value1
                    && ((Number) stored).longValue() <= value2;
        });
        return this;
    }

    public QueryBuilder<T> order(Property<T> property) {
        return addOrder(property, false);
    }

    public QueryBuilder<T> orderDesc(Property<T> property) {
        return addOrder(property, true);
    }

    /** Used by the jar's conditions to combine with and/or; every condition here is and-ed. */
    public long internalGetLastCondition() {
        return conditions.size();
    }

    /**
     * This builder copies its conditions and can be built again, while ObjectBox's own build()
     * closes the builder, so any later call on it fails there.
     */
    public Query<T> build() {
        final List<Predicate<Map<Integer, Object>>> all = new ArrayList<>(conditions);
        return new Query<>(box, row -> {
            for (Predicate<Map<Integer, Object>> condition : all) {
                if (!condition.test(row)) {
                    return false;
                }
            }
            return true;
        }, order);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private QueryBuilder<T> addOrder(Property<T> property, boolean descending) {
        Comparator<Map<Integer, Object>> next = (a, b) -> {
            Comparable va = (Comparable) a.get(property.id);
            Comparable vb = (Comparable) b.get(property.id);
            if (va == null || vb == null) {
                return va == null ? (vb == null ? 0 : -1) : 1;
            }
            return va.compareTo(vb);
        };
        if (descending) {
            next = next.reversed();
        }
        order = order == null ? next : order.thenComparing(next);
        return this;
    }
}
