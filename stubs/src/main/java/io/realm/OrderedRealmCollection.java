/* Stand-in for Realm's io.realm.OrderedRealmCollection (see Realm.java). */
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {

    /**
     * Realm's interface also declares first, last and delete methods.
     */
    RealmResults<E> sort(String fieldName, Sort sortOrder);
}
