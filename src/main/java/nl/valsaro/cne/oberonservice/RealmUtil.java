/*
 * Opens and immediately closes a Realm for the default configuration.
 */
package nl.valsaro.cne.oberonservice;

import io.realm.Realm;

public class RealmUtil {

    public static void close() {

        Realm realm = Realm.getInstance(Services.getDefaultConfig());
        realm.close();
    }

}
