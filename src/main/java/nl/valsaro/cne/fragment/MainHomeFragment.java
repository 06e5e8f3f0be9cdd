/*
 * The shared home screen. onCreateView reads once whether inspector mode is on and reflects that
 * in the binding and the toggle switch. It wires the speed test, diagnostic scans, history and
 * info buttons. Flipping the toggle calls turnOnInspectorMode or turnOffInspectorMode. Subclasses
 * such as HomeFragment override these to ask for confirmation first, and they call these versions
 * to actually start or stop the inspector mode service.
 */
package nl.valsaro.cne.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.Alert;
import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.FragmentHomeBinding;
import nl.valsaro.cne.model.entity.ScanCluster;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.view.DiagnosticContainerPresenter;

/**
 * Base class for the home screen fragments
 */
public abstract class MainHomeFragment extends BaseFragment<FragmentHomeBinding> {

    @Nullable
    @Override
    protected String getTitle() {
        return getString(R.string.menu_main);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = super.onCreateView(inflater, container, savedInstanceState);


        // Read only at view creation; later changes show up only when the view is created again.
        boolean isInspectorModeOn = getServices().getSettingsService().isInspectorModeOn();

        view().setDiagnosticsRunning(isInspectorModeOn);

        if (isInspectorModeOn) {
            ScanCluster latestScanCluster = getServices().getInspectorModeService().getCurrentCluster();
            // The running subtitle with the end time appears only for a cluster that exists and
            // has not finished; otherwise the layout's own text stays.
            if ((latestScanCluster != null) && (!latestScanCluster.isFinished())) {
                view().subtitleDiagnostic.setText(getString(R.string.home_diagnostic_mode_running, DiagnosticContainerPresenter.getEnd(getContext(), latestScanCluster)));
            }
        }

        view().buttonStartSpeedtest.setOnClickListener(vv -> {
            checkForWifiAndStartScan();
        });

        view().buttonDiagnosticScans.setOnClickListener(vv -> {
            FragmentService.pushFragment(getAbstractActivity(), new ScanClusterListFragment(), FragmentService.Animation.SLIDE);
        });

        view().buttonHistory.setOnClickListener(vv -> {
            FragmentService.pushFragment(getAbstractActivity(), new ScanListWithMapFragment(), FragmentService.Animation.SLIDE);
        });

        view().buttonInfoDiagnostic.setOnClickListener(v1 -> {
            Log.d(TAG(), "onCreateView() called with: inflater = [" + inflater + "], container = [" + container + "], savedInstanceState = [" + savedInstanceState + "]");
            new Alert.Builder(getActivity())
                    .setTitle(R.string.title_inspector_mode)
                    .setContent(R.string.inspector_mode_explanation)
                    .show();
        });

        // The initial state is set before the listener is attached, so showing the stored state
        // does not start or stop inspector mode.
        view().toggleDiagnotic.setChecked(isInspectorModeOn);
        view().toggleDiagnotic.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                turnOnInspectorMode();
            } else {
                turnOffInspectorMode();
            }
        });

        return v;
    }

    /**
     * Starts the service first, then sets the started message in the accent color on the same
     * subtitle that onCreateView may have filled.
     */
    public void turnOnInspectorMode() {
        getServices().getInspectorModeService().startInspectorMode();
        view().subtitleDiagnostic.setText(R.string.home_diagnostic_mode_started);
        view().subtitleDiagnostic.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    /**
     * Stops the service and sets the stopped message in the accent color, replacing any
     * running-until text.
     */
    public void turnOffInspectorMode() {
        getServices().getInspectorModeService().stopInspectorMode();
        view().subtitleDiagnostic.setText(R.string.home_diagnostic_mode_stopped);
        view().subtitleDiagnostic.setTextColor(getResources().getColor(R.color.colorAccent));
    }

    @Nullable
    @Override
    protected int getHeaderIcon() {
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_home;
    }

    @Nullable
    @Override
    public String getTrackedName() {
        return "Home";
    }
}
