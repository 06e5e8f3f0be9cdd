/*
 * Defines the surroundings ids a scan can carry and maps each id to a string resource for display.
 */
package nl.valsaro.cne.model.values;

import nl.valsaro.cne.R;

public class ScanSurroundings {
    public static final String OUTDOOR = "Outdoor";
    public static final String INDOOR = "Indoor";
    public static final String CAR = "Car";
    public static final String TRAIN = "Train";
    public static final String UNKNOWN = "Unknown";

    /**
     * Return the description matching the surroundings ID that was given
     */
    public static final int getSurroundingsDescription(String surroundingID) {
        // Returns a resource id, not text; the caller still has to resolve it through a Context.
        int stringId;
        // Handled before the switch, because switching on a null String throws a
        // NullPointerException.
        if(surroundingID == null) {
            return R.string.unknown;
        }
        switch(surroundingID) {
            case OUTDOOR:
                stringId = R.string.outside;
                break;

            case INDOOR:
                stringId = R.string.inside;
                break;

            case CAR:
                stringId = R.string.car;
                break;

            case TRAIN:
                stringId = R.string.train;
                break;

            // Covers UNKNOWN and any id that does not match. Matching is case-sensitive, so
            // "outdoor" also resolves to the unknown description.
            default:
                stringId = R.string.unknown;
        }

        return stringId;
    }
}
