/*
 * Binds the alert_dialog_failed_test_2g layout to one boolean, complaintsEnabled, which chooses
 * the explanation text, the dismiss-button label and whether the complaint button shows.
 * setComplaintsEnabled, directly or through setVariable, stores the value, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2 instead. executeBindings later snapshots and
 * clears the flags under the instance lock. When either bit is set, it resolves both strings from
 * resources and pushes them, together with the visibility, in one pass. The static inflate and
 * bind factories build instances, and bind rejects any view without this layout's root tag.
 */
package nl.valsaro.cne.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.valsaro.cne.R;

public class AlertDialogFailedTest2gBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView changeSettingsButton;
    @NonNull
    public final TextView dialogContent;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final TextView noThanksButton;
    @NonNull
    public final TextView submitComplaintButton;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Read only in executeBindings, which copies it into a local before choosing outputs. It stays
     * false until a setter runs.
     */
    @Nullable
    private boolean mComplaintsEnabled;
    /**
     * All bits are set, so hasPendingBindings is true from construction; the constructor's
     * invalidateAll then leaves only 0x2.
     */
    private long mDirtyFlags = -1;

    public AlertDialogFailedTest2gBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, 0);
    }

    private AlertDialogFailedTest2gBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Fills six slots. Slots 1 to 3 are the views found through their layout tags, and slots 4
        // and 5 come from sViewsWithIds by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.changeSettingsButton = (TextView) bindings[5];
        this.dialogContent = (TextView) bindings[1];
        // The tag-mapped views and the root have their layout tags cleared once mapped.
        // dialogTitle and changeSettingsButton keep theirs, and no binding writes to them.
        this.dialogContent.setTag(null);
        this.dialogTitle = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noThanksButton = (TextView) bindings[2];
        this.noThanksButton.setTag(null);
        this.submitComplaintButton = (TextView) bindings[3];
        this.submitComplaintButton.setTag(null);
        setRootTag(root);
        // Must come after every field assignment, because the scheduled pass writes to
        // dialogContent, noThanksButton and submitComplaintButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is accepted, and it goes through setComplaintsEnabled so the dirty bit is set.
        // The cast is unboxed, so a null value throws a NullPointerException and a non-Boolean
        // value throws a ClassCastException.
        if (4 == variableId) {
            setComplaintsEnabled((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setComplaintsEnabled(boolean complaintsEnabled) {
        this.mComplaintsEnabled = complaintsEnabled;
        synchronized (this) {
            // Bit 0x1 marks this variable. It is ORed in, so a pending full-rebind bit 0x2 is
            // kept.
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners with property id 4 before scheduling the rebind; the views themselves
        // change only when executeBindings runs.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public boolean getComplaintsEnabled() {
        return mComplaintsEnabled;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock. A setter that runs after this point sets its bit
            // again and requests another pass, so no change is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so all three outputs are derived from the same value.
        boolean complaintsEnabled = mComplaintsEnabled;
        String javaLangStringNoThanksButtoneAndroidStringOkNoThanksButtonandroidStringGeneralNoThankYou = null;
        String rawJavaLangStringNoThanksButtoneAndroidStringOkNoThanksButtonandroidStringGeneralNoThankYou = null;
        // 0 equals View.VISIBLE. It is overwritten whenever the write branch below runs, and that
        // branch is the only place it is read.
        int complaintsButtonVisibility = 0;
        // 0x1: complaintsEnabled changed, 0x2: full rebind requested
        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (complaintsEnabled) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                }
            }


            // read complaintsEnabled ? @string/speedtest_failed_explanation_text_2g : @string/speedtest_failed_explanation_text_2g_no_complaints
            javaLangStringNoThanksButtoneAndroidStringOkNoThanksButtonandroidStringGeneralNoThankYou =
                    ((complaintsEnabled) ? (dialogContent.getResources().getString(
                            R.string.speedtest_failed_explanation_text_2g)) : (dialogContent
                            .getResources()
                            .getString(
                                    R.string.speedtest_failed_explanation_text_2g_no_complaints)));
            // read complaintsEnabled ? @string/general_no_thank_you : @string/ok
            rawJavaLangStringNoThanksButtoneAndroidStringOkNoThanksButtonandroidStringGeneralNoThankYou =
                    ((complaintsEnabled) ? (noThanksButton.getResources().getString(
                            R.string.general_no_thank_you)) : (noThanksButton.getResources()
                            .getString(R.string.ok)));
            // read complaintsEnabled ? View.VISIBLE : View.GONE
            complaintsButtonVisibility = ((complaintsEnabled) ? (View.VISIBLE) : (View.GONE));
        }
        // Either bit triggers the writes. Example: setComplaintsEnabled(false) sets 0x1, and the
        // pass then shows speedtest_failed_explanation_text_2g_no_complaints, labels
        // noThanksButton with ok, and hides submitComplaintButton with GONE so it takes no space.
        // With true, the pass shows speedtest_failed_explanation_text_2g, general_no_thank_you and
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.dialogContent,
                    javaLangStringNoThanksButtoneAndroidStringOkNoThanksButtonandroidStringGeneralNoThankYou);
            TextViewBindingAdapter.setText(this.noThanksButton,
                    rawJavaLangStringNoThanksButtoneAndroidStringOkNoThanksButtonandroidStringGeneralNoThankYou);
            this.submitComplaintButton.setVisibility(complaintsButtonVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AlertDialogFailedTest2gBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogFailedTest2gBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (AlertDialogFailedTest2gBinding) DataBindingUtil
                .<AlertDialogFailedTest2gBinding>inflate(inflater, R.layout.alert_dialog_failed_test_2g,
                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AlertDialogFailedTest2gBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogFailedTest2gBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.alert_dialog_failed_test_2g, null, false),
                bindingComponent);
    }

    @NonNull
    public static AlertDialogFailedTest2gBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogFailedTest2gBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, null included, throws a RuntimeException that names the tag found.
        if (!"layout/alert_dialog_failed_test_2g_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogFailedTest2gBinding(bindingComponent, view);
    }

    static {
        // Both fields are final and have no initialisers, so this block must assign them. It runs
        // at class initialisation, before any constructor calls mapBindings, wherever it sits in
        // the class.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 4);
        sViewsWithIds.put(R.id.change_settings_button, 5);
    }
}
