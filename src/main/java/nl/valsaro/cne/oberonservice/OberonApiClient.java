/*
 * Implements the remote calls by turning each domain object into JSON with JsonConverter, hashing
 * it with the EncryptionService, and passing the resulting data, timestamp and hash string to the
 * matching endpoint from service.call(). Every method follows this same path. A null hash is
 * reported through the returned Observable as an IllegalArgumentException rather than thrown, so
 * callers see that failure in onError instead of as an exception at the call site.
 */
package nl.valsaro.cne.oberonservice;

import java.util.List;

import nl.elmeno.tools.net.Event;
import nl.elmeno.tools.phone.Phone;
import nl.elmeno.tools.utils.AppVersion;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.net.ComplaintSaveResponse;
import nl.valsaro.cne.model.net.JsonConverter;
import nl.valsaro.cne.model.net.RegisterEventResponse;
import nl.valsaro.cne.model.net.RegisterResponse;
import nl.valsaro.cne.model.net.ScanSaveResponse;
import nl.valsaro.cne.model.net.SettingsResponse;
import nl.valsaro.cne.model.net.UpdateResponse;

import rx.Observable;

public class OberonApiClient implements ApiClient {

    private ApiService service;
    /**
     * Produces the data, timestamp and hash triple that each request sends; a null result means
     * the payload could not be prepared.
     */
    private EncryptionService encryptionService;

    public OberonApiClient(ApiService service, EncryptionService encryptionService) {
        this.service = service;
        this.encryptionService = encryptionService;
    }

    @Override
    public Observable<ComplaintSaveResponse> sendComplaint(Complaint complaint) {
        EncryptionService.Hash hashdata = encryptionService.hash(JsonConverter.getComplaint(complaint));
        if (hashdata == null) {
            // Returning an error Observable keeps the failure inside the reactive chain, and
            // nothing is sent to the server in this case.
            return Observable.error(new IllegalArgumentException("complaint could not be converted to JSON or encrypted"));
        }
        return service.call().saveComplaint(hashdata.data, hashdata.timestamp, hashdata.hashedString);
    }

    @Override
    public Observable<RegisterResponse> registerUser(User user, String signupForNewsletter) {
        // Only the MSISDN, handset model, IMSI and phone id of the user are sent, together with
        // the newsletter flag string exactly as given.
        EncryptionService.Hash hashdata = encryptionService.hash(JsonConverter.getUserRegister(user.getMSISDN(),
                user.getHandsetModel(), user.getIMSI(), user.getPhoneId(), signupForNewsletter));
        if (hashdata == null) {
            return Observable.error(new IllegalArgumentException("user registration could not be converted to JSON or encrypted"));
        }
        return service.call().registerUser(hashdata.data, hashdata.timestamp, hashdata.hashedString);
    }

    @Override
    public Observable<SettingsResponse> getSettings(int version, String language) {
        // The version and language travel inside the hashed payload, not as separate request
        // parameters.
        EncryptionService.Hash hashdata = encryptionService.hash(JsonConverter.getSettings(version, language));
        if (hashdata == null) {
            return Observable.error(new IllegalArgumentException("settings could not be converted to JSON or encrypted"));
        }
        return service.call().getSettings( hashdata.data, hashdata.timestamp, hashdata.hashedString);
    }

    @Override
    public Observable<ScanSaveResponse> sendScans(List<Scan> scans) {
        // Besides the scans, the payload carries the app version and the provider id read from the
        // phone through the service's Android context, so this call needs ApiService to supply a
        // context.
        EncryptionService.Hash hashdata = encryptionService.hash(JsonConverter.sendCoverageSample(AppVersion.get(),
                Phone.create(service.getContext()).getProviderId(), scans));
        if (hashdata == null) {
            return Observable.error(new IllegalArgumentException("scans could not be converted to JSON or encrypted"));
        }
        return service.call().saveScans(hashdata.data, hashdata.timestamp, hashdata.hashedString);
    }

    @Override
    public Observable<UpdateResponse> updateScan(Scan scan, int connectionRanking, String locationType, String serverId, int sampleType) {
        // Only the anonymous flag is taken from the Scan itself; the ranking, location type,
        // server id and sample type all come from the caller.
        EncryptionService.Hash hashdata = encryptionService.hash(JsonConverter.getScanUpdate(scan.isAnonymous(), connectionRanking, locationType, serverId, sampleType));
        if (hashdata == null) {
            return Observable.error(new IllegalArgumentException("scan update could not be converted to JSON or encrypted"));
        }
        return service.call().updateScan(hashdata.data, hashdata.timestamp, hashdata.hashedString);
    }

    @Override
    public Observable<RegisterEventResponse> registerEvent(int userId, Event event) {
        // The event's name, time and cluster id are flattened into the payload next to the user
        // id.
        EncryptionService.Hash hashdata = encryptionService.hash(JsonConverter.registerEvent(userId, event.getEvent(), event.getEventTime(), event.getClusterId()));
        if (hashdata == null) {
            return Observable.error(new IllegalArgumentException("event could not be converted to JSON or encrypted"));
        }
        return service.call().registerEvent(hashdata.data, hashdata.timestamp, hashdata.hashedString);
    }


}
