/*
 * Defines the backend operations the app calls: registering a user with a phone id, fetching
 * settings for a user and a country value, posting scans, complaints and events, and updating one
 * scan. Each result is delivered as an rx Observable of a response model.
 */
package nl.valsaro.cne.oberonservice;

import java.util.List;

import nl.elmeno.tools.net.Event;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.model.entity.Scan;
import nl.valsaro.cne.model.entity.User;
import nl.valsaro.cne.model.net.ComplaintSaveResponse;
import nl.valsaro.cne.model.net.RegisterEventResponse;
import nl.valsaro.cne.model.net.RegisterResponse;
import nl.valsaro.cne.model.net.ScanSaveResponse;
import nl.valsaro.cne.model.net.SettingsResponse;
import nl.valsaro.cne.model.net.UpdateResponse;

import rx.Observable;

public interface ApiClient {
    Observable<RegisterResponse> registerUser(User user, String phoneId);

    Observable<SettingsResponse> getSettings(int userId, String mcc);

    Observable<ScanSaveResponse> sendScans(List<Scan> scans);

    Observable<ComplaintSaveResponse> sendComplaint(Complaint complaint);

    Observable<RegisterEventResponse> registerEvent(int userId, Event event);

    /**
     * The task layer passes the phone id as userId for anonymous scans and the server id
     * otherwise.
     */
    Observable<UpdateResponse> updateScan(Scan scan, int userId, String scanId, String customerLocationType, int customerConnectionRanking);
}
