/*
 * Connects the app's ApiClient calls to a callback-based backend client by wrapping each callback
 * in an RxJava 1 Observable. Each wrapper emits one value and completes, or fails with an Error
 * whose message is "fail" or "auth_error". Local scans, complaints and app events are turned into
 * backend model objects by builder-based converter methods before they are sent. Settings travel
 * the other way, from the backend's speed test configuration into a SettingsResponse. Each scan
 * becomes a chain of up to four sends run strictly in order. Because the backend call sits inside
 * Observable.create, nothing is sent until subscription, and every new subscription sends again.
 */
package nl.valsaro.cne.oberonservice.onebackend;

import android.content.Context;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;

import de.meldalio.android.thc.backendclient.BackendClientInterface;
import de.meldalio.android.thc.backendclient.GetConfigurationCallback;
import de.meldalio.android.thc.backendclient.SendDataCallback;
import de.meldalio.android.thc.backendclient.core.model.SpeedTestConfiguration;
import de.meldalio.android.thc.backendclient.core.model.SpeedTestConfigurationValues;
import de.meldalio.android.thc.datacollection.core.model.CellRecord;
import de.meldalio.android.thc.datacollection.core.model.GeoJsonPoint;
import de.meldalio.android.thc.datacollection.core.model.GeoPointRecord;
import de.meldalio.android.thc.datacollection.core.model.WifiRecord;
import de.meldalio.android.thc.speedtest.model.backend.CneComplaint;
import de.meldalio.android.thc.speedtest.model.backend.CneEvent;
import de.meldalio.android.thc.speedtest.model.backend.CneScan;
import de.meldalio.android.thc.speedtest.model.backend.CneUserInfo;
import de.meldalio.android.thc.speedtest.model.backend.EventRecord;
import de.meldalio.android.thc.speedtest.model.backend.GeneralRecord;
import de.meldalio.android.thc.speedtest.model.backend.LatencyRecord;
import de.meldalio.android.thc.speedtest.model.backend.Measurement;
import de.meldalio.android.thc.speedtest.model.backend.PingRecord;
import de.meldalio.android.thc.speedtest.model.backend.Rating;
import de.meldalio.android.thc.speedtest.model.backend.SampleRecord;
import de.meldalio.android.thc.speedtest.model.backend.SpeedTestRecord;
import de.meldalio.android.thc.speedtest.model.backend.TcpRecord;
import de.meldalio.android.thc.speedtest.model.backend.UdpRecord;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.elmeno.tools.net.Event;
import nl.elmeno.tools.utils.AppVersion;
import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.net.ComplaintSaveResponse;
import nl.valsaro.cne.model.net.RegisterEventResponse;
import nl.valsaro.cne.model.net.RegisterResponse;
import nl.valsaro.cne.model.net.ScanId;
import nl.valsaro.cne.model.net.ScanSaveResponse;
import nl.valsaro.cne.model.net.SettingsResponse;
import nl.valsaro.cne.model.net.UpdateResponse;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.URLs;
import nl.valsaro.cne.model.wrappers.UpOrDownLoad;
import nl.valsaro.cne.oberonservice.ApiClient;

import rx.Observable;
import rx.functions.Func1;

/**
 * Holds only the three references given to the constructor and never reassigns them, so one
 * instance can serve repeated calls.
 */
public class OneBackendApiClient implements ApiClient {

    /**
     * Backend client used for every send, for fetching the configuration and for the device info
     * that each Cne* request embeds.
     */
    private BackendClientInterface api;
    /**
     * Sent as the app installation id or application id on every outgoing record.
     */
    private String uniqueId;
    /**
     * Read only to look up the application name for the scan and complaint requests.
     */
    private Context context;

    public OneBackendApiClient(BackendClientInterface api, String uniqueId, Context context) {
        this.api = api;
        this.uniqueId = uniqueId;
        this.context = context;
    }

