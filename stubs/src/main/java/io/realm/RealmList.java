/* Stand-in for Realm's io.realm.RealmList (see Realm.java): a plain list in or outside a Realm. */
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, element);
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, element);
    }

    @Override
    public E remove(int index) {
        return items.remove(index);
    }

    @Override
    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        // Sorts a frozen snapshot even for an unmanaged list, where Realm throws
        // UnsupportedOperationException.
        List<E> snapshot = new ArrayList<>(items);
        return new RealmResults<>(() -> snapshot).sort(fieldName, sortOrder);
    }
}
