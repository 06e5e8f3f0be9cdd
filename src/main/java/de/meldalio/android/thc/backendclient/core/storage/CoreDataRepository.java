/*
 * Stores the backend client's session and cached server data. The JWT token goes through
 * SecurePreferences, an encrypted store. The registration type, device info and speed-test
 * configuration go as JSON into the plain private preferences file "CoreInfo". Each instance
 * builds its own SecurePreferences and Gson, so the constructor can fail with
 * SecurePreferencesException. Writes go through apply(), which commits to disk in the background
 * while the in-memory values change at once.
 */
package de.meldalio.android.thc.backendclient.core.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RestrictTo;

import com.google.gson.Gson;

import de.meldalio.android.thc.backendclient.core.model.DeviceInfo;
import de.meldalio.android.thc.backendclient.core.model.SpeedTestConfiguration;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CoreDataRepository {

    public static final int REGISTER_BY_CLIENT_DATA = 0;

    public static final int REGISTER_BY_HS_TOKEN = 1;

    /**
     * Source-only marker for lint, so storeRegistrationType accepts only the two constants;
     * callers can still pass any int at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {REGISTER_BY_CLIENT_DATA, REGISTER_BY_HS_TOKEN})
    @interface RegistrationType {

    }

    private static final String PREFS_NAME = "CoreInfo";
    /**
     * Held as a char array because SecurePreferences takes its keys in that form; the same static
     * array is passed on every call.
     */
    private static final char[] KEY_JWT_TOKEN = "jwtToken".toCharArray();
    private static final String KEY_REGISTRATION_TYPE = "registrationType";
    private static final String KEY_DEVICE_INFO = "deviceInfo";
    private static final String KEY_DEVICE_INFO_TIME = "deviceInfoTime";
    private static final String KEY_SPEEDTEST_CONFIG = "speedTestConfig";

    private final SecurePreferences mSecurePrefs;
    private final SharedPreferences mPrefs;
    private Gson mGson;

    /**
     * Constructing SecurePreferences derives its cipher key from the device ID before any token
     * call, so key setup is paid once per repository.
     */
    public CoreDataRepository(@NonNull Context context) {
        mSecurePrefs = new SecurePreferences(context);
        mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        mGson = new Gson();
    }

    /**
     * A null token is ignored and the stored one kept; removing the token takes clearJwtToken.
     */
    public void storeJwtToken(@Nullable String jwtToken) {
        if (jwtToken != null) {
            mSecurePrefs.put(KEY_JWT_TOKEN, jwtToken.toCharArray());
        }
    }

    /**
     * Returns the empty string when no token has been stored or after clearJwtToken, so callers
     * test for emptiness rather than null.
     */
    @NonNull
    public String getJwtToken() {
        return mSecurePrefs.getString(KEY_JWT_TOKEN, "");
    }

    public void clearJwtToken() {
        mSecurePrefs.removeValue(KEY_JWT_TOKEN);
    }

    /**
     * Persisted as the raw int; the two checks below compare against it.
     */
    public void storeRegistrationType(@RegistrationType int type) {
        mPrefs.edit().putInt(KEY_REGISTRATION_TYPE, type).apply();
    }

    /**
     * With nothing stored the default -1 matches neither constant, so both checks return false
     * before the first registration.
     */
    @NonNull
    public boolean isRegisteredByClientData() {
        return mPrefs.getInt(KEY_REGISTRATION_TYPE, -1) == REGISTER_BY_CLIENT_DATA;
    }

    @NonNull
    public boolean isRegisteredByHsToken() {
        return mPrefs.getInt(KEY_REGISTRATION_TYPE, -1) == REGISTER_BY_HS_TOKEN;
    }

    /**
     * A null argument is serialized by Gson as the text "null", which getDeviceInfo reads back as
     * null, while the timestamp is still refreshed.
     */
    public void storeDeviceInfo(@Nullable DeviceInfo deviceInfo) {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.putString(KEY_DEVICE_INFO, mGson.toJson(deviceInfo));
        // Wall-clock milliseconds at the time of the write, read back by getDeviceInfoTimestamp to
        // judge how old the cached info is.
        editor.putLong(KEY_DEVICE_INFO_TIME, System.currentTimeMillis());
        editor.apply();
    }

    /**
     * Clears both keys in one edit so the info and its timestamp vanish together.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    public void removeDeviceInfo() {
        SharedPreferences.Editor editor = mPrefs.edit();
        editor.remove(KEY_DEVICE_INFO);
        editor.remove(KEY_DEVICE_INFO_TIME);
        editor.apply();
    }

    /**
     * Returns null when nothing is stored; otherwise Gson rebuilds the object from the saved JSON.
     */
    @Nullable
    public DeviceInfo getDeviceInfo() {
        final String payload = mPrefs.getString(KEY_DEVICE_INFO, null);
        return payload != null ? mGson.fromJson(payload, DeviceInfo.class) : null;
    }

    /**
     * Returns 0 when device info was never stored or was removed.
     */
    @NonNull
    public long getDeviceInfoTimestamp() {
        return mPrefs.getLong(KEY_DEVICE_INFO_TIME, 0);
    }

    public void storeSpeedTestConfig(@Nullable SpeedTestConfiguration speedTestConfig) {
        mPrefs.edit().putString(KEY_SPEEDTEST_CONFIG, mGson.toJson(speedTestConfig)).apply();
    }

    /**
     * Returns the JSON text, not an object. Without a stored value it serializes
     * SpeedTestConfiguration's default config on every call without saving it.
     */
    @NonNull
    public String getSpeedTestConfig() {
        final String payload = mPrefs.getString(KEY_SPEEDTEST_CONFIG, null);
        return payload != null ? payload : mGson.toJson(new SpeedTestConfiguration().getDefaultConfig());
    }
}