    @Override
    public Observable<ComplaintSaveResponse> sendComplaint(Complaint complaint) {
        // The conversion runs when sendComplaint is called, not on subscription, so a failure
        // while converting (for example a complaint without a scan) is thrown straight to the
        // caller instead of reaching onError.
        CneComplaint complaintRequest = cneComplaintConverter(complaint);
        // The send starts only when the returned Observable is subscribed; subscribing twice sends
        // the complaint twice.
        return Observable.create(subscriber -> api.sendCneComplaintMessageData(complaintRequest, new SendDataCallback() {
            @Override
            public void onSuccess() {
                // The success path carries no server data, so an empty ComplaintSaveResponse is
                // the whole result.
                ComplaintSaveResponse response = new ComplaintSaveResponse();
                subscriber.onNext(response);
                subscriber.onCompleted();
            }

            @Override
            public void onError() {
                // The failure is a java.lang.Error rather than an Exception, so subscribers must
                // handle Throwable to see it.
                subscriber.onError(new Error("fail"));
            }

            @Override
            public void onAuthError() {
                // A distinct message lets callers tell an authentication failure apart from a
                // general send failure.
                subscriber.onError(new Error("auth_error"));
            }
        }));
    }

    @Override
    public Observable<RegisterResponse> registerUser(User user, String groupKey) {
        // The backend is never contacted here. Every call returns the same response with error
        // code 0, an empty message, and user and phone ids of 1, whatever user and groupKey are
        // passed.
        RegisterResponse response = new RegisterResponse();
        response.setErrorCode(0);
        response.setErrorMessage("");
        response.setUserId(1);
        response.setPhoneId(1);
        return Observable.just(response);
    }

    @Override
    public Observable<SettingsResponse> getSettings(int version, String brandIdentifier) {
        // Always asks for the configuration named "speedtestCfg"; the version and brandIdentifier
        // arguments do not affect the request. This callback has no auth-error branch, so only
        // success or a plain "fail" can reach the subscriber.
        return Observable.create(subscriber -> api.getConfiguration("speedtestCfg", new GetConfigurationCallback() {
            @Override
            public void onSuccess(SpeedTestConfiguration config) {
                // Parsing runs inside the callback, so an exception thrown there escapes from the
                // backend client's callback and is not routed to subscriber.onError.
                SettingsResponse settings = parseConfiguration(config.getValues());
                subscriber.onNext(settings);
                subscriber.onCompleted();
            }

            @Override
            public void onError() {
                subscriber.onError(new Error("fail"));
            }
        }));
    }

    /**
     * Copies the backend's speed test values field by field into the app's SettingsResponse. The
     * only reshaping is the host-to-URLs and array-to-RealmList conversions, plus casts to int
     * where the response setter needs them.
     */
    private SettingsResponse parseConfiguration(SpeedTestConfigurationValues values) {

        SettingsResponse response = new SettingsResponse();

        // Download and upload each carry their own connection timeout, set separately at the start
        // of their sections.
        response.setDownloadTimeout(values.getDownloadConnectionTimeout());

        // The backend gives a single host, so the same string is stored for both the wifi and the
        // cellular download URL.
        String downloadUrl = values.getDownloadHost();
        URLs downloadUrls = new URLs();
        downloadUrls.setWifi(downloadUrl);
        downloadUrls.setCellular(downloadUrl);
        response.setDownloadURL(downloadUrls);

        response.setMaxDownloadThreadCount(values.getDownloadMaximumThreadCount());

        // Each measurement time is boxed into a RealmInt in array order, so [2, 5, 10] becomes a
        // three-element RealmList holding 2, 5 and 10. An empty array gives an empty list.
        int[] downloadTimes = values.getDownloadMeasurementTimes();
        RealmList<RealmInt> realmDownloadTimes = new RealmList<>();
        for (int downloadTime : downloadTimes) {
            realmDownloadTimes.add(new RealmInt(downloadTime));
        }
        response.setDownloadTimes(realmDownloadTimes);

        response.setMinDownloadThreadCount(values.getDownloadMinimumThreadCount());
        // The backend value is narrowed to int, which drops any fraction or high bits the source
        // type can hold.
        response.setDownloadPretestDuration((int) values.getDownloadPretestDuration());
        response.setDownloadUiUpdateInterval(values.getDownloadUiUpdateInterval());

        response.setPingCount(values.getPingCount());
        response.setPingHost(values.getPingHost());
        response.setPingMinimalSuccessCount(values.getPingMinimalSuccessCount());
        // As with the download pretest duration, the pretest count is cast to int to fit the
        // response setter.
        response.setPingPretestCount((int) values.getPingPretestCount());
        response.setPingTimeout(values.getPingTimeOut());

        response.setUdpHost(values.getUdpHost());
        response.setUdpPacketCount(values.getUdpPacketCount());
        response.setUdpPacketSize(values.getUdpPacketSize());
        response.setUdpPort(values.getUdpPort());
        response.setUdpTimeout(values.getUdpTimeOut());

        response.setUploadTimeout(values.getUploadConnectionTimeout());

        String uploadUrl = values.getUploadHost();
        URLs uploadUrls = new URLs();
        uploadUrls.setWifi(uploadUrl);
        uploadUrls.setCellular(uploadUrl);
        response.setUploadURL(uploadUrls);
        response.setMaxUploadThreadCount(values.getUploadMaximumThreadCount());

        int[] uploadTimes = values.getUploadMeasurementTimes();
        RealmList<RealmInt> realmUploadTimes = new RealmList<>();
        for (int uploadTime : uploadTimes) {
            realmUploadTimes.add(new RealmInt(uploadTime));
        }
        response.setUploadTimes(realmUploadTimes);

        response.setMinUploadThreadCount(values.getUploadMinimumThreadCount());
        // No cast is needed here because this setter accepts the backend value's type directly.
        response.setUploadPretestDuration(values.getUploadPretestDuration());
        response.setUploadUiUpdateInterval(values.getUploadUiUpdateInterval());

        return response;
    }

