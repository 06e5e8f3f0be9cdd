/*
 * Stand-in for Realm's io.realm.DynamicRealm (see Realm.java): the schema a migration works on.
 * The stores live in memory for one process, so no stored file of an older version ever needs one.
 */
package io.realm;

public class DynamicRealm {

    /**
     * Starts empty, whereas Realm's schema lists the classes already stored.
     */
    private final RealmSchema schema = new RealmSchema();

    public RealmSchema getSchema() {
        return schema;
    }

    @Override
    public String toString() {
        return "DynamicRealm" + schema;
    }
}
