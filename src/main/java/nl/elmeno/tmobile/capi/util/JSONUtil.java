/*
 * Reads string fields from a JSONObject that may be null, returning a chosen fallback when the
 * object is missing or the key is absent or JSON null; the shorter overloads fix that fallback to
 * null or "".
 */
package nl.elmeno.tmobile.capi.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

public class JSONUtil {

    @Nullable
    public static String getString(@Nullable JSONObject json, String key) {
        return optString(json, key, null);
    }

    @NonNull
    public static String optString(@Nullable JSONObject json, String key) {
        return optString(json, key, "");
    }

    public static String optString(@Nullable JSONObject json, String key, @Nullable String fallback) {
        if (json == null) {
            return fallback;
        }

        // isNull is true for a missing key and for an explicit JSON null, which org.json's
        // optString would otherwise return as the text "null".
        if (json.isNull(key)) {
            return fallback;
        }

        return json.optString(key, fallback);
    }

}
