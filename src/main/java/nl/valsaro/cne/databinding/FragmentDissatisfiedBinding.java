/*
 * Binds the fragment_dissatisfied layout to typed fields. The constructor has mapBindings fill an
 * 8-slot array from the root ScrollView and seven id-mapped views, then casts each slot into a
 * field. The static inflate and bind factories create instances after checking the root's layout
 * tag. A String variable can be set by id or through setStub, but executeBindings only swaps the
 * dirty flags to zero and touches no view.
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
import android.widget.ScrollView;
import android.widget.TextView;

import nl.valsaro.cne.R;

public class FragmentDissatisfiedBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.dissatisfied_yes, 1);
        sViewsWithIds.put(R.id.dissatisfied_report, 2);
        sViewsWithIds.put(R.id.dissatisfied_no, 3);
        sViewsWithIds.put(R.id.container_no_selfhelp, 4);
        sViewsWithIds.put(R.id.dissatisfied_move_to_next, 5);
        sViewsWithIds.put(R.id.button_report, 6);
        sViewsWithIds.put(R.id.button_no, 7);
    }
    @NonNull
    public final TextView buttonNo;
    @NonNull
    public final TextView buttonReport;
    @NonNull
    public final LinearLayout containerNoSelfhelp;
    @NonNull
    public final TextView dissatisfiedMoveToNext;
    @NonNull
    public final TextView dissatisfiedNo;
    @NonNull
    public final TextView dissatisfiedReport;
    @NonNull
    public final TextView dissatisfiedYes;
    @NonNull
    private final ScrollView mboundView0;
    /**
     * Value returned by getStub; setting it marks nothing dirty.
     */
    @Nullable
    private String mStub;
    /**
     * Every bit is set until the constructor's invalidateAll leaves only 0x2; all access locks on
     * this.
     */
    private long mDirtyFlags = -1L;

    public FragmentDissatisfiedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Casts assume the view types used in fragment_dissatisfied. For example, buttonNo is a
        // TextView here, and any other type fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.buttonNo = (TextView) bindings[7];
        this.buttonReport = (TextView) bindings[6];
        this.containerNoSelfhelp = (LinearLayout) bindings[4];
        this.dissatisfiedMoveToNext = (TextView) bindings[5];
        this.dissatisfiedNo = (TextView) bindings[3];
        this.dissatisfiedReport = (TextView) bindings[2];
        this.dissatisfiedYes = (TextView) bindings[1];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout marker, already checked by bind; setRootTag then attaches this
        // binding to root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Marks the whole layout stale; requestRebind then schedules executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero bits mean executeBindings has not yet run since the last invalidation.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the generated id of the "stub" variable
        if (15 == variableId) {
            // A non-String value throws ClassCastException; null is accepted and clears mStub.
            setStub((String) variable);
        }
        else {
            // Other ids are reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setStub(@Nullable String Stub) {
        // Stores only: no dirty bit is set and no rebind is requested.
        this.mStub = Stub;
    }

    @Nullable
    public String getStub() {
        return mStub;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by another thread during a pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentDissatisfiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDissatisfiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_dissatisfied and creates this binding; with
        // attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.<FragmentDissatisfiedBinding>inflate(inflater, R.layout.fragment_dissatisfied, root, attachToRoot, bindingComponent);
    }
    public static FragmentDissatisfiedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDissatisfiedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.fragment_dissatisfied, null, false), bindingComponent);
    }
    public static FragmentDissatisfiedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDissatisfiedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one whose marker was already cleared by a previous
        // binding, throws here.
        if (!"layout/fragment_dissatisfied_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDissatisfiedBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields were registered, since the constructor passes 0.
        return false;
    }
  }
