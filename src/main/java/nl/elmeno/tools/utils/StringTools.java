package nl.elmeno.tools.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Locale;

import nl.valsaro.cne.BuildConfig;

/**
 * This class contains static methods to handle strings and byte arrays.
 */
public class StringTools {

    /**
     * Joins the given elements into one string separated by a comma.
     *
     * @param elements the elements to join.
     * @return the joined String.
     */
    public static String join(String elements[]) {
        return join(elements, ",");
    }

    /**
     * Joins the given elements into one string separated by the given separator.
     *
     * @param elements  the elements to join.
     * @param separator the separator to separate the elements with.
     * @return the joined String.
     */
    public static String join(String elements[], String separator) {
        // An empty array gives an empty string, and a null array throws an exception. Null
        // elements are written as the text "null".
        StringBuffer sb = new StringBuffer();

        if (elements.length > 0) {
            sb.append(elements[0]);
            for (int i = 1, s = elements.length; i < s; i++) {
                sb.append(separator);
                sb.append(elements[i]);
            }
        }
        return sb.toString();
    }

    /**
     * Joins the given elements into one string separated by a comma.
     *
     * @param elements the elements to join.
     * @return the joined String.
     */
    public static String join(ArrayList<String> elements) {
        return join(elements, ",");
    }

    /**
     * Joins the given elements into one string separated by the given separator.
     *
     * @param elements  the elements to join.
     * @param separator the separator to separate the elements with.
     * @return the joined String.
     */
    public static String join(ArrayList<String> elements, String separator) {
        // Same rules as the array version: an empty list gives "", a null list throws.
        StringBuffer sb = new StringBuffer();

        if (elements.size() > 0) {
            sb.append(elements.get(0));
            for (int i = 1, s = elements.size(); i < s; i++) {
                sb.append(separator);
                sb.append(elements.get(i));
            }
        }
        return sb.toString();
    }

    /**
     * Splits the given String by a comma.
     *
     * @param string the String to split.
     * @return an ArrayList with String elements.
     */
    public static ArrayList<String> split(String string) {
        return split(string, ",");
    }

    /**
     * Splits the given String by the given separator.
     *
     * @param string    the String to split.
     * @param separator the String to split the data with.
     * @return an ArrayList with String elements.
     */
    public static ArrayList<String> split(String string, String separator) {
        ArrayList<String> retval = new ArrayList<String>();
        // The separator is a regular expression, so a separator such as "." or "|" must be
        // escaped. Trailing empty fields are dropped, so "a,b,," gives [a, b].
        String splitted[] = string.split(separator);

        for (String split : splitted) {
            retval.add(split);
        }
        return retval;
    }

    /**
     * Generate md5 fingerCode of the given string.
     *
     * @param string the string to generate the md5 code of.
     * @return a String with the md5 fingerCode of the given string.
     */
    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // Uses the platform default charset, so the same text can give different hashes on
            // devices with different encodings.
            md.update(string.getBytes());
            byte[] array = md.digest();
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < array.length; i++) {
                // Each byte is written as two lowercase hex digits, so 0x0A becomes "0a" and the
                // result is always 32 characters in the standard MD5 hex form.
                sb.append(String.format("%02x", array[i] & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            Log.e("StringTools", "md5", e);
        }
        // An empty string here means MD5 was unavailable.
        return "";
    }

    /**
     * Binary to hexadecimal.
     *
     * Returns the value of this byte array as a hexadecimal string.
     *
     * @return  the hexadecimal representation of the value represented by the
     *          specified byte array.
     */
    public static String bin2hex(byte[] array) {
        // Width is two characters per byte with zero padding, so leading zero bytes are kept. For
        // example, {0x00, 0x1F} becomes "001F". Signum 1 makes the value non-negative.
        return String.format("%0" + (array.length * 2) + "X", new BigInteger(1, array));
    }

    /**
     * Change the &#092;n literal to &#092;n characters and so on.
     *
     * @param string the string possible containing literal characters.
     * @return      the string raw data.
     */
    public static String unescape(String string) {
        // Both arguments are regular expression and replacement strings. The pattern matches a
        // backslash followed by n, and the replacement yields a real newline.
        return string.replaceAll("\\\\n", "\\\n");
    }

    public static String getVersionBuildNumber() {
        // Produces text like "2.0.4 (1109)-TMNL". The final "" adds nothing.
        return String.format(Locale.getDefault(), "%s (%d)-%s%s", BuildConfig.VERSION_NAME, BuildConfig.VERSION_CODE, BuildConfig.FLAVOR.toUpperCase(), "");
    }

    public static String emptyIfNull(String string) {
        return string == null ? "" : string;
    }

    public static String ifNull(String string, String ifNull) {
        return string == null ? ifNull : string;
    }

}
