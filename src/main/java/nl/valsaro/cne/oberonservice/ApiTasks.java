/*
 * Pairs each ApiClient call with the local storage update that goes with it. Every request runs on
 * the IO scheduler and is delivered on the main thread. On success it writes its result back
 * through the Services registry: a user's server id, the received settings, scan server ids or a
 * sent flag. Complaints take the longest path: scans still lacking a server id are posted first,
 * the complaint is reloaded, a missing postal code is looked up from the scan's coordinates, and
 * only then is the complaint posted.
 */
package nl.valsaro.cne.oberonservice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tools.net.ErrorCodeNotNullException;
import nl.elmeno.tools.net.Event;
import nl.elmeno.tools.net.ScanUpdate;
import nl.elmeno.tools.phone.Phone;
import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.RemoteConfigUtil;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.net.ComplaintSaveResponse;
import nl.valsaro.cne.model.net.GeocodeResponse;
import nl.valsaro.cne.model.net.RegisterEventResponse;
import nl.valsaro.cne.model.net.RegisterResponse;
import nl.valsaro.cne.model.net.ScanId;
import nl.valsaro.cne.model.net.ScanSaveResponse;
import nl.valsaro.cne.model.net.SettingsResponse;
import nl.valsaro.cne.model.net.UpdateResponse;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Class that allows calling API interface with API and Model conversions
 */
public class ApiTasks {

    private ApiClient client;

    private GeoCodingRequest geoCodingRequest;

    private Services services;

    public ApiTasks(Services services, ApiClient client) {
        // Geocoding uses its own Retrofit interface against the public Google Maps host, separate
        // from the backend client.
        this.geoCodingRequest = new RetrofitFactory().create(GeoCodingRequest.class, "https://maps.googleapis.com/", false);
        this.services = services;
        this.client = client;
    }

    public ApiClient getClient() {
        return client;
    }

    public Observable<RegisterResponse> registerUser(User newUser) {
        TelephonyManager telephonyManager = (TelephonyManager) services.getContext().getSystemService(Context.TELEPHONY_SERVICE);

        // Only the first eight characters of the device id are sent; with no telephony service or
        // no id, an empty string is used.
        String deviceId = (telephonyManager != null && telephonyManager.getDeviceId() != null) ? telephonyManager.getDeviceId().substring(0, 8) : "";

        if (client != null) {
            return schedule(
                    client.registerUser(newUser, deviceId)
                            .doOnNext(response -> services.getUserService().setServerIdForUser(response.getUserId(), response.getPhoneId()))
            );

        }
        return Observable.empty();
    }

    public Observable<SettingsResponse> getSettings() {
        User user = services.getUserService().getUser();
        // Settings need the user's server id, so a missing user is reported as an error rather
        // than as an empty result.
        if (user == null) {
            return Observable.error(new IllegalStateException("User is null"));
        }
        int userId = user.getServerId();

        // The value passed as mcc is the provider id of the current phone.
        String mcc = Phone.create(services.getUserService().getContext()).getProviderId();
        return schedule(
                client.getSettings(userId, mcc)
                        .doOnNext(response -> services.getSettingsService().addSettings(response))
        );
    }

    public Observable<ScanSaveResponse> sendScan(String scanCode) {
        return sendScans(Collections.singletonList(services.getSampleService().getScan(scanCode)));
    }

    public Observable<ScanSaveResponse> sendScans(List<Scan> scans) {
        // Null or empty input completes without a request.
        if (scans == null || scans.size() == 0) {
            return Observable.empty();
        }
        // Remote config is fetched before each batch; when its stop flag is set, the batch
        // completes empty and nothing is posted.
        RemoteConfigUtil.fetchConfig();
        if (RemoteConfigUtil.getStopSync()) {
            Log.w("__SYNC", "remote config stopped sync");
            return Observable.empty();
        }
        // Scan ids in a successful response are handed to handleScanUpdates, after the error check
        // below.
        return schedule(client.sendScans(scans).flatMap(response -> {
            // A nonzero error code becomes an ErrorCodeNotNullException carrying the code and
            // message, so the stored scans are not updated.
            if (response.getErrorCode() == 0) {
                return Observable.just(response);
            } else {
                return Observable.error(new ErrorCodeNotNullException(response.getErrorCode() + " - " + response.getErrorMessage()));
            }
        }).doOnNext(response -> services.getSampleService().handleScanUpdates(response.getScans())));
    }

    public Observable<UpdateResponse> updateScan(String scanCode) {
        return updateScan(services.getSampleService().getScanUpdate(scanCode));
    }

    public Observable<UpdateResponse> updateScan(ScanUpdate scanUpdate) {
        if (scanUpdate != null) {
            String scanId = services.getSampleService().getServerIdForLocalId(scanUpdate.getLocalScanId());
            Scan scan = services.getSampleService().getScan(scanUpdate.getLocalScanId());
            // Anonymous scans are sent with the user's phone id, others with the user's server id.
            return schedule(client.updateScan(scan, scan.isAnonymous() ? services.getUserService().getUser().getPhoneId() : services.getUserService().getUser().getServerId(), scanId, scanUpdate.getCustomerLocationType(), scanUpdate.getCustomerConnectionRanking())
                    .doOnNext(updateResponse -> {
                        // The local update is marked complete only when the server reports error
                        // code 0; any other code leaves it as it is.
                        if (updateResponse.getErrorCode() == 0) {
                            services.getSampleService().completeScanUpdate(scanUpdate.getLocalScanId());
                        }
                    }));
        }
        return Observable.empty();
    }

