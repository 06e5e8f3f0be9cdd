/*
 * Base for parsed response models. It keeps the response date, an expiry date that decides
 * freshness, and a map of linked resources keyed by label. Subclasses call the CapiResponse
 * constructor first and then read that map through getResource. invalidate rewrites the expiry so
 * that isExpired reports stale data now or after a delay.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import nl.elmeno.tmobile.capi.model.entity.Resource;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.json.JSONArray;
import org.json.JSONObject;

public abstract class BaseResource {

   private static final String KEY_RESOURCES = "Resources";

   @NonNull
   private final Date responseDate;

   /**
    * Not final, so that invalidate can change it. A null value is treated as already expired.
    */
   @Nullable
   private Date expirationDate = null;

   @NonNull
   private final Map<String, Resource> resources;

   /**
    * Lets a subclass supply values it has already built. The map is stored exactly as given.
    */
   protected BaseResource(@NonNull Date responseDate,
                          @Nullable Date expirationDate,
                          @NonNull Map<String, Resource> resources) {
      this.responseDate = responseDate;
      this.expirationDate = expirationDate;
      this.resources = resources;
   }

   public BaseResource(@NonNull final CapiResponse response) {
      this.responseDate = response.getResponseDate();
      this.expirationDate = response.getExpirationDate();
      final JSONObject jsonData = response.getResponse();
      // Entries without a label are dropped. When two entries share a label, the later one
      // replaces the earlier in the map.
      final JSONArray jsonResources = jsonData.isNull(KEY_RESOURCES) ? null : jsonData.optJSONArray(KEY_RESOURCES);
      if (jsonResources != null) {
         this.resources = new HashMap<>();
         for (int i = 0, len = jsonResources.length(); i < len; i++) {
            final JSONObject jsonResource = jsonResources.optJSONObject(i);
            if (jsonResource != null) {
               final Resource resource = new Resource(jsonResource);
               if (resource.getLabel() != null) {
                  this.resources.put(resource.getLabel(), resource);
               }
            }
         }
      } else {
         this.resources = Collections.emptyMap();
      }
   }

   @NonNull
   public Date getResponseDate() {
      return responseDate;
   }

   @Nullable
   public Date getExpirationDate() {
      return expirationDate;
   }

   public boolean isExpired() {
      // A missing expiry counts as expired, as does any expiry strictly before the current
      // instant.
      return expirationDate == null || expirationDate.before(new DateTime().toDate());
   }

   public void invalidate() {
      // Expires the data immediately, because a zero shift clears the expiry date.
      invalidate(0);
   }

   public void invalidate(long shift) {
      // A positive shift keeps the data fresh for that many more milliseconds; for example, 60000
      // moves the expiry one minute past now. A zero or negative shift clears the expiry, so
      // isExpired turns true at once.
      if (shift > 0) {
         expirationDate = new Date(DateTimeUtils.currentTimeMillis() + shift);
      } else {
         expirationDate = null;
      }
   }

   @NonNull
   public Map<String, Resource> getResources() {
      return resources;
   }

   @Nullable
   public Resource getResource(@NonNull String key) {
      return resources.get(key);
   }

}
