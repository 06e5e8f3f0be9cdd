/*
 * DT buttons for the dissatisfied screen: "no" pops back to the previous screen. "Report" replaces
 * it with the DT complaint form and passes the latest scan's id as the active scan.
 */
package nl.valsaro.cne.fragment.dissatisfaction;

import android.view.View;

import nl.valsaro.cne.fragment.complaint.DtComplaintFormFragment;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.oberonservice.FragmentService;

public class DtUserDissatisfiedFragment extends DefaultUserDissatisfiedFragment {

    @Override
    protected void setupView(View view) {
        view().buttonNo.setOnClickListener(v -> FragmentService.popFragment(getAbstractActivity()));
        view().buttonReport.setOnClickListener(v -> {
            DtComplaintFormFragment fragment = new DtComplaintFormFragment();
            Scan latestScan = getServices().getSampleService().getLatestScan();
            // With no scans saved yet, the form opens without an active scan and the complaint
            // gets no extra scan.
            if (latestScan != null) {
                fragment.setActiveScanId(latestScan.getId());
            }
            FragmentService.replaceFragment(getAbstractActivity(), fragment);
        });
    }
}
