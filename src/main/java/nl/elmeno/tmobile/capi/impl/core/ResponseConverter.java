/*
 * Turns an OkHttp response into a CapiResponse. The body is parsed as a JSON object and paired
 * with the local time of receipt, an expiry time from the Cache-Control max-age, the raw headers
 * and the shared DateReader. The expiry is the current time plus a clamped number of seconds.
 */
package nl.elmeno.tmobile.capi.impl.core;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.net.DateReader;

import okhttp3.Headers;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

public class ResponseConverter {

    private static final int DEFAULT_CACHE_TIME = 60;
    private static final int MAX_CACHE_TIME = 24 * 60 * 60;

    private static final String PATTERN_MAX_AGE = "max-age\\s*[=:]\\s*(\\d+)";
    /**
     * Finds the first max-age value, as in "max-age=300" or "MAX-AGE: 300"; group 1 holds the
     * digits.
     */
    private static final Pattern MAX_AGE_PATTERN = Pattern.compile(PATTERN_MAX_AGE, Pattern.CASE_INSENSITIVE);

    private DateReader dateReader;

    public ResponseConverter(DateReader dateReader) {
        this.dateReader = dateReader;
    }

    @NonNull
    public CapiResponse fromResponse(Response response) throws JSONException, IOException {
        Date localTime = new DateTime().toDate();
        Date expirationTime = getExpirationDateFromHttpHeaders(response.headers());
        ResponseBody responseBody = response.body();
        // A null body counts as empty. string() reads the whole body and closes it, so the body
        // can be read only once here.
        String bodyText = responseBody != null ? responseBody.string() : "";
        // An empty body yields an empty JSON object; text that is not JSON throws JSONException.
        return new CapiResponseImpl(bodyText != null && !bodyText.isEmpty() ? new JSONObject(bodyText) : new JSONObject()
            , localTime, expirationTime, response.headers(), dateReader);
    }

    /**
     * Clamps the seconds to 60..86400. No header or no max-age gives 60, max-age=30 gives 60,
     * max-age=600 gives 600, and max-age=100000 gives 86400.
     */
    private static Date getExpirationDateFromHttpHeaders(@Nullable Headers httpHeaders) {
        String cacheControl = httpHeaders != null ? httpHeaders.get("Cache-Control") : null;

        int seconds = DEFAULT_CACHE_TIME;

        if (cacheControl != null) {
            Matcher matcher = MAX_AGE_PATTERN.matcher(cacheControl);
            if (matcher.find()) {
                // Digits beyond the int range make parseInt throw NumberFormatException.
                seconds = Integer.parseInt(matcher.group(1));

                if (seconds <= DEFAULT_CACHE_TIME) {
                    seconds = DEFAULT_CACHE_TIME;
                }
            }

        }

        if (seconds > MAX_CACHE_TIME) {
            seconds = MAX_CACHE_TIME;
        }

        Calendar dateTime = new DateTime().toGregorianCalendar();
        dateTime.add(Calendar.SECOND, seconds);
        return dateTime.getTime();
    }
}