    public Observable<ComplaintSaveResponse> sendComplaint(int complaintId) {
        return sendComplaint(services.getComplaintService().getComplaintById(complaintId, true));
    }

    public Observable<ComplaintSaveResponse> sendComplaint(Complaint complaint) {
        // A missing complaint or scan fails with IllegalArgumentException instead of posting.
        if (complaint == null || complaint.getScan() == null) {
            return Observable.error(new IllegalArgumentException(complaint == null ? "Complaint may not be null" : "Scan for complaint may not be null"));
        }
        // If the main scan, or the extra scan when present, has no server id yet, scans are posted
        // first; otherwise only the postal code step remains.
        if (complaint.getScan().getServerId() == null || (complaint.getExtraScan() != null && complaint.getExtraScan().getServerId() == null)) {
            return schedule(sendComplaintAfterSendScans(complaint));
        } else {
            return schedule(sendComplaintAfterZipCodeUpdate(complaint));
        }
    }

    private Observable<ComplaintSaveResponse> sendComplaintAfterSendScans(Complaint complaint) {
        // Capacity two covers the main scan and the optional extra scan; only those without a
        // server id are added.
        List<Scan> scanList = new ArrayList<>(2);
        if (complaint.getScan().getServerId() == null) {
            scanList.add(complaint.getScan());
        }
        if (complaint.getExtraScan() != null && complaint.getExtraScan().getServerId() == null) {
            scanList.add(complaint.getExtraScan());
        }
        // A single scan without a server id, or left out of the response as a post that failed,
        // fails the whole complaint with the error below.
        return sendScans(scanList).map(ScanSaveResponse::getScans).map(scanIds -> {
            // Fewer ids than scans sent means a post was dropped. For example, two scans sent and
            // one id returned gives false.
            if (scanIds.size() < scanList.size()) {
                return false;
            }
            for (ScanId scanId : scanIds) {
                if (scanId.getServerId() == null) {
                    return false;
                }
            }
            return true;
        }).flatMap(savedScan -> {
            if (savedScan) {
                // Read again, so that the complaint's scans carry the server ids they just got.
                Complaint saved = services.getComplaintService().getComplaintById(complaint.getId(), true);
                if (saved.getPostalCode() == null) {
                    return sendComplaintAfterZipCodeUpdate(saved);
                } else {
                    return sendAndSaveComplaint(saved);
                }
            }
            return Observable.error(new RuntimeException("Scan for complaint was not saved to server"));
        });
    }

    /**
     * Fills in a missing postal code from the main scan's coordinates before posting.
     */
    private Observable<ComplaintSaveResponse> sendComplaintAfterZipCodeUpdate(Complaint complaint) {
        if (complaint.getPostalCode() != null) {
            return sendAndSaveComplaint(complaint);
        }
        return getZipCode(complaint.getScan().getLatitude(), complaint.getScan().getLongitude())
                // A failed lookup counts as no result, so the complaint is still sent.
                .onErrorReturn(error -> new GeocodeResponse())
                .map(GeocodeResponse::getPostalCode)
                .flatMap(postalCode -> {
                    // Only a nonempty postal code is stored and persisted; a null or empty one
                    // leaves the complaint as it was, and it is posted anyway.
                    if (postalCode != null && !postalCode.isEmpty()) {
                        complaint.setPostalCode(postalCode);
                        services.getComplaintService().saveComplaint(complaint);
                    }
                    return sendAndSaveComplaint(complaint);
                });
    }

    @NonNull
    private Observable<ComplaintSaveResponse> sendAndSaveComplaint(Complaint complaint) {
        // The complaint is marked sent locally only after the server returns a response; an error
        // leaves it unmarked.
        return client.sendComplaint(complaint).doOnNext(complaintSaveResponse -> services.getComplaintService().setComplaintSent(complaint.getId()));
    }

    private Observable<GeocodeResponse> getZipCode(double latitude, double longitude) {
        // Coordinates are joined as latitude, comma, longitude; for example, 52.37 and 4.89 give
        // "52.37,4.89".
        return geoCodingRequest.getGeocode(latitude + "," + longitude);
    }

    /**
     * Uses the current user's server id; after the server responds, the event is removed from the
     * inspector mode store.
     */
    public Observable<RegisterEventResponse> registerEvent(Event event) {
        return schedule(
                client.registerEvent(services.getUserService().getUser().getServerId(), event)
                        .doOnNext(resp -> services.getInspectorModeService().removeEvent(event.getId()))
        );
    }

    /**
     * Subscription work runs on the IO scheduler and results arrive on the Android main thread.
     * Every public call that reaches the client goes through here, apart from the empty and error
     * shortcuts.
     */
    private <T> Observable<T> schedule(Observable<T> observable) {
        return observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
