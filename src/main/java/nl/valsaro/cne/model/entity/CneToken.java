/*
 * Realm-persisted access token that also serves as a CapiToken. It copies the token text, scope
 * and expiry from a LoginCapiToken. Type, agile and live are fixed answers, not stored fields.
 */
package nl.valsaro.cne.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

import nl.elmeno.tmobile.capi.login.impl.core.LoginCapiToken;
import nl.elmeno.tmobile.capi.net.CapiToken;

public class CneToken extends RealmObject implements CapiToken {

    /**
     * Both constructors set key to 1, so every instance shares one primary key and the table holds
     * at most one token.
     */
    @PrimaryKey
    private int key;

    private String token;
    private String scope;
    /**
     * Expiry in epoch milliseconds. getExpiration wraps it in a new Date on each call, and an
     * unset value gives the epoch.
     */
    private long expirationDate;

    public CneToken() {
        key = 1;
    }

    public CneToken(LoginCapiToken token) {
        key = 1;
        this.token = token.getToken();
        this.expirationDate = token.getExpiration().getTime();
        this.scope = token.getScope();
    }

    @NonNull
    @Override
    public String getToken() {
        return token;
    }

    @NonNull
    @Override
    public String getScope() {
        return scope;
    }

    @Nullable
    @Override
    public Date getExpiration() {
        return new Date(expirationDate);
    }

    @NonNull
    @Override
    public String getType() {
        return "agile";
    }

    @Override
    public boolean isAgile() {
        return true;
    }

    @Override
    public boolean isLive() {
        return false;
    }
}
