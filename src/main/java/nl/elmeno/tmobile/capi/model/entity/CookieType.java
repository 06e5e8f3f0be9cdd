/*
 * Maps the four consent levels to and from the text the server uses: toString gives the text, and
 * fromString reads it back without regard to case.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.Nullable;

/**
 * Type of consent for the user's consent status.
 */
public enum CookieType {
    /** no consent */
    NONE,
    /** Only required cookies. */
    REQUIRED_ONLY,
    /** Also analytics. */
    ANALYTICS,
    /** Also tracking. */
    TRACKING;

    @Override
    public String toString() {
        switch (this) {
            case NONE:
                return "None";
            case REQUIRED_ONLY:
                return "RequiredOnly";
            case ANALYTICS:
                return "Analytics";
            case TRACKING:
                return "Tracking";
            default:
                // No current constant reaches this branch.
                return super.toString();
        }
    }

    @Nullable
    public static CookieType fromString(final String type) {
        if ("None".equalsIgnoreCase(type)) {
            return NONE;
        } else if ("RequiredOnly".equalsIgnoreCase(type)) {
            return REQUIRED_ONLY;
        } else if ("Analytics".equalsIgnoreCase(type)) {
            return ANALYTICS;
        } else if ("Tracking".equalsIgnoreCase(type)) {
            return TRACKING;
        }
        // Unrecognised or null text gives null rather than a default level.
        return null;
    }
}
