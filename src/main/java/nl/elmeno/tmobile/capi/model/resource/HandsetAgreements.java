/*
 * Collects the handset agreements from a response into a list, parsing each array element with the
 * response's date reader. An absent or empty array yields an immutable empty list.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.HandsetAgreement;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class HandsetAgreements extends BaseResource {

   private static final String KEY_HANDSET_AGREEMENTS = "HandsetAgreements";

   @NonNull
   private final List<HandsetAgreement> handsetAgreements;

   public HandsetAgreements(@NonNull final CapiResponse response) {
      super(response);
      final JSONObject jsonData = response.getResponse();
      // optJSONArray gives null for a missing key, a JSON null or a non-array value, so all of
      // those cases fall to the empty branch.
      final JSONArray jsonHandsetAgreements = jsonData.optJSONArray(KEY_HANDSET_AGREEMENTS);
      if (jsonHandsetAgreements != null && jsonHandsetAgreements.length() > 0) {
         this.handsetAgreements = new ArrayList<>();
         for (int i = 0; i < jsonHandsetAgreements.length(); i++) {
            // Each element is passed on exactly as optJSONObject returns it. A non-object entry
            // therefore reaches HandsetAgreement as null instead of being skipped.
            this.handsetAgreements.add(new HandsetAgreement(jsonHandsetAgreements.optJSONObject(i), response.getDateReader()));
         }
      } else {
         this.handsetAgreements = Collections.emptyList();
      }
   }

   // =============================================================================================
   // GETTERS
   // =============================================================================================

   @NonNull
   public List<HandsetAgreement> getHandsetAgreements() {
      return handsetAgreements;
   }
}
