/*
 * Builds the JSON body that registers a push handle with the server. toJSON writes a fixed
 * "Android" platform value, the registration id given to the constructor, and the tags list as a
 * JSON array. The tags list starts out empty.
 */
package nl.elmeno.tmobile.capi.model.request;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushNotificationRegistration implements BaseRequest {

   private static final String KEY_PLATFORM = "Platform";
   private static final String VALUE_PLATFORM = "Android";
   private static final String KEY_HANDLE = "Handle";
   private static final String KEY_TAGS = "Tags";


   private final String registrationId;
   private List<String> tags = new ArrayList<>(2);

   public PushNotificationRegistration(String registrationId) {
      this.registrationId = registrationId;
   }

   @Override
   public JSONObject toJSON() {

      final JSONObject json = new JSONObject();
      try {
         json.put(KEY_PLATFORM, VALUE_PLATFORM);
         json.put(KEY_HANDLE, registrationId);
         json.put(KEY_TAGS, new JSONArray(tags));

      } catch (JSONException e) {
         // A JSONException is rethrown as an unchecked exception here, so unlike the other request
         // types in this package, toJSON never returns null.
         throw new RuntimeException("Creating " + "PushNotificationRegistration" + " failed");
      }
      return json;
   }
}
