/*
 * Parses the Invoices array of a response into a list of invoices and offers their rounded average
 * price, either with or without VAT.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.Invoice;
import nl.elmeno.tmobile.capi.net.CapiResponse;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Invoices Resource.
 */
public class Invoices extends BaseResource {

  private static final String KEY_INVOICES = "Invoices";

  @NonNull
  private final List<Invoice> invoices;

  public Invoices(@NonNull CapiResponse response) {
    super(response);

    JSONObject jsonResponse = response.getResponse();
    // An absent, null or non-array value gives the immutable empty list; entries that are not
    // objects are skipped.
    JSONArray jsonArray = jsonResponse.isNull(KEY_INVOICES) ? null : jsonResponse.optJSONArray(KEY_INVOICES);
    if (jsonArray != null) {
      this.invoices = new ArrayList<>();
      JSONObject jsonObject;
      for (int i = 0, l = jsonArray.length(); i < l; i++) {
        jsonObject = jsonArray.optJSONObject(i);
        if (jsonObject != null) {
          this.invoices.add(new Invoice(jsonObject, response.getDateReader()));
        }
      }
    } else {
      this.invoices = Collections.emptyList();
    }
  }

  @NonNull
  public List<Invoice> getInvoices() {
    return this.invoices;
  }

  public int getAverageInvoicePrice(boolean exVat) {
    // No invoices means an average of 0.
    if (this.invoices.isEmpty()) {
      return 0;
    }

    int total = 0;

    for (Invoice invoice : this.invoices) {
      total += invoice.getPrice(exVat);
    }

    // Float division, then rounding: prices 1000 and 1001 sum to 2001, and 2001 / 2 = 1000.5
    // rounds to 1001.
    return Math.round(1f * total / this.invoices.size());
  }
}
