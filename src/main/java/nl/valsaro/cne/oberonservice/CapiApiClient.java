/*
 * Implements ApiClient against the CAPI interface for registration, scans, scan updates and
 * events, and passes settings and complaints on to an OberonApiClient. Each CAPI call first
 * fetches the subscription resource and then posts to an action. The CAPI reply is then mapped
 * into the response models the rest of the app expects. scanConverter turns a stored Scan into a
 * NetworkScan request, normalising lists, band and connection labels and placeholder signal
 * values.
 */
package nl.valsaro.cne.oberonservice;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.Log;

import com.crashlytics.android.Crashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.model.request.NetworkEvent;
import nl.elmeno.tmobile.capi.model.request.NetworkScan;
import nl.elmeno.tmobile.capi.model.request.NetworkScanUpdate;
import nl.elmeno.tmobile.capi.model.request.RegisterDevice;
import nl.elmeno.tmobile.capi.model.request.SizeOverTime;
import nl.elmeno.tmobile.capi.net.CapiInterface;
import nl.elmeno.tools.net.Event;
import nl.elmeno.tools.phone.Phone;
import nl.elmeno.tools.utils.AndroidSystemTranslator;
import nl.elmeno.tools.utils.AppVersion;
import nl.elmeno.tools.utils.DeviceIdUtil;
import nl.valsaro.cne.model.Language;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.SignalStrengthAndQuality;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.net.ComplaintSaveResponse;
import nl.valsaro.cne.model.net.RegisterEventResponse;
import nl.valsaro.cne.model.net.RegisterResponse;
import nl.valsaro.cne.model.net.ScanId;
import nl.valsaro.cne.model.net.ScanSaveResponse;
import nl.valsaro.cne.model.net.SettingsResponse;
import nl.valsaro.cne.model.net.UpdateResponse;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.UpOrDownLoad;

import rx.Observable;

public class CapiApiClient implements ApiClient {

    private CapiInterface capi;
    /**
     * Handles the calls this class does not map to CAPI: complaints and settings.
     */
    private OberonApiClient tempDelegate;
    private Context context;

    public CapiApiClient(OberonApiClient tempDelegate, CapiInterface capi, Context context) {
        this.tempDelegate = tempDelegate;
        this.capi = capi;
        this.context = context;
    }

    /**
     * Lets the CAPI interface be set after construction; while it is null, the CAPI-backed calls
     * fail with IllegalStateException.
     */
    public void setCapi(CapiInterface capi) {
        this.capi = capi;
    }

    @Override
    public Observable<ComplaintSaveResponse> sendComplaint(Complaint complaint) {
        return tempDelegate.sendComplaint(complaint);
    }

    @Override
    public Observable<RegisterResponse> registerUser(User user, String phoneId) {
        if (capi == null) {
            return Observable.error(new IllegalStateException("Capi interface not ready"));
        }
        // The request combines the id from the device id utility, the given phone id, the user's
        // IMSI and handset model, the app language, and the build brand and model; the sixth
        // argument is sent as null.
        RegisterDevice device = new RegisterDevice(
                DeviceIdUtil.getDeviceId(),
                phoneId,
                user.getIMSI(),
                Language.getLanguage(),
                user.getHandsetModel(),
                null,
                Build.BRAND,
                Build.MODEL);
        return capi.resources().subscription().get().flatMap(subscription -> {
            // Registration is attempted only when the subscription lists the register device
            // resource as available; otherwise the Observable errors.
            if (subscription.getRegisterDeviceResource() != null && subscription.getRegisterDeviceResource().isAvailable()) {
                return capi.actions().registerDevice().post(device)
                        .map(approvalResponse -> {
                            RegisterResponse registerResponse = new RegisterResponse();
                            registerResponse.setErrorCode(0);
                            registerResponse.setErrorMessage("");
                            registerResponse.setUserId(approvalResponse.getUserId());
                            registerResponse.setPhoneId(approvalResponse.getPhoneId());
                            return registerResponse;
                        });
            } else {
                return Observable.error(new Exception("RegisterDevice is not available"));
            }
        });
    }

    @Override
    public Observable<SettingsResponse> getSettings(int userId, String mcc) {
        return tempDelegate.getSettings(userId, mcc);
    }

