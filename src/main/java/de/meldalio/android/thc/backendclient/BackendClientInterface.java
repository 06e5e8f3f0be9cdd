/*
 * Declares the backend operations the app uses: credential setup, sending measurements, ratings
 * and four CNE message kinds, reading the device record and fetching a speed test configuration.
 * Each send reports its outcome through a SendDataCallback with success, error and auth-error
 * paths.
 */
package de.meldalio.android.thc.backendclient;

import de.meldalio.android.thc.backendclient.core.model.DeviceRecord;
import de.meldalio.android.thc.speedtest.model.backend.CneComplaint;
import de.meldalio.android.thc.speedtest.model.backend.CneEvent;
import de.meldalio.android.thc.speedtest.model.backend.CneScan;
import de.meldalio.android.thc.speedtest.model.backend.CneUserInfo;
import de.meldalio.android.thc.speedtest.model.backend.Measurement;
import de.meldalio.android.thc.speedtest.model.backend.Rating;

/**
 * Interface defining the functions for the backendclient
 */
public interface BackendClientInterface {

    void init(String userName, String userPass);
    void sendMeasurementData(Measurement measurement, SendDataCallback sendDataCallback);
    void sendRatingData(Rating rating, SendDataCallback sendDataCallback);
    void sendCneScanMessageData(CneScan scanMessage, SendDataCallback sendDataCallback);
    void sendCneEventMessageDate(CneEvent eventMessage, SendDataCallback sendDataCallback);
    void sendCneUserInfoMessageData(CneUserInfo userInfoMessage, SendDataCallback sendDataCallback);
    void sendCneComplaintMessageData(CneComplaint complaintMessage, SendDataCallback sendDataCallback);
    /**
     * Returned directly, unlike the other calls.
     */
    DeviceRecord getDeviceRecord();
    /**
     * The result arrives through the callback rather than as a return value.
     */
    void getConfiguration(String deviceId, GetConfigurationCallback getConfigurationCallback);
}
