/*
 * TMNL buttons for the dissatisfied screen. "Yes" opens self help with its second title. "Report"
 * opens the TMNL complaint form with the latest scan as the active scan. "No" shows extra options
 * once. The "next" option opens the scan details with a map. Self help and scan details go through
 * moveToNext, which passes this fragment's arguments on and slides in. The complaint form does
 * neither.
 */
package nl.valsaro.cne.fragment.dissatisfaction;

import android.view.View;

import nl.valsaro.cne.R;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.fragment.ScanDetailsWithMapFragment;
import nl.valsaro.cne.fragment.complaint.ComplaintFormFragment;
import nl.valsaro.cne.fragment.complaint.TmnlComplaintFormFragment;
import nl.valsaro.cne.fragment.selfhelp.SelfHelpFragment;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.oberonservice.FragmentService;

public class TmnlUserDissatisfiedFragment extends DefaultUserDissatisfiedFragment {

    @Override
    protected void setupView(View view) {
        view().dissatisfiedYes.setOnClickListener(v -> {
            SelfHelpFragment fragment = new SelfHelpFragment();
            fragment.setTitle(R.string.selfhelp_title2);
            moveToNext(fragment);
        });

        view().dissatisfiedReport.setOnClickListener(v -> {
            ComplaintFormFragment fragment = new TmnlComplaintFormFragment();
            Scan latestScan = getServices().getSampleService().getLatestScan();
            // No saved scan leaves the form without an active scan.
            if (latestScan != null) {
                fragment.setActiveScanId(latestScan.getId());
            }
            FragmentService.replaceFragment(getAbstractActivity(), fragment);
        });

        view().dissatisfiedNo.setOnClickListener(v -> {

            // The selected state makes the button work once; later taps do nothing.
            if (v.isSelected()) {
                // ignore
                return;
            }

            // Show the options for users who skip self help
            v.setSelected(true);

            view().containerNoSelfhelp.setVisibility(View.VISIBLE);
        });
        view().dissatisfiedMoveToNext.setOnClickListener(v -> moveToNext(new ScanDetailsWithMapFragment()));
    }

    private void moveToNext(BaseFragment fragment) {
        // Passing the same arguments on lets the next screen get the data this one got; with none,
        // the fragment's own arguments are kept.
        if (getArguments() != null) {
            fragment.setArguments(getArguments());
        }
        FragmentService.replaceFragment(getAbstractActivity(), fragment, FragmentService.Animation.SLIDE);
    }
}
