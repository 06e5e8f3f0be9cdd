/*
 * Adds to the base fragment a layout indirection, the activity title, starting a scan and handling
 * what comes back from it. checkForWifiAndStartScan and startScan decide whether ScanActivity may
 * start with request code 3409. onActivityResult hands results to OnActivityResultDelegate, which
 * calls moveToFragment to show the next screen with the scan id as an argument.
 */
package nl.valsaro.cne.fragment;

import android.content.Context;
import android.content.Intent;
import android.databinding.ViewDataBinding;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import nl.elmeno.tmobile.connectivitysdk.ScanManager;
import nl.valsaro.cne.Alert;
import nl.valsaro.cne.R;
import nl.valsaro.cne.activity.scan.ScanActivity;
import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.flavor.OnActivityResultDelegate;
import nl.valsaro.cne.oberonservice.FragmentService;

public abstract class BaseFragment<T extends ViewDataBinding> extends AbstractFragment<T> {

    /**
     * The same key names the scan id in the scan activity's result intent and in the argument
     * bundle built by moveToFragment.
     */
    public static final String KEY_SCAN_ID = "scanId";

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // A null or empty title still sets an empty title, so the previous fragment's title does
        // not stay on the activity.
        if (getTitle() != null && !getTitle().isEmpty()) {
            getActivity().setTitle(getTitle());
        } else {
            getActivity().setTitle("");
        }
        return v;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns null while no view exists, that is before onCreateView or after the view is
     * destroyed.
     */
    public View findViewById(int id) {
        View view = getView();
        if (view != null) {
            return view.findViewById(id);
        }
        return null;
    }

    @Override
    protected int getLayoutResource() {
        return getLayout();
    }

    protected void setText(@IdRes int id, String text) {
        ((TextView) getView().findViewById(id)).setText(text);
    }

    protected void setText(@IdRes int id, @StringRes int stringId) {
        ((TextView) getView().findViewById(id)).setText(stringId);
    }

    @LayoutRes
    protected abstract int getLayout();

    @Nullable
    protected abstract String getTitle();

    @DrawableRes
    @Nullable
    protected abstract int getHeaderIcon();

    public void checkForWifiAndStartScan() {
        // When scanning on Wi-Fi is allowed, the network is not checked. Otherwise a connected or
        // connecting Wi-Fi blocks the scan with an alert, and any other state starts it.
        if (getServices().getSettingsService().isWifiAllowed()) {
            startScan();
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (networkInfo.isConnectedOrConnecting()) {
                new Alert.Builder(getActivity())
                        .setContent(R.string.home_no_scans_on_wifi)
                        .show();
            } else {
                startScan();
            }
        }
    }

    public void startScan() {
        if (ScanManager.INSTANCE.isAvailable()) {
            // The activity, not this fragment, starts ScanActivity, so the result reaches the
            // activity's onActivityResult first.
            getActivity().startActivityForResult(new Intent(getContext(), ScanActivity.class), 3409);
        } else {
            // When the scan manager is not available, any running scan in the service is cancelled
            // and the user is told a scan is busy; no scan starts.
            ScannerService.cancelRunningScan(getContext());
            new Alert.Builder(getActivity())
                    .setContent(R.string.home_no_scans_busy)
                    .show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A new delegate is made for each result; when it reports the code as unhandled, the
        // result goes to the superclass.
        OnActivityResultDelegate onActivityResultDelegate = new OnActivityResultDelegate(this);
        if (!onActivityResultDelegate.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void moveToFragment(BaseFragment fragment, Intent data) {
        Bundle args = new Bundle();
        // The fragment's arguments are replaced by a new bundle holding only the scan id, which is
        // null when the intent has no such extra.
        args.putString(KEY_SCAN_ID, data.getStringExtra(KEY_SCAN_ID));
        fragment.setArguments(args);
        FragmentService.pushFragment(getAbstractActivity(), fragment, FragmentService.Animation.SLIDE);
    }
}