    /**
     * Scans run in parallel, since flatMap subscribes to every scan's chain at once, so the ids
     * come out in the order the chains finish, not in input order.
     */
    @Override
    public Observable<ScanSaveResponse> sendScans(List<Scan> scans) {
        // Each scan becomes one ScanId once its measurement, rating, scan and user info sends
        // succeed. A scan's error is logged to Crashlytics and leaves that scan out, and the
        // other scans are still sent. The response therefore holds the ids of the scans sent,
        // and its count always equals the list size. An empty input list yields a response with
        // count 0.
        return Observable.from(scans)
                .flatMap(scan -> {
                    // Send Measurement data.
                    Observable<Boolean> sendMeasurementRequest = Observable.defer(() -> {
                        // Only sample type 0 sends a full Measurement; any other type emits true
                        // at once so the chain moves on without a network call.
                        if (scan.getSampleType() == 0) {
                            Measurement measurement = measurementConverter(scan);
                            return sendMeasurement(measurement);
                        } else {
                            return Observable.just(true);
                        }
                    });

                    // Send Rating data.
                    Observable<Boolean> sendRatingRequest = Observable.defer(() -> {
                        // The same sample type 0 rule gates the Rating, so non-manual scans skip
                        // this step.
                        if (scan.getSampleType() == 0) {
                            Rating rating = ratingConverter(scan);
                            return sendRating(rating);
                        } else {
                            return Observable.just(true);
                        }
                    });

                    // CneScan request; sent after the rating.
                    Observable<Boolean> sendCneScanRequest = Observable.defer(() -> {
                        // Sent for every scan regardless of sample type. Because the conversion
                        // happens inside defer, a converter failure becomes an onError that drops
                        // only this scan.
                        CneScan request = cneScanConverter(scan);
                        return sendCneScan(request);
                    });

                    // CneUserInfo request; sent last.
                    Observable<Boolean> sendCneUserInfo = Observable.defer(() -> {
                        // User info such as phone number, IMEI and IMSI is sent only when
                        // inspector mode is enabled on the scan; otherwise the step passes with
                        // true.
                        if (scan.isInspectorModeEnabled()) {
                            CneUserInfo request = cneUserInfoConverter(scan);
                            return sendCneUserInfo(request);
                        } else {
                            return Observable.just(true);
                        }
                    });

                    // Send the measurement first, then the rating, the scan and the user info.
                    Observable<Boolean> sendScanRequest = sendMeasurementRequest
                            .flatMap((Func1<Boolean, Observable<Boolean>>) measurementResult -> sendRatingRequest)
                            .flatMap((Func1<Boolean, Observable<Boolean>>) ratingResult -> sendCneScanRequest)
                            .flatMap((Func1<Boolean, Observable<Boolean>>) scanResult -> sendCneUserInfo);

                    // Each step's Boolean is ignored; reaching this map means every step emitted,
                    // because any step's error stops the chain before later steps subscribe.
                    return sendScanRequest.map(result -> {
                        Log.e("_FF", "RESULT:" + scan.getId() + " -> " + String.valueOf(result));
                        // The scan's own id fills both ScanId fields.
                        return new ScanId(scan.getId(), scan.getId());
                    })
                            .doOnError(throwable -> Crashlytics.logException(throwable))
                            .onErrorResumeNext(throwable -> {
                                // Returning empty rather than an error lets toList still complete,
                                // so one failing scan cannot fail the whole batch.
                                throwable.printStackTrace();
                                return Observable.empty();
                            });
                })
                .toList()
                .map(scanIds -> new ScanSaveResponse(scanIds.size(), scanIds));
    }

