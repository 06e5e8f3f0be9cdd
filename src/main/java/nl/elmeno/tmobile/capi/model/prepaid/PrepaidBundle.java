/*
 * Holds one prepaid bundle's code, name, unit, balance, maximum and expiration date. A bundle is
 * either read from a JSON object, with a default for each missing key, or created as an empty
 * placeholder from just a code and a name. The expiration date is parsed by the DateReader the
 * caller supplies. toJSON writes back only the name, code, balance and maximum units, so the unit,
 * presentation strings, expiration date and unlimited flag are lost in that form.
 */
package nl.elmeno.tmobile.capi.model.prepaid;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import nl.elmeno.tmobile.capi.model.entity.enums.UnitType;
import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PrepaidBundle {
    private static final String KEY_NAME = "Name";
    private static final String KEY_BUNDLE_CODE = "BundleCode";
    private static final String KEY_BALANCE = "Balance";
    private static final String KEY_BALANCE_PRESENTATION = "BalancePresentation";
    private static final String KEY_IS_UNLIMITED = "IsUnlimited";
    private static final String KEY_UNIT = "Unit";
    private static final String KEY_MAX_UNITS = "MaxUnits";
    private static final String KEY_MAX_UNITS_PRESENTATION = "MaxUnitsPresentation";
    private static final String KEY_EXPIRATION_DATE = "ExpirationDate";

    @NonNull
    private final String name;
    @NonNull
    private final String bundleCode;
    private final int balance;
    @NonNull
    private final String balancePresentation;
    private final int maxUnits;
    @NonNull
    private final String maxUnitPresentation;
    @Nullable
    private final Date expirationDate;
    private final boolean unlimited;
    @NonNull
    private final UnitType unit;

    /**
     * dateReader is called unconditionally, so it must not be null.
     */
    public PrepaidBundle(@NonNull JSONObject jsonObject, DateReader dateReader) {
        bundleCode = JSONUtil.optString(jsonObject, KEY_BUNDLE_CODE, "");
        name = JSONUtil.optString(jsonObject, KEY_NAME, "");
        // No default is given here; UnitType.fromString turns a null or empty value into UNSET.
        unit = UnitType.fromString(JSONUtil.optString(jsonObject, KEY_UNIT));
        balance = jsonObject.optInt(KEY_BALANCE, 0);
        balancePresentation = JSONUtil.optString(jsonObject, KEY_BALANCE_PRESENTATION, "");
        // The parsed date may be null, which is why expirationDate is marked @Nullable.
        String date = JSONUtil.getString(jsonObject, KEY_EXPIRATION_DATE);
        expirationDate = dateReader.convertMicrosoftJSONDate(date);
        unlimited = jsonObject.optBoolean(KEY_IS_UNLIMITED, false);
        maxUnitPresentation = JSONUtil.optString(jsonObject, KEY_MAX_UNITS_PRESENTATION, "");
        maxUnits = jsonObject.optInt(KEY_MAX_UNITS, 0);
    }

    PrepaidBundle(String bundleCode, String name) {
        this.bundleCode = bundleCode;
        this.name = name;
        unit = UnitType.UNSET;
        balance = 0;
        balancePresentation = "";
        maxUnits = 0;
        maxUnitPresentation = "";
        expirationDate = null;
        unlimited = false;
    }

    @NonNull
    public String getBundleCode() {
        return bundleCode;
    }

    @NonNull
    public String getName() {
        return name;
    }

    @NonNull
    public UnitType getUnit() {
        return unit;
    }

    public int getBalance() {
        return balance;
    }

    @NonNull
    public String getBalancePresentation() {
        return balancePresentation;
    }

    @Nullable
    public Date getExpirationDate() {
        return expirationDate;
    }

    public boolean isUnlimited() {
        return unlimited;
    }

    public int getMaxUnits() {
        return maxUnits;
    }

    @NonNull
    public String getMaxUnitPresentation() {
        return maxUnitPresentation;
    }

    /**
     * True only for EUROCENT, which fromString returns for the names "EURCENT" and "MONEY".
     */
    public boolean isMoney() {
        return unit == UnitType.EUROCENT;
    }

    /**
     * The output uses the same keys the JSON constructor reads. Reading it back yields an UNSET
     * unit, empty presentation strings and an unlimited flag of false.
     */
    public JSONObject toJSON() throws JSONException {
        final JSONObject jsonObject = new JSONObject();
        jsonObject.put(KEY_NAME, name);
        jsonObject.put(KEY_BUNDLE_CODE, bundleCode);
        jsonObject.put(KEY_BALANCE, balance);
        jsonObject.put(KEY_MAX_UNITS, maxUnits);
        return jsonObject;
    }
}
