/*
 * Turns a response body into four payment-setting strings: the payment method and the bank account
 * number, each with its presentation form. All four are read once in the constructor and never
 * change. The only derived value tells whether the method is the Acceptgiro kind.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

/**
 * InvoicePaymentSettings Resource.
 */
public class InvoicePaymentSettings extends BaseResource {

  private static final String KEY_PAYMENT_METHOD = "PaymentMethod";
  private static final String KEY_PAYMENT_METHOD_PRESENTATION = "PaymentMethodPresentation";
  private static final String KEY_BANK_ACCOUNT_NUMBER = "BankAccountNumber";
  private static final String KEY_BANK_ACCOUNT_NUMBER_PRESENTATION = "BankAccountNumberPresentation";

  @NonNull
  private final String paymentMethod;
  @NonNull
  private final String paymentMethodPresentation;
  @NonNull
  private final String bankAccountNumber;
  @NonNull
  private final String bankAccountNumberPresentation;

  public InvoicePaymentSettings(@NonNull CapiResponse response) {
    super(response);

    JSONObject jsonResponse = response.getResponse();

    // Each value is read through JSONUtil.optString into a field declared non-null, so the getters
    // return it without checks.
    this.paymentMethod = JSONUtil.optString(jsonResponse, KEY_PAYMENT_METHOD);
    this.paymentMethodPresentation = JSONUtil.optString(jsonResponse, KEY_PAYMENT_METHOD_PRESENTATION);
    this.bankAccountNumber = JSONUtil.optString(jsonResponse, KEY_BANK_ACCOUNT_NUMBER);
    this.bankAccountNumberPresentation = JSONUtil.optString(jsonResponse, KEY_BANK_ACCOUNT_NUMBER_PRESENTATION);
  }

  @NonNull
  public String getPaymentMethod() {
    return this.paymentMethod;
  }

  @NonNull
  public String getPaymentMethodPresentation() {
    return this.paymentMethodPresentation;
  }

  @NonNull
  public String getBankAccountNumber() {
    return this.bankAccountNumber;
  }

  @NonNull
  public String getBankAccountNumberPresentation() {
    return this.bankAccountNumberPresentation;
  }

  public boolean isAcceptGiroAccount() {
    // An exact, case-sensitive match; the constant is the receiver, so the comparison cannot
    // throw, and any other spelling, such as lowercase, yields false.
    return "Acceptgiro".equals(this.paymentMethod);
  }
}
