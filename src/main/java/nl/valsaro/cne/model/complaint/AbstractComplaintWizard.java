/*
 * Loads a question wizard from a JSON asset and drives it as the user answers. Questions and
 * choices may carry constraint strings such as "q1==yes|q2!=no", which are parsed into Constraint
 * objects and checked against the answers given so far. getQuestionForStep is the central call: it
 * filters a question's choices, sets its label through the subclass and copies in the stored
 * answer, so other methods call it to refresh a Question before reading its allowed choices or
 * answer. Answers live in one map keyed by question id. Each change made through
 * setValueInQuestion is followed by removeDiscardedAnswers, which drops answers the change made
 * invalid.
 */
package nl.valsaro.cne.model.complaint;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.valsaro.cne.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractComplaintWizard {

    /**
     * Matches one comparison such as "q1==yes", which may be bounded by "|" or "&". The trailing
     * bound is only looked ahead at, so two adjacent comparisons share one separator.
     */
    private static final Pattern queryPattern = Pattern.compile("(^|\\||&)[_a-zA-Z0-9 ]*(!|=)=[_a-zA-Z0-9 ]*(?=(\\||&|$))");

    /**
     * Used for string lookups, for the Toast in isAllQuestionsAnswered and as the argument to
     * getStepPresentation.
     */
    private final Context context;
    /**
     * Form type read from the asset's "form" key; every Question is built with this same value.
     */
    private final FormType type;

    /**
     * Built once in the constructor in asset order; a question's step is its index in this list.
     * Subclasses read it directly.
     */
    protected final List<Question> questions;
    /**
     * Current answers keyed by question id; a question with no entry is unanswered. Each Question
     * also holds its own copy of the answer, which getQuestionForStep and setValueInQuestion keep
     * in step with this map.
     */
    private HashMap<String, Answer> answers;

    /**
     * Returns a new list so callers can't reorder or resize the wizard's own list; the Question
     * objects in it are the same shared instances.
     */
    public List<Question> getQuestions() {
        return new ArrayList<>(questions);
    }

    /**
     * Reads the asset named by the wizard constant and upper-cases the "form" value to pick a
     * FormType, so "single" becomes SINGLE. It then builds one Question per entry of "questions".
     * A missing key, an unknown form type or malformed JSON throws, and no wizard is created.
     */
    public AbstractComplaintWizard(Context context, Wizard wizard) throws Exception {
        this.context = context;
        JSONObject jsonObject = loadJsonObjectFromAsset(context, wizard.toString());

        type = FormType.valueOf(jsonObject.getString("form").toUpperCase());
        JSONArray jsonArray = jsonObject.getJSONArray("questions");
        List<Question> list = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jo = jsonArray.getJSONObject(i);
            list.add(new Question(context, type, jo));
        }
        questions = list;
        answers = new HashMap<>();
    }

    /**
     * Reads the asset under the "wizards/" folder and decodes it as UTF-8.
     */
    private String loadJsonStringFromAsset(Context context, String assetName) throws IOException {
        InputStream is = context.getAssets().open("wizards/" + assetName);
        int size = is.available();
        byte[] buffer = new byte[size];
        is.read(buffer);
        is.close();
        return new String(buffer, "UTF-8");
    }

    private JSONObject loadJsonObjectFromAsset(Context context, String assetName) throws JSONException, IOException {
        return new JSONObject(loadJsonStringFromAsset(context, assetName));
    }

    public FormType getType() {
        return type;
    }

    /**
     * Counts every question, whatever its constraint or skip state.
     */
    public int getSteps() {
        return questions.size();
    }

    /**
     * Returns the index of the first question that is not skipped, passes its own constraint, has
     * no answer yet and can be prepared by getQuestionForStep. It returns 0 when every question is
     * answered, skipped or blocked, so 0 can also mean nothing is left. Example: with q1 answered
     * "no" and q2 constrained by "q1==yes", q2 is passed over and q3 is returned if it is
     * unanswered and allowed.
     */
    public int getNextStep() {

        for (Question question : questions) {
            if (question.isSkip()) {
                continue;
            }
            String question_constraint = question.getConstraint();
            if (question_constraint != null) {
                // Comparisons are combined left to right: one after "&" with the result so far,
                // one after "|" or first as either.
                List<Constraint> constraints = getParsedConstraints(question_constraint);
                // There is no "&" precedence; the steps run strictly left to right. For
                // "a==x|b==y&c==z" with only a passing: true after a, still true after b fails,
                // then true && false gives false.
                boolean result = false;
                for (Constraint constraint : constraints) {
                    if (constraint.isAnd()) {
                        result = result && constraintablePasses(constraint);
                    } else if (constraintablePasses(constraint)) {
                        result = true;
                    }
                }
                if (!result) {
                    continue;
                }
            }
            // Question doesn't override equals, so this is the question's own position in the
            // list.
            int step = questions.indexOf(question);
            // Answered questions are not offered again, even while their constraint still passes.
            if (answers.get(question.getId()) != null) {
                continue;
            }
            try {
                // Called only to check that the step can be prepared. Its side effects stay on the
                // Question: the allowed choices, the label and the answer.
                getQuestionForStep(step);
            } catch (Exception e) {
                continue;
            }
            return step;
        }
        return 0;
    }

    /**
     * Splits a constraint string into Constraints in the order they appear. Constraint throws if
     * the stripped text lacks a question, an operand or a value.
     */
    private List<Constraint> getParsedConstraints(String string) {
        Matcher m = queryPattern.matcher(string);
        List<Constraint> constraints = new ArrayList<>();
        for (int i = 0; i < m.groupCount(); i++) {
            if (m.find()) {
                // Separators are removed and spaces trimmed, so the match "& q2 != no " becomes
                // "q2 != no".
                String query = m.group(0).replace("|", "").replace("&", "").trim();
                if (query.isEmpty()) {
                    throw new RuntimeException("parse error (empty) for query:" + string);
                }
                // The raw match begins with the separator that came before this comparison, which
                // decides the "&" flag.
                constraints.add(new Constraint(query, m.group(0).startsWith("&")));
            } else {
                // Once no further match is found, the number parsed must equal the number of "=="
                // and "!=" in the string. So a comparison the pattern can't match, such as
                // "a-b==x", throws instead of being dropped.
                if (constraints.size() != (stringAppearance("==", string) + stringAppearance("!=", string))) {
                    throw new RuntimeException("parse error (not found) for query:" + string);
                }
            }
        }
        return constraints;
    }

    /**
     * Counts non-overlapping occurrences by resuming the search just after each hit; "a==b==c"
     * gives 2 for "==".
     */
    private int stringAppearance(String subString, String string) {
        int count = 0;
        int i = 0;
        while (i  != -1) {
            i = string.indexOf(subString, i);
            if (i != -1) {
                count ++;
                i += subString.length();
            }
        }
        return count;
    }

    /**
     * A null constraint passes. A comparison on a question with no stored answer fails, for "!="
     * as well as for "==". Otherwise the stored value is compared with the constraint's value as
     * exact text: with q1 answered "yes", "q1!=no" passes and "q1==Yes" fails.
     */
    private boolean constraintablePasses(@Nullable Constraint constraint) {
        if (constraint == null) {
            return true;
        }
        Answer answer = answers.get(constraint.getQuestion());
        if (answer == null) {
            return false;
        }
        if (constraint.getOperand().equals("==") && answer.getValue().equals(constraint.getValue())) {
            return true;
        }
        //noinspection RedundantIfStatement
        if (constraint.getOperand().equals("!=") && !answer.getValue().equals(constraint.getValue())) {
            return true;
        }
        return false;
    }

    /**
     * Returns the label that getQuestionForStep stores on the question each time a step is
     * prepared.
     */
    protected abstract String getStepPresentation(Context context, Question question) throws Exception;

    /**
     * Prepares the question at a step from the current answers. It checks the question's
     * constraint, keeps only choices whose own constraint passes, sets the label and copies in the
     * stored answer or null. An index outside 0..size-1 throws a RuntimeException. A failed
     * question constraint throws a checked Exception before anything on the Question is changed.
     * The shared Question is mutated and returned, so each call overwrites what the previous call
     * set.
     */
    public Question getQuestionForStep(int step) throws Exception {
        if (step < 0 || step >= questions.size()) {
            throw new RuntimeException("step value is invalid");
        }
        Question question = questions.get(step);
        String question_constraint = question.getConstraint();
        // A question without a constraint is always allowed.
        boolean result = true;
        if (question_constraint != null) {
            result = false;
            List<Constraint> constraints = getParsedConstraints(question_constraint);
            for (Constraint constraint : constraints) {
                if (constraint.isAnd()) {
                    result = result && constraintablePasses(constraint);
                } else if (constraintablePasses(constraint)) {
                    result = true;
                }
            }
        }
        if (!result) {
            throw new Exception("Question constraint has failed for step:" + step + " -> " + question.getText());
        }

        List<Choice> choices = question.getChoices();
        List<Choice> allowedChoices = new ArrayList<>();
        // Choice constraints follow the same left-to-right rule; a choice without a constraint is
        // always kept.
        for (Choice choice : choices) {
            String choiceConstraint = choice.getConstraint();
            if (choiceConstraint != null) {
                result = false;
                List<Constraint> constraints = getParsedConstraints(choiceConstraint);
                for (Constraint constraint : constraints) {
                    if (constraint.isAnd()) {
                        result = result && constraintablePasses(constraint);
                    } else if (constraintablePasses(constraint)) {
                        result = true;
                    }
                }
                if (!result) {
                    continue;
                }
            }
            allowedChoices.add(choice);
        }
        // A question with no choices gets an empty list here. getAllowedQuestions tells the two
        // cases apart by also checking the full choice list.
        question.setAllowedChoices(allowedChoices);

        String label = getStepPresentation(context, question);
        question.setLabel(label);

        // The map wins: an answer set on the Question by any other route is overwritten here.
        Answer answer = answers.get(question.getId());

        if (answer != null) {
            question.setAnswer(answer.getValue());
        } else {
            question.setAnswer(null);
        }
        return question;
    }

    /**
     * Prepares every question in order and leaves out those whose constraint fails; the failure is
     * only printed.
     */
    public List<Question> getAllQuestions() {
        List<Question> q = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            try {
                q.add(getQuestionForStep(i));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return q;
    }

    /**
     * Like getAllQuestions, but also drops questions that have choices yet none allowed. It also
     * drops skipped questions, which for isSkip means marked skip and already answered.
     */
    public List<Question> getAllowedQuestions() {
        List<Question> q = new ArrayList<>();
        for (int i = 0; i < questions.size(); i++) {
            try {
                Question question = getQuestionForStep(i);
                if (question.getChoices().size() > 0 && question.getAllowedChoices().size() == 0) {
                    continue;
                }
                if (question.isSkip()) {
                    continue;
                }
                q.add(question);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return q;
    }

    /**
     * Lists allowed questions up to the next one that still needs a choice. Answered questions are
     * all included. An unanswered FREEFORM question is included and the scan goes on. The first
     * unanswered question of any other type is included and ends the list. Example: answered A,
     * empty FREEFORM B, unanswered choice question C, then D gives [A, B, C].
     */
    public List<Question> getPendingQuestions() {
        List<Question> allowedQuestions = getAllowedQuestions();
        List<Question> pendingQuestions = new ArrayList<>();

        for (Question question : allowedQuestions) {
            if (question.getAnswer() != null) {
                pendingQuestions.add(question);
                continue;
            }
            pendingQuestions.add(question);
            if (question.getType() == QuestionType.FREEFORM) {
                continue;
            }
            break;
        }
        return pendingQuestions;
    }

    /**
     * Picks the first allowed LOCATION question; if there is none, nothing is stored and no error
     * is raised.
     */
    public void prefillAndSkipLocationQuestion(String value) throws Exception {
        Question question = null;
        for (Question cQuestion : getAllowedQuestions()) {
            if (cQuestion.getType() == QuestionType.LOCATION) {
                question = cQuestion;
                break;
            }
        }
        prefillAndSkipQuestion(value, question);
    }

    /**
     * The first allowed question whose id equals questionRef is used.
     */
    public void prefillAndSkipRefQuestion(String value, String questionRef) throws Exception {
        Question question = null;
        for (Question cQuestion : getAllowedQuestions()) {
            if (cQuestion.getId().equals(questionRef)) {
                question = cQuestion;
                break;
            }
        }
        // With no allowed question of that id, a null question is passed on and nothing happens.
        prefillAndSkipQuestion(value, question);
    }

    /**
     * Stores the value and marks the question skipped; a null question is ignored. isSkip also
     * needs an answer, so if this answer is removed later the question shows up again.
     */
    public void prefillAndSkipQuestion(String value, Question question) throws Exception {
        if (question != null) {
            setValueInQuestion(value, question);
            question.setSkip(true);
        }
    }

    /**
     * For any type but FREEFORM, the value must equal the id of an allowed choice, so the allowed
     * choices must already have been set by getQuestionForStep. Otherwise an Exception is thrown
     * and nothing is stored. The answer is written to both the map and the Question, and
     * removeDiscardedAnswers then clears answers that depended on the old value.
     */
    public void setValueInQuestion(String value, Question question) throws Exception {
        if (question.getType() != QuestionType.FREEFORM) {
            Choice choice = null;
            for (Choice cChoice : question.getAllowedChoices()) {
                if (value.equals(cChoice.getId())) {
                    choice = cChoice;
                    break;
                }
            }
            if (choice == null) {
                throw new Exception("value (" + value + ") is invalid");
            }
        }
        answers.put(question.getId(), new Answer(question.getId(), value));
        question.setAnswer(value);

        removeDiscardedAnswers();
    }

    /**
     * Checks only required FREEFORM questions among the allowed ones; a null answer or one of only
     * whitespace counts as missing. At the first such question, a long Toast names it by its
     * localized text, else its cta, else its label, else its id, and false is returned. Choice
     * questions are not checked here.
     */
    public boolean isAllQuestionsAnswered() {
        for (Question question : getAllowedQuestions()) {
            if (question.getType() == QuestionType.FREEFORM) {
                if (question.isRequired() && (question.getAnswer() == null || question.getAnswer().trim().length() == 0)) {
                    String name;
                    if (question.getText() != null) {
                        name = question.getText().getLocalized();
                    } else if (question.getCta() != null) {
                        name = question.getCta().getLocalized();
                    } else if (question.getLabel() != null) {
                        name = question.getLabel();
                    } else {
                        name = question.getId();
                    }
                    Toast.makeText(context, context.getString(R.string.required_field_text, name), Toast.LENGTH_LONG).show();
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Drops answers of questions whose constraint fails or whose choice is no longer allowed,
     * repeating until nothing changes. getQuestionForStep recomputes allowed choices from the
     * current answers first.
     */
    public void removeDiscardedAnswers() {
        // Starts true so the first pass always runs; each later pass runs only if the one before
        // removed something.
        boolean removed = true;
        while (removed) {
            removed = false;
            // Example: q2 needs "q1==yes" and q3 needs "q2==a". Changing q1 to "no" makes q2 fail
            // and lose its answer, and then q3 fails in turn. Each pass that sets removed deletes
            // a map entry, so the loop ends.
            for (int i = 0; i < questions.size(); i++) {
                Question question;
                try {
                    question = getQuestionForStep(i);
                } catch (Exception e) {
                    // A failing question keeps no answer. One that was never answered is left
                    // alone, so it doesn't keep the loop running.
                    if (answers.containsKey(questions.get(i).getId())) {
                        removeValueInQuestion(questions.get(i));
                        removed = true;
                    }
                    continue;
                }
                List<Choice> allowedChoices = question.getAllowedChoices();
                // The answer is looked up among all choices, not only the allowed ones, so an
                // answer whose choice has just been filtered out is still found here.
                Choice choice = question.getAnswerChoice();
                // FREEFORM answers match no choice, so this check never removes them.
                if (allowedChoices == null || choice == null) {
                    continue;
                }
                if (!allowedChoices.contains(choice)) {
                    removeValueInQuestion(question);
                    removed = true;
                }
            }
        }
    }

    /**
     * Returns the stored answer only when it is the id of a currently allowed choice, so FREEFORM
     * answers and answers to filtered-out choices give null. The question's allowed choices must
     * already have been set by getQuestionForStep.
     */
    @Nullable
    public String getValueInQuestion(Question question) {
        Answer answer = answers.get(question.getId());
        if (answer != null) {
            for (Choice choice : question.getAllowedChoices()) {
                if (choice.getId().equals(answer.getValue())) {
                    return choice.getId();
                }
            }
        }
        return null;
    }

    /**
     * Clears the answer in both places. The skip flag stays set, but isSkip turns false because
     * there is no answer. Answers that depended on this one are not removed here.
     */
    public void removeValueInQuestion(Question question) {
        answers.remove(question.getId());
        question.setAnswer(null);
    }

}
