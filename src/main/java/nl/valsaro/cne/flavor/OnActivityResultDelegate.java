/*
 * Routes the result of the scan activity for a fragment. For request code 3409 with a scan id in
 * the extras, it sends a scan update through the fragment's services and picks the next fragment
 * from the result code. It then prepares that fragment and moves there. The boolean result tells
 * BaseFragment whether to pass the result on to its superclass.
 */
package nl.valsaro.cne.flavor;

import android.content.Intent;

import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.R;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.fragment.ScanDetailsWithMapFragment;
import nl.valsaro.cne.fragment.complaint.TmnlComplaintFormFragment;
import nl.valsaro.cne.fragment.dissatisfaction.DefaultUserDissatisfiedFragment;
import nl.valsaro.cne.inject.Injection;
import nl.valsaro.cne.oberonservice.ViewUtil;

public class OnActivityResultDelegate {

    /**
     * The fragment whose activity, services, root view and moveToFragment the delegate uses.
     */
    private BaseFragment self;

    public OnActivityResultDelegate(BaseFragment self) {
        this.self = self;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // request code used when starting the scan activity
        if (requestCode == 3409) {
            // A missing intent or scan id still counts as handled, so the result is consumed with
            // no navigation.
            if (data != null && data.hasExtra(BaseFragment.KEY_SCAN_ID)) {
                // The update subscription is added to the activity, so its lifetime follows the
                // activity and not this fragment. A success response is logged and an error is
                // printed.
                self.getAbstractActivity().addSubscription(self.getServices().getApiTasks().updateScan(data.getStringExtra(BaseFragment.KEY_SCAN_ID)).
                        subscribe(
                                response -> Log.e("Jordan", response.toString()),
                                e -> e.printStackTrace()));
                BaseFragment nextFragment = getFragmentForResultCode(resultCode);
                if (nextFragment instanceof DefaultUserDissatisfiedFragment || nextFragment instanceof ScanDetailsWithMapFragment) {
                    ViewUtil.showCustomSnackbar(self.view().getRoot(), R.string.scan_thank_you);
                } else if (nextFragment instanceof TmnlComplaintFormFragment) {
                    ((TmnlComplaintFormFragment) nextFragment).setActiveScanId(data.getStringExtra(BaseFragment.KEY_SCAN_ID));
                }
                self.moveToFragment(nextFragment, data);
            }
            return true;
        }
        return false;
    }

    /**
     * Maps result codes 999, 666 and 101 to the complaint form, the injector's dissatisfied
     * fragment and the scan details screen; any other code gives null.
     */
    private BaseFragment getFragmentForResultCode(int resultCode) {
        switch (resultCode) {
            case 999:
                return new TmnlComplaintFormFragment();
            case 666:
                return Injection.injector().createUserDissatisfiedFragment();
            case 101:
                return new ScanDetailsWithMapFragment();
        }
        return null;
    }
}
