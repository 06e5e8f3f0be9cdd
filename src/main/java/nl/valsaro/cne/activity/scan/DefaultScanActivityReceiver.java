/*
 * Receives the scan service's broadcasts and dispatches each one on its "action" extra. Start
 * actions reset a progress bar, and progress actions move the bar and the speedometer text. End
 * actions fill the bar and either show the result or report a failure, and "done" passes the scan
 * id on. All views come from the one ActivityScanBinding, and the Delegate answers for failures
 * and for the end of the scan.
 */
package nl.valsaro.cne.activity.scan;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.StringRes;

import java.util.Locale;

import nl.valsaro.cne.databinding.ActivityScanBinding;
import nl.valsaro.cne.databinding.HorizontalProgressbarBinding;
import nl.valsaro.cne.receiver.ScanServiceReceiver;

/**
 * Shows ScannerService's broadcasts ("NETWORKRADAR_SCAN") on the scan screen: each test's
 * progress bar, the speedometer's value and the results, and tells the delegate about failed
 * tests and the finished scan.
 */
public class DefaultScanActivityReceiver extends ScanServiceReceiver {

    /**
     * Implemented by the hosting screen. This class does not read the boolean results of the two
     * failure callbacks.
     */
    public interface Delegate {
        String getFormattedString(@StringRes int resource, String argument);

        void onPingFailed();

        boolean onDownloadFailed();

        boolean onUploadFailed();

        void onDone(String scanId);
    }

    protected final Delegate delegate;
    protected final ActivityScanBinding view;

    public DefaultScanActivityReceiver(Delegate delegate, ActivityScanBinding view) {
        this.delegate = delegate;
        this.view = view;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getStringExtra("action");
        // Broadcasts without an action are ignored, and so are unknown actions in the default
        // case.
        if (action == null) {
            return;
        }
        switch (action) {
            case "network_description":
                onNetworkDescription(intent.getIntExtra("descriptionId", 0), intent.getStringExtra("description"));
                break;
            case "ping_start":
                onPingStart();
                break;
            case "ping":
                setProgress(view.progressbarPing, intent);
                // Ping progress is shown as the raw integer, while download and upload progress is
                // converted to megabits.
                showValue(intent.getIntExtra("progress_ping", 0));
                break;
            case "ping_end":
                // A missing result defaults to -1, so it counts as a failed ping like any negative
                // value. A result of 0 is shown.
                int ping = intent.getIntExtra("result", -1);
                // The bar is filled at the end whatever the outcome, so a failed test does not
                // leave it part way.
                view.progressbarPing.progressBar.setProgress(100);
                if (ping < 0) {
                    delegate.onPingFailed();
                } else {
                    view.scandetailsPing.setText(String.valueOf(ping));
                }
                break;
            case "download_start":
                onDownloadStart();
                break;
            case "download":
                setProgress(view.progressbarDownload, intent);
                showValue(megabits(intent.getFloatExtra("progress_download", 0)));
                break;
            case "download_end":
                onSpeedResult(view.progressbarDownload, view.scandetailsDownload, intent.getFloatExtra("result", 0), true);
                break;
            case "upload_start":
                onUploadStart();
                break;
            case "upload":
                setProgress(view.progressbarUpload, intent);
                showValue(megabits(intent.getFloatExtra("progress_upload", 0)));
                break;
            case "upload_end":
                onSpeedResult(view.progressbarUpload, view.scandetailsUpload, intent.getFloatExtra("result", 0), false);
                break;
            case "done":
                delegate.onDone(intent.getStringExtra("id"));
                break;
            default:
                break;
        }
    }

    /**
     * The descriptionId extra arrives as position but is not used here.
     */
    public void onNetworkDescription(int position, String description) {
        view.speedNetwork.setText(description);
    }

    public void onPingStart() {
        view.progressbarPing.progressBar.setProgress(0);
    }

    public void onDownloadStart() {
        view.progressbarDownload.progressBar.setProgress(0);
    }

    public void onUploadStart() {
        view.progressbarUpload.progressBar.setProgress(0);
    }

    /**
     * Only a broadcast carrying "progress" moves the bar. Without it, the bar keeps its last value
     * while the value text still updates.
     */
    private void setProgress(HorizontalProgressbarBinding bar, Intent intent) {
        if (intent.hasExtra("progress")) {
            bar.progressBar.setProgress(intent.getIntExtra("progress", 0));
        }
    }

    private void onSpeedResult(HorizontalProgressbarBinding bar, android.widget.TextView value, float bitsPerSecond, boolean download) {
        bar.progressBar.setProgress(100);
        // Zero or less counts as a failure, and a missing result extra reads as 0, so it fails
        // too. The download flag decides which callback runs.
        if (bitsPerSecond <= 0) {
            if (download) {
                delegate.onDownloadFailed();
            } else {
                delegate.onUploadFailed();
            }
        } else {
            value.setText(megabits(bitsPerSecond));
        }
    }

    private void showValue(Object value) {
        view.speedText.setText(String.valueOf(value));
    }

    /**
     * Divides bits per second by one million and keeps one decimal, so 12345678 gives "12.3".
     * Locale.US forces a decimal point on every device.
     */
    private static String megabits(float bitsPerSecond) {
        return String.format(Locale.US, "%.1f", bitsPerSecond / 1_000_000f);
    }
}
