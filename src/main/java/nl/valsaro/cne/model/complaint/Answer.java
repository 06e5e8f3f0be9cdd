/*
 * Pairs a question's id with the text given for it; both are fixed once built, and only the value
 * has a getter.
 */
package nl.valsaro.cne.model.complaint;

/**
 * The answer given to one question of the wizard.
 */
public class Answer {

    private final String questionId;
    private final String value;

    public Answer(String questionId, String value) {
        this.questionId = questionId;
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
