/*
 * Encrypted key-value store layered over the private preferences file "SecuredPrefs". Both key
 * names and values are AES-encrypted, Base64-encoded and then saved, with a 256-bit key taken from
 * a SHA-256 hash of a fixed password joined with the device's Android ID. Key names use ECB, which
 * needs no IV, so the same name always maps to the same stored entry. Values use CBC with a fixed
 * IV. Decrypted values are kept in an in-memory map so repeated reads skip decryption. Every
 * crypto or encoding failure surfaces as the unchecked SecurePreferencesException.
 */
package de.meldalio.android.thc.backendclient.core.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Base64;

import com.google.common.collect.Maps;

import java.io.UnsupportedEncodingException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class SecurePreferences {
    private static final char[] STORAGE_PASSWORD = "STORAGE_PASSWORD_PLACEHOLDER".toCharArray();
    private static final String PREFERENCES_NAME = "SecuredPrefs";
    private static final String CHARSET = "UTF-8";
    private static final String SECRET_KEY_HASH_TRANSFORMATION = "SHA-256";
    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final String KEY_TRANSFORMATION = "AES/ECB/PKCS5Padding";

    /**
     * Cache of plain values keyed by the caller's key array; it lives only as long as this
     * instance.
     */
    private final Map<char[], char[]> mCache = Maps.newHashMap();

    /**
     * Three ciphers are all initialised once in the constructor; doFinal returns each to its
     * initialised state, so they are reused for every call.
     */
    private final Cipher mWriter;
    private final Cipher mReader;
    private final Cipher mKeyWriter;
    private final SharedPreferences mPreferences;

    public SecurePreferences(@NonNull Context context) throws SecurePreferencesException {
        try {
            mWriter = Cipher.getInstance(TRANSFORMATION);
            mReader = Cipher.getInstance(TRANSFORMATION);
            mKeyWriter = Cipher.getInstance(KEY_TRANSFORMATION);
            // Ciphers are initialised before the preferences are opened; any failure here aborts
            // construction.
            initCiphers(getDevicePassword(context));
            mPreferences = context.getSharedPreferences(PREFERENCES_NAME,  Context.MODE_PRIVATE);
        } catch (GeneralSecurityException | UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * A null value deletes the entry from cache and disk instead of storing anything.
     */
    public void put(char[] key, char[] value) {
        final String encryptedKey = toKey(new String(key));
        if (value == null) {
            mCache.remove(key);
            mPreferences.edit().remove(encryptedKey).apply();
        } else {
            mCache.put(key, value);
            putValue(encryptedKey, new String(value));
        }
    }

    /**
     * Removes by the encrypted form of the key name, the same form put wrote.
     */
    public void removeValue(char[] key) {
        mCache.remove(key);
        mPreferences.edit().remove(toKey(new String(key))).apply();
    }

    /**
     * Checks the cache first, then the file; a value found on disk is decrypted once and cached.
     * If the Android ID changes, the encrypted key names differ, the lookup misses and the default
     * is returned.
     */
    public String getString(char[] key, @Nullable String defaultValue) throws SecurePreferencesException {
        // lookup cache
        final char[] cachedResult = mCache.get(key);
        if (cachedResult != null) {
            return new String(cachedResult);
        }

        // get encrypted and decrypt
        final String encryptedKey = toKey(new String(key));
        // Tests presence first so a missing entry returns the caller's default instead of
        // decrypting an empty string.
        if (mPreferences.contains(encryptedKey)) {
            final String securedEncodedValue = mPreferences.getString(encryptedKey, "");
            final String value = decrypt(securedEncodedValue); // decryption needed

            // save round trip result in cache
            mCache.put(key, value.toCharArray());
            return value;
        }

        return defaultValue;
    }

    /**
     * Empties both the cache and every entry in the preferences file.
     */
    public void clear() {
        mCache.clear();
        mPreferences.edit().clear().apply();
    }

    /**
     * Builds the key password from the static storage password and the device's Android ID.
     */
    @SuppressLint("HardwareIds")
    private char[] getDevicePassword(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // If the platform returns null for the ID, string concatenation appends the text "null".
        return (new String(STORAGE_PASSWORD) + androidId).toCharArray();
    }

    private void initCiphers(char[] password) throws UnsupportedEncodingException, NoSuchAlgorithmException,
            InvalidKeyException, InvalidAlgorithmParameterException {
        // The IV is computed first because getIv reads the block size from mWriter, which exists
        // but is not yet initialised.
        final IvParameterSpec iv = getIv();
        final SecretKeySpec secretKey = getSecretKey(password);
        mWriter.init(Cipher.ENCRYPT_MODE, secretKey, iv);
        mReader.init(Cipher.DECRYPT_MODE, secretKey, iv);
        // ECB takes no IV, which makes the key-name encryption deterministic.
        mKeyWriter.init(Cipher.ENCRYPT_MODE, secretKey);
    }

    /**
     * IV taken from the first cipher block of the static storage password.
     */
    private IvParameterSpec getIv() {
        // The IV is the first block-size bytes (16 for AES) of the password in the default
        // charset; arraycopy throws if those bytes are fewer.
        final byte[] iv = new byte[mWriter.getBlockSize()];
        System.arraycopy(new String(STORAGE_PASSWORD).getBytes(), 0, iv, 0, mWriter.getBlockSize());
        return new IvParameterSpec(iv);
    }

    private SecretKeySpec getSecretKey(char[] password) throws UnsupportedEncodingException,
            java.security.NoSuchAlgorithmException {
        final byte[] keyBytes = createKeyBytes(password);
        // The key bytes come from the SHA-256 digest, 32 bytes, which selects AES-256.
        return new SecretKeySpec(keyBytes, TRANSFORMATION);
    }

    private byte[] createKeyBytes(char[] password) throws UnsupportedEncodingException, java.security.NoSuchAlgorithmException {
        final MessageDigest md = MessageDigest.getInstance(SECRET_KEY_HASH_TRANSFORMATION);
        md.reset();
        // Hashing gives a fixed 32-byte key whatever the length of the password plus Android ID.
        return md.digest(new String(password).getBytes(CHARSET));
    }

    /**
     * Encrypted names are stable across runs on one device, so they work as preference keys.
     */
    private String toKey(String key) {
        return encrypt(key, mKeyWriter);
    }

    /**
     * The encrypted value is stored as Base64 text under the already encrypted key.
     */
    private void putValue(String key, String value) throws SecurePreferencesException {
        final String secureValueEncoded = encrypt(value, mWriter);
        mPreferences.edit().putString(key, secureValueEncoded).apply();
    }

    private String encrypt(String value, Cipher writer) throws SecurePreferencesException {
        try {
            // UTF-8 bytes are encrypted, then Base64 without line breaks so the text stays on one
            // line.
            final byte[] secureValue = convert(writer, value.getBytes(CHARSET));
            return Base64.encodeToString(secureValue, Base64.NO_WRAP);
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * Reverses encrypt: Base64-decode, decrypt, then read UTF-8. A corrupted or foreign value
     * fails in convert.
     */
    private String decrypt(String securedEncodedValue) {
        try {
            final byte[] securedValue = Base64.decode(securedEncodedValue, Base64.NO_WRAP);
            final byte[] value = convert(mReader, securedValue);
            return new String(value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new SecurePreferencesException(e);
        }
    }

    /**
     * Wraps every exception from doFinal, such as padding or block errors, into the unchecked
     * exception type.
     */
    private static byte[] convert(Cipher cipher, byte[] bs) throws SecurePreferencesException {
        try {
            return cipher.doFinal(bs);
        } catch (Exception e) {
            throw new SecurePreferencesException(e);
        }
    }

    @SuppressWarnings("SpellCheckingInspection")
    public static class SecurePreferencesException extends RuntimeException {
        SecurePreferencesException(Throwable e) {
            super(e);
        }
    }
}
