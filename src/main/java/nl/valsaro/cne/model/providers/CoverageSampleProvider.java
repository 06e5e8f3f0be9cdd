/*
 * Fills a Scan record with the device's current state before a coverage measurement. It reads the
 * stored user, inspector-mode settings, location, telephony and Wi-Fi state, and the signal values
 * from MySignalStrengthHelper. Last, it checks whether more than one SIM is active. The double-SIM
 * check compares the SIM carriers against the scan's signal carrier, so it must run after that
 * carrier has been set.
 */
package nl.valsaro.cne.model.providers;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import io.realm.Realm;

import java.util.List;

import nl.elmeno.tools.utils.AndroidSystemTranslator;
import nl.elmeno.tools.utils.GeoModel;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.interfaces.SampleFiller;
import nl.valsaro.cne.oberonservice.RealmUtil;
import nl.valsaro.cne.oberonservice.Services;

public class CoverageSampleProvider implements SampleFiller {

    /**
     * These managers are fetched once in the constructor and are reused for every scan.
     */
    private TelephonyManager telephonyManager;
    private ConnectivityManager connectivityManager;
    /**
     * This is used both for services and as the Context for SubscriptionManager.
     */
    private ApplicationModel context;

    public CoverageSampleProvider(ApplicationModel context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        this.context = context;
    }

    @Override
    public Scan getEmptyCoverageSample() {
        // No fields are set, unlike getPrefilledCoverageSample.
        return new Scan();
    }

    /**
     * With no User row, even after one retry, the scan takes a new User's values: ids 0, no IMEI
     * or IMSI.
     */
    @Override
    public Scan getPrefilledCoverageSample() {

        // The Wi-Fi NetworkInfo may be null, and that case is recorded separately further down.
        NetworkInfo wifiNetwork = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        User user = Realm.getInstance(Services.getDefaultConfig()).where(User.class).findFirst();
        if (user == null) {
            RealmUtil.close();
            user = (User) Realm.getInstance(Services.getDefaultConfig()).where(User.class).findFirst();
        }
        if (user == null) {
            user = new User();
        }


        Scan scan = new Scan();

        // The cluster is recorded only in inspector mode and is cleared otherwise.
        boolean inspectorMode = context.getServices().getSettingsService().isInspectorModeOn();
        if (inspectorMode) {
            scan.setCluster(context.getServices().getInspectorModeService().getCurrentCluster());
        } else {
            scan.setCluster(null);
        }

        scan.setPhoneId(user.getPhoneId());
        scan.setUserId(user.getServerId());

        scan.setReported(false);
        scan.setTimestamp(System.currentTimeMillis());

        setLocationInfo(scan);

        scan.setSoftwareOSVersion("Android " + Build.VERSION.RELEASE);
        scan.setOsFingerprint(Build.FINGERPRINT);
        scan.setAndroidNetworkTypeId(telephonyManager.getNetworkType());
        scan.setCustomerGenerationSettings(getCustomerPreferenceSettings());
        scan.setCarrierGeneration(AndroidSystemTranslator.translateNetworkType(telephonyManager.getNetworkType()));
        scan.setSignalCarrier(telephonyManager.getNetworkOperator());
        scan.setSignalCarrierReadable(telephonyManager.getNetworkOperatorName());
        // The helper is a process-wide singleton, so this TelephonyManager is only used if no
        // helper exists yet.
        scan.setSignalStrengthAndQuality(MySignalStrengthHelper.getMySignalStrengthHelper(telephonyManager).getCurrentSignalStrength());
        scan.setErrorReportingEnabled(user.isErrorMonitoringOn());


        boolean inspectorModeON = context.getServices().getSettingsService().isInspectorModeOn();
        scan.setInspectorModeEnabled(inspectorModeON);

        // Outside inspector mode, IMEI and IMSI keep whatever values a new Scan starts with.
        if (inspectorModeON) {
            scan.setImei(user.getIMEITAC());
            scan.setImsi(user.getIMSI());
        }

        // wifiAvailable has three states: 0 when no Wi-Fi NetworkInfo is returned, 1 when Wi-Fi is
        // connected or connecting, and -1 otherwise.
        if (wifiNetwork == null) {
            scan.setWifiAvailable(0);
        } else {
            scan.setWifiAvailable(wifiNetwork.isConnectedOrConnecting() ? 1 : -1);
        }
        scan.setSent(false);

        // This runs after setSignalCarrier, because the double-SIM check compares each SIM with
        // that carrier.
        setDoubleSimCheck(scan);

        return scan;
    }

    /**
     * Without a location fix, 404 is stored for longitude and latitude, -1.0 for accuracy and null
     * for provider. Speed comes from GeoModel either way.
     */
    public static void setLocationInfo(Scan scan) {
        scan.setLongitude(GeoModel.getLocation() != null ? GeoModel.getLocation().getLongitude() : 404);
        scan.setLatitude(GeoModel.getLocation() != null ? GeoModel.getLocation().getLatitude() : 404);
        scan.setSpeed(GeoModel.getSpeed());
        scan.setAccuracy(GeoModel.getLocation() != null ? GeoModel.getLocation().getAccuracy() : -1.0);
        scan.setProvider(GeoModel.getLocation() != null ? GeoModel.getLocation().getProvider() : null);
    }


    @Override
    public void setManualScanInfo(Scan scan, User user) {
        scan.setMSISDN(user.getMSISDN());
        setDoubleSimCheck(scan);
    }

    /**
     * On API 22 and later, doubleSim is 1 when more than one subscription is active and -1
     * otherwise. Below API 22 it is 0 and no second carrier is looked for.
     */
    private void setDoubleSimCheck(Scan scan) {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            SubscriptionManager sm = SubscriptionManager.from(context);
            List<SubscriptionInfo> simInfoList = sm.getActiveSubscriptionInfoList();
            scan.setDoubleSim(simInfoList != null && simInfoList.size() > 1 ? 1 : -1);

            if (simInfoList != null && simInfoList.size() > 1) {
                for (SubscriptionInfo simInfo : simInfoList) {
                    // MCC and MNC are joined as integers: for example, 204 and 16 give "20416",
                    // which is then compared with the network operator string.
                    String mccmnc = String.valueOf(simInfo.getMcc()) + String.valueOf(simInfo.getMnc());
                    if (!scan.getSignalCarrier().equals(mccmnc)) {
                        // Only a sim with a different carrier is stored as the second sim
                        scan.setCarrierSecondSim(mccmnc);
                        // The first SIM that differs ends the loop, so with several such SIMs only
                        // the first in list order is stored.
                        return;
                    }
                }
            }
        } else {
            scan.setDoubleSim(0);
        }

    }

    private String getCustomerPreferenceSettings() {
        // Every scan gets an empty customer-generation setting.
        return "";
    }
}
