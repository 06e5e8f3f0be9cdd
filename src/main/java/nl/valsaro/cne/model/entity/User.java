/*
 * A Realm-persisted profile of the device and subscriber. It holds identifiers such as IMEITAC,
 * MSISDN and IMSI, the OS, the handset model, the provider code, a server-side id and two opt-in
 * flags. The local primary key defaults to 1, so without an explicit setId every instance carries
 * the same key. The static toString flattens all eleven fields into one line for logging.
 */
package nl.valsaro.cne.model.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {
    @PrimaryKey
    private int id;
    /**
     * Kept apart from the local id. It stays 0 until set, so 0 can mark a user the server has not
     * yet assigned an id to.
     */
    private int serverId;
    private String IMEITAC;
    private String OS;
    private String MSISDN;
    private String providerNetcode;
    private String IMSI;
    private String handsetModel;
    private boolean errorMonitoringOn;
    private boolean permissionToIncludeImsi;
    private int phoneId;

    /**
     * Every new instance starts with id 1 and serverId 0. The string fields stay null and the
     * boolean flags false until set.
     */
    public User() {
        setId(1);
        setServerId(0);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getServerId() {
        return serverId;
    }

    public void setServerId(int id) {
        this.serverId = id;
    }

    public String getHandsetModel() {
        return handsetModel;
    }

    public void setHandsetModel(String handsetModel) {
        this.handsetModel = handsetModel;
    }

    public String getIMEITAC() {
        return IMEITAC;
    }

    public void setIMEITAC(String IMEITAC) {
        this.IMEITAC = IMEITAC;
    }

    public String getMSISDN() {
        return MSISDN;
    }

    public void setMSISDN(String MSISDN) {
        this.MSISDN = MSISDN;
    }

    public boolean isErrorMonitoringOn() {
        return errorMonitoringOn;
    }

    public void setErrorMonitoringOn(boolean errorMonitoringOn) {
        this.errorMonitoringOn = errorMonitoringOn;
    }

    public boolean isPermissionToIncludeImsi() {
        return permissionToIncludeImsi;
    }

    public void setPermissionToIncludeImsi(boolean permissionToIncludeImsi) {
        this.permissionToIncludeImsi = permissionToIncludeImsi;
    }

    public String getOS() {
        return OS;
    }

    public void setOS(String OS) {
        this.OS = OS;
    }

    public String getProviderNetcode() {
        return providerNetcode;
    }

    public void setProviderNetcode(String providerNetcode) {
        this.providerNetcode = providerNetcode;
    }

    public String getIMSI() {
        return IMSI;
    }

    public void setIMSI(String IMSI) {
        this.IMSI = IMSI;
    }

    /**
     * Formats id, serverId, phoneId, OS, handsetModel, IMEITAC, MSISDN, providerNetcode, both
     * flags and IMSI, in that order. Null strings appear as "null" through String.format. A null
     * user throws NullPointerException.
     */
    public static String toString(User user) {
        return String.format("User: %s, %s, %s, %s, %s, %s, %s, %s, %s, %s, %s", user.getId(),
                user.getServerId(),
                user.getPhoneId(),
                user.getOS(),
                user.getHandsetModel(),
                user.getIMEITAC(),
                user.getMSISDN(),
                user.getProviderNetcode(),
                user.isErrorMonitoringOn(),
                user.isPermissionToIncludeImsi(),
                user.getIMSI());
    }

    public void setPhoneId(int phoneId) {
        this.phoneId = phoneId;
    }

    public int getPhoneId() {
        return phoneId;
    }
}
