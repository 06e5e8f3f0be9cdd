/*
 * Runs the scan screen's follow-up once a scan ends. When handle2G is called on a 2G network with
 * the ping-only resource flag set, it starts a ping-only scan, trims the layout and remembers this
 * in isPingTest. onPingFailed records a failure that onDone reads when the scan finishes. For ping
 * scans onDone then shows either the 2G failure dialog or the answer panel. For full scans it
 * loads the stored Scan and chooses between the slow-network dialog and the confirm flow, and both
 * dialogs can lead to the complaint screen when complaints are enabled.
 */
package nl.valsaro.cne.activity.scan;

import android.app.AlertDialog;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;
import android.view.View;

import nl.elmeno.tools.utils.AndroidSystemTranslator;
import nl.elmeno.tools.utils.ConnectionType;
import nl.valsaro.cne.R;
import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.databinding.ActivityScanBinding;
import nl.valsaro.cne.databinding.AlertDialogFailedTest2gBinding;
import nl.valsaro.cne.databinding.AlertDialogFailedTestBinding;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.oberonservice.IntentUtil;

public class ScanActivity extends FlavorScanActivity {
    /**
     * Set only by onPingFailed and read only in onDone's ping branch; it is never reset, so one
     * failed ping marks the rest of this activity's life.
     */
    private boolean pingFailed = false;
    /**
     * True only after handle2G has started a ping-only scan; it switches onDone between the ping
     * result branch and the full-scan branch.
     */
    private boolean isPingTest = false;
    @Override
    @NonNull
    protected DefaultScanActivityReceiver getScanReceiver() {
        // The receiver gets this activity as its delegate and the same binding, so its callbacks
        // update this screen's views.
        return new ScanActivityReceiver(this, view());
    }

    @Override
    public void onPingFailed() {
        pingFailed = true;
    }

    @Override
    public boolean onDownloadFailed() {
        // Both bandwidth failure hooks answer false to their caller; only ping failures are
        // tracked in this activity.
        return false;
    }

    @Override
    public boolean onUploadFailed() {
        return false;
    }

    @Override
    public void onDone(String scanId) {
        // The inherited completion handling runs before this class chooses which follow-up to
        // show.
        super.onDone(scanId);
        if(isPingTest){
            if(pingFailed){
                show2gFailedTest();
            } else {
                view().confirmChoices.setVisibility(View.VISIBLE);
                view().userInputPanel.setVisibility(View.VISIBLE);
                view().userQuestionsContainer.setVisibility(View.GONE);
                view().explanationText.setVisibility(View.VISIBLE);
            }
        } else {
            // The finished scan is reloaded by id; a null result makes shouldShowSlowNetworkPopup
            // return false, so the confirm path runs.
            Scan scan = getServices().getSampleService().getScan(scanId);
            if (shouldShowSlowNetworkPopup(scan)) {
                showSlowNetworkPopup();
            } else {
                checkAndShowConfirmButton();
                view().userInputPanel.setVisibility(View.VISIBLE);
                // Scrolls down to the bottom edge of the input panel that was just made visible.
                view().scrollContainer.smoothScrollTo(0, view().userInputPanel.getBottom());
            }
        }
    }

    @Override
    protected boolean handle2G() {
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        int networkType = telephonyManager.getNetworkType();
        boolean is2GNetwork = AndroidSystemTranslator.is2GNetwork(networkType);
        boolean pingTestOnly2G = getResources().getBoolean(R.bool.ping_only_at_2g);

        // Both conditions are needed: 2G with the flag off, or the flag on over a faster network,
        // returns false and leaves the normal scan to the caller.
        if(is2GNetwork && pingTestOnly2G){
            isPingTest = true;
            hideViewsForPingTest();
            // Returning true tells the caller that the ping-only scan has taken over.
            ScannerService.startScannerService(this, ScannerService.ScanType.PING_ONLY);
            return true;
        }
        return false;
    }

    private void hideViewsForPingTest() {
        view().progressbarContainer.setVisibility(View.GONE);
        view().downloadDetailsContainer.setVisibility(View.GONE);
        view().uploadDetailsContainer.setVisibility(View.GONE);
        view().pingDivider.setVisibility(View.GONE);
        view().pingDivider2.setVisibility(View.GONE);
        view().uploadDetailsContainer.setVisibility(View.GONE);
        view().pingTestPadding.setVisibility(View.VISIBLE);
    }

    private void show2gFailedTest() {
        AlertDialogFailedTest2gBinding binding = AlertDialogFailedTest2gBinding.inflate(getLayoutInflater());

        boolean complaintsEnabled = getResources().getBoolean(R.bool.complaints_enabled);
        binding.setComplaintsEnabled(complaintsEnabled);
        // Not cancelable, so back presses and outside taps cannot close it; only the buttons below
        // dismiss it.
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(binding.getRoot())
                .setCancelable(false)
                .show();
        binding.noThanksButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            finish();
        });

        binding.changeSettingsButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            IntentUtil.startIntentForURL(v.getContext(), getString(R.string.device_help_url));
            finish();
        });
        // The complaint button gets a listener only when complaints are enabled; the binding
        // variable set above passes the same flag to the layout.
        if(complaintsEnabled) {
            binding.submitComplaintButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                switchToComplaints();
            });
        }
    }

    /**
     * Returns true for a non-Wi-Fi scan whose download speed is at most 512,000, or at most
     * 1,024,000 when its network type translates to 4G. For example, 800,000 on 4G is above the
     * general limit but within the 4G limit, so the result is true; the same speed on 3G gives
     * false, and Wi-Fi gives false at any speed.
     */
    private boolean shouldShowSlowNetworkPopup(Scan scan) {
        if (scan == null) {
            return false;
        }
        // Wi-Fi is matched case-insensitively against the stored connection type name.
        if (ConnectionType.TYPE_WIFI.getName().equalsIgnoreCase(scan.getConnectionType())) {
            return false;
        }
        if (scan.getDownloadSpeed() <= 512 * 1000) {
            return true;
        }
        return ConnectionType.TYPE_4G.getName().equals(AndroidSystemTranslator.translateNetworkGeneration(scan.getAndroidNetworkTypeId())) &&
                scan.getDownloadSpeed() <= 1024 * 1000;
    }

    private void showSlowNetworkPopup() {
        boolean complaintsEnabled = getResources().getBoolean(R.bool.complaints_enabled);

        AlertDialogFailedTestBinding binding = AlertDialogFailedTestBinding.inflate(getLayoutInflater());
        binding.setComplaintsEnabled(complaintsEnabled);
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setView(binding.getRoot())
                .setCancelable(false)
                .show();

        binding.cancelButton.setOnClickListener(v -> {
            alertDialog.dismiss();
            finish();
        });

        if(complaintsEnabled) {
            binding.submitComplaintButton.setOnClickListener(v -> {
                alertDialog.dismiss();
                switchToComplaints();
            });
        }
    }
}