    @Override
    public Observable<ScanSaveResponse> sendScans(List<Scan> scans) {
        if (capi == null) {
            return Observable.error(new IllegalStateException("Capi interface not ready"));
        }
        return capi.resources().subscription().get().flatMap(subscription -> {
            if (subscription.getNetworkScanResource() != null && subscription.getNetworkScanResource().isAvailable()) {
                // Each scan is posted on its own, and its ScanId pairs the local scan id with the
                // returned id as text. A failed post is logged to Crashlytics and dropped, so the
                // list holds only successful scans. For example, three scans with one failure give
                // a ScanSaveResponse of 2 with two entries, which ApiTasks treats as an unsaved
                // complaint scan.
                return Observable.from(scans)
                        .flatMap(scan -> capi.actions().networkScan()
                                .post(scanConverter(scan))
                                .map(scanId -> new ScanId(scan.getId(), scanId.getId()+""))
                                .doOnError(Crashlytics::logException)
                                .onErrorResumeNext(throwable -> Observable.empty()))
                        .toList()
                        .map(list2 -> new ScanSaveResponse(list2.size(), list2));
            } else {
                return Observable.error(new Exception("NetworkResource is not available"));
            }
        });
    }

    @Override
    public Observable<UpdateResponse> updateScan(Scan scan, int userId, String scanId, String customerLocationType, int customerConnectionRanking) {
        if (capi == null) {
            return Observable.error(new IllegalStateException("Capi interface not ready"));
        }
        // The posted update holds the server scan id, location type and ranking; the reply's
        // numeric id is returned as text in an UpdateResponse flagged true.
        return capi.resources().subscription().get().flatMap(subscription -> capi.actions().updateNetworkScan().post(new NetworkScanUpdate(scanId, customerLocationType, customerConnectionRanking)).map(networkScanId -> new UpdateResponse(String.valueOf(networkScanId.getId()), true)));
    }

    @Override
    public Observable<RegisterEventResponse> registerEvent(int userId, Event event) {
        if (capi == null) {
            return Observable.error(new IllegalStateException("Capi interface not ready"));
        }
        // The event is posted with the given userId and the event's cluster id, time and event
        // value, and the reply id becomes the RegisterEventResponse.
        return capi.resources().subscription().get().flatMap(subscription -> capi.actions().networkEvent().post(new NetworkEvent(userId, event.getClusterId(), event.getEventTime(), event.getEvent())).map(networkEventId -> new RegisterEventResponse(networkEventId.getId())));
    }

