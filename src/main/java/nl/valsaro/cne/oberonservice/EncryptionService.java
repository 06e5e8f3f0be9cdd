/*
 * Signs a JSON object with SHA-256 over the current millisecond timestamp, the salt and the JSON
 * text, concatenated in that order and hex-encoded in lower case. It returns the object, timestamp
 * and digest together in a Hash, or null for null input or a missing algorithm.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import nl.elmeno.tools.utils.StringTools;

import org.json.JSONObject;

public class EncryptionService {

    String salt;

    public EncryptionService(String salt) {
        this.salt = salt;
    }

    @Nullable
    public Hash hash(@Nullable JSONObject object) {
        if (object == null) {
            return null;
        }

        long timestamp = System.currentTimeMillis();
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance("SHA-256");
            messageDigest.reset();
            // Example: timestamp 1000, salt s and object {} give the digest of the string
            // "1000s{}".
            String hash = StringTools.bin2hex(messageDigest.digest((timestamp + salt + object.toString()).getBytes())).toLowerCase(Locale.ENGLISH);
            return new Hash(object, timestamp, hash);
        } catch (NoSuchAlgorithmException e) {}
        return null;
    }


    public static class Hash {

        public JSONObject data;
        public String hashedString;
        /**
         * This is the same timestamp that went into the digest, kept as a decimal string.
         */
        public String timestamp;

        public Hash(JSONObject data, long timestamp, String hash) {
            this.data = data;
            this.timestamp = String.valueOf(timestamp);
            hashedString = hash;
        }
    }
}