    /**
     * Succeeds with UpdateResponse(type, true) only when the single resent scan reaches the
     * response; otherwise it fails with an IllegalStateException naming the scan id.
     */
    @Override
    public Observable<UpdateResponse> updateScan(Scan previousScan, int id, String type,
                                                 String updateString, int previousScanId) {
        // Wrapping the scan in a list reuses the full sendScans chain, including the sample type
        // and inspector mode checks.
        List<Scan> scans = new ArrayList<>();
        scans.add(previousScan);

        // The previous scan is resent as a one-element list; when it is left out of the response,
        // the send failed and so does the update. The id, updateString and previousScanId
        // arguments are not used.
        return sendScans(scans)
                .flatMap(scanSaveResponse -> scanSaveResponse.getScans().isEmpty()
                        ? Observable.<UpdateResponse>error(new IllegalStateException("Scan " + previousScan.getId() + " was not sent"))
                        : Observable.just(new UpdateResponse(type, true)));
    }

    /**
     * The nthCall argument does not affect the request; the event's own id identifies the result.
     */
    @Override
    public Observable<RegisterEventResponse> registerEvent(int nthCall, Event appEvent) {

        // Converted eagerly, as in sendComplaint, so a conversion error is thrown by this method
        // rather than delivered to onError.
        CneEvent eventRequest = cneEventConverter(appEvent);

        // The backend method name is used exactly as the client interface declares it.
        return Observable.create(subscriber -> api.sendCneEventMessageDate(eventRequest, new SendDataCallback() {
            @Override
            public void onSuccess() {
                // Echoing the app event's id lets the caller match the response to the event it
                // registered.
                RegisterEventResponse response = new RegisterEventResponse(appEvent.getId());
                subscriber.onNext(response);
                subscriber.onCompleted();
            }

            @Override
            public void onError() {
                subscriber.onError(new Error("fail"));
            }

            @Override
            public void onAuthError() {
                subscriber.onError(new Error("auth_error"));
            }
        }));
    }

    /**
     * Wraps the measurement send so it emits true once and completes on success; sendRating,
     * sendCneScan and sendCneUserInfo below follow the same pattern for their own backend calls.
     */
    private Observable<Boolean> sendMeasurement(Measurement measurement) {
        return Observable.create(subscriber -> api.sendMeasurementData(measurement, new SendDataCallback() {
            @Override
            public void onSuccess() {
                subscriber.onNext(true);
                subscriber.onCompleted();
            }

            @Override
            public void onError() {
                subscriber.onError(new Error("fail"));
            }

            @Override
            public void onAuthError() {
                subscriber.onError(new Error("auth_error"));
            }
        }));
    }

    /**
     * Emits true on success, or an Error with "fail" or "auth_error", so it can be chained by
     * flatMap in sendScans.
     */
    private Observable<Boolean> sendRating(Rating rating) {
        return Observable.create(subscriber -> api.sendRatingData(rating, new SendDataCallback() {
            @Override
            public void onSuccess() {
                subscriber.onNext(true);
                subscriber.onCompleted();
            }

            @Override
            public void onError() {
                subscriber.onError(new Error("fail"));
            }

            @Override
            public void onAuthError() {
                subscriber.onError(new Error("auth_error"));
            }
        }));
    }

    /**
     * Same single-value wrapper, used for the CneScan step that sendScans sends for every scan.
     */
    private Observable<Boolean> sendCneScan(CneScan scan) {
        return Observable.create(subscriber -> api.sendCneScanMessageData(scan, new SendDataCallback() {
            @Override
            public void onSuccess() {
                subscriber.onNext(true);
                subscriber.onCompleted();
            }

            @Override
            public void onError() {
                subscriber.onError(new Error("fail"));
            }

            @Override
            public void onAuthError() {
                subscriber.onError(new Error("auth_error"));
            }
        }));
    }

    /**
     * Same single-value wrapper, reached only for scans with inspector mode enabled.
     */
    private Observable<Boolean> sendCneUserInfo(CneUserInfo userInfo) {
        return Observable.create(subscriber -> api.sendCneUserInfoMessageData(userInfo, new SendDataCallback() {
            @Override
            public void onSuccess() {
                subscriber.onNext(true);
                subscriber.onCompleted();
            }

            @Override
            public void onError() {
                subscriber.onError(new Error("fail"));
            }

            @Override
            public void onAuthError() {
                subscriber.onError(new Error("auth_error"));
            }
        }));
    }