    public NetworkScan scanConverter(Scan scan) {
        List<Double> pings;
        // Null or empty ping lists become an empty list; each ping int is widened to a Double, so
        // 42 becomes 42.0.
        if (scan.getPings() == null || scan.getPings().isEmpty()) {
            pings = Collections.emptyList();
        } else {
            pings = new ArrayList<>(scan.getPings().size());
            for (RealmInt ping : scan.getPings()) {
                pings.add(Double.valueOf(ping.getValue()));
            }
        }

        List<SizeOverTime> downloads;
        // Downloads and uploads are copied the same way, each entry becoming a SizeOverTime of its
        // size and time.
        if (scan.getDownloads() == null || scan.getDownloads().isEmpty()) {
            downloads = Collections.emptyList();
        } else {
            downloads = new ArrayList<>(scan.getDownloads().size());
            for (UpOrDownLoad upOrDownLoad : scan.getDownloads()) {
                downloads.add(new SizeOverTime(upOrDownLoad.getSize(), upOrDownLoad.getTime()));
            }
        }

        List<SizeOverTime> uploads;
        if (scan.getUploads() == null || scan.getUploads().isEmpty()) {
            uploads = Collections.emptyList();
        } else {
            uploads = new ArrayList<>(scan.getUploads().size());
            for (UpOrDownLoad upOrDownLoad : scan.getUploads()) {
                uploads.add(new SizeOverTime(upOrDownLoad.getSize(), upOrDownLoad.getTime()));
            }
        }

        NetworkScan networkScan = new NetworkScan();
        // A scan with a cluster is marked opted in and carries that cluster's id as container id;
        // the builder below sets the same flag again by the same rule.
        if (scan.getCluster() != null) {
            networkScan.setDiagnosticOptedin(true);
            networkScan.setScanContainerId(scan.getCluster().getId());
        } else {
            networkScan.setDiagnosticOptedin(false);
        }

        String band = "UNKNOWN";
        String connection = "UNKNOWN";
        // Band and connection stay "UNKNOWN" when the connection type is missing, and both become
        // "NONE" for "None"; otherwise they are translated from the Android network type id. A
        // nonempty Wi-Fi SSID then overrides only the band, so "None" with an SSID set gives band
        // "WIFI" and connection "NONE".
        if (scan.getConnectionType() == null || scan.getConnectionType().isEmpty()) {
// no additional work
        } else if (scan.getConnectionType().equals("None")) {
            band = "NONE";
            connection = "NONE";
        } else {
            band = AndroidSystemTranslator.translateNetworkMobileSubtype(scan.getAndroidNetworkTypeId()).getName();
            connection = AndroidSystemTranslator.translateNetworkType(scan.getAndroidNetworkTypeId());
        }
        if (scan.getWifiSsid() != null && !scan.getWifiSsid().isEmpty()) {
            band = "WIFI";
        }

        // Every signal value passes through convertDefaultValue, so 666 is sent as null; rssi is
        // sent as rssi17 and rssi_1 as rssi1.
        SignalStrengthAndQuality signalStrengthAndQuality = scan.getSignalStrengthAndQuality();
        // A latitude or longitude equal to 404.0 is sent as null, accuracy and speed are truncated
        // to int, and the id is left empty. Anonymous scans send their phone id with user id 0,
        // while others send the user id with phone id 0. The SIM operator is read from the current
        // phone, not from the scan.
        networkScan.setAppDownloadAverage(scan.getDownloadSpeed())
                .setAppPingAverage(scan.getPingAverage())
                .setAppUploadAverage(scan.getUploadSpeed())
                .setBackground(scan.getSampleType())
                .setBand(band)
                .setCarrierSecondSim(scan.getCarrierSecondSim())
                .setCellId(scan.getCellID())
                .setEcIo(convertDefaultValue(signalStrengthAndQuality.getEcIo()))
                .setRscp(convertDefaultValue(signalStrengthAndQuality.getRscp()))
                .setRsrp(convertDefaultValue(signalStrengthAndQuality.getRsrp()))
                .setRsrq(convertDefaultValue(signalStrengthAndQuality.getRsrq()))
                .setRssi1(convertDefaultValue(signalStrengthAndQuality.getRssi_1()))
                .setRssi17(convertDefaultValue(signalStrengthAndQuality.getRssi()))
                .setRxQuality(convertDefaultValue(signalStrengthAndQuality.getRxQuality()))
                .setSinr(convertDefaultValue(signalStrengthAndQuality.getSinr()))
                .setConnection(connection)
                .setDate(new Date(scan.getTimestamp()))
                .setDiagnosticOptedin((scan.getCluster()==null)?false:true)
                .setDoubleSim(scan.getDoubleSim())
                .setDownloads(downloads)
                .setErrorReporting(scan.isErrorReportingEnabled())
                .setId("")
                .setAcc((int) scan.getAccuracy())
                .setLat(scan.getLatitude()==404.0?null:scan.getLatitude())
                .setLng(scan.getLongitude()==404.0?null:scan.getLongitude())
                .setSpeed((int) scan.getSpeed())
                .setNetcode( scan.getSignalCarrier()
                ).setPings(pings)
                .setSatisfaction(scan.getCustomerConnectionRanking())
                .setSimOperator(Phone.create(context).getProviderId())
                .setApp(AppVersion.get())
                .setOsFingerPrint(scan.getOsFingerprint())
                .setOsVersion(scan.getSoftwareOSVersion())
                .setUdpPacketCorruption(scan.getUdpPacketCorruption())
                .setUdpPacketCount(scan.getUdpPacketCount())
                .setUdpPacketLoss(scan.getUdpPacketLoss())
                .setUdpPacketOutOfOrderDownload(scan.getUdpPacketOutOfOrderDownload())
                .setUdpPacketOutOfOrderUpload(scan.getUdpPacketOutOfOrderUpload())
                .setUdpPacketSize(scan.getUdpPacketSize())
                .setUploads(uploads)
                .setUserId(scan.isAnonymous() ? 0 : scan.getUserId())
                .setPhoneId(scan.isAnonymous() ? scan.getPhoneId() : 0)
                .setWifiAvailable(scan.getWifiAvailable())
                .setWifiBssid(scan.getWifibssid())
                .setWifiSsid(scan.getWifiSsid());

        // Every conversion writes the scan and the request JSON to the Crashlytics log and records
        // a non-fatal IllegalArgumentException.
        Crashlytics.log(Log.INFO, "CNE", scan.toString());
        Crashlytics.log(Log.WARN, "Scan", networkScan.toJSON().toString());
        Crashlytics.logException(new IllegalArgumentException("Scan"));
        return networkScan;
    }

    /**
     * Maps 666 to null and passes any other value through; for example, -95 stays -95.
     */
    @Nullable
    private Integer convertDefaultValue(int i) {
        if (i != 666) {
            return i;
        } else {
            return null;
        }
    }
}
