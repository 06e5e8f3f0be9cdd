/*
 * Parses a customer response into a customer number, a customer type, a contract type and three
 * invoice-related resources found by label in the map BaseResource builds. Both types are parsed
 * case-insensitively into enums that fall back to UNKNOWN. As a result, isBusinessCustomer and
 * isPostPaid return false for missing or unrecognised values. Each enum also has its own display
 * strings.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.model.entity.Resource;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Customer extends BaseResource {

   private static final String KEY_CUSTOMER_NUMBER = "CustomerNumber";

   private static final String RESOURCE_INVOICE_PAYMENT_SETTINGS = "InvoicePaymentSettings";
   private static final String RESOURCE_INVOICE_PAYMENT_STATUS = "InvoicePaymentStatus";
   private static final String RESOURCE_INVOICES = "Invoices";

   private static final String KEY_CUSTOMER_TYPE = "CustomerType";

   private static final String KEY_CUSTOMER_CONTRACT = "CustomerContract";

   // general information
   @NonNull
   private final String customerNumber;

   // account
   @Nullable
   private final Resource invoicePaymentSettingsResource;
   @Nullable
   private final Resource invoicePaymentStatusResource;
   @Nullable
   private final Resource invoicesResource;

   @NonNull
   private final CustomerType customerType;

   @NonNull
   private final ContractType customerContract;

   public Customer(@NonNull final CapiResponse response) {
      super(response);
      final JSONObject data = response.getResponse();

      this.customerNumber = JSONUtil.optString(data, KEY_CUSTOMER_NUMBER);
      this.invoicePaymentSettingsResource = getResource(RESOURCE_INVOICE_PAYMENT_SETTINGS);
      this.invoicePaymentStatusResource = getResource(RESOURCE_INVOICE_PAYMENT_STATUS);
      this.invoicesResource = getResource(RESOURCE_INVOICES);

      // JSONUtil.getString may yield null, which CustomerType.fromString accepts and maps to
      // UNKNOWN.
      this.customerType = CustomerType.fromString(JSONUtil.getString(data, KEY_CUSTOMER_TYPE));
      // An explicit null or a missing CustomerContract gives UNKNOWN directly. Otherwise the value
      // is read as a string with "?" as the fallback, which fromString also maps to UNKNOWN. For
      // example, "PostPaid" gives POSTPAID, while the number 1 becomes "1" and gives UNKNOWN.
      this.customerContract = data.isNull(KEY_CUSTOMER_CONTRACT) ? ContractType.UNKNOWN : ContractType.fromString(data.optString(KEY_CUSTOMER_CONTRACT, "?"));
   }

   // =============================================================================================
   // GETTERS
   // =============================================================================================

   @NonNull
   public String getCustomerNumber() {
      return customerNumber;
   }

   @Nullable
   public Resource getInvoicePaymentSettingsResource() {
      return invoicePaymentSettingsResource;
   }

   @Nullable
   public Resource getInvoicePaymentStatusResource() {
      return invoicePaymentStatusResource;
   }

   @Nullable
   public Resource getInvoicesResource() {
      return invoicesResource;
   }

   @NonNull
   public CustomerType getCustomerType() {
      return customerType;
   }

   @NonNull
   public ContractType getCustomerContract() {
      return customerContract;
   }

   /**
    * True only for BUSINESS, so an UNKNOWN type counts as not business.
    */
   public boolean isBusinessCustomer() {
      return customerType == CustomerType.BUSINESS;
   }

   /**
    * True only for POSTPAID; PREPAID and UNKNOWN both return false.
    */
   public boolean isPostPaid() {
      return customerContract == ContractType.POSTPAID;
   }

   // =============================================================================
   // Inner enum classes
   // =============================================================================

   public enum ContractType {
      PREPAID,
      POSTPAID,
      UNKNOWN;

      public static ContractType fromString(String str) {
         if ("prepaid".equalsIgnoreCase(str)) {
            return PREPAID;
         }
         if ("postpaid".equalsIgnoreCase(str)) {
            return POSTPAID;
         }
         return UNKNOWN;
      }

      /**
       * Overrides the enum's default toString, so it differs from name(): POSTPAID prints
       * "postpaid", and UNKNOWN prints "onbekend".
       */
      public String toString() {
         switch (this) {
            case PREPAID:
               return "prepaid";
            case POSTPAID:
               return "postpaid";
            case UNKNOWN:
            default:
               return "onbekend";
         }
      }
   }

   public enum CustomerType {
      RESIDENTIAL,
      BUSINESS,
      UNKNOWN;

      @NonNull
      public static CustomerType fromString(@Nullable String str) {
         if ("business".equalsIgnoreCase(str)) {
            return BUSINESS;
         }
         if ("residential".equalsIgnoreCase(str)) {
            return RESIDENTIAL;
         }
         return UNKNOWN;
      }

      /**
       * This is an overload, not an override. It describes the type passed as the argument rather
       * than this constant, and toString() without arguments still returns the constant name. For
       * example, RESIDENTIAL maps to "consumer".
       */
      public String toString(CustomerType customerType) {
         switch (customerType) {
            case RESIDENTIAL:
               return "consumer";
            case BUSINESS:
               return "zakelijk";
            case UNKNOWN:
            default:
               return "onbekend";

         }
      }
   }
}
