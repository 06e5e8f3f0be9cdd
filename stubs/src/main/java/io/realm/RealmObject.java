/* Stand-in for Realm's io.realm.RealmObject (see Realm.java): knows the store that holds it. */
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient Realm.Store realm$store;
    transient boolean realm$deleted;

    public boolean isManaged() {
        return realm$store != null;
    }

    /** An unmanaged object is valid; a managed one until it is deleted. */
    public boolean isValid() {
        return !realm$deleted;
    }

    public void deleteFromRealm() {
        if (realm$store == null) throw new IllegalStateException("This object is not managed by a Realm");
        // Deletes without an open write transaction, which Realm requires.
        realm$store.delete(this);
    }
}
