/*
 * Extends the default scan receiver so each test phase relabels the speedometer. The ping, upload
 * and download start callbacks each set the unit text, a left-hand icon and a caption built from
 * the cached network description. Captions use whichever description arrived before that phase
 * started.
 */
package nl.valsaro.cne.activity.scan;

import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;

import nl.valsaro.cne.R;
import nl.valsaro.cne.databinding.ActivityScanBinding;

public class ScanActivityReceiver extends DefaultScanActivityReceiver {

    /**
     * Holds the last description received; until one arrives, captions are formatted with this
     * initial value.
     */
    private String networkDescription = "";

    public ScanActivityReceiver(final DefaultScanActivityReceiver.Delegate delegate,
                                final ActivityScanBinding view) {
        super(delegate, view);
    }

    @Override
    public void onNetworkDescription(int position, final String description) {
        super.onNetworkDescription(position, description);
        // Only the latest description is kept; position is passed to the base class but not stored
        // here.
        networkDescription = description;
    }

    @Override
    public void onPingStart() {
        super.onPingStart();
        setSpeedometerTextAndIcons(R.string.scan_unit_milli, R.string.scan_activity_test_type_ping, R.drawable.icon_ping_small);
    }

    @Override
    public void onUploadStart() {
        super.onUploadStart();
        setSpeedometerTextAndIcons(R.string.scan_unit_mbps, R.string.scan_activity_test_type_upload, R.drawable.icon_upload_small);
    }

    @Override
    public void onDownloadStart() {
        super.onDownloadStart();
        setSpeedometerTextAndIcons(R.string.scan_unit_mbps, R.string.scan_activity_test_type_download, R.drawable.icon_download);
    }

    private void setSpeedometerTextAndIcons(@StringRes int speedUnit,
                                            @StringRes int testType,
                                            @DrawableRes int icon) {
        // The delegate formats the test-type string resource with the cached description.
        view.speedTestType.setText(delegate.getFormattedString(testType, networkDescription));
        Drawable iconDrawable = view.getRoot().getContext().getResources().getDrawable(icon);
        // Puts the icon to the left of the unit text at the drawable's own size.
        view.speedUnit.setCompoundDrawablesWithIntrinsicBounds(iconDrawable, null, null, null);
        view.speedUnit.setText(speedUnit);
    }
}
