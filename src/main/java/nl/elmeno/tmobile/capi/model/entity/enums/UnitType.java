/*
 * Maps a unit name from the API to a unit type by a case-insensitive match against each constant's
 * list of accepted names. UNKNOWN, EXTRA, UNSET and DAYS have empty name lists, so a match never
 * returns them. fromString returns UNSET or UNKNOWN only as fallbacks.
 */
package nl.elmeno.tmobile.capi.model.entity.enums;

import android.support.annotation.NonNull;

public enum UnitType {
    KB(new String[] { "KB", "DATA", "Megabyte" }),
    SEC(new String[] { "SEC", "Minute" }),
    EUROCENT(new String[] { "EURCENT", "MONEY" }),
    UNITS(new String[] { "UNITS" , "UNIT" }),
    SMS(new String[] { "SMS" }),
    MMS(new String []{ "MMS" }),
    UNKNOWN,
    EXTRA,
    UNSET, DAYS;

    @NonNull
    private String[] capiNames = new String[0];

    UnitType() {}

    UnitType(@NonNull String[] capiNames) {
        this.capiNames = capiNames;
    }

    @NonNull
    public static UnitType fromString(String earlSyntax) {
        // Null or empty input gives UNSET, which is kept distinct from UNKNOWN for a name that is
        // present but not listed. For example, "minute" gives SEC and "GB" gives UNKNOWN.
        if (earlSyntax == null || earlSyntax.isEmpty()) {
            return UNSET;
        }
        for (UnitType unitType : UnitType.values()) {
            for (String string : unitType.capiNames) {
                if (string.equalsIgnoreCase(earlSyntax)) {
                    return unitType;
                }
            }
        }
        return UNKNOWN;
    }
}
