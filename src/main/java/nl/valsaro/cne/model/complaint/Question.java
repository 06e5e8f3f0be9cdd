/*
 * Holds one wizard question parsed from JSON, together with state the wizard writes into it. That
 * state is the allowed subset of choices, the display label, the current answer and a skip flag.
 * The JSON fields are final. The wizard sets the others, mainly in getQuestionForStep, so a
 * Question read before that call has no allowed choices and an empty label.
 */
package nl.valsaro.cne.model.complaint;

import android.content.Context;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question implements Constraintable {

    /**
     * Pairs a name with a question id string, which toString returns.
     */
    public enum Ref {
        LOCATION("question_0"),
        SERVICE("question_1"),
        DESCRIPTION("question_2"),
        LOCATION_DESCRIPTION("question_3"),
        FREQUENCY("question_4"),
        FOLLOW_UP("question_5"),
        CALLBACK_TIME("question_6"),
        DONE("question_7");

        private final String value;

        Ref(String string) {
            this.value = string;
        }
        @Override
        public String toString() {
            return value;
        }
    }

    private final FormType formType;
    private final String id;
    private @Nullable
    final boolean required;
    private final @Nullable String constraint;
    private final QuestionType type;
    private @Nullable
    final Text cta;
    private final List<Choice> choices;
    /**
     * Null until the wizard prepares this question; after that it holds the choices whose
     * constraint passed.
     */
    private List<Choice> allowedChoices;
    private String label = "";
    private final @Nullable Text text;
    /**
     * A choice id or free text; null while unanswered.
     */
    private String answer = null;
    private final @Nullable Text placeholder;
    private final int limit;
    /**
     * Set when the wizard fills in the answer itself; it only takes effect while an answer is
     * present.
     */
    private boolean skip = false;
    private final boolean countable;

    /**
     * The keys "id", "type" and "count" are required and throw when missing. "required" defaults
     * to false and "limit" to 0. "text", "cta" and "placeholder" stay null when absent or not
     * objects. The type string is upper-cased before lookup, so "freeform" maps to FREEFORM.
     */
    public Question(Context context, FormType type, JSONObject jo) throws JSONException {
        this.formType = type;
        this.id = jo.getString("id");
        this.constraint = jo.isNull("constraint") ? null : jo.getString("constraint");
        this.required = jo.optBoolean(("required"), false);
        this.type = QuestionType.valueOf(jo.getString("type").toUpperCase());

        JSONObject textObject = jo.optJSONObject("text");
        this.text = textObject != null ? new Text(context, textObject) : null;

        JSONObject ctaObject = jo.optJSONObject("cta");
        this.cta = ctaObject != null ? new Text(context, ctaObject) : null;

        JSONArray choices = jo.optJSONArray("choices");
        List<Choice> list = new ArrayList<>();
        if (choices != null) {
            for (int i = 0; i < choices.length(); i++) {
                JSONObject jChoice = choices.getJSONObject(i);
                Choice choice = new Choice(context, jChoice);
                // Choice indexes start at 1.
                choice.setIndex(i + 1);
                list.add(choice);
            }
        }
        this.choices = list;
        JSONObject placeholderObject = jo.optJSONObject("placeholder");
        this.placeholder = placeholderObject != null ? new Text(context, placeholderObject) : null;
        this.limit = jo.optInt("limit", 0);
        this.countable = jo.getBoolean("count");
    }

    public FormType getFormType() {
        return formType;
    }

    public String getId() {
        return id;
    }

    @Override
    public String getConstraint() {
        return constraint;
    }

    public QuestionType getType() {
        return type;
    }

    public Text getText() {
        return text;
    }

    public @Nullable
    Text getCta() {
        return cta;
    }

    public List<Choice> getAllowedChoices() {
        return allowedChoices;
    }

    List<Choice> getChoices() {
        return choices;
    }

    void setAllowedChoices(List<Choice> allowedChoices) {
        this.allowedChoices = allowedChoices;
    }

    public String getLabel() {
        return label;
    }

    void setLabel(String label) {
        this.label = label;
    }

    public @Nullable
    Text getPlaceholder() {
        return placeholder;
    }

    public int getLimit() {
        return limit;
    }

    public boolean isCountable() {
        return countable;
    }

    public String getAnswer() {
        return answer;
    }

    /**
     * Searches all choices, not only the allowed ones, so it still finds an answer whose choice
     * has been filtered out.
     */
    public @Nullable Choice getAnswerChoice() {
        if (answer != null) {
            for (Choice choice : choices) {
                if (choice.getId().equals(answer)) {
                    return choice;
                }
            }
        }
        return null;
    }

    void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * A skipped question whose answer is removed counts as not skipped again.
     */
    public boolean isSkip() {
        return skip && answer != null;
    }

    public void setSkip(boolean skip) {
        this.skip = skip;
    }

    public @Nullable boolean isRequired() {
        return required;
    }
}
