/*
 * Binds the fragment_home layout and drives two kinds of update from one dirty-flag word. Bit 0x1,
 * set by setDiagnosticsRunning, refreshes only the diagnostic title text. Bit 0x2, set by
 * invalidateAll from the constructor, also reads the complaints_enabled and diagnostics_enabled
 * boolean resources and shows or hides three views. Setters record their bit under the lock and
 * call requestRebind; executeBindings later snapshots and clears the word, computes every value,
 * then writes them to the views. The static inflate and bind factories create instances after
 * checking the root's layout tag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import nl.valsaro.cne.R;

public class FragmentHomeBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.button_start_speedtest, 5);
        sViewsWithIds.put(R.id.toggle_diagnotic, 6);
        sViewsWithIds.put(R.id.subtitle_diagnostic, 7);
        sViewsWithIds.put(R.id.button_info_diagnostic, 8);
        sViewsWithIds.put(R.id.imageView3, 9);
        sViewsWithIds.put(R.id.button_history, 10);
        sViewsWithIds.put(R.id.textView2, 11);
        sViewsWithIds.put(R.id.imageView2, 12);
    }
    @NonNull
    public final LinearLayout buttonDiagnosticScans;
    @NonNull
    public final LinearLayout buttonHistory;
    @NonNull
    public final ImageView buttonInfoDiagnostic;
    @NonNull
    public final LinearLayout buttonProblem;
    @NonNull
    public final LinearLayout buttonStartSpeedtest;
    @NonNull
    public final ImageView imageView2;
    @NonNull
    public final ImageView imageView3;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    public final TextView subtitleDiagnostic;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final TextView titleDiagnostic;
    @NonNull
    public final Switch toggleDiagnotic;
    /**
     * Primitive, so it defaults to false until setDiagnosticsRunning is called.
     */
    @Nullable
    private boolean mDiagnosticsRunning;
    /**
     * Bit 0x1 means diagnosticsRunning changed and bit 0x2 means full refresh; higher bits appear
     * only on the local copy in executeBindings. All access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentHomeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.buttonDiagnosticScans = (LinearLayout) bindings[4];
        // The views in slots 1 to 4 have their binding tags cleared once captured, because
        // executeBindings writes to them.
        this.buttonDiagnosticScans.setTag(null);
        this.buttonHistory = (LinearLayout) bindings[10];
        this.buttonInfoDiagnostic = (ImageView) bindings[8];
        this.buttonProblem = (LinearLayout) bindings[3];
        this.buttonProblem.setTag(null);
        this.buttonStartSpeedtest = (LinearLayout) bindings[5];
        this.imageView2 = (ImageView) bindings[12];
        this.imageView3 = (ImageView) bindings[9];
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.subtitleDiagnostic = (TextView) bindings[7];
        this.textView2 = (TextView) bindings[11];
        this.titleDiagnostic = (TextView) bindings[2];
        this.titleDiagnostic.setTag(null);
        this.toggleDiagnotic = (Switch) bindings[6];
        setRootTag(root);
        // Leaves bit 0x2 pending, so the first executeBindings applies both the title and the
        // visibilities.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit; because executeBindings tests against 0x3, this
                // one bit also recomputes the title.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means either the title or the full layout still awaits executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 6 is the generated id of the "diagnosticsRunning" variable
        if (6 == variableId) {
            // Unboxes the value: null throws NullPointerException and a non-Boolean throws
            // ClassCastException.
            setDiagnosticsRunning((boolean) variable);
        }
        else {
            // Other ids are reported as not handled.
            variableSet = false;
        }
            return variableSet;
    }

    public void setDiagnosticsRunning(boolean DiagnosticsRunning) {
        this.mDiagnosticsRunning = DiagnosticsRunning;
        synchronized(this) {
            // Marks only the title as stale, so the next executeBindings skips the resource reads
            // and visibility writes.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change listeners registered on this binding that property id 6
        // changed.
        notifyPropertyChanged(6);
        // Schedules executeBindings rather than updating the title right away.
        super.requestRebind();
    }

    public boolean getDiagnosticsRunning() {
        return mDiagnosticsRunning;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; a setter running during this pass sets 0x1 again,
            // so its value is applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean diagnosticsRunning = mDiagnosticsRunning;
        java.lang.String titleDiagnosticAndroidStringHomeToggleDiagnostic = null;
        boolean buttonProblemAndroidBoolComplaintsEnabled = false;
        boolean buttonDiagnosticScansAndroidBoolDiagnosticsEnabled = false;
        boolean mboundView1AndroidBoolDiagnosticsEnabled = false;

        // Worked case: after setDiagnosticsRunning(true) the snapshot is 0x1. This block runs and
        // picks home_toggle_diagnostic_mode_off, while the 0x2 blocks are skipped and visibility
        // stays as it was.
        if ((dirtyFlags & 0x3L) != 0) {


                if (diagnosticsRunning) {
                        // These branch bits go only into the local snapshot; mDirtyFlags stays at
                        // zero.
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
                        // read diagnosticsRunning ? @string/home_toggle_diagnostic_mode_off : @string/home_toggle_diagnotic_mode
                        titleDiagnosticAndroidStringHomeToggleDiagnostic = ((diagnosticsRunning) ? (titleDiagnostic.getResources().getString(R.string.home_toggle_diagnostic_mode_off)) : (titleDiagnostic.getResources().getString(R.string.home_toggle_diagnotic_mode)));
        }


        // Only a full refresh rereads the boolean resources, since they do not depend on
        // diagnosticsRunning.
        if ((dirtyFlags & 0x2L) != 0) {


                buttonProblemAndroidBoolComplaintsEnabled = buttonProblem.getResources().getBoolean(R.bool.complaints_enabled);

                buttonDiagnosticScansAndroidBoolDiagnosticsEnabled = buttonDiagnosticScans.getResources().getBoolean(R.bool.diagnostics_enabled);

                // Reads the same diagnostics_enabled flag again, through the RelativeLayout's own
                // resources.
                mboundView1AndroidBoolDiagnosticsEnabled = mboundView1.getResources().getBoolean(R.bool.diagnostics_enabled);
                if((dirtyFlags & 0x2L) != 0) {
                    if(buttonProblemAndroidBoolComplaintsEnabled) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0x2L) != 0) {
                    if(buttonDiagnosticScansAndroidBoolDiagnosticsEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x2L) != 0) {
                    if(mboundView1AndroidBoolDiagnosticsEnabled) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
        }

        // Views are written only after every value is computed; false maps to GONE, so hidden
        // sections take no layout space.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonDiagnosticScans.setVisibility((buttonDiagnosticScansAndroidBoolDiagnosticsEnabled) ? View.VISIBLE : View.GONE);
            this.buttonProblem.setVisibility((buttonProblemAndroidBoolComplaintsEnabled) ? View.VISIBLE : View.GONE);
            this.mboundView1.setVisibility((mboundView1AndroidBoolDiagnosticsEnabled) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Worked case: on the first pass the snapshot is 0x2 and diagnosticsRunning is false,
            // so the title gets home_toggle_diagnotic_mode and the three visibilities follow the
            // resource flags.
            TextViewBindingAdapter.setText(this.titleDiagnostic, titleDiagnosticAndroidStringHomeToggleDiagnostic);
        }
    }
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_home and creates this binding; with
        // attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind so the layout tag is checked.
        return bind(inflater.inflate(R.layout.fragment_home, null, false), bindingComponent);
    }
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from another layout, or one whose marker was already cleared by a previous
        // binding, throws here.
        if (!"layout/fragment_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentHomeBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false: no observable fields were registered, so only setDiagnosticsRunning and
        // invalidateAll trigger rebinds.
        return false;
    }
  }