    /**
     * Builds the full Measurement: the scan id and timestamp become strings, and the trigger type
     * is "manually" only for sample type 0. isWifi is true only for the exact, case-sensitive
     * connection type "Wifi".
     */
    private Measurement measurementConverter(Scan scan) {
        return new Measurement.Builder()
                .setUuid(String.valueOf(scan.getId()))
                .setTimestamp(String.valueOf(scan.getTimestamp()))
                .setAppInstallationId(uniqueId)
                .setLocation(createGeoPointRecord(scan))
                .setNetworkType(scan.getConnectionType())
                .setConnectionTriggerType(
                        scan.getSampleType() == 0 ? "manually" : "automatic")
                .setWifiRecord(createWifiRecord(scan))
                .setCellRecords(createCellRecords(scan))
                .setSpeedTestRecord(createSpeedTestRecord(scan))
                .setEventRecords(createEventRecords(scan))
                .setGeneralRecord(createGeneralRecord(scan))
                .setIsWifi("Wifi".equals(scan.getConnectionType()))
                .build();
    }

    /**
     * Shares the id, timestamp, location, wifi and cell records with the Measurement, and adds a
     * satisfaction level derived from the customer's ranking.
     */
    private Rating ratingConverter(Scan scan) {
        return new Rating.Builder()
                .setUuid(String.valueOf(scan.getId()))
                .setTimestamp(String.valueOf(scan.getTimestamp()))
                .setAppInstallationId(uniqueId)
                .setLocation(createGeoPointRecord(scan))
                .setNetworkType(scan.getConnectionType())
                .setWifiRecord(createWifiRecord(scan))
                .setCellRecords(createCellRecords(scan))
                .setSatisfaction(createSatisfaction(scan))
                .build();
    }

    /**
     * A previous cell id or LAC of -1 or lower is sent as null, while 0 and up pass through, so -1
     * becomes null and 0 stays 0. The previous wifi and signal fields, the IP address and
     * scanCompleted (-1) are fixed values. Diagnostic mode is 1 when inspector mode is on and 0
     * otherwise.
     */
    private CneScan cneScanConverter(Scan scan) {
        return new CneScan.Builder()
                .setTimestamp(String.valueOf(scan.getTimestamp()))
                .setApplicationId(uniqueId)
                .setLocation(createGeoPointRecord(scan))
                .setDeviceInfo(api.getDeviceRecord().getDeviceInfo())
                .setScanType(scan.getSampleType())
                .setUuid(String.valueOf(scan.getId()))
                .setOsFingerprint(scan.getOsFingerprint())
                .setOsVersion(scan.getSoftwareOSVersion())
                .setAppName(AppVersion.getApplicationName(context))
                .setAppVersion(AppVersion.get())
                .setNetworkType(scan.getConnectionType())
                .setNetworkMccAndMnc(scan.getSignalCarrier())
                .setSimMccAndMnc(scan.getSignalCarrierReadable())
                .setEarFcnRadioCell(scan.getARFCN())
                .setCellId(scan.getCellID())
                .setLacNetworkBand(scan.getLAC())
                .setWifiSSID(scan.getWifiSsid())
                .setWifiBSSID(scan.getWifibssid())
                .setSignalStrength(scan.getSignalStrengthAndQuality().getSignalStrength())
                .setSignalQuality(scan.getSignalStrengthAndQuality().getRxQuality())
                .setPreviousBand(scan.getPreviousNetwork())
                .setPreviousCellId(scan.getPreviousCellID() > -1 ? scan.getPreviousCellID() : null)
                .setPreviousLacNetworkBand(scan.getPreviousLAC() > -1 ? scan.getPreviousLAC() : null)
                .setPreviousWifiSSID(null)
                .setPreviousWifiBSSID(null)
                .setPreviousSignalStrength(null)
                .setPreviousSignalQuality(null)
                .setHasDoubleSim(scan.getDoubleSim())
                .setScanCompleted(-1)
                .setDiagnosticModeEnabled(scan.isInspectorModeEnabled() ? 1 : 0)
                .setSurroundings(scan.getCustomerLocationType())
                .setIpAddress(null)
                .build();
    }

