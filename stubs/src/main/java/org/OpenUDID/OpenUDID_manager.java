/* Stand-in for OpenUDID, which isn't served: one random id for this installation, kept in SharedPreferences. */
package org.OpenUDID;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class OpenUDID_manager {

    private static final String PREFERENCES = "openudid_prefs";
    private static final String KEY = "openudid";
    private static String openUDID;

    /**
     * Settles at once from this app's own preferences, whereas OpenUDID may ask other apps for a
     * shared id and finish later.
     */
    public static void sync(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String id = preferences.getString(KEY, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            preferences.edit().putString(KEY, id).apply();
        }
        openUDID = id;
    }

    public static boolean isInitialized() {
        return openUDID != null;
    }

    public static String getOpenUDID() {
        return openUDID;
    }
}
