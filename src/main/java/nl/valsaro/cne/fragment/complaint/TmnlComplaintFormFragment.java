/*
 * Form for the TMNL wizard, with its own title. It lets the user in only on a T-Mobile phone and
 * returns a message otherwise, or null when access is granted. It takes its environment from a
 * string resource and always has a complaint made and sent.
 */
package nl.valsaro.cne.fragment.complaint;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tools.phone.Phone;
import nl.valsaro.cne.R;
import nl.valsaro.cne.model.complaint.Wizard;

public class TmnlComplaintFormFragment extends ComplaintFormFragment {

    @Nullable
    @Override
    protected String getTitle() {
        return getString(R.string.fragment_complaint_form_title);
    }

    @NonNull
    @Override
    protected Wizard getWizard() {
        return Wizard.TMNL;
    }

    @Nullable
    @Override
    protected String checkAccessAndReturnMessage() {

        Phone phone = Phone.create(getContext());
        if (!phone.isTmobile()) {
            return getString(R.string.non_tmobile_message);
        }

        return null;
    }

    @NonNull
    @Override
    protected String getEnvironment() {
        return getString(R.string.environment);
    }

    @Override
    protected boolean shouldSendComplaint() {
        return true;
    }
}
