/* Stand-in for Realm's io.realm.exceptions.RealmMigrationNeededException (see io/realm/Realm.java). */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        // The path goes into the message, where Realm keeps it for getPath.
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