    /**
     * App events carry no location, only the event time as a string, the installation id, the
     * device info and the event name.
     */
    private CneEvent cneEventConverter(Event event) {
        return new CneEvent.Builder()
                .setTimestamp(String.valueOf(event.getEventTime()))
                .setApplicationId(uniqueId)
                .setLocation(null)
                .setDeviceInfo(api.getDeviceRecord().getDeviceInfo())
                .setEventName(event.getEvent())
                .build();
    }

    /**
     * The scan uuid here is the scan id itself, not its string form as in the other converters.
     */
    private CneUserInfo cneUserInfoConverter(Scan scan) {
        return new CneUserInfo.Builder()
                .setTimestamp(String.valueOf(scan.getTimestamp()))
                .setApplicationId(uniqueId)
                .setLocation(createGeoPointRecord(scan))
                .setDeviceInfo(api.getDeviceRecord().getDeviceInfo())
                .setScanUuid(scan.getId())
                .setPhoneNumber(scan.getMSISDN())
                .setImeiNumber(scan.getImei())
                .setImsiNumber(scan.getImsi())
                .build();
    }

    /**
     * Every scan-derived field reads complaint.getScan(), so a complaint must hold a scan before
     * it can be converted.
     */
    private CneComplaint cneComplaintConverter(Complaint complaint) {
        return new CneComplaint.Builder()
                .setTimestamp(String.valueOf(complaint.getTimetag()))
                .setApplicationId(uniqueId)
                .setLocation(createGeoPointRecord(complaint))
                .setDeviceInfo(api.getDeviceRecord().getDeviceInfo())
                .setScanUuid(complaint.getScan().getId())
                .setPhoneNumber(complaint.getScan().getMSISDN())
                .setImeiNumber(complaint.getScan().getImei())
                .setImsiNumber(complaint.getScan().getImsi())
                .setZipcode(complaint.getPostalCode())
                .setAppName(AppVersion.getApplicationName(context))
                .setAppVersion(AppVersion.get())
                .setJsonForm(complaint.getForm())
                .build();
    }

    /**
     * Coordinates are added latitude first, then longitude, and handed to GeoJsonPoint in that
     * order.
     */
    private GeoPointRecord createGeoPointRecord(Scan scan) {
        GeoPointRecord.Builder builder = new GeoPointRecord.Builder();
        ArrayList<Double> coordinates = new ArrayList<>();
        coordinates.add(scan.getLatitude());
        coordinates.add(scan.getLongitude());
        // The cast truncates, so an accuracy of 12.9 becomes 12.
        builder.accuracy((int) scan.getAccuracy());
        // Speeds of zero or below are sent as 0, and positive speeds are truncated, so -1.0
        // becomes 0 and 3.7 becomes 3.
        builder.speed(scan.getSpeed() > 0 ? (int) scan.getSpeed() : 0);
        builder.source(scan.getProvider());
        builder.geoPoint(new GeoJsonPoint(coordinates));
        return builder.build();
    }

    /**
     * Takes latitude and longitude from the complaint itself, but accuracy, speed and provider
     * from the complaint's scan.
     */
    private GeoPointRecord createGeoPointRecord(Complaint complaint) {
        GeoPointRecord.Builder builder = new GeoPointRecord.Builder();
        ArrayList<Double> coordinates = new ArrayList<>();
        coordinates.add(complaint.getLatitude());
        coordinates.add(complaint.getLongitude());
        // Truncated to int, as in the scan version above.
        builder.accuracy((int) complaint.getScan().getAccuracy());
        builder.speed(complaint.getScan().getSpeed() > 0 ? (int) complaint.getScan().getSpeed() : 0);
        builder.source(complaint.getScan().getProvider());
        builder.geoPoint(new GeoJsonPoint(coordinates));
        return builder.build();
    }

    @Nullable
    private WifiRecord createWifiRecord(Scan scan) {
        // A record is built only when getWifiAvailable() is exactly 1; any other value, including
        // 0, gives null.
        return scan.getWifiAvailable() == 1 ?
                new WifiRecord(scan.getWifiSsid(), scan.getWifibssid()) : null;
    }

