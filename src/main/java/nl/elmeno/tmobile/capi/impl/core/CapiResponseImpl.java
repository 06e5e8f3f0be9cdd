/*
 * Holds one CAPI reply: the parsed JSON body, when it was produced, an optional expiration date,
 * the HTTP headers and the date reader used to interpret it. Only the expiration date changes
 * after construction, through invalidate, and isExpired compares it against the current time,
 * treating a missing date as already expired.
 */
package nl.elmeno.tmobile.capi.impl.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.Date;

import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.net.DateReader;

import okhttp3.Headers;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.json.JSONObject;

/**
 * Implementation of CapiResponse
 */
public class CapiResponseImpl implements CapiResponse {
    @NonNull  private final JSONObject response;
    @NonNull  private final Date       responseDate;
    @Nullable private       Date       expirationDate;
    @NonNull  private       Headers headers;
    @NonNull  private       DateReader dateReader;

    /**
     * Create CapiResponseImpl as a copy of another one.
     *
     * @param response the response to copy
     */
    public CapiResponseImpl(CapiResponse response) {

        // Stores whatever the other response's getters return; this constructor builds no new
        // body, header or date objects itself.
        this.response       = response.getResponse();
        this.responseDate   = response.getResponseDate();
        this.expirationDate = response.getExpirationDate();
        this.headers        = response.getHeaders();
        this.dateReader     = response.getDateReader();
    }

    public CapiResponseImpl(@NonNull final JSONObject response,
                            @NonNull final Date responseDate,
                            @Nullable final Date expirationDate,
                            @NonNull final DateReader dateReader) {
        this.response         = response;
        this.responseDate     = responseDate;
        this.expirationDate   = expirationDate;
        // Responses built without headers get an empty set rather than null, so getHeaders keeps
        // its non-null contract.
        this.headers          = Headers.of(Collections.emptyMap());
        this.dateReader       = dateReader;
    }

    public CapiResponseImpl(@NonNull final JSONObject response,
                            @NonNull final Date responseDate,
                            @Nullable final Date expirationDate,
                            @NonNull final Headers headers,
                            @NonNull final DateReader dateReader) {
        this.response         = response;
        this.responseDate     = responseDate;
        this.expirationDate   = expirationDate;
        this.headers          = headers;
        this.dateReader       = dateReader;
    }

    /**
     * Invalidate this response with a (minimal) fallback expiration; a non-positive value expires it immediately.
     *
     * @param fallbackExpiration a fallback expiration in milliseconds from now
     */
    @Override
    public void invalidate(long fallbackExpiration) {
        if (fallbackExpiration > 0) {
            // Example: fallbackExpiration 5000 keeps the response valid for five more seconds;
            // Joda's clock is used, so a fixed test time applies here too.
            expirationDate = new Date(DateTimeUtils.currentTimeMillis() + fallbackExpiration);
        } else {
            expirationDate = null;
        }
    }

    @NonNull
    @Override
    public JSONObject getResponse() {
        return response;
    }

    @Override
    @NonNull
    public Date getResponseDate() {
        return responseDate;
    }

    @Override
    @Nullable
    public Date getExpirationDate() {
        return expirationDate;
    }

    @NonNull
    @Override
    public DateReader getDateReader() {
        return dateReader;
    }

    @NonNull
    @Override
    public Headers getHeaders() {
        return headers;
    }

    @Override
    public boolean isExpired() {
        // A date equal to the current moment is not yet expired, since only a strictly earlier
        // date compares below zero.
        return expirationDate == null || expirationDate.compareTo(new DateTime().toDate()) < 0;
    }
}
