/* Stand-in for Firebase's FirebaseRemoteConfigValue (see FirebaseRemoteConfig.java): a value read as the type asked for. */
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigValue {

    private final String value;

    FirebaseRemoteConfigValue(Object value) {
        this.value = value == null ? "" : String.valueOf(value);
    }

    public String asString() {
        return value;
    }

    public long asLong() {
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            // Unparsable text gives 0 here, while the real asLong throws IllegalArgumentException.
            return 0;
        }
    }

    public boolean asBoolean() {
        return value.trim().equalsIgnoreCase("true") || value.trim().equals("1");
    }
}
