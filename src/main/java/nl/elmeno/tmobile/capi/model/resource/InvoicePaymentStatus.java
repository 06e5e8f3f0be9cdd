/*
 * Holds an open balance plus the invoice payments parsed from the InvoicePayments array, each
 * built with the response's date reader. Lookups scan that list. One finds the first payment with
 * a given invoice number; the other asks whether any payment counts as open at the current moment.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.InvoicePayment;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * InvoicePaymentStatus Resource.
 */
public class InvoicePaymentStatus extends BaseResource {

  private static final String KEY_OPEN_BALANCE = "OpenBalance";
  private static final String KEY_INVOICES = "InvoicePayments";

  private final int openBalance;
  @NonNull
  private final List<InvoicePayment> invoicePayments;

  public InvoicePaymentStatus(@NonNull CapiResponse response) {
    super(response);

    JSONObject jsonResponse = response.getResponse();
    // A missing or non-numeric OpenBalance gives 0.
    this.openBalance = jsonResponse.optInt(KEY_OPEN_BALANCE, 0);

    // A missing or JSON-null key, or a value that is not an array, leaves the immutable empty
    // list, so callers must not add to it.
    JSONArray jsonArray = jsonResponse.isNull(KEY_INVOICES) ? null : jsonResponse.optJSONArray(KEY_INVOICES);
    if (jsonArray != null) {
      this.invoicePayments = new ArrayList<>();
      JSONObject jsonObject;
      for (int i = 0, l = jsonArray.length(); i < l; i++) {
        jsonObject = jsonArray.optJSONObject(i);
        // Array entries that are not objects are skipped, so the list can be shorter than the
        // array.
        if (jsonObject != null) {
          this.invoicePayments.add(new InvoicePayment(jsonObject, response.getDateReader()));
        }
      }
    } else {
      this.invoicePayments = Collections.emptyList();
    }
  }

  public int getOpenBalance() {
    return openBalance;
  }

  @NonNull
  public List<InvoicePayment> getInvoicePayments() {
    return this.invoicePayments;
  }

  @Nullable
  public InvoicePayment getInvoicePaymentForInvoiceNumber(@NonNull String invoiceNumber) {
    for (InvoicePayment invoicePayment : this.invoicePayments) {
      if (invoiceNumber.equals(invoicePayment.getInvoiceNumber())) {
        return invoicePayment;
      }
    }

    return null;
  }

  public boolean hasOpenPayment(boolean ignoresAgreementPayments) {
    // One timestamp is taken so every payment is judged against the same moment.
    Date now = new DateTime().toDate();

    for (InvoicePayment invoicePayment : getInvoicePayments()) {
      if (invoicePayment.isOpenPayment(now, ignoresAgreementPayments)) {
        return true;
      }
    }

    return false;
  }
}
