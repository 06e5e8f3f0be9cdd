/*
 * Carries device and subscriber details for a registration request and converts them in both
 * directions. One constructor takes the values directly. The other reads them from a JSON object
 * using the same lowercase keys that toJSON writes, so a stored toJSON result can be read back.
 * toString lists every field.
 */
package nl.elmeno.tmobile.capi.model.request;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterDevice implements BaseRequest {

   public static final String KEY_USER_ID = "AppUserId";
   public static final String KEY_PHONE_ID = "PhoneId";

   private static final String TAG = "RegisteredDevice";

   private static final String KEY_HASH = "hash";
   private static final String KEY_IMEI = "imei";
   private static final String KEY_IMSI = "imsi";
   private static final String KEY_LANG = "lang";
   private static final String KEY_HEADSET = "headset";
   private static final String KEY_CATEGORY = "category";
   private static final String KEY_MANUFACTURER = "manufacturer";
   private static final String KEY_HANDSET_NAME = "handsetName";

   /**
    * This is the only field marked non-null. The JSON constructor still fills it, falling back to
    * an empty string when the key is absent.
    */
   @NonNull
   private final String hash;
   private final String imei;
   private final String imsi;
   private final String lang;
   private final String headset;
   private final String category;
   private final String manufacturer;
   private final String handsetName;

   public RegisterDevice(@NonNull String hash,
                         String imei,
                         String imsi,
                         String lang,
                         String headset,
                         String category,
                         String manufacturer,
                         String handsetName) {

      this.hash = hash;
      this.imei = imei;
      this.imsi = imsi;
      this.lang = lang;
      this.headset = headset;
      this.category = category;
      this.manufacturer = manufacturer;
      this.handsetName = handsetName;
   }

   /**
    * Each key missing from the JSON becomes an empty string rather than null, given the default
    * passed to JSONUtil.optString. An object restored this way therefore writes every key from
    * toJSON, while one built with null arguments leaves those keys out.
    */
   public RegisterDevice(JSONObject json) {
      this.hash = JSONUtil.optString(json, KEY_HASH, "");
      this.imei = JSONUtil.optString(json, KEY_IMEI, "");
      this.imsi = JSONUtil.optString(json, KEY_IMSI, "");
      this.lang = JSONUtil.optString(json, KEY_LANG, "");
      this.headset = JSONUtil.optString(json, KEY_HEADSET, "");
      this.category = JSONUtil.optString(json, KEY_CATEGORY, "");
      this.manufacturer = JSONUtil.optString(json, KEY_MANUFACTURER, "");
      this.handsetName = JSONUtil.optString(json, KEY_HANDSET_NAME, "");
   }

   public String getHash() {
      return hash;
   }

   public String getImei() {
      return imei;
   }

   public String getImsi() {
      return imsi;
   }

   public String getLang() {
      return lang;
   }

   public String getHeadset() {
      return headset;
   }

   public String getCategory() {
      return category;
   }

   public String getManufacturer() {
      return manufacturer;
   }

   public String getHandsetName() {
      return handsetName;
   }

   @Nullable
   @Override
   public JSONObject toJSON() {
      final JSONObject reqJSON = new JSONObject();
      try {
         // putOpt skips null values, so a field passed as null is left out of the request instead
         // of being sent as JSON null.
         reqJSON.putOpt(KEY_HASH, hash);
         reqJSON.putOpt(KEY_IMEI, imei);
         reqJSON.putOpt(KEY_IMSI, imsi);
         reqJSON.putOpt(KEY_LANG, lang);
         reqJSON.putOpt(KEY_HEADSET, headset);
         reqJSON.putOpt(KEY_CATEGORY, category);
         reqJSON.putOpt(KEY_MANUFACTURER, manufacturer);
         reqJSON.putOpt(KEY_HANDSET_NAME, handsetName);
      } catch (JSONException e) {
         // On a serialization failure the error is only logged and the caller gets null, matching
         // the @Nullable on this method.
         Log.w(TAG, e);
         return null;
      }

      return reqJSON;
   }

   @Override
   public String toString() {
      // Each value is quoted, so a null field prints as 'null' and an empty one stays visible as
      // ''.
      return "RegisterDevice{" +
              "hash='" + hash + '\'' +
              ", imei='" + imei + '\'' +
              ", imsi='" + imsi + '\'' +
              ", lang='" + lang + '\'' +
              ", headset='" + headset + '\'' +
              ", category='" + category + '\'' +
              ", manufacturer='" + manufacturer + '\'' +
              ", handsetName='" + handsetName + '\'' +
              '}';
   }

}
