/*
 * Builds a complaint payload as a Gson-mapped object: a fixed message type string, an envelope of
 * timestamp, installation id, device info and location, and a nested Message that holds the
 * complaint fields. Callers fill a Builder through chained setters and call build(). build()
 * passes every value by position to the private constructor, which splits them between the
 * envelope fields and the nested Message. The object exposes only getters, so its contents stay as
 * they were when it was built.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

import de.meldalio.android.thc.backendclient.core.model.DeviceInfo;
import de.meldalio.android.thc.datacollection.core.model.GeoPointRecord;

public class CneComplaint {

    /**
     * Set in the declaration and never reassigned, so every instance carries the literal
     * "CneComplaint" under the "messageType" key.
     */
    @SerializedName("messageType")
    private String messageType = "CneComplaint" ;

    /**
     * The field initialiser runs before the constructor body, so the constructor can write
     * straight into message; without it those assignments would throw NullPointerException.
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
     * Private, so instances come only from Builder.build(). Values are stored as given, with no
     * null checks or validation, so any field never set on the builder stays null here.
     */
    private CneComplaint(String timestamp, String applicationId, DeviceInfo deviceInfo, GeoPointRecord geoPointRecord,
                         String scanUuid, String phoneNumber, String imeiNumber, String imsiNumber, String zipcode,
                         String appName,
                         String appVersion,
                         String jsonForm) {
        mTimestamp = timestamp;
        mAppInstallationId = applicationId;
        mDeviceInfo = deviceInfo;
        mLocation = geoPointRecord;
        message.mScanUuid = scanUuid;
        message.mPhoneNumber = phoneNumber;
        message.mImeiNumber = imeiNumber;
        message.mImsiNumber = imsiNumber;
        message.mZipcode = zipcode;

        message.appName=appName;
        message.appVersion=appVersion;
        message.jsonForm=jsonForm;
    }

    public String getScanUuid() {
        return message.mScanUuid;
    }

    public String getPhoneNumber() {
        return message.mPhoneNumber;
    }

    public String getImeiNumber() {
        return message.mImeiNumber;
    }

    public String getImsiNumber() {
        return message.mImsiNumber;
    }

    public String getZipcode() { return message.mZipcode; }

    public String getAppName() {
        return message.appName;
    }

    public String getAppVersion() {
        return message.appVersion;
    }

    public String getJsonForm() {
        return message.jsonForm;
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


    /**
     * Mutable and reusable: each setter overwrites one field and returns the same builder for
     * chaining. Each build() creates a new CneComplaint from the current values, so setters called
     * after a build do not change an instance already built.
     */
    public static class Builder {
        private String scanUuid, phoneNumber, imeiNumber, imsiNumber, timestamp, applicationId, mZipcode, appName,appVersion,jsonForm;
        private DeviceInfo deviceInfo;
        private GeoPointRecord location;

        public Builder setScanUuid(final String scanUuid) {
            this.scanUuid = scanUuid;
            return this;
        }

        public Builder setPhoneNumber(final String phoneNumber) {
            this.phoneNumber = phoneNumber;
            return this;
        }

        public Builder setImeiNumber(final String imeiNumber) {
            this.imeiNumber = imeiNumber;
            return this;
        }

        public Builder setImsiNumber(final String imsiNumber) {
            this.imsiNumber = imsiNumber;
            return this;
        }

        public Builder setTimestamp(final String timestamp) {
            this.timestamp = timestamp;
            return this;
        }

        public Builder setApplicationId(final String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setDeviceInfo(final DeviceInfo deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setLocation(final GeoPointRecord location) {
            this.location = location;
            return this;
        }

        public Builder setZipcode(final String zipcode) {
            this.mZipcode = zipcode;
            return this;
        }

        public Builder setAppName(final String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setAppVersion(final String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder setJsonForm(final String jsonForm) {
            this.jsonForm = jsonForm;
            return this;
        }

        public CneComplaint build() {
            // Arguments are positional and all but two are Strings, so their order must match the
            // constructor parameters exactly; swapping two Strings still compiles but writes the
            // values under the wrong JSON keys.
            return new CneComplaint(this.timestamp, this.applicationId, this.deviceInfo, this.location,
                    this.scanUuid,this.phoneNumber,this.imeiNumber,this.imsiNumber,this.mZipcode,
                    this.appName,this.appVersion,this.jsonForm);
        }
    }


    /**
     * Serialised as the nested object under the "message" key. It has no methods, so the outer
     * class reads and writes its private fields directly, which Java allows between a class and
     * its nested classes.
     */
    private static class Message {

        @SerializedName("uui")
        private String mScanUuid;

        @SerializedName("msi")
        private String mPhoneNumber;

        @SerializedName("ime")
        private String mImeiNumber;

        @SerializedName("ims")
        private String mImsiNumber;

        @SerializedName("zip")
        private String mZipcode;

        @SerializedName("apn")
        private String appName;

        @SerializedName("apv")
        private String appVersion;

        @SerializedName("frm")
        private String jsonForm;
    }
}
