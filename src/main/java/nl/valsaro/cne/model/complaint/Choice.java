/*
 * Holds one selectable answer of a question as read from JSON. Its id is what gets stored as the
 * answer, while getValue gives the localized text.
 */
package nl.valsaro.cne.model.complaint;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public class Choice implements Constraintable, IndexableAnswer {
    private final String id;
    private final String constraint;
    private final Text text;
    /**
     * One-based position in the question's choice list, set by Question after construction; 0
     * until then.
     */
    private int index;

    public Choice(Context context, JSONObject jo) throws JSONException {
        this.id = jo.getString("id");
        // Null when the key is missing or holds JSON null; a choice with no constraint is always
        // allowed.
        this.constraint = jo.isNull("constraint") ? null : jo.getString("constraint");
        this.text = new Text(context, jo.getJSONObject("text"));
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getConstraint() {
        return constraint;
    }

    public Text getText() {
        return text;
    }

    @Override
    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public String getValue() {
        return getText().getLocalized();
    }
}
