/*
 * Runs a question-by-question complaint wizard and turns its answers into a complaint plus a JSON
 * form summary. Subclasses choose the wizard definition, an optional blocking message and whether
 * sending is allowed. The view is built in one of two modes: a non-swipeable pager that grows by
 * one question per accepted answer, or a list refreshed with the wizard's pending questions.
 * Answers flow through setAnswer into the wizard. A confirm question triggers submit, which maps
 * the wizard onto the complaint before sending, and back presses remove the last pager question.
 */
package nl.valsaro.cne.fragment.complaint;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;

import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.R;
import nl.valsaro.cne.adapter.ComplaintAdapter;
import nl.valsaro.cne.adapter.FormAdapter;
import nl.valsaro.cne.databinding.FragmentComplaintFormBinding;
import nl.valsaro.cne.model.complaint.Choice;
import nl.valsaro.cne.model.complaint.ComplaintWizard;
import nl.valsaro.cne.model.complaint.FormType;
import nl.valsaro.cne.model.complaint.Question;
import nl.valsaro.cne.model.complaint.QuestionType;
import nl.valsaro.cne.model.complaint.Wizard;
import nl.elmeno.tools.utils.ActivityTools;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ComplaintFormFragment extends MainComplaintFormFragment<FragmentComplaintFormBinding> {

	private static final String TAG = "ComplaintFormFragment";
	private ComplaintWizard wizard;
	private ComplaintAdapter complaintAdapter;
	private FormAdapter formAdapter;

	/**
	 * Holds the last answer accepted outside the animation-finished callback. A repeat of it,
	 * ignoring case, is dropped, and back presses clear it.
	 */
	private String previousAnswer;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = super.onCreateView(inflater, container, savedInstanceState);
		if (root == null) {
			return null;
		}

		// Creating the wizard may throw, so catch it
		try {
			wizard = new ComplaintWizard(getContext(), getWizard());

			if(activeScanHasEnvironment()){
				try {
					// Maps the scan's customer location onto the wizard's location codes, the same
					// codes mapWizardToComplaint later turns into labels. An unknown value or any
					// failure only logs, leaving the location question unfilled.
					String customerLocation = getServices().getSampleService().getScan(activeScanId).getCustomerLocationType();
					if (customerLocation.equals("Indoor")) {
						wizard.prefillAndSkipLocationQuestion("inside");
					} else if (customerLocation.equals("Outdoor")) {
						wizard.prefillAndSkipLocationQuestion("outside");
					} else if (customerLocation.equals("Train")) {
						wizard.prefillAndSkipLocationQuestion("public_transport");
					} else if (customerLocation.equals("Car")) {
						wizard.prefillAndSkipLocationQuestion("road");
					} else {
						Log.e("CC", "Unknown location");
					}
				} catch (Exception e) {
					Log.e("CC", "Unable to set prefill location");
				}

			}

			// The first question is whichever step the wizard reports next, computed after the
			// prefill above.
			int currentStep = wizard.getNextStep();
			Question question = wizard.getQuestionForStep(currentStep);

			if (wizard.getType() == FormType.MULTI) {
				ArrayList<Question> questions = new ArrayList<>();
				questions.add(question);
				// In pager mode the adapter starts with just the first question, and only an
				// answer that setAnswer accepts moves the pager one page right.
				complaintAdapter = new ComplaintAdapter(questions, (question1, answer, finished) -> {
					if (setAnswer(question1, answer, finished)) {
						view().viewPager.arrowScroll(View.FOCUS_RIGHT);
					}
				});
				view().viewPager.setAdapter(complaintAdapter);
				view().viewPager.setSwipe(false);

				view().recycler.setVisibility(View.GONE);
				view().viewPager.setVisibility(View.VISIBLE);
			} else {

				// In form mode the list shows the questions the wizard reports as pending, and
				// setAnswer's result is ignored.
				formAdapter = new FormAdapter(wizard.getPendingQuestions(), (question12, answer, finished) -> setAnswer(question12, answer, finished));

				LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
				view().recycler.setLayoutManager(layoutManager);
				view().recycler.setHasFixedSize(false);

				view().recycler.setItemAnimator(new DefaultItemAnimator());

				view().recycler.setAdapter(formAdapter);

				view().recycler.setVisibility(View.VISIBLE);
				view().viewPager.setVisibility(View.GONE);
			}

			// An empty click listener makes the message overlay consume taps, so the form
			// underneath cannot be used while the overlay is shown.
			view().messageView.getRoot().setOnClickListener((view)->{});

			// A non-null message from the subclass blocks the form behind the overlay.
			String message = checkAccessAndReturnMessage();
			if(message != null){
				view().messageView.setMessage(message);
				view().messageView.getRoot().setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getContext(), "Form is not available", Toast.LENGTH_LONG).show();
		}



		return root;
	}

	@Override
	protected boolean submit() {
		try {
			// Returns false once the complaint is mapped and sent. It returns true when answers
			// are missing, the subclass vetoes sending, or composing fails.
			if (wizard.isAllQuestionsAnswered() && shouldSendComplaint()) {
				mapWizardToComplaint();
				sendComplaint();
				return false;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getContext(), "Unable to compose form", Toast.LENGTH_LONG).show();
		}
		return true;
	}

	private boolean setAnswer(Question question, String answer, boolean finishedAnimation) {
		Log.d(TAG, "setAnswer() called with: question = [" + question + "], answer = [" + answer + "]");
		// Returning false on a repeat stops the pager from advancing twice for the same answer.
		if (answer.equalsIgnoreCase(previousAnswer)) {
			return false;
		}

		// Only answers that do not come from a finished animation, and are not the confirm step,
		// become the new previous answer.
		if (!finishedAnimation && question.getType() != QuestionType.CONFIRM) {
			previousAnswer = answer;
		}

		if (question.getType() == QuestionType.CONFIRM) {
			// A confirm without a background scan id does not submit; it flags the wait and shows
			// the locating message instead.
			if(backgroundScanId == null) { // Means background scan is in progress
				waitingForBackgroundScan = true;
				view().messageView.setMessage(getString(R.string.warning_determining_location));
				view().messageView.setTitle(getString(R.string.send_short));
				view().messageView.getRoot().setVisibility(View.VISIBLE);
				return false;
			} else {
				// Hands back submit's result, which is false after a successful send.
				return submit();
			}
		}


		try {
			if (wizard.getType() == FormType.MULTI) {
				wizard.setValueInQuestion(answer, question);

				// When the callback comes from a finished animation, only the value is stored.
				// Otherwise the next question is appended to a copy of the adapter's list, so the
				// pager gains exactly one page.
				if (!finishedAnimation) {
					int currentStep = wizard.getNextStep();
					Question nextQuestion = wizard.getQuestionForStep(currentStep);

					ArrayList<Question> questions = new ArrayList<>(complaintAdapter.getComplaintQuestionList());
					questions.add(nextQuestion);
					complaintAdapter.setComplaintQuestionList(questions);
					ActivityTools.hideKeyboard(getActivity());
				}
			} else {
				wizard.setValueInQuestion(answer, question);

				if (!finishedAnimation) {
					view().recycler.clearFocus();
					// The list is replaced with the wizard's current pending questions, so it
					// follows whatever the wizard now considers unanswered.
					formAdapter.setComplaintQuestionList(wizard.getPendingQuestions());
					ActivityTools.hideKeyboard(getActivity());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getContext(), "Unable to save answer", Toast.LENGTH_LONG).show();
			return false;
		}

		// True tells the pager-mode callback to scroll to the next page.
		return true;
	}

	/**
	 * Makes two passes over all questions, and both skip unanswered ones. The first maps answer
	 * codes to fixed display labels on the complaint, and any unknown code clears that field. The
	 * second builds the form JSON.
	 */
	private void mapWizardToComplaint() throws JSONException {
		String id, answer;

		for (Question question : wizard.getQuestions()) {

			answer = question.getAnswer();

			if (answer == null) {
				continue;
			}

			id = question.getId();

			// Location questions are matched by type, not id, and skip the id checks below.
			if (question.getType() == QuestionType.LOCATION) {
				if (answer.equals("outside")) {
					complaint.setLocationType("Buiten");
				} else if (answer.equals("inside")) {
					complaint.setLocationType("Binnen");
				} else if (answer.equals("road")) {
					complaint.setLocationType("Onderweg in de auto");
				} else if (answer.equals("public_transport")) {
					complaint.setLocationType("Onderweg in de trein");
				} else {
					complaint.setLocationType(null);
				}
				continue;
			}

			if (id.equals(Question.Ref.SERVICE.toString())) {
				if (answer.equals("calling")) {
					complaint.setService("Bellen");
				} else if (answer.equals("data")) {
					complaint.setService("Mobiel internet");
				} else if (answer.equals("both")) {
					complaint.setService("Beide");
				} else {
					complaint.setService(null);
				}
			} else if (id.equals(Question.Ref.DESCRIPTION.toString())) {
				if (answer.equals("while_calling")) {
					complaint.setDescription("Verbinding valt weg tijdens gesprek");
				} else if (answer.equals("echo_bad_calling")) {
					complaint.setDescription("Echo of slechte gesprekskwaliteit");
				} else if (answer.equals("no_signal")) {
					complaint.setDescription("Geen of bijna geen ontvangst (dekking)");
				} else if (answer.equals("cannot_be_called")) {
					complaint.setDescription("Wel ontvangst, maar kan niet gebeld worden");
				} else if (answer.equals("cannot_call")) {
					complaint.setDescription("Wel ontvangst, maar kan niet bellen");
				} else if (answer.equals("no_data")) {
					complaint.setDescription("Geen of instabiele internetverbinding");
				} else if (answer.equals("slow_data")) {
					complaint.setDescription("Langzame internetverbinding");
				} else {
					complaint.setDescription(null);
				}
			} else if (id.equals(Question.Ref.LOCATION_DESCRIPTION.toString())) {
				if (answer.equals("home")) {
					complaint.setLocationDescription("Thuis");
				} else if (answer.equals("work")) {
					complaint.setLocationDescription("Werk of studie");
				} else if (answer.equals("vacation")) {
					complaint.setLocationDescription("Vakantie");
				} else if (answer.equals("event")) {
					complaint.setLocationDescription("Evenement");
				} else if (answer.equals("daily_traffic")) {
					complaint.setLocationDescription("Woon-werkverkeer");
				} else if (answer.equals("other")) {
					complaint.setLocationDescription("Anders");
				} else {
					complaint.setLocationDescription(null);
				}
			} else if (id.equals(Question.Ref.FREQUENCY.toString())) {
				if (answer.equals("incidental")) {
					complaint.setFrequency("Incidenteel");
				} else if (answer.equals("repeated")) {
					complaint.setFrequency("Structureel");
				} else {
					complaint.setFrequency(null);
				}
			} else if (id.equals(Question.Ref.FOLLOW_UP.toString())) {
				// Follow-up is true only for the exact answer "yes"; any other answer sets false.
				boolean followup = answer.equals("yes");
				complaint.setFollowUp(followup);
			} else if (id.equals(Question.Ref.CALLBACK_TIME.toString())) {
				if (answer.equals("morning")) {
					complaint.setCallbackTime("Ochtend tussen 10:00 - 12:00");
				} else if (answer.equals("midday")) {
					complaint.setCallbackTime("Vroeg in de middag tussen 12:00 - 15:00");
				} else if (answer.equals("afternoon")) {
					complaint.setCallbackTime("Laat in de middag tussen 15:00 - 18:00");
				} else {
					complaint.setCallbackTime(null);
				}
			} else if (question.getType() == QuestionType.FREEFORM) {
				answer = question.getAnswer();
				complaint.setRemark(answer);
			} else if (id.equals(Question.Ref.DONE.toString())) {
			}

		}


		// Builds {"lang": ..., "answers": [{"question": ..., "answer": ...}]}. The question is the
		// English question text, else the English call-to-action, else the question id. The answer
		// is the English text of the chosen option, else the raw answer.
		JSONObject formObject = new JSONObject();
		formObject.put("lang", getString(R.string.lang));
		JSONArray answers = new JSONArray();
		for (Question question : wizard.getQuestions()) {

			if (question.getAnswer() == null) {
				continue;
			}

			JSONObject answerObject = new JSONObject();

			if (question.getText() != null) {
				answerObject.put("question", question.getText().getEn());
			} else if (question.getCta() != null) {
				answerObject.put("question", question.getCta().getEn());
			} else {
				answerObject.put("question", question.getId());
			}

			Choice answerChoice = question.getAnswerChoice();
			if (answerChoice != null) {
				answerObject.put("answer", answerChoice.getText().getEn());
			} else {
				answerObject.put("answer", question.getAnswer());
			}

			answers.put(answerObject);
		}
		formObject.put("answers", answers);

		String formString = formObject.toString();

		Log.e(TAG, formString);
		complaint.setForm(formString);
	}

	@Nullable
	@Override
	protected int getHeaderIcon() {
		return 0;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_complaint_form;
	}

	@Nullable
	@Override
	public String getTrackedName() {
		return null;
	}

	@Override
	public boolean onBackPressed() {
		// Cleared on every back press, so the same answer can be chosen again after stepping back.
		previousAnswer = null;
		if (wizard != null && complaintAdapter != null && wizard.getType() == FormType.MULTI) {

			if (view().viewPager == null) {
				return false;
			}

			ArrayList<Question> questions = new ArrayList<>(complaintAdapter.getComplaintQuestionList());
			// The first question is never removed. With three pages, index 2 is dropped and its
			// value cleared from the wizard, leaving two. With one page it returns false and
			// leaves the back press to the caller.
			if (questions.size() - 1 > 0) {
				int lastQuestion = questions.size() - 1;

				Question question = questions.remove(lastQuestion);
				wizard.removeValueInQuestion(question);

				complaintAdapter.setComplaintQuestionList(questions);

				return true;
			}
		}

		return false;
	}

	/**
	 * Supplies the wizard definition the form is built from.
	 */
	@NonNull
	protected abstract Wizard getWizard();

	/**
	 * Returns a message to show as a blocking overlay, or null to allow the form.
	 */
	@Nullable
	protected abstract String checkAccessAndReturnMessage();
}
