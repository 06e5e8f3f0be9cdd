/*
 * Shows the scans from getScans twice: as rows in a RealmRecyclerAdapter and as markers on a map,
 * tied back to their scans through hashmap. Row taps and marker taps both go to showScanDetail,
 * which pushes a ScanDetailsWithMapFragment carrying the scan id. The sort buttons re-query
 * getScans and swap the adapter's data. Subclasses can override getScans to show another set of
 * scans.
 */
package nl.valsaro.cne.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.Map;

import io.realm.RealmResults;
import io.realm.Sort;
import nl.valsaro.cne.R;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.view.DataBindingViewHolder;
import nl.valsaro.cne.view.RealmRecyclerAdapter;
import nl.valsaro.cne.view.SortRadioButton;

/**
 * The user's own scans: a sortable list and a map with a marker for each scan; a row or a marker
 * opens the scan's details.
 */
public class ScanListWithMapFragment extends BaseFragment<ViewDataBinding> implements GoogleMap.OnMarkerClickListener {

    /** Each marker's scan id. */
    protected Map<Marker, String> hashmap = new HashMap<>();
    /**
     * Assigned in onCreateView; sortBy relies on it, so sorting works only once the view has been
     * built.
     */
    private RealmRecyclerAdapter<Scan> adapter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_scan_list;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_history);
    }

    @Override
    protected int getHeaderIcon() {
        return 0;
    }

    @Override
    public String getTrackedName() {
        return "History";
    }

    /**
     * Called both when building the view and on every sort, so an override narrows the list, the
     * markers and each sorted result alike.
     */
    protected RealmResults<Scan> getScans() {
        return getServices().getSampleService().getAllScans();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        RealmResults<Scan> scans = getScans();

        adapter = new RealmRecyclerAdapter<Scan>(getContext(), scans, true, R.layout.item_scan_list_new) {
            @Override
            public int getItemViewType(int position) {
                // The sample type doubles as the view type, so onCreateViewHolder receives it as
                // its sampleType argument.
                return getItem(position).getSampleType();
            }

            @Override
            public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int sampleType) {
                // Manual scans, micro scans and the other (background) scans each have their row.
                int layout = sampleType == 0 ? R.layout.item_scan_list_new
                        : sampleType == 4 ? R.layout.item_scan_list_micro : R.layout.item_scan_list_background;
                // For example, type 0 gives the item_scan_list_new row, 4 gives the micro row, and
                // any other value, such as 2, gives the background row.
                return getDataBindingViewHolder(parent, layout);
            }
        };
        adapter.setListener(position -> showScanDetail(adapter.getItem(position).getId()));
        RecyclerView list = root.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);

        RadioGroup sortOptions = root.findViewById(R.id.sort_options);
        // Every child of the sort group is cast to SortRadioButton, so the group must hold nothing
        // else.
        for (int i = 0; i < sortOptions.getChildCount(); i++) {
            SortRadioButton sorter = (SortRadioButton) sortOptions.getChildAt(i);
            sorter.setOnClickListener(v -> sortBy(sorter));
        }

        MapView map = root.findViewById(R.id.map);
        // Markers are added once, when the map is ready, from the unsorted results; sorting the
        // list later does not touch them.
        map.getMapAsync(googleMap -> {
            googleMap.setOnMarkerClickListener(this);
            for (Scan scan : scans) {
                Marker marker = googleMap.addMarker(new MarkerOptions()
                        .position(new LatLng(scan.getLatitude(), scan.getLongitude())));
                // The marker is the key, so a tap can be traced back to its scan id.
                hashmap.put(marker, scan.getId());
            }
        });
        return root;
    }

    /** The first tap on a field sorts by it, newest or largest first; another tap turns the order. */
    private void sortBy(SortRadioButton sorter) {
        if (sorter.isSorter()) {
            sorter.toggleDown();
        } else {
            sorter.setSorter(true);
        }
        // A fresh query is sorted on the button's field and handed to the adapter, rather than the
        // current data being reordered.
        adapter.updateData(getScans().sort(sorter.getFieldName(), sorter.isDown() ? Sort.DESCENDING : Sort.ASCENDING));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // A marker missing from hashmap gives a null id, which reaches the details screen as no
        // scan, so it shows no title and no marker.
        showScanDetail(hashmap.get(marker));
        // Returning false lets the map also run its default marker handling after this one.
        return false;
    }

    public void showScanDetail(String scanId) {
        ScanDetailsWithMapFragment details = new ScanDetailsWithMapFragment();
        Bundle args = new Bundle();
        args.putString(KEY_SCAN_ID, scanId);
        details.setArguments(args);
        FragmentService.pushFragment(getAbstractActivity(), details, FragmentService.Animation.SLIDE);
    }
}
