/*
 * Wraps a community response: after the base class reads the dates and resources, the whole
 * response object is handed to the entity Community.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONObject;

public class Community extends BaseResource {

   private nl.elmeno.tmobile.capi.model.entity.Community community;

   public Community(@NonNull final CapiResponse response) {
      super(response);
      final JSONObject jsonData = response.getResponse();
      // When the response body is null, community stays unset and getCommunity returns null.
      if (jsonData != null) {
         community = new nl.elmeno.tmobile.capi.model.entity.Community(jsonData);
      }
   }

   public nl.elmeno.tmobile.capi.model.entity.Community getCommunity() {
      return community;
   }
}
