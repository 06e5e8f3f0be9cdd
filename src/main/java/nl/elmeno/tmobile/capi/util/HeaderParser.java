/*
 * Reads HTTP response headers from an OkHttp Headers object, either as the raw string or as an int
 * that falls back to 0 when the header is absent.
 */
package nl.elmeno.tmobile.capi.util;

import android.support.annotation.Nullable;

import okhttp3.Headers;

public class HeaderParser {
    private HeaderParser() {

    }

    public static int parseInt(Headers headers, String key) {
        String valueString = parseString(headers, key);

        if (valueString == null)
            return 0;

        int value = 0;
        try {
            // A value such as "12abc" throws here and leaves value at 0.
            value = Integer.parseInt(valueString);
        } catch (NumberFormatException e) {
        }
        return value;
    }

    @Nullable
    public static String parseString(Headers headers, String key) {
        return headers.get(key);
    }
}
