/*
 * Holds one FUP reset option read from a JSON object: its code, description, price including VAT
 * and that price's display text.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

/**
 * Represents a possible Fup Reset.
 */
public class FupReset {

    private static final String KEY_CODE = "Code";
    private static final String KEY_DESCRIPTION = "Description";
    private static final String KEY_AMOUNT_INCL_VAT = "AmountInclVat";
    private static final String KEY_AMOUNT_INCL_VAT_PRESENTATION = "AmountInclVatPresentation";

    @Nullable
    private final String code;
    @NonNull
    private final String description;
    private final int amountInclVat;
    @Nullable
    private final String amountInclVatPresentation;

    public FupReset(@NonNull final JSONObject json) {
        // Code and price text come from JSONUtil.getString and are nullable, while the description
        // comes from optString and is non-null.
        code = JSONUtil.getString(json, KEY_CODE);
        description = JSONUtil.optString(json, KEY_DESCRIPTION);
        // A missing amount reads as 0.
        amountInclVat = json.optInt(KEY_AMOUNT_INCL_VAT, 0);
        amountInclVatPresentation = JSONUtil.getString(json, KEY_AMOUNT_INCL_VAT_PRESENTATION);
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @NonNull
    public String getDescription() {
        return description;
    }

    public int getAmountInclVat() {
        return amountInclVat;
    }

    @Nullable
    public String getAmountInclVatPresentation() {
        return amountInclVatPresentation;
    }
}
