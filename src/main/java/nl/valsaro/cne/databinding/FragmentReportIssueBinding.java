/*
 * Binds the report-issue screen to two inputs, an int state and the hosting SelfHelpFragment, each
 * with its own dirty bit. A setter stores the value, sets its bit, notifies observers and
 * schedules a rebind. executeBindings later reads both fields and refreshes only the views whose
 * inputs changed. The body text, button text, button background and their visibility all come from
 * SelfhelpPresenter for the current state, and the button's click listener forwards that state to
 * the fragment. The item container and radio group are only exposed for the fragment to fill and
 * read.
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
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import nl.valsaro.cne.fragment.selfhelp.SelfHelpFragment;
import nl.valsaro.cne.fragment.selfhelp.SelfhelpPresenter;

import nl.valsaro.cne.R;

/**
 * Binds the fragment_report_issue layout; the closing text and button follow the state, and the button hands the state to the fragment.
 */
public class FragmentReportIssueBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    public final LinearLayout selfhelpItemContainer;
    @NonNull
    public final RadioGroup selfhelpFinishedRadiogroup;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.selfhelp_item_container, 3);
        // Only the views needed by id are listed, at indices 3 and 4. The bound text view and
        // button at 1 and 2 carry binding expressions and are located by their binding tags
        // instead.
        sViewsWithIds.put(R.id.selfhelp_finished_radiogroup, 4);
    }

    /**
     * Starts with every bit set, so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    public FragmentReportIssueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, 0);
    }

    private FragmentReportIssueBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.scrollView = (ScrollView) bindings[0];
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView2 = (Button) bindings[2];
        this.selfhelpItemContainer = (LinearLayout) bindings[3];
        this.selfhelpFinishedRadiogroup = (RadioGroup) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the invalidate bit, while 0x1 is the state and 0x2 is the fragment. This
            // value therefore forces both blocks of executeBindings, whose masks 0x5 and 0x7 both
            // include it.
            mDirtyFlags = 0x4L;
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
        // Only ids 14 (state) and 7 (fragment) are accepted; a null for 14 fails when the Integer
        // is unboxed for setState(int), throwing a NullPointerException.
        if (14 == variableId) {
            setState((Integer) variable);
        } else if (7 == variableId) {
            setFragment((SelfHelpFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private int mState;
    @Nullable
    private SelfHelpFragment mFragment;

    public void setState(int State) {
        this.mState = State;
        synchronized (this) {
            // Bit 0x1 marks the state; OR-ing keeps any other pending bits.
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id that setVariable maps to the state, so observers of this
        // binding see the change under that id.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    public int getState() {
        return mState;
    }

    public void setFragment(@Nullable SelfHelpFragment Fragment) {
        this.mFragment = Fragment;
        synchronized (this) {
            // Bit 0x2 marks the fragment; on its own it refreshes only the click listener.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Nullable
    public SelfHelpFragment getFragment() {
        return mFragment;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are swapped out under the lock, but the fields are read after it, so a
            // setter racing this pass sets a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to locals so the click lambda below captures the values of this pass, not later
        // field writes.
        int state = mState;
        SelfHelpFragment fragment = mFragment;
        // Runs when the state (0x1) or a full invalidation (0x4) is pending, and a fragment-only
        // change (0x2) skips it. For example, setState alone leaves the flags at 0x1, and 0x1 &
        // 0x5 = 0x1, so the texts refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            // The closing body and button show only once the user said whether the tips helped.
            int visibility = state == SelfhelpPresenter.STATE_NONE ? View.GONE : View.VISIBLE;
            TextViewBindingAdapter.setText(this.mboundView1, SelfhelpPresenter.getCompletedBodyForState(getRoot().getContext(), state));
            this.mboundView1.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.mboundView2, SelfhelpPresenter.getCompletedButtonTextForState(getRoot().getContext(), state));
            Drawable background = SelfhelpPresenter.getCompletedButtonDrawableForState(getRoot().getContext(), state);
            this.mboundView2.setBackground(background);
            this.mboundView2.setVisibility(visibility);
        }
        // Any pending bit rebuilds the listener. Because the lambda captured state, a new state
        // needs a new listener even when the fragment is unchanged. With no fragment, the button
        // gets no listener.
        if ((dirtyFlags & 0x7L) != 0) {
            // The state doubles as the action: 1 reports the problem, 2 calls.
            this.mboundView2.setOnClickListener(fragment == null ? null : v -> fragment.onAction(state));
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @NonNull
    public static FragmentReportIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReportIssueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentReportIssueBinding>inflate(inflater, R.layout.fragment_report_issue, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentReportIssueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentReportIssueBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag fails too, since the literal is the receiver of equals.
        if (!"layout/fragment_report_issue_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentReportIssueBinding(bindingComponent, view);
    }
}
