/*
 * Runs the scan screen. On creation it hides the answer controls, wires the eight choice buttons,
 * registers the scan receiver and starts the scan. Broadcasts flow through the receiver into this
 * activity's Delegate methods, and onDone keeps the scan id that confirmChoices later uses to save
 * the user's answers. The result paths here all go through finishWithResult, which returns a
 * result code with the scan id, or with null if the scan never finished.
 */
package nl.valsaro.cne.activity.scan;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;

import nl.valsaro.cne.R;
import nl.valsaro.cne.activity.AbstractActivity;
import nl.valsaro.cne.activity.MainActivity;
import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.databinding.ActivityScanBinding;
import nl.valsaro.cne.fragment.BaseFragment;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.view.ImageRadioButton;

/**
 * The speed-test screen: starts the MANUAL scan (unless handle2G started another), shows its
 * progress through getScanReceiver(), then takes the surroundings and the rating and finishes
 * with the result code and "scanId" that the caller's OnActivityResultDelegate reads.
 */
public abstract class FlavorScanActivity extends AbstractActivity<ActivityScanBinding> implements DefaultScanActivityReceiver.Delegate {

    private DefaultScanActivityReceiver receiver;
    /**
     * Stays null until the "done" broadcast reaches onDone.
     */
    private String scanId;

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_scan;
    }

    @Override
    public View getFragmentContainer() {
        return findViewById(getFragmentContainerId());
    }

    @Override
    public int getFragmentContainerId() {
        return R.id.scanContainer;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        view().userInputPanel.setVisibility(View.GONE);
        view().confirmChoices.setVisibility(View.GONE);
        // One listener serves all eight options, so a choice in either group rechecks whether the
        // confirm button may show.
        ImageRadioButton.ChangeListener onChoice = new ImageRadioButton.ChangeListener() {
            @Override
            public void onItemSelected(ImageRadioButton item) {
                checkAndShowConfirmButton();
            }
        };
        for (ImageRadioButton option : new ImageRadioButton[]{view().radioOutdoor, view().radioIndoor, view().radioCar,
                view().radioTrain, view().ratingUnhappy, view().ratingNeutral, view().ratingSatisfied, view().ratingHappy}) {
            option.setListener(onChoice);
        }
        view().confirmChoices.setOnClickListener(v -> confirmChoices());

        receiver = getScanReceiver();
        // The receiver is registered before the scan service starts, so the service's first
        // broadcasts are not missed.
        registerReceiver(receiver, new IntentFilter("NETWORKRADAR_SCAN"));
        // The flag lets onDestroy unregister only a receiver that is still registered.
        receiver.setRegistered(true);

        // A subclass that started its own scan in handle2G returns true, and then no MANUAL scan
        // is started here.
        if (!handle2G()) {
            ScannerService.startScannerService(this, ScannerService.ScanType.MANUAL);
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded by the flag, because unregistering a receiver that is not registered throws
        // IllegalArgumentException.
        if (receiver.isRegistered()) {
            unregisterReceiver(receiver);
            receiver.setRegistered(false);
        }
        super.onDestroy();
    }

    @NonNull
    protected DefaultScanActivityReceiver getScanReceiver() {
        return new DefaultScanActivityReceiver(this, view());
    }

    /** Returns true when it started a scan of its own for a 2G network. */
    protected boolean handle2G() {
        return false;
    }

    @Override
    public String getFormattedString(@StringRes int resource, String argument) {
        return getString(resource, argument);
    }

    @Override
    public void onDone(String scanId) {
        this.scanId = scanId;
        // Hiding the circular progress marks the end of the scan on screen. The choices can still
        // be confirmed before this, but then nothing is saved.
        view().circularProgressbar.setVisibility(View.GONE);
    }

    /** The confirm button shows once both a surrounding and a rating are chosen. */
    protected void checkAndShowConfirmButton() {
        boolean chosen = ImageRadioButton.getSelectedView(view().surroundingOptions) != null
                && ImageRadioButton.getSelectedView(view().ratingOptions) != null;
        view().confirmChoices.setVisibility(chosen ? View.VISIBLE : View.GONE);
    }

    protected void switchToComplaints() {
        finishWithResult(MainActivity.USER_SCAN_RESULT_COMPLAINT);
    }

    /** Stores the chosen surroundings and rating on the scan; a bad or neutral rating leads to the dissatisfied screen. */
    private void confirmChoices() {
        ImageRadioButton surrounding = ImageRadioButton.getSelectedView(view().surroundingOptions);
        ImageRadioButton rating = ImageRadioButton.getSelectedView(view().ratingOptions);
        // Without a scan id, or when the sample service has no scan for it, the answers are not
        // saved, but the screen still finishes.
        Scan scan = scanId == null ? null : getServices().getSampleService().getScan(scanId);
        if (scan != null && surrounding != null && rating != null) {
            getServices().getSampleService().updateCustomerFields(scan, surrounding.getStringValue(), rating.getIntegerValue());
        }
        // A rating value of 2 finishes as DISSATISFIED and 3 as SATISFIED. With no rating chosen,
        // the result is SATISFIED.
        boolean dissatisfied = rating != null && rating.getIntegerValue() <= 2;
        finishWithResult(dissatisfied ? MainActivity.USER_SCAN_RESULT_DISSATISFIED : MainActivity.USER_SCAN_RESULT_SATISFIED);
    }

    private void finishWithResult(int resultCode) {
        Intent data = new Intent();
        // The scan id goes with every result, even when it is null.
        data.putExtra(BaseFragment.KEY_SCAN_ID, scanId);
        setResult(resultCode, data);
        finish();
    }
}
