/*
 * Renders one complaint-form question by showing exactly one of five child views, chosen from the
 * question type, and hiding the rest. Answers go to an optional AnswerListener. Choice taps, the
 * confirm button and the freeform send button report with isEdit false, while each freeform
 * keystroke reports with isEdit true. setComplaintQuestion stores the question that every handler
 * passes back, so answers before it is called carry a null question.
 */
package nl.valsaro.cne.view;

import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.ViewComplaintQuestionBinding;
import nl.valsaro.cne.model.complaint.Choice;
import nl.valsaro.cne.model.complaint.FormType;
import nl.valsaro.cne.model.complaint.Question;
import nl.valsaro.cne.model.complaint.QuestionType;
import nl.valsaro.cne.model.complaint.Text;

public class ComplaintQuestionView extends FrameLayout {

    private static final String TAG = "ComplaintQuestionView";
    /**
     * Built lazily by getViews, once the binding exists.
     */
    private View[] hideableViews;
    private @Nullable Question question;

    public interface AnswerListener {
        void onAnswer(Question question, String value, boolean isEdit);
    }

    private @Nullable AnswerListener listener;

    /**
     * Forwards the tapped button's string value as a committed answer.
     */
    private final ImageRadioButton.ChangeListener imageRadioButtonListener = new ImageRadioButton.ChangeListener() {
        @Override
        public void onItemSelected(ImageRadioButton button) {
            String value = button.getStringValue();
            if(listener!=null) {
                listener.onAnswer(question, value, false);
            }
        }
    };

    private ViewComplaintQuestionBinding binding;

