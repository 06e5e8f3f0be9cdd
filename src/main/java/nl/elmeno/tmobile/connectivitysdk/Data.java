/*
 * Generates random text payloads made of three-digit groups.
 */
package nl.elmeno.tmobile.connectivitysdk;

import java.util.Locale;
import java.util.Random;

public class Data {
    private static final Random rand = new Random();

    public static String createData(int sizeInKilobytes) {
        StringBuilder sb = new StringBuilder(sizeInKilobytes);
        for (int i = 0; i < sizeInKilobytes; i++) {
            // nextInt(255) + 1 ranges from 1 to 255 and is padded to three digits, so an argument
            // of 4 yields 12 characters.
            sb.append(String.format(Locale.ENGLISH, "%03d", rand.nextInt(255) + 1));
        }
        return sb.toString();
    }
}
