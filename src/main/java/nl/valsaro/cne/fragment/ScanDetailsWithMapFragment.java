/*
 * Looks the scan up by its id argument each time it is needed: once for the title and again when
 * building the view. The details body is inflated into the details container and bound to the
 * scan. Once the map is ready, a single marker is placed at the scan's coordinates.
 */
package nl.valsaro.cne.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.ItemScanDetailBodyBinding;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.view.ScanPresenter;

/**
 * One scan (argument "scanId"): its sections and its spot on the map.
 */
public class ScanDetailsWithMapFragment extends BaseFragment<ViewDataBinding> {


    @Override
    protected int getLayout() {
        return R.layout.fragment_scan_details;
    }

    @Override
    protected String getTitle() {
        Scan scan = getScan();
        // Without a scan there is no title, and null is returned.
        return scan == null ? null : ScanPresenter.dateDetail(scan.getTimestamp());
    }

    @Override
    protected int getHeaderIcon() {
        return 0;
    }

    @Override
    public String getTrackedName() {
        return "ScanDetails";
    }

    private Scan getScan() {
        // Missing arguments or a missing id give null rather than an exception, and a null id
        // skips the lookup entirely.
        String scanId = getArguments() == null ? null : getArguments().getString(KEY_SCAN_ID);
        return scanId == null ? null : getServices().getSampleService().getScan(scanId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        Scan scan = getScan();
        // Inflated with attachToRoot true, so the body is added straight into the details
        // container.
        ItemScanDetailBodyBinding body = ItemScanDetailBodyBinding.inflate(inflater, (ViewGroup) root.findViewById(R.id.details), true);
        // Set even when scan is null; only the marker depends on a scan being found.
        body.setScan(scan);
        if (scan != null) {
            MapView map = root.findViewById(R.id.map);
            // The map loads asynchronously, so the marker appears only once the callback runs,
            // using the scan captured from this call.
            map.getMapAsync(googleMap -> googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(scan.getLatitude(), scan.getLongitude()))));
        }
        return root;
    }
}