    @Nullable
    private ArrayList<CellRecord> createCellRecords(Scan scan) {
        // When the Android network type is unknown, no cell record is sent at all.
        if (scan.getAndroidNetworkTypeId() == TelephonyManager.NETWORK_TYPE_UNKNOWN) {
            return null;
        }
        // Builds a single record marked as the active connection. Its MCC and MNC come from the
        // signal data, not from the carrier strings that the CneScan uses.
        CellRecord cellRecord = new CellRecord();
        cellRecord.setConnectionActive(true);
        cellRecord.setCellType(scan.getAndroidNetworkTypeId());
        cellRecord.setCellIdentifier(scan.getCellID());
        cellRecord.setLocationAreaCode(scan.getLAC());
        cellRecord.setSignalStrength(scan.getSignalStrengthAndQuality().getSignalStrength());
        cellRecord.setMobileCountryCode(scan.getSignalStrengthAndQuality().getMcc());
        cellRecord.setMobileNetworkCode(scan.getSignalStrengthAndQuality().getMnc());
        ArrayList<CellRecord> cellRecords = new ArrayList<>();
        cellRecords.add(cellRecord);
        return cellRecords;
    }

    /**
     * Turns the scan's ping, upload, download and UDP results into one SpeedTestRecord.
     * Timestamps, durations and totals that the scan does not hold are sent as 0 or an empty
     * string.
     */
    private SpeedTestRecord createSpeedTestRecord(Scan scan) {
        // Create LatencyRecord.
        List<PingRecord> pingRecords = new ArrayList<>();
        // One PingRecord is built per recorded ping value, with zero start and end timestamps.
        for (int i = 0; i < scan.getPings().size(); i++) {
            PingRecord pingRecord = new PingRecord.Builder()
                    .setStartTimestamp(0)
                    .setEndTimestamp(0)
                    .setRoundtripTime(scan.getPings().get(i).getValue())
                    .build();
            pingRecords.add(pingRecord);
        }
        // Lost packets are the total ping count minus the recorded pings; for example, 10 total
        // with 8 recorded gives 2 lost.
        LatencyRecord latencyRecord = new LatencyRecord.Builder()
                .duration(0)
                .packetsCount(scan.getTotalPings())
                .packetsLostCount(scan.getTotalPings() - pingRecords.size())
                .roundTripTimes(pingRecords)
                .build();

        // Create TcpRecord for upload.
        List<SampleRecord> uploadSampleRecords = new ArrayList<>();
        // Each upload interval becomes one SampleRecord, using its time as the start timestamp,
        // its interval size as the volume (cast to int) and its speed.
        RealmList<UpOrDownLoad> uploads = scan.getUploads();
        long maxUploadIntervalSize = 0L;
        int maxUploadTime = 0;
        // An empty upload list gives a TcpRecord with no samples.
        for (int i = 0; i < uploads.size(); i++) {
            long uploadIntervalSize = uploads.get(i).getIntervalSize();
            long uploadTime = uploads.get(i).getTime();
            long uploadSpeed = uploads.get(i).getSpeed();
            if (uploadIntervalSize > maxUploadIntervalSize) {
                maxUploadIntervalSize = uploadIntervalSize;
            }
            if (uploadTime > maxUploadTime) {
                maxUploadTime = (int) uploadTime;
            }
            // The sample's own end time, duration and start and end volumes are not known here and
            // are sent as 0.
            SampleRecord sampleRecord = new SampleRecord.Builder()
                    .setStartTimestamp(uploadTime)
                    .setEndTimestamp(0)
                    .setDuration(0)
                    .setStartVolume(0)
                    .setEndVolume(0)
                    .setVolumeSize((int) uploadIntervalSize)
                    .setSpeed(uploadSpeed)
                    .build();
            uploadSampleRecords.add(sampleRecord);
        }
        // Only the samples carry data; the record-level URL, timing, volume, speed, buffer size
        // and segment size are fixed at empty or 0.
        TcpRecord tcpUploadRecord = new TcpRecord.Builder()
                .setUrl("")
                .setStartTimestamp(0)
                .setEndTimestamp(0)
                .setDuration(0)
                .setVolume(0)
                .setSpeed(0.0)
                .setbufferSize(0)
                .setSegmentSize(0)
                .setSamples(uploadSampleRecords)
                .build();

        // Create TcpRecord for download.
        List<SampleRecord> downloadSampleRecords = new ArrayList<>();
        RealmList<UpOrDownLoad> downloads = scan.getDownloads();
        long maxDownloadIntervalSize = 0L;
        int maxDownloadTime = 0;
        // Mirrors the upload loop for the download intervals.
        for (int i = 0; i < downloads.size(); i++) {
            long downloadIntervalSize = downloads.get(i).getIntervalSize();
            long downloadTime = downloads.get(i).getTime();
            long downloadSpeed = downloads.get(i).getSpeed();
            if (downloadIntervalSize > maxDownloadIntervalSize) {
                maxDownloadIntervalSize = downloadIntervalSize;
            }
            if (downloadTime > maxDownloadTime) {
                maxDownloadTime = (int) downloadTime;
            }
            SampleRecord sampleRecord = new SampleRecord.Builder()
                    .setStartTimestamp(downloadTime)
                    .setEndTimestamp(0)
                    .setDuration(0)
                    .setStartVolume(0)
                    .setEndVolume(0)
                    .setVolumeSize((int) downloadIntervalSize)
                    .setSpeed(downloadSpeed)
                    .build();
            downloadSampleRecords.add(sampleRecord);
        }
        TcpRecord tcpDownloadRecord = new TcpRecord.Builder()
                .setUrl("")
                .setStartTimestamp(0)
                .setEndTimestamp(0)
                .setDuration(0)
                .setVolume(0)
                .setSpeed(0.0)
                .setbufferSize(0)
                .setSegmentSize(0)
                .setSamples(downloadSampleRecords)
                .build();

        // Create UDP.
        List<Integer> udpPackageJitterTimes = new ArrayList<>();
        // The jitter values are copied into a plain list that both UDP records share.
        for (int i = 0; i < scan.getUdpPacketJitterTimes().size(); i++) {
            udpPackageJitterTimes.add(scan.getUdpPacketJitterTimes().get(i).getValue());
        }
        // The upload and download UDP records share the same packet count, loss and jitter lists,
        // and differ only in their out-of-order count.
        UdpRecord udpUploadRecord = new UdpRecord.Builder()
                .setDuration(0)
                .setPacketsCount(Arrays.asList(scan.getUdpPacketCount()))
                .setPacketsLostCount(Arrays.asList(scan.getUdpPacketLoss()))
                .setPacketsOutOfOrderCount(Arrays.asList(scan.getUdpPacketOutOfOrderUpload()))
                .setJitter(udpPackageJitterTimes)
                .build();
        // Takes the download out-of-order count; every other field matches the upload record.
        UdpRecord udpDownloadRecord = new UdpRecord.Builder()
                .setDuration(0)
                .setPacketsCount(Arrays.asList(scan.getUdpPacketCount()))
                .setPacketsLostCount(Arrays.asList(scan.getUdpPacketLoss()))
                .setPacketsOutOfOrderCount(Arrays.asList(scan.getUdpPacketOutOfOrderDownload()))
                .setJitter(udpPackageJitterTimes)
                .build();

        // Any sample type other than 0 marks the speed test as automatic.
        boolean isAutomatic = scan.getSampleType() != 0;
        String url = "";
        String version = AppVersion.get();

        // The record carries the scan's start time, the app version and an empty URL, with a
        // duration of 0.
        return new SpeedTestRecord.Builder()
                .setTimeStarted(scan.getTimestamp())
                .setDuration(0)
                .setLatencyRecord(latencyRecord)
                .setTcpUploadRecord(tcpUploadRecord)
                .setTcpDownloadRecord(tcpDownloadRecord)
                .setUdpUploadRecord(udpUploadRecord)
                .setUdpDownloadRecord(udpDownloadRecord)
                .setUrl(url)
                .setAutomatic(isAutomatic)
                .setVersion(version)
                .build();
    }

