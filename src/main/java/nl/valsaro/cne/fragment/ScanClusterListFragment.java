/*
 * Lists the inspector-mode service's clusters through a RealmRecyclerAdapter and counts each
 * cluster's scans as its row is bound. A tap reads the item at that position and pushes a
 * ScansInClusterWithMapList, sliding it in with the cluster's id and title as arguments.
 */
package nl.valsaro.cne.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.ItemDiagnosticContainerBinding;
import nl.valsaro.cne.model.entity.ScanCluster;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.view.DataBindingViewHolder;
import nl.valsaro.cne.view.DiagnosticContainerPresenter;
import nl.valsaro.cne.view.RealmRecyclerAdapter;

/**
 * The inspector-mode periods (ScanClusters), newest first, each with its number of scans; a row
 * opens the cluster's scans.
 */
public class ScanClusterListFragment extends BaseFragment<ViewDataBinding> {

    @Override
    protected int getLayout() {
        return R.layout.fragment_cluster_list;
    }

    @Override
    protected String getTitle() {
        return getString(R.string.title_inspector_mode);
    }

    @Override
    protected int getHeaderIcon() {
        return 0;
    }

    @Override
    public String getTrackedName() {
        return "Diagnostics";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        RealmRecyclerAdapter<ScanCluster> adapter = new RealmRecyclerAdapter<ScanCluster>(getContext(),
                getServices().getInspectorModeService().getAllClusters(), true, R.layout.item_diagnostic_container) {
            @Override
            public void onBindViewHolder(DataBindingViewHolder holder, int position) {
                ((ItemDiagnosticContainerBinding) holder.getBinding()).setCount(String.valueOf(
                        getServices().getInspectorModeService().getNumberOfScansInCluster(getItem(position).getId())));
                // The count is queried again for every bound row and set as a string before the
                // base binding runs, so a row that scrolls back into view is recounted.
                super.onBindViewHolder(holder, position);
            }
        };
        // The listener receives only a position; the cluster is read from the adapter at tap time.
        adapter.setListener(position -> openCluster(adapter.getItem(position)));
        RecyclerView list = root.findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(adapter);
        return root;
    }

    private void openCluster(ScanCluster cluster) {
        ScansInClusterWithMapList scans = new ScansInClusterWithMapList();
        Bundle args = new Bundle();
        // The id is passed as a string rather than the cluster object, since Bundle arguments
        // carry plain values.
        args.putString(ScansInClusterWithMapList.KEY_CLUSTER_ID, cluster.getId());
        // The title is computed here from the cluster through DiagnosticContainerPresenter, so the
        // next screen receives it as plain text.
        args.putString(ScansInClusterWithMapList.KEY_CLUSTER_TITLE, DiagnosticContainerPresenter.getTitle(getContext(), cluster));
        scans.setArguments(args);
        FragmentService.pushFragment(getAbstractActivity(), scans, FragmentService.Animation.SLIDE);
    }
}
