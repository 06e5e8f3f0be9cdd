package nl.elmeno.tmobile.capi.impl.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import nl.elmeno.tmobile.capi.net.CapiToken;

/**
 * Common tools for the CAPI-client
 */
public abstract class CapiTools {
    private static final String TAG    = "CapiTools";
    public  static final String NULL   = "null";

    public static final int    READ_TIMEOUT       = 60000;
    public static final int    WRITE_TIMEOUT      = READ_TIMEOUT;
    /**
     * Milliseconds; this is longer than the 60-second read and write timeouts.
     */
    public static final int NETWORK_TIMEOUT = 90000;

    private static String versionName;
    private static int versionCode;

    /**
     * The first successful lookup is cached in statics; on failure the cache is set to "" and 0
     * and is never retried.
     */
    private static void updateVersionIfNeeded(Context context) {
        if (versionName == null) {
            try {
                PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                versionName = pi.versionName;
                versionCode = pi.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                //should never happen
                Log.w(TAG, e);
                versionName = "";
                versionCode = 0;
            }
        }
    }

    /**
     * Get the version name of this app
     * @return the version name
     */
    public static String getVersionName(Context context) {
        updateVersionIfNeeded(context);
        return versionName;
    }

    /**
     * Get the version code of this app
     * @return the version code
     */
    public static int getVersionCode(Context context) {
        updateVersionIfNeeded(context);
        return versionCode;
    }

    /**
     * Get the User Agent
     * @return a string describing the app-version and Android/device-version
     */
    public static String getUserAgent(Context context) {
        updateVersionIfNeeded(context);
        return "My T-Mobile " + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.FINGERPRINT + ")";
    }

    /**
     * Create a User Agent string for the cookie settings call.
     *
     * @return the user agent
     */
    public static String getUserAgentForCookieSettings(Context context) {
        updateVersionIfNeeded(context);
        return "Android " + Build.VERSION.RELEASE + " My T-Mobile " + versionName;
    }

    /**
     * Get the value for the authorization header
     *
     * @param token the token to get the authorization from
     * @return "Bearer " + the token
     */
    public static String getAuthorization(CapiToken token) {
        // Requires a non-null token.
        return "Bearer " + token.getToken();
    }
}
