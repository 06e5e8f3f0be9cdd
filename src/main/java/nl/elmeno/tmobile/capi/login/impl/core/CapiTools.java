/*
 * Holds shared network timeouts and builds the client identification strings sent with CAPI
 * requests. The version name and code are looked up lazily from the package manager on the first
 * call that needs them, stored in static fields and reused afterwards. The user agent joins an app
 * name string resource, that version, the Android release and the build fingerprint.
 */
package nl.elmeno.tmobile.capi.login.impl.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.util.Log;

import nl.elmeno.tmobile.capi.login.R;

/**
 * Contains CAPI related tools
 */
public abstract class CapiTools {

	private static final String TAG = "CapiTools";

	/**
	 * Timeouts are in milliseconds: 60 seconds for writes and reads, 90 seconds for connecting.
	 */
	public static final int WRITE_TIMEOUT = 1000 * 60;
	public static final int READ_TIMEOUT = 1000 * 60;
	public static final int NETWORK_TIMEOUT = 1000 * 90;

	public static final String NULL = "null";

	private static String versionName;
	private static int versionCode;

	private static void updateVersionIfNeeded(final Context context) {
		// A null versionName triggers the lookup. The failure path stores an empty name and code
		// 0, so a failed lookup is not repeated.
		if(versionName == null) {
			try {
				final PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
				versionName = packageInfo.versionName;
				versionCode = packageInfo.versionCode;
			} catch(final PackageManager.NameNotFoundException e) {
				Log.w(TAG, e);
				versionName = "";
				versionCode = 0;
			}
		}
	}

	public static String getVersionName(@NonNull final Context context) {
		updateVersionIfNeeded(context);
		return versionName;
	}

	public static int getVersionCode(@NonNull final Context context) {
		updateVersionIfNeeded(context);
		return versionCode;
	}

	/**
	 * Returns the user agent of the application. For example for Myt:
	 * Myt 1.2.3 (Android 4.4.4; barracuda/barracuda/barracuda:6.0.1/MOB30Q/R16NW.G980XXS0CPH2:user/release-keys)
	 */
	public static String getUserAgent(@NonNull final Context context) {
		updateVersionIfNeeded(context);
		return context.getString(R.string.user_agent_app_name) + ' ' + versionName + " (Android " + Build.VERSION.RELEASE + "; " + Build.FINGERPRINT + ')';
	}

	/**
	 * Returns the user agent of the application. For example for Myt
	 * Android 4.4.4 Myt 1.2.3
	 */
	public static String getUserAgentForCookieSettings(@NonNull final Context context) {
		updateVersionIfNeeded(context);
		return "Android " + Build.VERSION.RELEASE + ' ' + context.getString(R.string.user_agent_app_name) + versionName;
	}


	public static String getAuthorization(final LoginCapiToken token) {
		// Formats the Authorization header value for a bearer token; a token "abc" gives "Bearer
		// abc".
		return "Bearer " + token.getToken();
	}

}
