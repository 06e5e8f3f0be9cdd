/*
 * Binds the fragment_debug layout to typed fields. The static table gives each view id a slot; the
 * constructor has mapBindings fill a 33-slot array from the inflated tree and casts each slot into
 * a public field. The static inflate and bind factories are the ways to obtain an instance. A Scan
 * can be set through setVariable or setScan, but executeBindings writes to no view: it only
 * snapshots and clears the dirty flags. Every read and write of the dirty flags locks on the
 * binding itself.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import nl.valsaro.cne.R;
import nl.valsaro.cne.model.entity.Scan;

public class FragmentDebugBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container_main, 1);
        sViewsWithIds.put(R.id.button_show_device_scan_info, 2);
        sViewsWithIds.put(R.id.button_micro_scan_roundtrip, 3);
        sViewsWithIds.put(R.id.button_micro_scan_download, 4);
        sViewsWithIds.put(R.id.button_micro_scan_upload, 5);
        sViewsWithIds.put(R.id.button_show_tests, 6);
        sViewsWithIds.put(R.id.button_send_scans, 7);
        sViewsWithIds.put(R.id.button_refresh_config, 8);
        sViewsWithIds.put(R.id.button_current_config, 9);
        sViewsWithIds.put(R.id.button_show_dt_config, 10);
        sViewsWithIds.put(R.id.button_fake_event, 11);
        sViewsWithIds.put(R.id.button_background_scan, 12);
        sViewsWithIds.put(R.id.switch_tcp_multi_scan, 13);
        sViewsWithIds.put(R.id.switch_dt_upload, 14);
        sViewsWithIds.put(R.id.switch_remote_config, 15);
        sViewsWithIds.put(R.id.config_container, 16);
        sViewsWithIds.put(R.id.button_current_config2, 17);
        sViewsWithIds.put(R.id.current_config, 18);
        sViewsWithIds.put(R.id.current_tests_container, 19);
        sViewsWithIds.put(R.id.button_show_tests2, 20);
        sViewsWithIds.put(R.id.testlist, 21);
        sViewsWithIds.put(R.id.container_device_scan_info, 22);
        sViewsWithIds.put(R.id.button_show_device_scan_info2, 23);
        sViewsWithIds.put(R.id.ids, 24);
        sViewsWithIds.put(R.id.container_config, 25);
        sViewsWithIds.put(R.id.button_show_dt_config2, 26);
        sViewsWithIds.put(R.id.switch_default_dt, 27);
        sViewsWithIds.put(R.id.default_config, 28);
        sViewsWithIds.put(R.id.dt_host, 29);
        sViewsWithIds.put(R.id.dt_port, 30);
        sViewsWithIds.put(R.id.dt_path, 31);
        sViewsWithIds.put(R.id.button_save_dt, 32);
    }
    @NonNull
    public final Button buttonBackgroundScan;
    @NonNull
    public final Button buttonCurrentConfig;
    @NonNull
    public final Button buttonCurrentConfig2;
    @NonNull
    public final Button buttonFakeEvent;
    @NonNull
    public final Button buttonMicroScanDownload;
    @NonNull
    public final Button buttonMicroScanRoundtrip;
    @NonNull
    public final Button buttonMicroScanUpload;
    @NonNull
    public final Button buttonRefreshConfig;
    @NonNull
    public final Button buttonSaveDt;
    @NonNull
    public final Button buttonSendScans;
    @NonNull
    public final Button buttonShowDeviceScanInfo;
    @NonNull
    public final Button buttonShowDeviceScanInfo2;
    @NonNull
    public final Button buttonShowDtConfig;
    @NonNull
    public final Button buttonShowDtConfig2;
    @NonNull
    public final Button buttonShowTests;
    @NonNull
    public final Button buttonShowTests2;
    @NonNull
    public final ScrollView configContainer;
    @NonNull
    public final LinearLayout containerConfig;
    @NonNull
    public final LinearLayout containerDeviceScanInfo;
    @NonNull
    public final LinearLayout containerMain;
    @NonNull
    public final TextView currentConfig;
    @NonNull
    public final LinearLayout currentTestsContainer;
    @NonNull
    public final TextView defaultConfig;
    @NonNull
    public final EditText dtHost;
    @NonNull
    public final EditText dtPath;
    @NonNull
    public final EditText dtPort;
    @NonNull
    public final TextView ids;
    /**
     * Root ScrollView in slot 0; it has no entry in sViewsWithIds and is kept private.
     */
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    public final Switch switchDefaultDt;
    @NonNull
    public final Switch switchDtUpload;
    @NonNull
    public final Switch switchRemoteConfig;
    @NonNull
    public final Switch switchTcpMultiScan;
    @NonNull
    public final ListView testlist;
    /**
     * Value returned by getScan; setting it marks nothing dirty.
     */
    @Nullable
    private Scan mScan;
    /**
     * Pending-update bits. It starts with every bit set, the constructor's invalidateAll narrows
     * it to 0x2, and executeBindings resets it to 0; all access is under synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public FragmentDebugBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields are registered, so onFieldChange never receives a field to
        // handle.
        super(bindingComponent, root, 0);
        // mapBindings walks the tree under root and stores each view at the slot sViewsWithIds
        // gives for its id, with the root itself in slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds);
        // Each cast assumes the view type used in fragment_debug; a different widget type there
        // fails here with ClassCastException.
        this.buttonBackgroundScan = (Button) bindings[12];
        this.buttonCurrentConfig = (Button) bindings[9];
        this.buttonCurrentConfig2 = (Button) bindings[17];
        this.buttonFakeEvent = (Button) bindings[11];
        this.buttonMicroScanDownload = (Button) bindings[4];
        this.buttonMicroScanRoundtrip = (Button) bindings[3];
        this.buttonMicroScanUpload = (Button) bindings[5];
        this.buttonRefreshConfig = (Button) bindings[8];
        this.buttonSaveDt = (Button) bindings[32];
        this.buttonSendScans = (Button) bindings[7];
        this.buttonShowDeviceScanInfo = (Button) bindings[2];
        this.buttonShowDeviceScanInfo2 = (Button) bindings[23];
        this.buttonShowDtConfig = (Button) bindings[10];
        this.buttonShowDtConfig2 = (Button) bindings[26];
        this.buttonShowTests = (Button) bindings[6];
        this.buttonShowTests2 = (Button) bindings[20];
        this.configContainer = (ScrollView) bindings[16];
        this.containerConfig = (LinearLayout) bindings[25];
        this.containerDeviceScanInfo = (LinearLayout) bindings[22];
        this.containerMain = (LinearLayout) bindings[1];
        this.currentConfig = (TextView) bindings[18];
        this.currentTestsContainer = (LinearLayout) bindings[19];
        this.defaultConfig = (TextView) bindings[28];
        this.dtHost = (EditText) bindings[29];
        this.dtPath = (EditText) bindings[31];
        this.dtPort = (EditText) bindings[30];
        this.ids = (TextView) bindings[24];
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the root's layout marker tag, which bind has already matched; setRootTag then
        // ties this binding to the root view.
        this.mboundView0.setTag(null);
        this.switchDefaultDt = (Switch) bindings[27];
        this.switchDtUpload = (Switch) bindings[14];
        this.switchRemoteConfig = (Switch) bindings[15];
        this.switchTcpMultiScan = (Switch) bindings[13];
        this.testlist = (ListView) bindings[21];
        setRootTag(root);
        // Leaves a pending update, so a new binding reports hasPendingBindings as true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the whole-layout bit. No per-variable bit exists here because setScan
                // sets none.
                mDirtyFlags = 0x2L;
        }
        // Schedules executeBindings rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x2 from invalidateAll, means executeBindings has not yet
            // consumed the pending update.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 12 is the generated id of the "scan" variable
        if (12 == variableId) {
            // The cast throws ClassCastException if variable is not a Scan; null passes through
            // and clears mScan.
            setScan((Scan) variable);
        }
        else {
            // Any other id is reported as not handled, so the caller learns this layout has no
            // such variable.
            variableSet = false;
        }
            return variableSet;
    }

    public void setScan(@Nullable Scan Scan) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so no view
        // changes.
        this.mScan = Scan;
    }

    @Nullable
    public Scan getScan() {
        return mScan;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the same lock the setters use, so bits set during a pass
            // belong to the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates using the default binding component held by DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.fragment_debug and creates this binding. With
        // attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.<FragmentDebugBinding>inflate(inflater, R.layout.fragment_debug, root, attachToRoot, bindingComponent);
    }
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDebugBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the returned root has no layout parameters from a container,
        // then validates it through bind.
        return bind(inflater.inflate(R.layout.fragment_debug, null, false), bindingComponent);
    }
    public static FragmentDebugBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentDebugBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal this layout's marker string. A view from another layout, or a
        // root already bound whose tag the constructor cleared, throws here.
        if (!"layout/fragment_debug_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentDebugBinding(bindingComponent, view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because the constructor registers no observable fields (it passes 0), so no
        // field change can trigger a rebind.
        return false;
    }
  }
