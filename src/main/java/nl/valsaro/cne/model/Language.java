/*
 * Reads the device's default Locale to give a supported language code, the language's display name
 * or the full culture string.
 */
package nl.valsaro.cne.model;

import java.util.Locale;

public class Language {
    public static final String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        // Only en, nl, de, pl and cs are kept; any other default language, for example fr, falls
        // back to en.
        if ( !"en".equals(language) && !"nl".equals(language) && !"de".equals(language) && !"pl".equals(language) && !"cs".equals(language)) {
            language = "en";
        }
        return language;
    }

    public static final String getDisplayLanguage() {
        return Locale.getDefault().getDisplayLanguage(); // example: "English"
    }

    public static final String getCulture() {
        return "" + Locale.getDefault(); // example: "en_GB"
    }
}
