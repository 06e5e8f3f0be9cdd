/*
 * Builds an event payload whose nested message carries only an event name, next to the same
 * envelope of timestamp, installation id, device info and location that the other payload classes
 * here use. A Builder collects the values through chained setters, and build() hands them to the
 * private constructor.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import de.meldalio.android.thc.backendclient.core.model.DeviceInfo;
import de.meldalio.android.thc.datacollection.core.model.GeoPointRecord;

public class CneEvent {

    @SerializedName("messageType")
    private String messageType ="CneEvent";

    /**
     * Must exist before the constructor body runs, because the constructor writes eventName into
     * it.
     */
    @SerializedName("message")
    private Message message = new Message();

    @SerializedName("crt")
    private String mTimestamp;

    @SerializedName("aid")
    private String mAppInstallationId;

    @SerializedName("dvc")
    private DeviceInfo mDeviceInfo;

    @SerializedName("loc")
    private GeoPointRecord mLocation;

    /**
     * Private, so only Builder.build() creates instances; nothing is validated, so unset values
     * arrive as null.
     */
    private CneEvent(String timestamp, String applicationId, DeviceInfo deviceInfo, GeoPointRecord geoPointRecord, String eventName) {
        mTimestamp = timestamp;
        mAppInstallationId = applicationId;
        mDeviceInfo = deviceInfo;
        mLocation = geoPointRecord;
        message.eventName = eventName;
    }

    public String getEventName() {
        return message.eventName;
    }

    public String getMessageType() {
        return messageType;
    }

    public String getTimestamp() {
        return mTimestamp;
    }

    public String getAppInstallationId() {
        return mAppInstallationId;
    }

    public GeoPointRecord getLocation() {
        return mLocation;
    }

    public DeviceInfo getDeviceInfo() {
        return mDeviceInfo;
    }

    public static class Builder {
        private String eventName, timestamp, applicationId;
        private DeviceInfo deviceInfo;
        private GeoPointRecord location;

        public Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        public Builder setTimestamp(String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setDeviceInfo(DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setLocation(GeoPointRecord location) {
            this.location = location;
            return this;
        }

        /**
         * Each call returns a new CneEvent from the builder's current values, so one builder can
         * produce several events.
         */
        public CneEvent build() {
            return new CneEvent(this.timestamp, this.applicationId, this.deviceInfo, this.location, this.eventName);
        }
    }

    /**
     * Written under "message" with its single field under "nme". The Message object itself is
     * always present, even when eventName is null.
     */
    private static class Message {

        @SerializedName("nme")
        private String eventName;
    }
}
