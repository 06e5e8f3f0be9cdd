/*
 * Adapts the typed backend interface onto a CoreClient created in the constructor: model objects
 * are serialized to JSON with Gson and handed to the core client, whose outcome callbacks are
 * relayed one-to-one to the caller's SendDataCallback. Measurements and ratings use dedicated core
 * calls, while the four CNE message kinds share sendCustomData. Registration errors flow to the
 * constructor's error callback.
 */
package de.meldalio.android.thc.backendclient;

import android.content.Context;

import com.google.gson.Gson;

import de.meldalio.android.thc.backendclient.core.CoreClient;
import de.meldalio.android.thc.backendclient.core.model.DeviceRecord;
import de.meldalio.android.thc.speedtest.model.backend.CneComplaint;
import de.meldalio.android.thc.speedtest.model.backend.CneEvent;
import de.meldalio.android.thc.speedtest.model.backend.CneScan;
import de.meldalio.android.thc.speedtest.model.backend.CneUserInfo;
import de.meldalio.android.thc.speedtest.model.backend.Measurement;
import de.meldalio.android.thc.speedtest.model.backend.Rating;

/**
 * Implementation of the OneBackendClient
 */
public class OneBackendClientWrapper implements BackendClientInterface {
    /**
     * Created once in the constructor and used by every operation; no method replaces it.
     */
    private CoreClient coreClient;

    private BackendClientFactory.ErrorCallback mErrorCallback;

    OneBackendClientWrapper(Context ctx, String userId, boolean production, String user, BackendClientFactory.ErrorCallback errorCallback) {
        // Assigned before the CoreClient is built, so the relay in mRegisterCallback has a target
        // even if the core client reports an error during its construction.
        mErrorCallback = errorCallback;
        // mRegisterCallback is declared below, but as a field initializer it already holds its
        // object here, because Java runs initializers before the constructor body.
        coreClient = new CoreClient(ctx, userId, production, user, mRegisterCallback);
    }

    @Override
    public void init(String userName, String userPass) {
        // Credentials are passed through unchanged, and this wrapper keeps no copy of them.
        coreClient.init(userName, userPass);
    }

    /**
     * Registration outcome handler handed to the core client; only the error path does anything.
     */
    private CoreClient.RegisterCallback mRegisterCallback = new CoreClient.RegisterCallback() {
        @Override
        public void onSuccess() {
        }

        @Override
        public void onError(Throwable e) {
            // Forwards the throwable unchanged; the constructor stores errorCallback without a
            // null check, so it must be non-null.
            mErrorCallback.onError(e);
        }
    };

    @Override
    public void sendMeasurementData(Measurement measurement, SendDataCallback sendDataCallback) {
        // A fresh Gson with default settings is made per call; a null measurement serializes as
        // the string "null" rather than failing here.
        Gson gson = new Gson();

        // The anonymous adapter maps each core outcome to the same-named method on
        // sendDataCallback, which must be non-null by the time an outcome arrives.
        coreClient.sendMeasurementData(gson.toJson(measurement), new de.meldalio.android.thc.backendclient.core.SendDataCallback() {
            @Override
            public void onSuccess() {
                sendDataCallback.onSuccess();
            }

            @Override
            public void onError() {
                sendDataCallback.onError();
            }
            @Override
            public void onAuthError() {
                sendDataCallback.onAuthError();
            }
        });
    }

    @Override
    public void sendRatingData(Rating rating, SendDataCallback sendDataCallback) {
        Gson gson = new Gson();

        // Same relay as for measurements, but through the core client's rating call.
        coreClient.sendRatingData(gson.toJson(rating), new de.meldalio.android.thc.backendclient.core.SendDataCallback() {
            @Override
            public void onSuccess() {
                sendDataCallback.onSuccess();
            }

            @Override
            public void onError() {
                sendDataCallback.onError();
            }
            @Override
            public void onAuthError() {
                sendDataCallback.onAuthError();
            }
        });
    }

    @Override
    public void sendCneScanMessageData(CneScan scanMessage, SendDataCallback sendDataCallback) {
        Gson gson = new Gson();
        // Only the JSON string is passed, so the scan, event, user-info and complaint messages
        // reach the core client through the same call and differ only in their serialized fields.
        String customIntercomData = gson.toJson(scanMessage);

        coreClient.sendCustomData(customIntercomData, new de.meldalio.android.thc.backendclient.core.SendDataCallback() {
            @Override
            public void onSuccess() {
                sendDataCallback.onSuccess();
            }

            @Override
            public void onError() {
                sendDataCallback.onError();
            }
            @Override
            public void onAuthError() {
                sendDataCallback.onAuthError();
            }
        });
    }

    @Override
    public void sendCneEventMessageDate(CneEvent eventMessage, SendDataCallback sendDataCallback) {
        Gson gson = new Gson();
        String customIntercomData = gson.toJson(eventMessage);

        coreClient.sendCustomData(customIntercomData, new de.meldalio.android.thc.backendclient.core.SendDataCallback() {
            @Override
            public void onSuccess() {
                sendDataCallback.onSuccess();
            }

            @Override
            public void onError() {
                sendDataCallback.onError();
            }
            @Override
            public void onAuthError() {
                sendDataCallback.onAuthError();
            }
        });
    }

    @Override
    public void sendCneUserInfoMessageData(CneUserInfo userInfoMessage, SendDataCallback sendDataCallback) {
        Gson gson = new Gson();
        String customIntercomData = gson.toJson(userInfoMessage);

        coreClient.sendCustomData(customIntercomData, new de.meldalio.android.thc.backendclient.core.SendDataCallback() {
            @Override
            public void onSuccess() {
                sendDataCallback.onSuccess();
            }

            @Override
            public void onError() {
                sendDataCallback.onError();
            }
            @Override
            public void onAuthError() {
                sendDataCallback.onAuthError();
            }
        });
    }

    @Override
    public void sendCneComplaintMessageData(CneComplaint complaintMessage, SendDataCallback sendDataCallback) {
        Gson gson = new Gson();
        String customIntercomData = gson.toJson(complaintMessage);

        coreClient.sendCustomData(customIntercomData, new de.meldalio.android.thc.backendclient.core.SendDataCallback() {
            @Override
            public void onSuccess() {
                sendDataCallback.onSuccess();
            }

            @Override
            public void onError() {
                sendDataCallback.onError();
            }
            @Override
            public void onAuthError() {
                sendDataCallback.onAuthError();
            }
        });
    }


    @Override
    public void getConfiguration(String deviceId, GetConfigurationCallback getConfigurationCallback) {
        // The caller's callback is passed straight through with no adaptation, unlike the send
        // methods.
        coreClient.getConfiguration(deviceId, getConfigurationCallback);
    }

    @Override
    public DeviceRecord getDeviceRecord() {
        // Returned synchronously from the core client without transformation.
        return coreClient.getDeviceRecord();
    }
}
