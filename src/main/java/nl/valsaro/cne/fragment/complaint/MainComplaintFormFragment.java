/*
 * Runs the shared part of a complaint form: it checks the location settings, starts a complaint
 * scan, assembles the complaint and sends it. onCreate asks Google Play services to check the
 * location settings. Its callback, or onResume after the settings dialog closes, calls
 * setupBackgroundScan. That starts the complaint scan and registers a receiver, which stores the
 * finished scan's id and calls the subclass's submit if it is waiting. sendComplaint fills the
 * complaint from the background scan, the optional active scan and the environment. It then saves
 * it, sends it in the background and returns to the home screen. The receiver is unregistered in
 * onStop.
 */
package nl.valsaro.cne.fragment.complaint;

import android.content.IntentFilter;
import android.content.IntentSender;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.R;
import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.fragment.HomeFragment;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.oberonservice.FragmentService;
import nl.valsaro.cne.oberonservice.SampleService;
import nl.valsaro.cne.oberonservice.ViewUtil;
import nl.valsaro.cne.receiver.DoneScanReceiver;
import nl.valsaro.cne.receiver.ScanServiceReceiver;

public abstract class MainComplaintFormFragment<T extends ViewDataBinding> extends BaseFragment<T> {
    private static final String TAG = "MainComplaintFormFragme";

    /**
     * Optional scan the user picked, usually the latest scan as set by the dissatisfied screens;
     * it is attached to the complaint as the extra scan.
     */
    protected String activeScanId = null;
    /**
     * Scan made for this complaint, filled in by the receiver or by setBackgroundScanId; once it
     * is non-null, setupBackgroundScan will not start another scan, and sendComplaint gives up
     * without it.
     */
    protected String backgroundScanId = null;
    /**
     * Set by a subclass when submit must wait for the background scan; the receiver then calls
     * submit again as soon as the scan is done.
     */
    protected boolean waitingForBackgroundScan = false;
    private ScanServiceReceiver receiver;

    protected Complaint complaint;

    /**
     * True only while the location settings dialog is open, so that onResume knows to start the
     * scan once the user returns.
     */
    private boolean resolutionStarted;
    /**
     * Request code handed to startResolutionForResult for the settings dialog.
     */
    private static final int REQUEST_CHECK_SETTINGS = 13370;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        displayLocationSettingsRequest();

        // Created after displayLocationSettingsRequest, but it is only used once
        // setupBackgroundScan runs from the settings callback or from onResume.
        receiver = new DoneScanReceiver() {
            @Override
            protected void onDone(String backgroundScanId) {
                MainComplaintFormFragment.this.backgroundScanId = backgroundScanId;
                if (waitingForBackgroundScan) {
                    // submit works on views, so it is posted to the UI thread.
                    getActivity().runOnUiThread(() -> submit());
                }
            }
        };
        complaint = new Complaint();
        // Assumes a user is signed in; the complaint is tied to that user's server id from the
        // start.
        complaint.setUserId(getServices().getUserService().getUser().getServerId());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes the flag once, so later resumes such as returning from another screen do not
        // start a second scan.
        if (resolutionStarted) {
            resolutionStarted = false;
            setupBackgroundScan();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering in onStop means a scan that finishes while the fragment is stopped is not
        // seen by this receiver.
        unregisterReceiver();
    }

    protected abstract boolean submit();

    /**
     * Send the complaint.
     */
    protected void sendComplaint() {
        Scan backgroundScan = getServices().getSampleService().getScan(backgroundScanId);
        // Without the background scan nothing is saved or sent and the user stays on the form.
        if (backgroundScan == null) {
            // TODO: show user error...
            return;
        }

        ApplicationModel applicationModel = getAbstractActivity().getApplicationModel();

        // Fill in the complaint fields.
        complaint.setScanAndLocation(backgroundScan);
        // The extra scan is optional; a null id leaves it unset, and a missing scan passes null.
        if (activeScanId != null) {
            Scan extraScan = getServices().getSampleService().getScan(activeScanId);
            complaint.setExtraScan(extraScan);
        }
        complaint.setEnv(getEnvironment());

        // Save the complaint.
        getServices().getComplaintService().saveComplaint(complaint);

        // Update the scan and send the complaint in the background.
        updateScanLocationType(backgroundScanId, applicationModel);
        // Success and errors are both ignored, so the user moves on whether or not the upload
        // works.
        getAbstractActivity()
                .addSubscription(
                        getServices().getApiTasks()
                                .sendComplaint(complaint.getId())
                                .subscribe(
                                        aBoolean -> {
                                        },
                                        throwable -> {
                                        }));

        ViewUtil.showCustomSnackbar(getView(), R.string.problem_saved);

        // Move to the beginning of the user flow.
        FragmentService.replaceFragment(getAbstractActivity(), new HomeFragment());
    }