    private final RadioGroup.OnCheckedChangeListener textOnlyRadioButtonListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, int radioButtonId) {
            RadioButton button = radioGroup.findViewById(radioButtonId);
            // The tag holds the choice id set in configureTextOnlyRadioButtons, so the answer
            // reported is the id, not the visible text.
            String tag = (String)button.getTag();
            if(listener!=null) {
                listener.onAnswer(question, tag, false);
            }
        }
    };

    /**
     * Commits whatever is currently in the freeform input.
     */
    private final View.OnClickListener buttonClickListener = v -> {
        if(listener!=null) {
            listener.onAnswer(question, binding.descriptionInput.getText().toString(), false);
        }
    };

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Recomputes the remaining-character counter on every change.
            updateTextCounter();
        }

        @Override
        public void afterTextChanged(Editable s) {
            if(listener!=null) {
                // Reports the text as a live edit, so the listener can tell typing apart from a
                // press of the send button.
                listener.onAnswer(question, s.toString(), true);
            }
        }
    };

    /**
     * Created on the constructing thread's looper, normally the UI thread, so posted
     * reconfiguration runs there.
     */
    private final Handler postHandler = new Handler();

    private final Runnable updateFreeFormTextView = () -> {
        if(question!=null) {
            // Reruns the freeform setup for the current question, after the input has had a layout
            // pass.
            configureFreeformTextField(question);
        }
    };

    public ComplaintQuestionView(@NonNull Context context) {
        super(context);
        // Inflated without attaching, then added as this frame's only child.
        binding = ViewComplaintQuestionBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, false);
        addView(binding.getRoot());
    }

    public ComplaintQuestionView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = ViewComplaintQuestionBinding.inflate((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE), this, false);
        addView(binding.getRoot());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }


    public void setComplaintQuestion(Question question) {
        this.question = question;

        binding.setQuestion(question);

        binding.label.setText(question.getLabel());

        // A type not listed here leaves the child views' visibility as the previous question left
        // it.
        if(question.getType() == QuestionType.LOCATION || question.getType() == QuestionType.CHOICE_ICON) {
            configureIconRadioButtons(question);
        } else if(question.getType() == QuestionType.CONFIRM) {
            configureSingleAnswerButton(question);
        } else if (question.getType() == QuestionType.CHOICE) {
            configureTextOnlyRadioButtons(question);
        } else if (question.getType() == QuestionType.FREEFORM) {
            configureFreeformTextField(question);
        }

        // The label shows only in multi-question forms.
        if (question.getFormType()== FormType.MULTI) {
            binding.label.setVisibility(VISIBLE);
        } else {
            binding.label.setVisibility(GONE);
        }

    }

    public void clearListener() {
        listener=null;
    }

    public AnswerListener getListener() {
        return listener;
    }

    public void setListener(AnswerListener listener) {
        this.listener = listener;
    }

    private RadioGroup.OnCheckedChangeListener getOnCheckedChangeListener() {
        return textOnlyRadioButtonListener;
    }

    private ImageRadioButton.ChangeListener getImageRadioButtonListener() {
        return imageRadioButtonListener;
    }

    private void configureSpinner() {
        hideOtherViews(binding.spinner);
    }

    private void configureSingleAnswerButton(final Question question) {
        hideOtherViews(binding.singleButton);
        // Requires at least one allowed choice; the first one supplies both the text and the id
        // reported on a click.
        binding.singleButton.setText(question.getAllowedChoices().get(0).getText().getLocalized());
        binding.singleButton.setTag(question.getAllowedChoices().get(0).getId());
        binding.singleButton.setCompoundDrawablesWithIntrinsicBounds(getContext().getResources().getDrawable(R.drawable.ic_check), null, null, null);
        binding.singleButton.setOnClickListener(v -> {
            if(listener != null) {
                listener.onAnswer(question, (String) binding.singleButton.getTag(), false);
            }
        });

    }

    private void configureTextOnlyRadioButtons(Question question) {
        // Old buttons are removed so that reusing the view for another question does not mix
        // choices.
        hideOtherViews(binding.radiogroup);
        binding.radiogroup.removeAllViews();
        binding.radiogroup.setOnCheckedChangeListener(getOnCheckedChangeListener());

        final String answer = question.getAnswer();

        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i=0; i<question.getAllowedChoices().size(); i++) {
            RadioButton button = (RadioButton)inflater.inflate(R.layout.view_text_only_radiobutton, binding.radiogroup, false);
            button.setText(question.getAllowedChoices().get(i).getText().getLocalized());
            final String id = question.getAllowedChoices().get(i).getId();
            button.setTag(id);
            if(answer!=null) {
                // setSelected only marks the prior answer visually and does not check the button,
                // so restoring it fires no onCheckedChanged and reports no answer.
                button.setSelected(answer.equals(id));
            } else {
                button.setSelected(false);
            }

            binding.radiogroup.addView(button);
        }
    }

    private void configureIconRadioButtons(Question question) {
        hideOtherViews(binding.imageRadiogroup);

        binding.imageRadiogroup.removeAllViews();
        ViewGroup.MarginLayoutParams layoutParams;

            // One weighted params object is shared by all buttons, so they split the row equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            layoutParams = params;

        final String answer = question.getAnswer();

        for (int i=0; i<question.getAllowedChoices().size(); i++) {
            String id = question.getAllowedChoices().get(i).getId();
            int res = 0;
            // Maps a known choice id to its icon. Any other id keeps res at 0.
            if(id.equals("outside")) {
                res = R.drawable.button_outdoors;
            } else if(id.equals("inside")) {
                res = R.drawable.button_indoor;
            } else if(id.equals("road")) {
                res = R.drawable.button_car;
            } else if(id.equals("public_transport")) {
                res = R.drawable.button_train;
            } else if(id.equals("calling")) {
                res = R.drawable.form_icon_phone;
            } else if(id.equals("reception")) {
                res = R.drawable.form_icon_signal;
            } else if(id.equals("data")) {
                res = R.drawable.form_icon_data;
            } else if(id.equals("abortion")) {
                res = R.drawable.form_icon_loss;
            } else if(id.equals("quality")) {
                res = R.drawable.form_icon_quality;
            } else if(id.equals("bad_connection")) {
                res = R.drawable.low_data;
            } else if(id.equals("no_internet")) {
                res = R.drawable.low_signal;
            } else if(id.equals("data_2g")) {
                res = R.drawable.data_2g;
            } else if(id.equals("data_3g")) {
                res = R.drawable.data_3g;
            } else if(id.equals("data_4g")) {
                res = R.drawable.data_4g;
            } else if(id.equals("no_indication")) {
                res = R.drawable.invalid_name;
            }
            ImageRadioButton button = new ImageRadioButton(getContext(), question.getAllowedChoices().get(i).getText().getLocalized(), res, id);
            button.setLayoutParams(layoutParams);
            // The listener is null while select or unselect runs, so any notification they send
            // cannot reach imageRadioButtonListener and re-report the restored answer.
            button.setListener(null);
            if(answer!=null&&answer.equals(id)) {
                button.select();
            } else {
                button.unselect();
            }
            button.setListener(getImageRadioButtonListener());
            binding.imageRadiogroup.addView(button);
        }

    }

    private void configureFreeformTextField(Question question) {
        hideOtherViews(binding.freeform);


        binding.sendButton.setOnClickListener(buttonClickListener);

        // The first allowed choice labels the send button. With no choices, the generic next
        // string is used.
        String sendButtonText = question.getAllowedChoices().size() > 0 ?
                question.getAllowedChoices().get(0).getText().getLocalized() :
                getContext().getString(R.string.next);
        binding.sendButton.setText(sendButtonText);

        // The watcher is detached while the stored answer is put back, so restoring does not
        // report an edit. It is reattached below.
        binding.descriptionInput.removeTextChangedListener(watcher);

        String answer = question.getAnswer();
        if(answer==null) {
            // A null answer shows as an empty input, which also makes the comparison below
            // non-null.
            answer="";
        }
        binding.descriptionInput.setText(answer, TextView.BufferType.SPANNABLE);
        binding.descriptionInput.append("");

        Text placeholder = question.getPlaceholder();
        if(placeholder!=null) {
            binding.descriptionInput.setHint(placeholder.getLocalized());
        } else {
            binding.descriptionInput.setHint("");
        }

        // The input may not take the text yet; set it again and reconfigure after layout
        if(!answer.equals(binding.descriptionInput.getText().toString())) {
            binding.descriptionInput.setText(answer, TextView.BufferType.SPANNABLE);
            postHandler.post(updateFreeFormTextView);
        }

        binding.descriptionInput.addTextChangedListener(watcher);

        // The send button appears only in multi-question forms. Otherwise, answers arrive only
        // through the isEdit edits.
        if (question.getFormType()== FormType.MULTI) {
            binding.sendButton.setVisibility(VISIBLE);
        } else {
            binding.sendButton.setVisibility(GONE);
        }



    }

    private void hideOtherViews(View viewToKeep) {
        View[] views = getViews();
        for(View view : views) {
            // Compared by identity, so exactly the kept view is visible.
            if(view != viewToKeep) {
                view.setVisibility(GONE);
            } else {
                view.setVisibility(VISIBLE);
            }
        }
    }

    private View[] getViews() {
        if(hideableViews == null) hideableViews = new View[] {
                binding.spinner,
                binding.singleButton,
                binding.radiogroup,
                binding.imageRadiogroup,
                binding.freeform
        };
        return hideableViews;
    }

    private void updateTextCounter() {
        String mainText = "";

        if(question!=null) {
            // The result can go negative once the text is longer than the limit. For example, with
            // a limit of 500 and 120 characters typed, the counter shows 380. With no question, it
            // is cleared to empty.
            int nrCharsLeft = question.getLimit() - binding.descriptionInput.getText().length();
            mainText =  String.format("%d", nrCharsLeft);
        }
        binding.textCounter.setText(mainText);
    }
}
