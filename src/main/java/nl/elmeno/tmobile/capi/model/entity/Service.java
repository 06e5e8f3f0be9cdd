/*
 * Parses one priced service from JSON: code, description, start and valid-until dates, duration,
 * an initial size and prices with and without VAT, each price with its display string. getPrice
 * and getPricePresentation choose the VAT variant by a flag, and compareTo orders services by
 * price including VAT, highest first; ServiceGroup relies on that order when it sorts its
 * services.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.Date;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Service extends BasePricedEntity implements Comparable<Service> {

    private static final String KEY_CODE = "Code";
    private static final String KEY_DESCRIPTION = "Description";
    private static final String KEY_START_DATE = "StartDate";
    private static final String KEY_VALID_UNTIL_DATE = "ValidUntilDate";
    private static final String KEY_DURATION = "Duration";
    private static final String KEY_AMOUNT_INCL_VAT = "AmountInclVat";
    private static final String KEY_AMOUNT_INCL_VAT_PRESENTATION = "AmountInclVatPresentation";
    private static final String KEY_AMOUNT_EXCL_VAT = "AmountExclVat";
    private static final String KEY_AMOUNT_EXCL_VAT_PRESENTATION = "AmountExclVatPresentation";
    private static final String KEY_INITIAL_SIZE = "InitialSize";
    private static final String KEY_INITIAL_SIZE_PRESENTATION = "InitialSizePresentation";

    @Nullable
    private final String code;
    @Nullable
    private final String description;
    @Nullable
    private final Date startDate;
    @Nullable
    private final Date validUntilDate;
    /**
     * Numeric fields default to 0 when the key is missing or not numeric.
     */
    private final int duration;
    private final int amountInclVat;
    @Nullable
    private final String amountInclVatPresentation;
    private final int amountExclVat;
    @Nullable
    private final String amountExclVatPresentation;
    private final int initialSize;
    /**
     * Declared non-null and read through JSONUtil.optString, whereas the other strings use
     * JSONUtil.getString and are declared nullable.
     */
    @NonNull
    private final String initialSizePresentation;

    /**
     * Each key is read once; the two dates are converted by the given DateReader from their raw
     * strings.
     */
    public Service(@NonNull JSONObject jsonObject, @NonNull DateReader dateReader) {
        code = JSONUtil.getString(jsonObject, KEY_CODE);
        description = JSONUtil.getString(jsonObject, KEY_DESCRIPTION);
        startDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(jsonObject, KEY_START_DATE));
        validUntilDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(jsonObject, KEY_VALID_UNTIL_DATE));
        duration = jsonObject.optInt(KEY_DURATION, 0);
        amountInclVat = jsonObject.optInt(KEY_AMOUNT_INCL_VAT, 0);
        amountInclVatPresentation = JSONUtil.getString(jsonObject, KEY_AMOUNT_INCL_VAT_PRESENTATION);
        amountExclVat = jsonObject.optInt(KEY_AMOUNT_EXCL_VAT, 0);
        amountExclVatPresentation = JSONUtil.getString(jsonObject, KEY_AMOUNT_EXCL_VAT_PRESENTATION);
        initialSize = jsonObject.optInt(KEY_INITIAL_SIZE, 0);
        initialSizePresentation = JSONUtil.optString(jsonObject, KEY_INITIAL_SIZE_PRESENTATION);
    }

    @Nullable
    public String getCode() {
        return code;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    @Nullable
    public Date getStartDate() {
        return startDate;
    }

    @Nullable
    public Date getValidUntilDate() {
        return validUntilDate;
    }

    public int getDuration() {
        return duration;
    }

    public int getInitialSize() {
        return initialSize;
    }

    @NonNull
    public String getInitialSizePresentation() {
        return initialSizePresentation;
    }

    /**
     * TextUtils.isEmpty treats null and the empty string alike, so a blank size label falls back
     * to the description, which may itself be null.
     */
    @Nullable
    public String getInitialSizeOrDescription() {
        if (!TextUtils.isEmpty(initialSizePresentation)) {
            return initialSizePresentation;
        } else {
            return description;
        }
    }

    /**
     * Returns the amount excluding VAT when exclVat is true, otherwise the amount including it;
     * either is 0 when absent from the JSON.
     */
    @Override
    public int getPrice(final boolean exclVat) {
        if (exclVat) {
            return amountExclVat;
        }
        return amountInclVat;
    }

    /**
     * Makes the same choice as getPrice for the display string; either string may be null.
     */
    @Nullable
    @Override
    public String getPricePresentation(final boolean exclVat) {
        if (exclVat) {
            return amountExclVatPresentation;
        }
        return amountInclVatPresentation;
    }

    /**
     * Orders by amountInclVat descending: 500 against 300 returns -1, so the 500 service sorts
     * first. Equal inclusive prices compare as 0 whatever their exclusive prices, and the
     * three-way test avoids the overflow a subtraction could hit.
     */
    @Override
    public int compareTo(@NonNull final Service other) {
        return this.amountInclVat > other.amountInclVat ? -1 : this.amountInclVat < other.amountInclVat ? 1 : 0;
    }
}
