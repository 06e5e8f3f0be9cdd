/*
 * Settings screen that takes the user's phone number and registers the user. On view creation it
 * loads the stored user, prefills the number, and shows the carrier or an error dialog. The submit
 * button calls save, which validates the whitespace-stripped number, stores and sends the user,
 * then moves to the home screen. Subclasses change the validation rule, error text, button text
 * and prefill step through the protected hooks.
 */
package nl.valsaro.cne.fragment.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import nl.elmeno.tools.utils.ActivityTools;
import nl.elmeno.tools.utils.Log;
import nl.elmeno.tools.utils.NetModel;
import nl.elmeno.tools.utils.Network;
import nl.valsaro.cne.Alert;
import nl.valsaro.cne.R;
import nl.valsaro.cne.activity.MainActivity;
import nl.valsaro.cne.databinding.FragmentSettingsBinding;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.oberonservice.ApiTasks;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.receiver.PhoneListenerService;

import rx.functions.Actions;

public class DefaultSettingsFragment extends BaseFragment<FragmentSettingsBinding> {

    /**
     * Request code passed to MainActivity.requestPermissions in onStart;
     * onRequestPermissionsResult here does not check it.
     */
    public static final int PERMISSIONS = 15;

    private User user;

    /**
     * Set to true by setPhoneInfo only when no stored user exists at view creation; save then runs
     * the first-time startup steps.
     */
    private boolean newUser = false;

    public DefaultSettingsFragment() {
        // Required empty public constructor
    }

    @Nullable
    @Override
    protected String getTitle() {
        return getString(R.string.settings_title);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null)
            return null;

        // Must run before setPhoneInfo, which reads user to prefill the field and decide newUser.
        user = getServices().getUserService().getUser();

        setPhoneInfo();

        String carrier = getServices().getSettingsService().getCarrier();
        if (carrier != null && !carrier.isEmpty()) {
            view().carrierValue.setText(carrier);
        } else {
            // Without a carrier value an alert is shown, and its positive button finishes the
            // whole activity, not just this fragment.
            new Alert.Builder(getActivity())
                    .setTitle(R.string.settings_error_dialog_title)
                    .setContent(R.string.settings_error_dialog_body)
                    .setOnClickListener(view -> {
                        if (view.getId() == R.id.dialog_positive_button)
                            getActivity().finish();
                    })
                    .show();
        }

        view().submit.setOnClickListener(this::save);
        view().setButtonText(getButtonText());

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Casts the host to MainActivity, so this fragment only works inside that activity;
        // permissions are requested on each start while hasPermissions returns false.
        if (!((MainActivity) getActivity()).hasPermissions())
            ((MainActivity) getActivity()).requestPermissions(PERMISSIONS);
    }

    public void save(View view) {
        ActivityTools.hideKeyboard(getActivity());

        // All whitespace is removed before checking, so "06 1234 5678" becomes "0612345678" (10
        // characters) and passes the default rule.
        String phoneNumber = view().numberValue.getText().toString().replaceAll("\\s", "");
        if (phoneNumberInvalid(phoneNumber)) {
            try {
                // On an invalid number the user stays on this screen; the dialog's positive button
                // forces the soft keyboard open again, since hideKeyboard closed it above.
                new Alert.Builder(getActivity())
                        .setContent(getPhoneInvalidString())
                        .setOnClickListener(v -> {
                            if (v.getId() == R.id.dialog_positive_button) {
                                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
                                inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                            }
                        })
                        .show();
            } catch (Exception e) {
                // A failure to build or show the dialog is only logged, and save still returns
                // without registering.
                Log.e(TAG(), "save settings", e);
            }
            return;
        }

        if (user == null) {
            user = new User();
        }

        user.setMSISDN(phoneNumber);

        // The user is stored locally first, then sent to the API; both the result and the error of
        // that request are ignored, and the subscription is handed to the activity.
        getServices().getUserService().registerUser(user);
        ApiTasks api = getServices().getApiTasks();

        getAbstractActivity().addSubscription(api.registerUser(user).subscribe(Actions.empty(), Actions.empty()));

        // Enable drawer
        ((MainActivity) getActivity()).unlockDrawer();

        // First-time users also start scheduled work, the phone listener and a settings fetch;
        // both branches end by replacing this screen with HomeFragment.
        if (newUser) {
            getServices().getSchedulingService().startAll();
            PhoneListenerService.startIfNotRunning(getContext());        // Start scanning for inputs
            ((MainActivity) getActivity()).unlockDrawer();
            getAbstractActivity().addSubscription(api.getSettings().subscribe(Actions.empty(), Actions.empty()));

            // Navigate to Home screen
            FragmentService.replaceFragment(getAbstractActivity(),
                    new HomeFragment(),
                    FragmentService.Animation.SLIDE);
        }
        else {
            FragmentService.replaceFragment(getAbstractActivity(),
                    new HomeFragment(),
                    FragmentService.Animation.SLIDE);
        }
    }

    protected void setPhoneInfo() {
        //prefill phone nr

        if (user != null) {
            view().numberValue.setText(user.getMSISDN());

            // Puts the cursor after the prefilled number.
            int length = view().numberValue.getText().length();
            view().numberValue.setSelection(length);

        } else {
            newUser = true;
        }
    }

    /**
     * Null and empty input count as valid; only a non-empty number shorter than 10 characters is
     * rejected, e.g. "06123" (length 5) returns true.
     */
    protected boolean phoneNumberInvalid(String phoneNumber) {
        return phoneNumber != null &&
                !phoneNumber.isEmpty() &&
                phoneNumber.length() < 10;
    }

    protected String getButtonText() {
        return getString(R.string.save);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Ignores the request code and results and refreshes the stored network connection
        // description.
        NetModel.setNetworkConnection(Network.getDescription(getAbstractActivity().getApplicationModel()));
    }

    @Override
    protected int getHeaderIcon() {
        return 0;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_settings;
    }

    @Nullable
    @Override
    public String getTrackedName() {
        return "Settings";
    }

    protected int getPhoneInvalidString(){
        return R.string.error_phone_number_invalid;
    }

    protected User getUser(){ return user; }
}
