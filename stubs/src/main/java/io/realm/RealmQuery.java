/* Stand-in for Realm's io.realm.RealmQuery (see Realm.java): conditions over field paths, all of which must hold. */
package io.realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E> {

    private final Realm.Store store;
    private final Class<E> clazz;
    private final List<Predicate<Object>> conditions = new ArrayList<>();

    RealmQuery(Realm.Store store, Class<E> clazz) {
        this.store = store;
        this.clazz = clazz;
    }

    private RealmQuery<E> where(String fieldName, Predicate<Object> test) {
        // An unknown field name throws only when the query is evaluated and an object reaches it,
        // whereas Realm throws IllegalArgumentException as soon as the condition is added.
        conditions.add(object -> test.test(Realm.Store.path(object, fieldName)));
        return this;
    }

    private static boolean same(Object value, Object expected) {
        if (value instanceof Number && expected instanceof Number) {
            // Compares numbers by value across types, so an Integer 1 matches a double 1.0, where
            // Realm rejects a field of another type.
            return ((Number) value).doubleValue() == ((Number) expected).doubleValue();
        }
        return Objects.equals(value, expected);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return where(fieldName, v -> same(v, value));
    }

    public RealmQuery<E> isNull(String fieldName) {
        return where(fieldName, Objects::isNull);
    }

    public RealmQuery<E> isNotNull(String fieldName) {
        return where(fieldName, Objects::nonNull);
    }

    public RealmQuery<E> lessThanOrEqualTo(String fieldName, long value) {
        return where(fieldName, v -> v != null && ((Number) v).longValue() <= value);
    }

    public RealmQuery<E> greaterThan(String fieldName, long value) {
        return where(fieldName, v -> v != null && ((Number) v).longValue() > value);
    }

    @SuppressWarnings("unchecked")
    private List<E> evaluate() {
        List<E> found = new ArrayList<>();
        for (Object object : store.all(clazz)) {
            if (conditions.stream().allMatch(condition -> condition.test(object))) found.add((E) object);
        }
        return found;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this::evaluate, store);
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        return findAll().sort(fieldName, sortOrder);
    }

    public E findFirst() {
        List<E> found = evaluate();
        return found.isEmpty() ? null : found.get(0);
    }

    public long count() {
        return evaluate().size();
    }

    public Number max(String fieldName) {
        Number max = null;
        for (E object : evaluate()) {
            Number value = (Number) Realm.Store.path(object, fieldName);
            if (value != null && (max == null || value.doubleValue() > max.doubleValue())) max = value;
        }
        return max;
    }
}
