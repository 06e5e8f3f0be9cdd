/*
 * Reads a connection response into its type string and whether this account owns the connection.
 * This comes on top of the dates and resources handled by BaseResource.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Connection extends BaseResource {

   private static final String KEY_TYPE = "Type";
   private static final String KEY_ISOWNER = "IsOwnedByThisAccount";

   @Nullable
   private final String type;
   private final boolean isOwner;

   public Connection(@NonNull final CapiResponse response) {
      super(response);
      final JSONObject jsonData = response.getResponse();
      // The type is read through JSONUtil.getString and may be null.
      this.type = JSONUtil.getString(jsonData, KEY_TYPE);
      // An absent or non-boolean value is treated as not owned.
      this.isOwner = jsonData.optBoolean(KEY_ISOWNER, false);
   }

   // =============================================================================================
   // GETTERS
   // =============================================================================================

   @Nullable
   public String getType() {
      return type;
   }

   public boolean isOwner() {
      return isOwner;
   }

}
