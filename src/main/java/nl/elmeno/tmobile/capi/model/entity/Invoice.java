/*
 * Holds one invoice-like document read from a JSON object: its number, type, date, amounts and
 * document URL. It implements HasPrice by choosing between the amounts with and without VAT, and
 * formats the chosen one through PriceHelper.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.net.URI;
import java.util.Date;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

/**
 * Invoice.
 */
public class Invoice implements HasPrice {
    private static final String KEY_NUMBER = "Number";
    private static final String KEY_TYPE = "Type";
    private static final String KEY_INVOICE_DATE = "InvoiceDate";
    private static final String KEY_AMOUNT_INCL_VAT = "AmountInclVat";
    private static final String KEY_AMOUNT_EXCL_VAT = "AmountExclVat";
    private static final String KEY_AMOUNT_VAT = "AmountVat";
    private static final String KEY_URL = "Url";

    public enum Type {
        INVOICE,
        SUMSHEET,
        CT,
        DT,
        UNKNOWN;

        @NonNull
        public static Type fromString(@Nullable String type) {
            if ("INVOICE".equalsIgnoreCase(type)) return INVOICE;
            if ("SUMSHEET".equalsIgnoreCase(type)) return SUMSHEET;
            if ("CT".equalsIgnoreCase(type)) return CT;
            if ("DT".equalsIgnoreCase(type)) return DT;

            return UNKNOWN;
        }
    }

    @NonNull
    private final String number;
    @NonNull
    private final Type type;
    @Nullable
    private final Date invoiceDate;
    private final int amountInclVat;
    private final int amountExclVat;
    private final int amountVat;
    @Nullable
    private final URI url;

    public Invoice(@NonNull final JSONObject invoice, DateReader dateReader) {
        number = JSONUtil.optString(invoice, KEY_NUMBER);
        type = Type.fromString(JSONUtil.getString(invoice, KEY_TYPE));
        // The date text goes straight to the DateReader, whose result may be null.
        invoiceDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(invoice, KEY_INVOICE_DATE));
        // Missing amounts read as -1, and getPrice and getPricePresentation pass that -1 on
        // unchanged.
        amountInclVat = invoice.optInt(KEY_AMOUNT_INCL_VAT, -1);
        amountExclVat = invoice.optInt(KEY_AMOUNT_EXCL_VAT, -1);
        amountVat = invoice.optInt(KEY_AMOUNT_VAT, -1);
        // A missing or JSON null Url leaves url null; other text goes through URI.create, which
        // throws IllegalArgumentException on a malformed value.
        url = invoice.isNull(KEY_URL) ? null : URI.create(JSONUtil.optString(invoice, KEY_URL));
    }

    @NonNull
    public String getNumber() {
        return number;
    }

    @NonNull
    public Type getType() {
        return type;
    }

    @Nullable
    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public int getAmountVat() {
        return amountVat;
    }

    @Nullable
    public URI getUrl() {
        return url;
    }

    @Override
    public int getPrice(boolean exclVAT) {
        // Example: getPrice(true) gives AmountExclVat and getPrice(false) gives AmountInclVat.
        return exclVAT ? amountExclVat : amountInclVat;
    }

    @Override
    public String getPricePresentation(boolean exclVAT) {
        return PriceHelper.formatPrice(getPrice(exclVAT));
    }
}
