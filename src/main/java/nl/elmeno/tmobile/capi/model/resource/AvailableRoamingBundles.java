/*
 * Reads the available roaming bundles from a response into two lists sorted by sort order: all
 * bundles, and the subset flagged as SSD passes. The zone queries scan only the SSD list, in that
 * sorted order, so the first matching pass is the one with the lowest sort key. When Bundles is
 * null or absent, both lists are empty.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.AvailableRoamingDataBundle;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

public class AvailableRoamingBundles extends BaseResource {

   private static final String KEY_BUNDLES = "Bundles";
   private static final String KEY_DataBundle = "DataBundle";

   /**
    * Holds every parsed bundle, SSD passes included.
    */
   @NonNull
   private final List<AvailableRoamingDataBundle> bundles;

   /**
    * Holds the subset of bundles that are SSD passes. Each element is the same object that also
    * appears in bundles.
    */
   @NonNull
   private final List<AvailableRoamingDataBundle> ssdBundles;


   public AvailableRoamingBundles(@NonNull final CapiResponse response) {
      super(response);

      final JSONObject jsonData = response.getResponse();
      // isNull is checked first, so both an explicit JSON null and a missing key fall to the empty
      // branch. optJSONArray also gives null when the value is not an array.
      final JSONArray jsonBundles = jsonData.isNull(KEY_BUNDLES) ? null : jsonData.optJSONArray(KEY_BUNDLES);
      if (jsonBundles != null) {

         this.bundles = new ArrayList<>(jsonBundles.length());
         this.ssdBundles = new ArrayList<>(jsonBundles.length());
         for (int i = 0, len = jsonBundles.length(); i < len; i++) {
            // Entries that are not objects are skipped, so the lists can end up shorter than the
            // JSON array.
            final JSONObject jsonAvailableRoamingBundle = jsonBundles.optJSONObject(i);
            if (jsonAvailableRoamingBundle != null) {
               final AvailableRoamingDataBundle availableRoamingBundle = new AvailableRoamingDataBundle(jsonAvailableRoamingBundle, response.getDateReader());
               if (availableRoamingBundle.isSsdPass()) {
                  this.ssdBundles.add(availableRoamingBundle);
               }
               this.bundles.add(availableRoamingBundle);
            }
         }

         // Sort keys are compared as text ignoring case, so "10" sorts before "9". A null sort
         // order on either bundle makes compareToIgnoreCase throw.
         final Comparator<AvailableRoamingDataBundle> comparator = (b1, b2) -> b1.getSortOrder().compareToIgnoreCase(b2.getSortOrder());

         // sort the bundles
         Collections.sort(this.bundles, comparator);
         // sort the ssd passes
         Collections.sort(this.ssdBundles, comparator);

      } else {
         // Collections.emptyList is immutable, so in this case neither returned list can be
         // modified.
         this.bundles = Collections.emptyList();
         this.ssdBundles = Collections.emptyList();
      }
   }

   @NonNull
   public List<AvailableRoamingDataBundle> getBundles() {
      return bundles;
   }

   public boolean hasAvailableSsdBundle() {
      return ssdBundles.size() >= 1;
   }

   @NonNull
   public List<AvailableRoamingDataBundle> getSsdBundles() {
      return ssdBundles;
   }

   /**
    * Applies the same zone test as getSsdBundleForZone, but returns only whether any SSD pass
    * lists the zone.
    */
   public boolean hasAvailableSsdBundleForZone(final String zone) {
      for (int i = 0; i < ssdBundles.size(); i++) {
         if (ssdBundles.get(i).getZones().contains(zone)) {
            return true;
         }
      }
      return false;
   }

   @Nullable
   public AvailableRoamingDataBundle getSsdBundleForZone(final String zone) {
      for (int i = 0; i < ssdBundles.size(); i++) {
         if (ssdBundles.get(i).getZones().contains(zone)) {
            return ssdBundles.get(i);
         }
      }
      return null;
   }

}
