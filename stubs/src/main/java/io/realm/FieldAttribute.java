/* Stand-in for Realm's io.realm.FieldAttribute (see Realm.java). */
package io.realm;

public enum FieldAttribute {
    /**
     * Realm also has INDEXED and REQUIRED.
     */
    PRIMARY_KEY
}
