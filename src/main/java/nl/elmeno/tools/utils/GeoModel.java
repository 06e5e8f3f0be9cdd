/*
 * Keeps two process-wide static fixes: the best location overall and the best one that carries
 * speed. initialize seeds both from the last known locations of enabled providers, and setLocation
 * feeds them later, for example from a listener attached through register. Candidates are ranked
 * by isNewLocationBetter, which looks at age first, then accuracy, then provider. Mock-location
 * checks need the Context stored weakly by initialize, so before initialize, or after that Context
 * is collected, getLocation does no check. Static helpers also format coordinates as degrees,
 * minutes and seconds, and compute distances.
 */
package nl.elmeno.tools.utils;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Locale;

@SuppressWarnings("deprecation")
public class GeoModel {

	public static final int NON_LAT_LNG_LOCATION = 404;
	private static final String TAG = "GeoModel";

	/**
	 * Replaced only when isBetterLocation accepts a candidate, and never reset by this class.
	 */
	private static Location bestLocation = null;
	/**
	 * Cleared by initialize and rebuilt only from fixes that have speed.
	 */
	private static Location bestSpeedLocation = null;
	
	/**
	 * Held weakly so this static field does not keep the Context alive. isInitialized and
	 * getLocation read it.
	 */
	private static WeakReference<Context> context = null;

	/**
	 * A time gap larger than this decides the comparison without looking at accuracy.
	 */
	private static final int TIMEOUT = 1000 * 60 * 2; // 2 minutes

	// Shared location manager
	private static LocationManager mLocationManager = null;

	/**
	 * Takes the best last known locations of all enabled providers.
	 * 
	 * @param context
	 */
	public static final void initialize(Context context) {
		GeoModel.context = new WeakReference<Context>(context);
		try {
			Location loc;

			if (mLocationManager == null) {
				mLocationManager = (LocationManager) context
						.getSystemService(Context.LOCATION_SERVICE);
			}
			// Only the speed fix is cleared here. bestLocation keeps its value, so last known
			// fixes must still beat it.
			bestSpeedLocation = null;
			/*
			 * Get the best last known location from all providers
			 */
			List<String> providers = mLocationManager.getProviders(true);
			// Any exception, such as a missing permission, silently ends the scan and keeps the
			// best values found so far.
			for (String provider : providers) {
				loc = mLocationManager.getLastKnownLocation(provider);
				if (loc != null && !isMockLocation(context, loc)) {
					if (hasBetterSpeed(loc))
						bestSpeedLocation = loc;
					if (isBetterLocation(loc)) {
						bestLocation = loc;
					}
				}
			}
		} catch (Exception e) {
		}
	}

	public static boolean isInitialized() {
		return context != null && context.get() != null;
	}

	/**
	 * Returns false, meaning not mock, when no Context is available.
	 */
	public static boolean isMockLocation(WeakReference<Context> contextRef, Location location) {
		if (contextRef == null || contextRef.get() == null) {
			return false;
		}
		return isMockLocation(contextRef.get(), location);
	}

