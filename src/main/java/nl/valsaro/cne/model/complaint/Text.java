/*
 * Holds one string in English, Dutch and German read from JSON, and returns the one that matches
 * the app's lang string resource.
 */
package nl.valsaro.cne.model.complaint;

import android.content.Context;

import nl.valsaro.cne.R;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class Text {
    private final String en, nl, de;

    private final Context context;

    public Text(Context context, JSONObject jo) throws JSONException {
        // English defaults to empty; Dutch and German fall back to the English text when their key
        // is missing.
        en = jo.optString("en", "");
        nl = jo.optString("nl", en);
        de = jo.optString("de", en);
        this.context = context;
    }

    public String getLocalized() {
        // Read on every call; any value other than "nl" or "de" gives English.
        String lang = context.getString(R.string.lang);
        switch (lang) {
            case "nl":
                return nl;
            case "de":
                return de;
            case "en":
            default:
                return en;
        }
    }

    public String getNl() {
        return nl;
    }

    public String getEn() {
        return en;
    }

    public String getDe() {
        return de;
    }
}
