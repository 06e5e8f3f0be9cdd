package nl.elmeno.tmobile.capi.model.request;

import android.support.annotation.NonNull;
import android.util.Log;

import nl.elmeno.tmobile.capi.model.entity.Service;
import nl.elmeno.tmobile.capi.model.entity.ServiceGroup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the full service list for one group: the group's existing service codes followed by the
 * new one, so the request carries every service the group should end up with.
 */
public class PostpaidSubscriptionServices implements
        BaseRequest {

   private static final String TAG = "Services";
   private final nl.elmeno.tmobile.capi.model.resource.PostpaidSubscriptionServices currentServices;
   private final String         serviceGroup;
   private final String         serviceCode;

   public PostpaidSubscriptionServices(@NonNull nl.elmeno.tmobile.capi.model.resource.PostpaidSubscriptionServices currentServices,
                                       String serviceGroup,
                                       String serviceCode) {
      this.currentServices = currentServices;
      this.serviceGroup = serviceGroup;
      this.serviceCode = serviceCode;
   }

   @Override
   public JSONObject toJSON() {
      final JSONObject root = new JSONObject();

      try {
         final JSONObject serviceGroupJSON = new JSONObject();
         final JSONArray servicesArray = new JSONArray();

         if (currentServices.getServiceGroups() != null) {
            // iterate over the service groups (to find the correct service group type)
            for (ServiceGroup currentServiceGroup : currentServices.getServiceGroups()) {
               // serviceGroup must be non-null here, or this throws a NullPointerException once
               // any group exists. The type match ignores case.
               if (serviceGroup.equalsIgnoreCase(currentServiceGroup.getType())) {
                  // iterate over the current services in this service group
                  if (currentServiceGroup.getServices() != null) {
                     for (Service currentService : currentServiceGroup.getServices()) {
                        // add the current service to the array
                        final JSONObject currentServiceJSON = new JSONObject();
                        currentServiceJSON.putOpt("Code", currentService.getCode());
                        servicesArray.put(currentServiceJSON);
                     }
                  }
                  // Only the first group whose type matches is copied; later groups with the same
                  // type are ignored.
                  break;
               }
            }
         }

         // add the new service, to the services array
         final JSONObject newServiceJSON = new JSONObject();
         // The new code is appended even when no matching group was found, so the array then holds
         // just this one service. It is not deduplicated against existing codes.
         newServiceJSON.putOpt("Code", serviceCode);
         servicesArray.put(newServiceJSON);

         // define the service group with a type and the services
         serviceGroupJSON.putOpt("Type", serviceGroup);
         serviceGroupJSON.putOpt("Services", servicesArray);

         // put the service group in a json array
         final JSONArray serviceGroupArray = new JSONArray();
         serviceGroupArray.put(serviceGroupJSON);

         // define the service groups
         root.put("ServiceGroups", serviceGroupArray);
      } catch (JSONException e) {
         Log.w(TAG, e);
         // Callers get null rather than an exception when building the JSON fails.
         return null;
      }
      return root;
   }
}
