/* Stand-in for Realm's io.realm.internal.RealmObjectProxy (see io/realm/Realm.java): the stand-in makes no proxies. */
package io.realm.internal;

public interface RealmObjectProxy {

    void realm$injectObjectContext();
}
