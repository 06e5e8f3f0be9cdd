/*
 * Settings screen variant whose number field is read-only and filled from the stored user or, when
 * none exists, from the account subscription fetched through the Capi service. The submit button,
 * labelled next, is shown only when the number is non-empty and the fragment manager's back stack
 * is empty.
 */
package nl.valsaro.cne.fragment.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.FragmentSettingsBinding;

public class TmnlSettingsFragment extends DefaultSettingsFragment {

    public TmnlSettingsFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        view().numberValue.setHint("");
        view().numberValue.setClickable(false);
        view().numberValue.setCursorVisible(false);
        view().numberValue.setFocusable(false);
        view().numberValue.setFocusableInTouchMode(false);

        return rootView;
    }

    @Override
    protected void setPhoneInfo(){
        // Runs inside super.onCreateView, before the field is made read-only; visibility is set
        // now and again once a fetched number arrives.
        super.setPhoneInfo();

        updateButtonVisibility();

        if(getUser() == null)
            retrieveAccountInfo();
    }

    /**
     * Retrieves the account info and shows the phone number
     */
    private void retrieveAccountInfo() {
        // Nothing is fetched when the Capi service is not initialized, so the field and button
        // stay as they are; fetch errors are only printed.
        if(getServices().getCapiService().isInitialized())
            rxSubs.add(getServices().getCapiService().getCapi().resources().subscription().get()
                    .subscribe(subscription -> {
                        view().numberValue.setText(subscription.getMsisdn());
                        updateButtonVisibility();
                    }, Throwable::printStackTrace));
    }

    /**
     * Updates the visibility of the set button
     */
    private void updateButtonVisibility() {
        int backStackEntryCount = getAbstractActivity().getSupportFragmentManager().getBackStackEntryCount();
        // With one back stack entry, for example, the button is hidden even when a number is
        // entered.
        boolean backstack = backStackEntryCount != 0;
        boolean numberEntered = view().numberValue.getText().length() > 0;
        view().submit.setVisibility((backstack || !numberEntered) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected String getButtonText() {
        return getString(R.string.next);
    }
}
