package nl.valsaro.cne.fragment.selfhelp;

import android.content.Context;
import android.os.Build;
import android.support.annotation.StringRes;
import android.text.Html;
import android.text.Spanned;
import android.text.SpannedString;

import nl.valsaro.cne.R;

/**
 * SelfHelpItem contains all the data for the self-help items.
 */
public enum SelfhelpItem {
    // Order defines the appearance
    FIRST(R.string.selfhelp_1_question, 0),
    /**
     * An explanation id of 0 marks an item without explanation; hasExplanation and getExplanation
     * both rely on it.
     */
    SECOND(R.string.selfhelp_2_question, R.string.selfhelp_2_explanation),
    THIRD( R.string.selfhelp_3_question, R.string.selfhelp_3_explanation),
    FOURTH( R.string.selfhelp_4_question, 0);

    int suggestion = 0;
    @StringRes
    private int explanation = 0;

    /**
     * Both arguments are string resource ids; 0 means absent.
     */
    SelfhelpItem(@StringRes int suggestion, @StringRes int explanation) {
        this.suggestion = suggestion;
        this.explanation = explanation;
    }

    /**
     * Retrieves the suggestion
     * @param context   Context to find string from
     * @return          Suggestion string
     */
    public String getSuggestion(Context context) {
        // Returns null rather than throwing when no suggestion resource is set.
        if(suggestion == 0) return null;
        return context.getString(suggestion);
    }

    /**
     * Gets the explanation
     * @param context   Context to find string from
     * @return          Explanation string
     */
    public Spanned getExplanation(Context context) {
        if(explanation == 0) return null;

        // On N and later the explanation string is parsed as HTML; earlier versions show the raw
        // text, tags included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(context.getString(explanation), Html.FROM_HTML_MODE_LEGACY);
        } else {
            return new SpannedString(context.getString(explanation));
        }
    }

    public boolean hasExplanation() {
        return explanation > 0;
    }
}
