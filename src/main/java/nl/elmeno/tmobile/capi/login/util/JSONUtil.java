package nl.elmeno.tmobile.capi.login.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONObject;

public class JSONUtil {
	/**
	 * @return null if {@code json} is {@code null},
	 *         null if {@code key} is null
	 *         else object represented as string
	 */
	@Nullable
	public static String getString(@Nullable final JSONObject json, final String key) {
		return optString(json, key, null);
	}

	/**
	 * @return empty string if {@code json} is {@code null},
	 *         empty string if {@code key} is null
	 *         else object represented as string
	 */
	@NonNull
	public static String optString(@Nullable final JSONObject json, final String key) {
		return optString(json, key, "");
	}
	
	/**
	 * An explicit JSON null and a missing key both give def; any other value is converted to its
	 * string form.
	 */
	public static String optString(@Nullable final JSONObject json, final String key, @Nullable final String def) {
		if(json == null) {
			return def;
		}
		if(json.isNull(key)) {
			return def;
		}
		return json.optString(key, def);
	}
}