	public static boolean isMockLocation(Context context, Location location) {
		if (location == null)
			return false;
		// From API 18 each location carries its own flag. Earlier versions read the global
		// setting, where any value other than "0" counts as mock.
		if (Build.VERSION.SDK_INT >= 18) {
			return location.isFromMockProvider();
		}
		String mockGPS = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION);
		return !mockGPS.equals("0");
	}

	/**
	 * Speed is considered only for locations that also win overall.
	 */
	public static final void setLocation(Location location) {
		if (isBetterLocation(location)) {
			bestLocation = location;
			if (hasBetterSpeed(location))
				bestSpeedLocation = location;
		}
	}

	/**
	 * Returns null instead of a mock fix. The check depends on the weak Context.
	 */
	public static final Location getLocation() {
		if (isMockLocation(context, bestLocation))
			return null;
		return bestLocation;
	}

	/**
	 * Gives −1 until a fix with speed has been accepted since the last initialize.
	 */
	public static float getSpeed() {
		return bestSpeedLocation == null ? -1 : bestSpeedLocation.getSpeed();
	}

	/**
	 * Never returns null: callers get fixed coordinates when no fix exists, and cannot tell them
	 * from a real fix.
	 */
	public static final LatLng getLatLng() {
		if (bestLocation != null) {
			return new LatLng(bestLocation.getLatitude(),
					bestLocation.getLongitude());
		}
		return new LatLng(52.3702, 4.8952); // Amsterdam
	}

	/**
	 * Following Location.distanceBetween, results[0] is the distance in meters and results[1..2]
	 * are the initial and final bearings.
	 */
	public static final float[] getDistanceBetween(Location a, Location b) {
		float results[] = new float[3];
		Location.distanceBetween(a.getLatitude(), a.getLongitude(),
				b.getLatitude(), b.getLongitude(), results);
		return results;
	}

	public static final float[] getDistanceBetween(LatLng a, LatLng b) {
		float results[] = new float[3];
		Location.distanceBetween(a.lat, a.lng, b.lat, b.lng, results);
		return results;
	}

	/**
	 * Register a callback with one of the available geolocation APIs.
	 * 
	 * @param context
	 */
	public static final boolean register(Context context) {
		// The Context must also implement LocationListener, or the cast throws ClassCastException.
		return register(context, (LocationListener) context);
	}

	/**
	 * The string is passed on as the provider name.
	 */
	public static final boolean register(Context context, String callbackMethod) {
		return register(context, (LocationListener) context, callbackMethod);
	}

	public static final boolean register(Context context,
			LocationListener locationListener) {
		return register(context, locationListener,
				LocationManager.NETWORK_PROVIDER);
	}

	public static final boolean register(Context context,
			LocationListener locationListener, String provider) {
		// Defaults to a minimum time of 50 ms and a minimum distance of 0.
		return register(context, locationListener, provider, 50, 0);
	}

	public static final boolean register(Context context,
			LocationListener locationListener, String provider, long minTime,
			float minDistance) {
		if (mLocationManager == null) {
			mLocationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
		}
		try {
			// A disabled provider gets no listener, yet the method still returns true. Only an
			// exception gives false.
			if (mLocationManager.isProviderEnabled(provider)) {
				mLocationManager.requestLocationUpdates(provider, minTime,
						minDistance, locationListener);
			}
			return true;
		} catch (Exception ex) {
			Log.w("Geomodel", "Error registering GeoModel: " + ex.getMessage());
			return false;
		}
	}

	/**
	 * Obtains the manager lazily if nothing has created it yet, so removal works even if register
	 * was never called.
	 */
	public static final void unregister(Context context,
			LocationListener locationListener) {
		if (mLocationManager != null)
			mLocationManager.removeUpdates(locationListener);
		else {
			mLocationManager = (LocationManager) context
					.getSystemService(Context.LOCATION_SERVICE);
			mLocationManager.removeUpdates(locationListener);
		}
	}

	/**
	 * Check to see if this location has a better speed.
	 * 
	 * @param location
	 *            the location
	 * @return <code>true</code> if this location has a better speed.
	 */
	public static final boolean hasBetterSpeed(Location location) {
		// If there's no speed given, it can't be better
		if (!location.hasSpeed()) {
			return false;
		}
		// Uses the same rules as the overall comparison, but against bestSpeedLocation.
		return isNewLocationBetter(bestSpeedLocation, location);
	}

	/** Determines whether a new location is better than the current best one. */
	public static final boolean isBetterLocation(Location location) {
		// If there is no existing last known best location, the new location
		// is better.
		if (bestLocation == null)
			return !isMockLocation(context, location); 

		// With no best fix yet, any location that is not mock wins.
		return isNewLocationBetter(bestLocation, location);
	}

	private static boolean isNewLocationBetter(Location oldLocation,
			Location newLocation) {
		if (oldLocation == null)
			return !isMockLocation(context, newLocation);

		// For example, a fix newer by more than two minutes wins regardless of accuracy, and one
		// older by more than two minutes loses.
		long timeDelta = newLocation.getTime() - oldLocation.getTime();
		boolean isSignificantlyNewer = timeDelta > TIMEOUT;
		boolean isSignificantlyOlder = timeDelta < -TIMEOUT;
		boolean isNewer = timeDelta > 0;

		if (isSignificantlyNewer) {
			return true;
		} else if (isSignificantlyOlder) {
			return false;
		}

		// Accuracy is a radius, so smaller is better; the float difference is truncated to int.
		// Example with the old fix at 30 m and the new one newer by 10 s: a new 250 m fix gives a
		// delta of 220, which is over 200, so it loses. A new 100 m fix gives 70 and wins only if
		// it comes from the same provider.
		int accuracyDelta = (int) (newLocation.getAccuracy() - oldLocation
				.getAccuracy());
		boolean isLessAccurate = accuracyDelta > 0;
		boolean isMoreAccurate = accuracyDelta < 0;
		boolean isSignificantlyLessAccurate = accuracyDelta > 200;

		boolean isFromSameProvider = isSameProvider(newLocation.getProvider(),
				oldLocation.getProvider());

		if (isMoreAccurate) {
			return true;
		} else if (isNewer && !isLessAccurate) {
			return true;
		} else if (isNewer && !isSignificantlyLessAccurate
				&& isFromSameProvider) {
			return true;
		}
		return false;
	}

	/** Checks whether two providers are the same */
	public static final boolean isSameProvider(String provider1,
			String provider2) {
		// Two null providers count as the same.
		if (provider1 == null) {
			return provider2 == null;
		}
		return provider1.equals(provider2);
	}

	public static final String latitudeToString(double lat) {
		String latitude = degreesToString(lat);
		return (lat >= 0) ? latitude + " N" : latitude + " S";
	}

	public static final String longitudeToString(double lng) {
		String longitude = degreesToString(lng);
		return (lng >= 0) ? longitude + " E" : longitude + " W";
	}

	/**
	 * Drops the sign, which latitudeToString and longitudeToString add back as a hemisphere
	 * letter. For example, 52.3702 gives 52°, then 22.212 minutes floors to 22, and the remaining
	 * 0.00353° × 3600 = 12.72 floors to 12, so the result is 52°22'12". Minutes and seconds are
	 * always two digits.
	 */
	public static final String degreesToString(double oldLocFormat) {
		final double c = 60 * 60;

		double absLoc = Math.abs(oldLocFormat);

		int degrees = (int) Math.floor(absLoc);
		absLoc -= degrees;
		int min = (int) Math.floor(absLoc * 60);
		absLoc -= min * 1. / 60;
		int sec = (int) Math.floor(absLoc * c);

		StringBuilder builder = new StringBuilder();

		// Degrees
		builder.append(degrees).append('\u00B0');

		// Minutes
		if (min != 0) {
			builder.append(String.format(Locale.ENGLISH, "%02d", min));
		} else {
			builder.append("00");
		}
		builder.append('\'');

		// Seconds
		if (sec != 0) {
			builder.append(String.format(Locale.ENGLISH, "%02d", sec));
		} else {
			builder.append("00");
		}
		builder.append('\"');

		return builder.toString();

	}
}
