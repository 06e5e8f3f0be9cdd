/*
 * Binds one complaint Question to the view_complaint_question layout. Its label, question text,
 * call-to-action text and length limit drive five of the tagged views. setQuestion sets bit 0x1
 * and asks for a rebind, and invalidateAll sets 0x2. executeBindings runs its body when either bit
 * is set: it reads the Question once and pushes texts, visibility and the input limit into the
 * views. A null Question clears the texts, hides the question and cta views, and uses a limit of
 * 0. The radio groups, spinner and buttons are only exposed as fields for outside code.
 */
package nl.valsaro.cne.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import nl.valsaro.cne.model.complaint.Question;
import nl.valsaro.cne.model.complaint.Text;

public class ViewComplaintQuestionBinding extends android.databinding.ViewDataBinding {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 6 to 11 are found by id and must match the constructor's indexes and the count of
        // 12. Slots 0 to 5 are the views that carry binding tags.
        sViewsWithIds.put(nl.valsaro.cne.R.id.imageRadiogroup, 6);
        sViewsWithIds.put(nl.valsaro.cne.R.id.radiogroup, 7);
        sViewsWithIds.put(nl.valsaro.cne.R.id.freeform, 8);
        sViewsWithIds.put(nl.valsaro.cne.R.id.send_button, 9);
        sViewsWithIds.put(nl.valsaro.cne.R.id.spinner, 10);
        sViewsWithIds.put(nl.valsaro.cne.R.id.single_button, 11);
    }
    // views
    @NonNull
    public final android.widget.TextView cta;
    @NonNull
    public final nl.valsaro.cne.view.MultiLineWithSendEditText descriptionInput;
    @NonNull
    public final android.widget.LinearLayout freeform;
    @NonNull
    public final android.widget.LinearLayout imageRadiogroup;
    @NonNull
    public final android.widget.TextView label;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView questionView;
    @NonNull
    public final android.widget.RadioGroup radiogroup;
    @NonNull
    public final android.widget.TextView sendButton;
    @NonNull
    public final android.widget.TextView singleButton;
    @NonNull
    public final android.widget.Spinner spinner;
    @NonNull
    public final android.widget.TextView textCounter;
    // variables
    @Nullable
    private Question mQuestion;

    public ViewComplaintQuestionBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Twelve slots: 0 to 5 found by binding tag, and 6 to 11 through the id table.
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.cta = (android.widget.TextView) bindings[3];
        this.cta.setTag(null);
        this.descriptionInput = (nl.valsaro.cne.view.MultiLineWithSendEditText) bindings[4];
        this.descriptionInput.setTag(null);
        this.freeform = (android.widget.LinearLayout) bindings[8];
        this.imageRadiogroup = (android.widget.LinearLayout) bindings[6];
        this.label = (android.widget.TextView) bindings[1];
        this.label.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionView = (android.widget.TextView) bindings[2];
        this.questionView.setTag(null);
        this.radiogroup = (android.widget.RadioGroup) bindings[7];
        this.sendButton = (android.widget.TextView) bindings[9];
        this.singleButton = (android.widget.TextView) bindings[11];
        this.spinner = (android.widget.Spinner) bindings[10];
        this.textCounter = (android.widget.TextView) bindings[5];
        this.textCounter.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask with 0x2, which is inside the 0x3 test in executeBindings, so
            // every value is recomputed on the next pass.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 11 is handled, and the value is cast to Question. That same id is the one
        // setQuestion reports through notifyPropertyChanged.
        if (11 == variableId) {
            setQuestion((Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Besides storing the reference, marks bit 0x1 under the lock, notifies observers of property
     * 11 on this binding, and requests a rebind so the views pick up the new Question.
     */
    public void setQuestion(@Nullable Question Question) {
        this.mQuestion = Question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Nullable
    public Question getQuestion() {
        return mQuestion;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int questionLimit = 0;
        // The field is read before the lock is taken. Only the mask copy and reset happen under
        // the lock.
        Question question = mQuestion;
        String labelText = null;
        String stringValueQuestionLimit = null;
        boolean questionCtaNull = false;
        String ctaLocalized = null;
        boolean questionTextNull = false;
        String questionTextLocalized = null;
        int ctaLocalizedViewGONEViewVISIBLE = 0;
        int questionTextLocalizedViewGONEViewVISIBLE = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // 0x3 covers both setQuestion (0x1) and invalidateAll (0x2), and either one recomputes
        // every value below.
        if ((dirtyFlags & 0x3L) != 0) {

                Text questionText = null;
                Text questionCta = null;
            // When the Question is null, the locals keep their defaults: null texts, null Text
            // objects and a limit of 0. Both views then end up GONE.
            if (question != null) {
                // read question.cta
                questionCta = question.getCta();
                // read question.label
                labelText = question.getLabel();
                // read question.limit
                questionLimit = question.getLimit();
                // read question.text
                questionText = question.getText();
            }


                // read question.cta.localized
                ctaLocalized = (questionCta != null) ? questionCta.getLocalized() : null;
                // read String.valueOf(question.limit)
                stringValueQuestionLimit = String.valueOf(questionLimit);
                // read question.text == null
                questionTextNull = (questionText) == (null);
                // read question.cta == null
                questionCtaNull = (questionCta) == (null);
            // Records which branch each null check took in the local mask: 0x8 or 0x4 for cta, and
            // 0x20 or 0x10 for text. These bits are not tested again in this method.
            if((dirtyFlags & 0x3L) != 0) {
                if(questionCtaNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(questionTextNull) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read question.text == null ? View.GONE : View.VISIBLE
                questionTextLocalizedViewGONEViewVISIBLE = ((questionTextNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read question.text.localized
                questionTextLocalized = (questionText) != (null) ? questionText.getLocalized() : null;
                // read question.cta == null ? View.GONE : View.VISIBLE
                ctaLocalizedViewGONEViewVISIBLE = ((questionCtaNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // cta and questionView get GONE when their Text is null, so they take no space. label
            // is always set, and may be set to null.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.cta, ctaLocalized);
            this.cta.setVisibility(ctaLocalizedViewGONEViewVISIBLE);
            // Example: a Question with limit 250 caps descriptionInput at 250 characters and puts
            // the string "250" in textCounter. A limit of 0 gives a cap of 0 and the string "0".
            android.databinding.adapters.TextViewBindingAdapter.setMaxLength(this.descriptionInput, questionLimit);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.label, labelText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.questionView, questionTextLocalized);
            this.questionView.setVisibility(questionTextLocalizedViewGONEViewVISIBLE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textCounter, stringValueQuestionLimit);
        }
    }
    @NonNull
    public static ViewComplaintQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewComplaintQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ViewComplaintQuestionBinding>inflate(inflater, nl.valsaro.cne.R.layout.view_complaint_question, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewComplaintQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewComplaintQuestionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(nl.valsaro.cne.R.layout.view_complaint_question, null, false), bindingComponent);
    }
    @NonNull
    public static ViewComplaintQuestionBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewComplaintQuestionBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException naming the tag found when the view was not inflated from
        // view_complaint_question, and also when its tag is null.
        if (!"layout/view_complaint_question_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewComplaintQuestionBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
