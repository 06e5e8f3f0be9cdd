/*
 * Builds the label shown for each step: a generic question label for non-countable questions, a
 * done label for CONFIRM, or a numbered label otherwise.
 */
package nl.valsaro.cne.model.complaint;

import android.content.Context;

import nl.valsaro.cne.R;

public class ComplaintWizard extends AbstractComplaintWizard {

    public ComplaintWizard(Context context, Wizard wizard) throws Exception {
        super(context, wizard);
    }


    @Override
    protected String getStepPresentation(Context context, Question question) throws Exception {
        if (!question.isCountable()) {
            return context.getString(R.string.complaint_label_question);
        }
        if (question.getType() == QuestionType.CONFIRM) {
            return context.getString(R.string.complaint_label_done);
        }
        // The number is the question's 1-based position among all questions, while the total
        // counts only the countable ones.
        int actualCount = 0;
        for (Question q : this.questions) {
            if (q.isCountable()) {
                actualCount++;
            }
        }
        return context.getString(R.string.complaint_label_question_number, this.questions.indexOf(question) + 1, actualCount);
    }

}
