/*
 * Parses an account response into a user name, an account type, a company-admin flag and three
 * linked resources. The BaseResource constructor first indexes the response's Resources array by
 * label. This constructor then looks up the Customer, Subscription and SsoTokenCommunity entries
 * in that index, so each of those three fields is null whenever the response lacks a matching
 * label.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.model.entity.Resource;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Account extends BaseResource {

   private static final String KEY_USERNAME = "Username";
   private static final String KEY_TYPE = "Type";
   private static final String KEY_IS_COMPANY_ADMIN = "IsCompanyAdmin";

   private static final String RESOURCE_CUSTOMER = "Customer";
   private static final String RESOURCE_SUBSCRIPTION = "Subscription";
   private static final String RESOURCE_SSO_TOKEN_COMMUNITY = "SsoTokenCommunity";

   // general information
   @Nullable
   private final String userName;
   // account
   @NonNull
   private final AccountType accountType;
   /**
    * Defaults to false when the flag is absent or cannot be read as a boolean.
    */
   private final boolean isCompanyAdmin;
   @Nullable
   private final Resource customerResource;
   @Nullable
   private final Resource subscriptionResource;

   @Nullable
   private final Resource ssoTokenCommunityResource;

   public Account(@NonNull final CapiResponse response) {
      super(response);
      final JSONObject data = response.getResponse();
      this.userName = JSONUtil.getString(data, KEY_USERNAME);
      // The type is matched case-insensitively. Any other value, including a missing one, maps to
      // UNKNOWN, which keeps accountType non-null.
      this.accountType = AccountType.fromString(JSONUtil.getString(data, KEY_TYPE));
      this.isCompanyAdmin = data.optBoolean(KEY_IS_COMPANY_ADMIN, false);
      // getResource reads the map built in the BaseResource constructor, so these lookups see only
      // Resources entries that carried a label.
      this.customerResource = getResource(RESOURCE_CUSTOMER);
      this.subscriptionResource = getResource(RESOURCE_SUBSCRIPTION);
      this.ssoTokenCommunityResource = getResource(RESOURCE_SSO_TOKEN_COMMUNITY);
   }

   // =============================================================================================
   // GETTERS
   // =============================================================================================

   @Nullable
   public String getUserName() {
      return userName;
   }

   @NonNull
   public AccountType getAccountType() {
      return accountType;
   }

   public boolean isCompanyAdmin() {
      return isCompanyAdmin;
   }

   @Nullable
   public Resource getCustomerResource() {
      return customerResource;
   }

   @Nullable
   public Resource getSubscriptionResource() {
      return subscriptionResource;
   }

   @Nullable
   public Resource getSsoTokenCommunityResource() {
      return ssoTokenCommunityResource;
   }

   // =============================================================================
   // Inner enum classes
   // =============================================================================

   public enum AccountType {
      SUBSCRIBER,
      ORDER,
      UNKNOWN;

      /**
       * equalsIgnoreCase returns false for null, so a null input falls through to UNKNOWN. For
       * example, "Subscriber" gives SUBSCRIBER, while "" gives UNKNOWN.
       */
      public static AccountType fromString(String str) {
         if ("subscriber".equalsIgnoreCase(str)) {
            return SUBSCRIBER;
         }
         if ("order".equalsIgnoreCase(str)) {
            return ORDER;
         }
         return UNKNOWN;
      }

   }
}