    /**
     * Update the background scan's location type.
     */
    protected void updateScanLocationType(String backgroundScanId, ApplicationModel applicationModel) {

        SampleService sampleService = applicationModel.getServices().getSampleService();

        Scan backgroundScan = sampleService.getScan(backgroundScanId);

        // No location type on the complaint means the scan is left as it is.
        if (complaint.getLocationType() != null) {
            final String scanLocation = Complaint.toScanLocation(complaint.getLocationType());
            // Writes only when the mapped value is not "Unknown" and differs from the stored
            // value, ignoring case, so a value that differs only in letter case causes no write.
            if (backgroundScan != null && !scanLocation.equalsIgnoreCase("Unknown") &&
                    !scanLocation.equalsIgnoreCase(backgroundScan.getCustomerLocationType())) {
                sampleService.updateCustomerFields(backgroundScan, scanLocation);
            }
        }
    }

    /**
     * Set up the background scan.
     */
    private void setupBackgroundScan() {

        // Skipped when the fragment is detached, or when a scan id was already given through
        // setBackgroundScanId or by an earlier scan.
        if (getActivity() == null || backgroundScanId != null) {
            // Not necessary and not possible.
            return;
        }

        // Start a complaint scan and listen for its result.
        ScannerService.startScannerService(getContext(), ScannerService.ScanType.COMPLAINT);
        registerReceiver();
    }

    private void registerReceiver() {
        // The registered flag stops a second registration when the scan is set up again, and stops
        // an unregister call on a receiver that was never registered.
        if (!receiver.isRegistered()) {
            IntentFilter filter = new IntentFilter();
            // Broadcasts with this action carry the result of the scan started above.
            filter.addAction("NETWORKRADAR_SCAN");
            getActivity().registerReceiver(receiver, filter);
            receiver.setRegistered(true);
        }
    }

    private void unregisterReceiver() {
        if (receiver.isRegistered()) {
            getActivity().unregisterReceiver(receiver);
            receiver.setRegistered(false);
        }
    }

    @NonNull
    protected abstract String getEnvironment();

    /**
     * Returns true if the currently running wizard is going to have a complaint generated and sent.
     *
     * @return boolean
     */
    protected abstract boolean shouldSendComplaint();

    /**
     * Asks for high-accuracy location; setAlwaysShow makes the dialog offer the change directly.
     */
    protected void displayLocationSettingsRequest() {
        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(LocationServices.API).build();
        googleApiClient.connect();

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());

        result.setResultCallback(result1 -> {
            final Status status = result1.getStatus();

            // Only RESOLUTION_REQUIRED shows the dialog; success and every other status go
            // straight to the scan, so a scan is tried even without good location settings.
            if (status.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                Log.i(TAG, "Location settings are not satisfied. Show the user a dialog to " +
                        "upgrade location settings ");

                try {
                    // Set before the dialog opens because onResume, not an activity result, picks
                    // up the return from it.
                    resolutionStarted = true;
                    // Show the dialog by calling startResolutionForResult(); the scan is set up
                    // again in onResume().
                    status.startResolutionForResult(getActivity(), REQUEST_CHECK_SETTINGS);
                } catch (IntentSender.SendIntentException e) {
                    Log.i(TAG, "PendingIntent unable to execute request.");

                    // If the dialog cannot be shown, the scan still starts with the current
                    // settings.
                    setupBackgroundScan();
                }
            } else {
                setupBackgroundScan();
            }
        });
    }

    /**
     * Meant to be called before the fragment is shown; a non-null id here stops a new scan from
     * starting.
     */
    public void setBackgroundScanId(String backgroundScanId) {
        this.backgroundScanId = backgroundScanId;
    }

    public void setActiveScanId(String activeScanId) {
        this.activeScanId = activeScanId;
    }

    /**
     * True only when an active scan is set, can be found, and has a non-empty customer location
     * type.
     */
    protected boolean activeScanHasEnvironment() {
        if (activeScanId == null) {
            return false;
        }
        Scan scan = getServices().getSampleService().getScan(activeScanId);
        return scan != null && !TextUtils.isEmpty(scan.getCustomerLocationType());
    }
}
