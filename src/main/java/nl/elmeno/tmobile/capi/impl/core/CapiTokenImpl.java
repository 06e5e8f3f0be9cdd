package nl.elmeno.tmobile.capi.impl.core;

import java.util.Date;

import nl.elmeno.tmobile.capi.net.CapiToken;

/**
 * implementation of CapiToken.
 */
public class CapiTokenImpl implements CapiToken {
    private final String token;
    private final String type;
    private final String scope;
    private final Date   expiration;

    /**
     * Constructor for CapiToken, based on fetched data.
     * @param token   the actual token as String
     * @param type    the token type
     * @param scope   the token scope
     * @param expiration the date and time the token will be expired
     */
    public CapiTokenImpl(final String token, 
                  final String type,
                  final String scope,
                  final Date   expiration) {
        this.token      = token;
        this.type       = type;
        this.scope      = scope;
        this.expiration = expiration;
    }

    /**
     * Constructor for CapiToken, when no expiration info is available
     * @param token   the actual token as String
     * @param type    the token type
     * @param scope   the token scope
     */
    public CapiTokenImpl(final String token,
                  final String type,
                  final String scope) {
        // A null expiration means none is known.
        this(token, type, scope, null);
    }

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public String getScope() {
        return scope;
    }

    @Override
    public Date getExpiration() {
        return expiration;
    }

    /**
     * The type is compared case-sensitively; a null type gives false for both live and agile.
     */
    @Override
    public boolean isLive() {
        return "live".equals(type);
    }

    @Override
    public boolean isAgile() {
        return "agile".equals(type);
    }

    @Override
    public String toString() {
        // The token value itself appears in this output, including in any log that prints it.
        return "CapiTokenImpl{" +
            "token='" + token + '\'' +
            ", type='" + type + '\'' +
            ", scope='" + scope + '\'' +
            ", expiration=" + expiration +
            '}';
    }
}
