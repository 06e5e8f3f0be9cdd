/*
 * Keeps a detached copy of the first stored CneToken in memory and refreshes it from Realm after
 * saves or when it is missing. Deleting clears the cache, removes every stored token and resets
 * the CapiService.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;

import io.realm.Realm;

import nl.elmeno.tmobile.capi.login.impl.core.LoginCapiToken;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.CneToken;

public class TokenService extends AbstractService {

    private CneToken token;

    public TokenService(@NonNull ApplicationModel application) {
        super(application);
        setTokenFromRealm();
    }


    public void saveToken(LoginCapiToken token) {
        saveToken(new CneToken(token));
    }

    public void saveToken(CneToken token) {
        Realm realm = realm();
        realm.beginTransaction();
        realm.insertOrUpdate(token);
        realm.commitTransaction();
        // Reloading rather than assigning the argument makes the cache hold what Realm actually
        // stored.
        setTokenFromRealm();
    }

    private void removeToken(Realm realm) {
        token = null;
        removeTokenFromRealm(realm);
    }

    private void removeTokenFromRealm(Realm realm) {
        realm.beginTransaction();
        realm.where(CneToken.class).findAll().deleteAllFromRealm();
        realm.commitTransaction();

    }

    public boolean hasToken() {
        if (token == null) {
            // Checks Realm again so a token saved by another path is picked up.
            setTokenFromRealm();
        }
        return token != null;
    }

    private void setTokenFromRealm() {
        CneToken token = realm().where(CneToken.class).findFirst();
        // When nothing is stored, the existing cache is kept, not cleared.
        if (token != null) {
            this.token = realm().copyFromRealm(token);
        }
    }

    /**
     * Gets capi token.
     * @return the token
     */
    public CneToken getToken() {
        return token;
    }

    public void deleteToken() {
        removeToken(realm());
        getServices().getCapiService().reset();
    }
}
