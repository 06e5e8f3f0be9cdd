/* Stand-in for Realm's io.realm.Sort (see Realm.java). */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
