/*
 * Binds the alert_dialog layout to a binding object. The static inflate and bind factories create
 * an instance. Its constructor resolves the five named child views into public fields and
 * schedules a first rebind. The dirty-flag cycle works in three steps: invalidateAll sets the
 * flags, hasPendingBindings reads them, and executeBindings clears them. Because executeBindings
 * writes nothing to any view, the flags only record whether a pass is still owed, and the stub
 * variable is just stored and returned.
 */
package nl.valsaro.cne.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import nl.valsaro.cne.R;

public class AlertDialogBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each named view id to its slot in the array that mapBindings returns. Slot 0 is the
     * root, so the five children take slots 1 to 5 and the array needs six entries.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final LinearLayout dialogButtonContainer;
    @NonNull
    public final TextView dialogContent;
    @NonNull
    public final TextView dialogNegativeButton;
    @NonNull
    public final TextView dialogPositiveButton;
    @NonNull
    public final TextView dialogTitle;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private String mStub;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dialog_title, 1);
        sViewsWithIds.put(R.id.dialog_content, 2);
        sViewsWithIds.put(R.id.dialog_button_container, 3);
        sViewsWithIds.put(R.id.dialog_positive_button, 4);
        sViewsWithIds.put(R.id.dialog_negative_button, 5);
    }

    /**
     * Starts with every bit set, so the binding reports pending work even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1;

    public AlertDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0);
    }

    private AlertDialogBinding(@NonNull DataBindingComponent bindingComponent,
            @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        // Walks the view tree once and fills six slots from sViewsWithIds; sIncludes is null
        // because this layout has no included layouts.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.dialogButtonContainer = (LinearLayout) bindings[3];
        this.dialogContent = (TextView) bindings[2];
        this.dialogNegativeButton = (TextView) bindings[5];
        this.dialogPositiveButton = (TextView) bindings[4];
        this.dialogTitle = (TextView) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the root's layout tag once mapping is done, then setRootTag associates this
        // binding with the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit. requestRebind only schedules executeBindings and does
            // not run it here.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a rebind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted, and any other id returns false. A value that is not a
        // String fails the cast with a ClassCastException.
        if (15 == variableId) {
            setStub((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and no view reads it.
     */
    public void setStub(@Nullable String Stub) {
        this.mStub = Stub;
    }

    @Nullable
    public String getStub() {
        return mStub;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and zeroes the flags under the lock, so a change made after the snapshot sets
        // a bit again for a later pass; nothing is written to views afterwards.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return (AlertDialogBinding) DataBindingUtil
                .<AlertDialogBinding>inflate(inflater, R.layout.alert_dialog, root, attachToRoot,
                        bindingComponent);
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag
        // check still applies.
        return bind(inflater.inflate(R.layout.alert_dialog, null, false), bindingComponent);
    }

    @NonNull
    public static AlertDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AlertDialogBinding bind(@NonNull View view,
            @Nullable DataBindingComponent bindingComponent) {
        // Only the root of alert_dialog carries this tag. Any other view, including one whose tag
        // is null, is rejected with a RuntimeException that names the tag it found.
        if (!"layout/alert_dialog_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AlertDialogBinding(bindingComponent, view);
    }
}