    @Nullable
    private List<EventRecord> createEventRecords(Scan scan) {
        // Never returns null despite the annotation: types other than 4 get an empty list.
        List<EventRecord> recordList = new ArrayList<>();
        // Sample type 4 is tagged as a UDP measurement event.
        if (scan.getSampleType() == 4) {
            recordList.add(EventRecord.UDP_MEASUREMENT_EVENT);
        }
        return recordList;
    }

    private Rating.Satisfaction createSatisfaction(Scan scan) {
        // Ranking 1 maps to UNHAPPY.
        if (scan.getCustomerConnectionRanking() == 1) {
            return Rating.Satisfaction.UNHAPPY;
        } else if (scan.getCustomerConnectionRanking() == 2) {
            return Rating.Satisfaction.NEUTRAL;
        } else if (scan.getCustomerConnectionRanking() == 3 || scan.getCustomerConnectionRanking() == 4) {
            // Rankings 3 and 4 both map to SATISFIED.
            return Rating.Satisfaction.SATISFIED;
        } else {
            // Any other ranking, such as 0, 5 or -1, falls back to NEUTRAL, the same as ranking 2.
            return Rating.Satisfaction.NEUTRAL;
        }
    }

    private GeneralRecord createGeneralRecord(Scan scan) {
        return null;
    }
}
