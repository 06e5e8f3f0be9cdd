/*
 * Reads a person's name parts and gender from a JSON object into final fields. getFullName builds
 * a display form from initials, last-name prefix and last name only. Gender strings map to the
 * nested enum case-insensitively, and the enum also gives a lowercase Dutch label for display.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Name {

    private static final String KEY_INITIALS = "Initials";
    private static final String KEY_PREFIX_LAST_NAME = "PrefixLastName";
    private static final String KEY_LAST_NAME = "LastName";
    private static final String KEY_BIRTH_NAME = "BirthName";
    private static final String KEY_PREFIX_BIRTH_NAME = "PrefixBirthName";
    private static final String KEY_NAME_PRESENTATION = "NamePresentation";
    private static final String KEY_GENDER = "Gender";

    @Nullable
    private final String initials;

    @Nullable
    private final String prefixLastName;

    @Nullable
    private final String lastName;

    @Nullable
    private final String birthName;

    @Nullable
    private final String prefixBirthName;

    @Nullable
    private final String namePresentation;

    @NonNull
    private final Name.Gender gender;

    public Name(@NonNull final JSONObject json) {
        initials = JSONUtil.getString(json, KEY_INITIALS);
        prefixLastName = JSONUtil.getString(json, KEY_PREFIX_LAST_NAME);
        lastName = JSONUtil.getString(json, KEY_LAST_NAME);
        birthName = JSONUtil.getString(json, KEY_BIRTH_NAME);
        prefixBirthName = JSONUtil.getString(json, KEY_PREFIX_BIRTH_NAME);
        namePresentation = JSONUtil.getString(json, KEY_NAME_PRESENTATION);
        gender = Gender.fromString(JSONUtil.getString(json, KEY_GENDER));
    }

    @Nullable
    public String getInitials() {
        return initials;
    }

    @Nullable
    public String getPrefixLastName() {
        return prefixLastName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    @NonNull
    public Name.Gender getGender() {
        return gender;
    }

    @Nullable
    public String getBirthName() {
        return birthName;
    }

    @Nullable
    public String getPrefixBirthName() {
        return prefixBirthName;
    }

    @Nullable
    public String getNamePresentation() {
        return namePresentation;
    }

    /**
     * Joins the non-empty parts among initials, prefixLastName and lastName with single spaces,
     * skipping null or empty ones; e.g. "J.", "van", "Dijk" gives "J. van Dijk", no initials gives
     * "van Dijk", and none gives an empty string. Birth name fields and namePresentation are not
     * used.
     */
    @NonNull
    public String getFullName(){

        StringBuilder fullNameBuilder = new StringBuilder();

        if(initials != null && initials.length()>0){
            fullNameBuilder.append(initials);
        }

        if(prefixLastName != null && prefixLastName.length()>0){
            // Adds a separator only when a part precedes this one, so the result does not start
            // with a space.
            if(fullNameBuilder.length() > 0) {
                fullNameBuilder.append(" ");
            }
            fullNameBuilder.append(prefixLastName);
        }

        if(lastName != null && lastName.length()>0){
            if(fullNameBuilder.length() > 0) {
                fullNameBuilder.append(" ");
            }
            fullNameBuilder.append(lastName);
        }

        return fullNameBuilder.toString();
    }

    public enum Gender {
        /**
         * fromString never returns UNSET.
         */
        FEMALE, MALE, UNKNOWN, UNSET;

        @NonNull
        public static Name.Gender fromString(final String stringGender) {
            if ("Female".equalsIgnoreCase(stringGender)) {
                return FEMALE;
            } else if ("Male".equalsIgnoreCase(stringGender)) {
                return Gender.MALE;
            } else {
                return Gender.UNKNOWN;
            }
        }

        /**
         * A static helper rather than an override, so gender.toString() still returns the constant
         * name; UNKNOWN and UNSET both fall to the default label.
         */
        public static String toString(@NonNull final Gender genderEnum) {
            switch (genderEnum) {
                case MALE:
                    return "man";
                case FEMALE:
                    return "vrouw";
                default:
                    return "onbekend";
            }
        }
    }
}
