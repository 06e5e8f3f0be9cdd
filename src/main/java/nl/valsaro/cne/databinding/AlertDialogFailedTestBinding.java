/*
 * Binds the alert_dialog_failed_test layout to the complaintsEnabled boolean. The boolean picks
 * the explanation text, the cancel-button label and whether the complaint button is shown. Setting
 * the value, either directly or through setVariable with id 4, stores it, sets dirty bit 0x1 and
 * schedules a rebind; invalidateAll, which the constructor also calls, sets bit 0x2.
 * executeBindings takes the flags under the instance lock and, if either bit is set, writes both
 * texts and the visibility together. Instances come from the static inflate and bind factories,
 * and bind checks the root's layout tag before constructing.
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

public class AlertDialogFailedTestBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView dialogContent;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    public final TextView submitComplaintButton;
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * False until set. executeBindings is its only reader.
     */
    @Nullable
    private boolean mComplaintsEnabled;
    /**
     * Every bit starts set, so a fresh binding reports pending work; the constructor's
     * invalidateAll then replaces the flags with 0x2.
     */
    private long mDirtyFlags = -1;

    public AlertDialogFailedTestBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, 0);
    }

    private AlertDialogFailedTestBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Fills five slots. Slots 1 to 3 are views found through their layout tags, and slot 4 is
        // dialog_title from sViewsWithIds; slot 0 is the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.cancelButton = (TextView) bindings[2];
        // Each tag-mapped view, and the root, has its layout tag cleared after mapping.
        // dialogTitle keeps its tag and receives no bound value.
        this.cancelButton.setTag(null);
        this.dialogContent = (TextView) bindings[1];
        this.dialogContent.setTag(null);
        this.dialogTitle = (TextView) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.submitComplaintButton = (TextView) bindings[3];
        this.submitComplaintButton.setTag(null);
        setRootTag(root);
        // Runs last, because the first pass writes to cancelButton, dialogContent and
        // submitComplaintButton, which must already be assigned.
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
        // Id 4 is the only id accepted. The Boolean is unboxed on the call, so null throws a
        // NullPointerException and a value of another type throws a ClassCastException.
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
            // ORs in 0x1 so that an already pending 0x2 is not lost.
            mDirtyFlags |= 0x1L;
        }
        // Fires property change 4 for listeners, then requests the pass that actually updates the
        // views.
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
            // The snapshot and the reset happen together under the lock; a setter racing after
            // this point re-marks its bit and schedules a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied once, so the text, the label and the visibility all follow the same value.
        boolean complaintsEnabled = mComplaintsEnabled;
        // 0 is View.VISIBLE. It is replaced before its only use, which lies in the branch that
        // assigns it.
        int complaintsButtonVisibility = 0;
        String javaLangStringCancelButtoneAndroidStringOkCancelButtonandroidStringGeneralNoThankYou = null;
        String rawJavaLangStringCancelButtoneAndroidStringOkCancelButtonandroidStringGeneralNoThankYou = null;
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


            // read complaintsEnabled ? @string/speedtest_failed_explanation_text : @string/speedtest_failed_explanation_text_no_complaints
            javaLangStringCancelButtoneAndroidStringOkCancelButtonandroidStringGeneralNoThankYou =
                    ((complaintsEnabled) ? (dialogContent.getResources().getString(
                            R.string.speedtest_failed_explanation_text)) : (dialogContent
                            .getResources().getString(R.string.speedtest_failed_explanation_text_no_complaints)));
            // read complaintsEnabled ? View.VISIBLE : View.GONE
            complaintsButtonVisibility = ((complaintsEnabled) ? (View.VISIBLE) : (View.GONE));
            // read complaintsEnabled ? @string/general_no_thank_you : @string/ok
            rawJavaLangStringCancelButtoneAndroidStringOkCancelButtonandroidStringGeneralNoThankYou =
                    ((complaintsEnabled) ? (cancelButton.getResources().getString(
                            R.string.general_no_thank_you)) : (cancelButton.getResources()
                            .getString(R.string.ok)));
        }
        // Writes all three outputs whenever 0x1 or 0x2 is set. Example: with complaintsEnabled
        // true, cancelButton shows general_no_thank_you, dialogContent shows
        // speedtest_failed_explanation_text and submitComplaintButton is VISIBLE. With false, they
        // become ok, speedtest_failed_explanation_text_no_complaints and GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            TextViewBindingAdapter.setText(this.cancelButton,
                    rawJavaLangStringCancelButtoneAndroidStringOkCancelButtonandroidStringGeneralNoThankYou);
            TextViewBindingAdapter.setText(this.dialogContent,
                    javaLangStringCancelButtoneAndroidStringOkCancelButtonandroidStringGeneralNoThankYou);
            this.submitComplaintButton.setVisibility(complaintsButtonVisibility);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AlertDialogFailedTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogFailedTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (AlertDialogFailedTestBinding) DataBindingUtil
                .<AlertDialogFailedTestBinding>inflate(inflater, R.layout.alert_dialog_failed_test,
                        root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static AlertDialogFailedTestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogFailedTestBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, then goes through bind so the tag check applies.
        return bind(inflater.inflate(R.layout.alert_dialog_failed_test, null, false),
                bindingComponent);
    }

    @NonNull
    public static AlertDialogFailedTestBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogFailedTestBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view not tagged as this layout's root, a null tag included, with a
        // RuntimeException that shows the tag found.
        if (!"layout/alert_dialog_failed_test_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogFailedTestBinding(bindingComponent, view);
    }

    static {
        // Only dialog_title is mapped by id; the other child slots are found through their layout
        // tags.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 4);
    }
}
