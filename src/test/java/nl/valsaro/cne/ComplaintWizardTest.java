/*
 * Checks the TMNL complaint wizard's branching on its own, without any screens. Each test gets a
 * new wizard and steps through it with next(), which asks for the next step and then for its
 * question. Answers set with setValueInQuestion change both the next step and the choices later
 * questions allow.
 */
package nl.valsaro.cne;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import nl.valsaro.cne.model.complaint.Choice;
import nl.valsaro.cne.model.complaint.ComplaintWizard;
import nl.valsaro.cne.model.complaint.Question;
import nl.valsaro.cne.model.complaint.Wizard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The complaint wizard's rules on the TMNL wizard data: steps, constraints and required answers. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintWizardTest {

    private final ComplaintWizard wizard;

    public ComplaintWizardTest() throws Exception {
        // JUnit creates a new instance per test, so every test starts from an unanswered wizard.
        wizard = new ComplaintWizard(RuntimeEnvironment.getApplication(), Wizard.TMNL);
    }

    private Question next() throws Exception {
        return wizard.getQuestionForStep(wizard.getNextStep());
    }

    private static List<String> choices(Question question) {
        List<String> ids = new ArrayList<>();
        for (Choice choice : question.getAllowedChoices()) ids.add(choice.getId());
        return ids;
    }

    @Test
    public void aPrefilledLocationIsSkippedAndTheStepsFollowTheAnswers() throws Exception {
        // Answering the location up front takes its step away, so the first question returned is
        // question_1.
        wizard.prefillAndSkipLocationQuestion("inside");
        Question service = next();
        assertEquals("question_1", service.getId());

        wizard.setValueInQuestion("data", service);
        Question description = next();
        assertEquals("question_2", description.getId());
        // Answering "data" leaves only these three choices, in this order.
        assertEquals("only the internet problems and no signal", List.of("no_data", "slow_data", "no_signal"), choices(description));

        // Changing the earlier answer filters question_2 again. next() is called twice with no
        // answer between, and both calls must show the calling choices.
        wizard.setValueInQuestion("calling", service);
        assertFalse(choices(next()).contains("slow_data"));
        assertTrue(choices(next()).contains("while_calling"));
    }

    @Test
    public void theCallbackTimeIsAskedOnlyAfterAYesAndTheRemarkIsRequired() throws Exception {
        // The questions list is not ordered by id: index 6 holds question_5, and index 5 holds the
        // free-text remark.
        Question followUp = wizard.getQuestions().get(6);
        assertEquals("question_5", followUp.getId());
        // Answers five steps, each with its first allowed choice.
        for (int step = 0; step < 5; step++) {
            Question question = next();
            wizard.setValueInQuestion(question.getAllowedChoices().get(0).getId(), question);
        }
        // With "no" the wizard skips question_6 and goes to question_8. The unfilled remark keeps
        // it incomplete.
        wizard.setValueInQuestion("no", followUp);
        assertEquals("question_8", next().getId());
        assertFalse("the required remark is empty", wizard.isAllQuestionsAnswered());

        // Filling the remark completes the answers, and the next step becomes question_7.
        wizard.setValueInQuestion("Weak in the kitchen", wizard.getQuestions().get(5));
        assertEquals("question_7", next().getId());
        assertTrue(wizard.isAllQuestionsAnswered());

        // Changing the follow-up to "yes" brings in question_6, the callback time.
        wizard.setValueInQuestion("yes", followUp);
        assertEquals("question_6", next().getId());

        wizard.setValueInQuestion("morning", next());
        // Going no and back to yes must clear the callback answer, so question_6 is asked again.
        wizard.setValueInQuestion("no", followUp);
        wizard.setValueInQuestion("yes", followUp);
        assertEquals("the callback time was dropped with the no", "question_6", next().getId());
    }
}
