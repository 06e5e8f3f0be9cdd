/*
 * Configures the complaint form for the DT_NEW wizard with no access message, and refuses to send
 * while the user has no phone number.
 */
package nl.valsaro.cne.fragment.complaint;

import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import nl.valsaro.cne.R;
import nl.valsaro.cne.inject.Injection;
import nl.valsaro.cne.model.complaint.Wizard;
import nl.valsaro.cne.oberonservice.FragmentService;

public class DtComplaintFormFragment extends ComplaintFormFragment {

	@Nullable
	@Override
	protected String getTitle() {
		return getString(R.string.report_problem);
	}

	@NonNull
	@Override
	protected Wizard getWizard() {
		return Wizard.DT_NEW;
	}

	@NonNull
	@Override
	protected String getEnvironment() {
		return getString(R.string.environment);
	}

	@Override
	protected boolean shouldSendComplaint() {
		// An empty or null number shows a dialog that can open settings. Returning false makes
		// submit keep the form instead of sending.
		if (TextUtils.isEmpty(getServices().getUserService().getUser().getMSISDN())) {
			new AlertDialog.Builder(getContext())
					.setCancelable(true)
					.setTitle(R.string.warning_no_phone_number_title)
					.setMessage(R.string.warning_no_phone_number_explanation)
					.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(R.string.open_settings, (DialogInterface dialog, int button) -> FragmentService.pushFragment(getAbstractActivity(), Injection.injector().createSettingsFragment(), FragmentService.Animation.SLIDE))
					.show();
			return false;
		}

		return true;
	}


	@Override
	protected String checkAccessAndReturnMessage() {
		// Null means the overlay never blocks this form.
		return null;
	}
}
