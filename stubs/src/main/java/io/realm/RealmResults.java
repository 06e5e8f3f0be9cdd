/*
 * Stand-in for Realm's io.realm.RealmResults (see Realm.java): live results, computed again from
 * their source whenever the store has changed since they were last read.
 */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final Supplier<List<E>> source;
    private final Realm.Store store;
    private List<E> items;
    private long version = -1;

    RealmResults(Supplier<List<E>> source) {
        this(source, null);
    }

    RealmResults(Supplier<List<E>> source, Realm.Store store) {
        this.source = source;
        this.store = store;
    }

    private List<E> items() {
        // Results without a store, as RealmList.sort makes, keep their first list for good, while
        // Realm's managed results stay live.
        if (items == null || (store != null && store.version() != version)) {
            if (store != null) version = store.version();
            items = source.get();
        }
        return items;
    }

    @Override
    public E get(int index) {
        return items().get(index);
    }

    @Override
    public int size() {
        return items().size();
    }

    /** Iterates over the results as they are now, so deleting while iterating is safe. */
    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(items()).iterator();
    }

    public E first() {
        if (isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return get(0);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        Comparator<Object> byField = Comparator.comparing(o -> (Comparable) Realm.Store.path(o, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        Comparator<Object> order = sortOrder == Sort.DESCENDING ? byField.reversed() : byField;
        return new RealmResults<>(() -> {
            List<E> sorted = new ArrayList<>(source.get());
            sorted.sort(order);
            return sorted;
        }, store);
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(items());
        // Needs no open write transaction, unlike Realm.
        for (E object : all) ((RealmObject) object).deleteFromRealm();
        return !all.isEmpty();
    }

    public boolean deleteFirstFromRealm() {
        if (isEmpty()) return false;
        ((RealmObject) get(0)).deleteFromRealm();
        return true;
    }
}
