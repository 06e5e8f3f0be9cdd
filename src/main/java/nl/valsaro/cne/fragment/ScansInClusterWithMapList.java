/*
 * Lists the scans of one cluster on top of the shared list-with-map screen, taking the cluster id
 * and title from the fragment arguments. The parent drives the view and calls getScans for its
 * data. The marker and menu callbacks here open scan details and delete the whole cluster.
 */
package nl.valsaro.cne.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import com.google.android.gms.maps.model.Marker;

import io.realm.RealmResults;

import nl.valsaro.cne.Alert;
import nl.valsaro.cne.R;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.oberonservice.FragmentService;

public class ScansInClusterWithMapList extends ScanListWithMapFragment {

	//region Constants
	public static final String KEY_CLUSTER_TITLE = "titleForCluster";
	public static final String KEY_CLUSTER_ID = "keyForClusterId";
	//endregion

	//region Getters
	@Override
	protected String getTitle() {
		// Falls back to the parent's title when the arguments carry none. The arguments bundle
		// itself must be set, or this call throws.
		return getArguments().getString(KEY_CLUSTER_TITLE, super.getTitle());
	}
	//endregion

	//region Lifecycle
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this the framework never calls onCreateOptionsMenu, so the delete-all item would
		// not appear.
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_cluster_options, menu);
		super.onCreateOptionsMenu(menu, inflater);
	}
	//endregion

	@Override
	protected RealmResults<Scan> getScans() {
		// A missing cluster id is replaced by the literal "no_id", so the service receives a
		// non-null key here.
		if (getArguments().getString(KEY_CLUSTER_ID) == null) {
			return getServices().getSampleService().getAllScansForCluster("no_id");
		}
		return getServices().getSampleService().getAllScansForCluster(getArguments().getString(KEY_CLUSTER_ID));
	}
	
	@Override
	public boolean onMarkerClick(Marker marker) {
		// Only scans of sample type 0 open the detail screen. Returning false keeps the map's
		// default marker handling, such as showing the info window.
		if (getServices().getSampleService().getScan(hashmap.get(marker)).getSampleType() == 0) {
			showScanDetail(hashmap.get(marker));
		}
		return false;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.list_delete_all) {
			// Deletion happens only after the positive button. The screen then pops back to the
			// cluster list, because the cluster it showed has just been emptied.
			new Alert.Builder(getActivity()).setTitle(R.string.delete_cluster_scans).setContent(R.string.warning_delete_permanently).setPositiveButton(R.string.general_delete).setNegativeButton(R.string.general_cancel).setOnClickListener((view) -> {
				if (view.getId() == R.id.dialog_positive_button) {
					getServices().getSampleService().removeScansForClusterWithId(getArguments().getString(KEY_CLUSTER_ID));
					FragmentService.popToFragment(getAbstractActivity(), ScanClusterListFragment.class);
				}
			}).show();
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	//region Utility
	@Override
	@Nullable
	public String getTrackedName() {
		return "DiagnosticScans";
	}
	//endregion
	

}
