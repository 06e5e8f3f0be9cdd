/*
 * Realm-persisted network complaint: the answers a user gives about a connectivity problem, plus
 * the scans and coordinates attached to it. Each answer is stored as the display string held in
 * one of the public constants. The nested StringDef annotations limit the setters to those
 * strings. setScanAndLocation keeps a scan and its coordinates together. toScanLocation and
 * toComplaintLocation translate location answers to and from the English labels used for scans.
 */
package nl.valsaro.cne.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public class Complaint extends RealmObject {

    /**
     * Service answers. These exact strings are what getService returns and what the Service
     * annotation accepts.
     */
    public static final String PHONE = "Bellen";
    public static final String DATA = "Mobiel internet";
    public static final String BOTH = "Beide";

    /**
     * Network answers. The text itself is the stored value, so editing a constant stops it from
     * matching complaints saved with the old text.
     */
    public static final String TYPE_2G = "2G / GPRS Netwerk";
    public static final String TYPE_3G = "3G / UMTS - HSDPA Netwerk";
    public static final String TYPE_4G = "4G / LTE Netwerk";
    public static final String ALL = "Alle netwerken";
    public static final String NONE = "Niet van toepassing";

    /**
     * Problem descriptions accepted by setDescription through the Description annotation, together
     * with UNKNOWN.
     */
    public static final String DESCRIPTION_NO_RECEPTION = "Geen of bijna geen ontvangst (dekking)";
    public static final String DESCRIPTION_DROPPED_CALL = "Verbinding valt weg tijdens gesprek";
    public static final String DESCRIPTION_BAD_CALL = "Echo of slechte gesprekskwaliteit";
    public static final String DESCRIPTION_NO_OUTGOING_CALLS = "Wel ontvangst, maar kan niet bellen";
    public static final String DESCRIPTION_NO_INCOMING_CALLS = "Wel ontvangst, maar kan niet gebeld worden";
    public static final String DESCRIPTION_NO_INTERNET = "Geen of instabiele internetverbinding";
    public static final String DESCRIPTION_BAD_INTERNET = "Langzame internetverbinding";

    /**
     * Location kinds. Only CAR, TRAIN, INSIDE and OUTSIDE have a mapping in toScanLocation and
     * toComplaintLocation.
     */
    public static final String CAR = "Onderweg in de auto";
    public static final String TRAIN = "Onderweg in de trein";

    public static final String INSIDE = "Binnen";
    public static final String OUTSIDE = "Buiten";

    /**
     * Place answers accepted by LocationFull for setLocationDescription, along with UNKNOWN.
     */
    public static final String  WORK = "Werk of studie";
    public static final String HOME = "Thuis";
    public static final String HOLIDAY = "Vakantie";
    public static final String EVENT = "Evenement";
    public static final String OTHER = "Anders";

    public static final String COMMUTE = "Woon-werkverkeer";
    /**
     * Frequency answers; these two are the only values the Frequency annotation lists.
     */
    public static final String STRUCTURAL = "Structureel";
    public static final String INCIDENT = "Incidenteel";

    /**
     * Shared fallback that appears in NetworkType, Description, LocationType and LocationFull.
     */
    public static final String UNKNOWN = "Onbekend";

    /**
     * Callback slots; the CallbackTime annotation also accepts NONE.
     */
    public static final String MORNING = "Ochtend tussen 10:00 - 12:00";
    public static final String EARLY_AFTERNOON = "Vroeg in de middag tussen 12:00 - 15:00";
    public static final String LATE_AFTERNOON = "Laat in de middag tussen 15:00 - 18:00";

    /**
     * These annotations have source retention, so the checks apply only to static analysis. At
     * runtime the setters accept any string, including null.
     */
    @StringDef({DATA, PHONE, BOTH})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Service {

    }

    @StringDef({NONE, TYPE_2G, TYPE_3G, TYPE_4G, ALL, UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface NetworkType {

    }

    @StringDef({DESCRIPTION_NO_RECEPTION, DESCRIPTION_DROPPED_CALL, DESCRIPTION_BAD_CALL, DESCRIPTION_NO_OUTGOING_CALLS, DESCRIPTION_NO_INCOMING_CALLS, DESCRIPTION_NO_INTERNET, DESCRIPTION_BAD_INTERNET, UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Description {

    }

    @StringDef({MORNING, EARLY_AFTERNOON, LATE_AFTERNOON, NONE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CallbackTime {

    }

    @StringDef({STRUCTURAL, INCIDENT, })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Frequency {

    }

    @StringDef({CAR, TRAIN, INSIDE, OUTSIDE, UNKNOWN})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationType {

    }

    @StringDef({WORK, HOME, HOLIDAY, EVENT, UNKNOWN, OTHER})
    @Retention(RetentionPolicy.SOURCE)
    public @interface LocationFull {

    }

    /**
     * Primary key, set by the caller through setId; Realm stores one object per id value.
     */
    @PrimaryKey
    private int id;
    private int userId;
    /**
     * Two scan slots. hasScan is true when either slot is set, and setScanAndLocation fills only
     * the first.
     */
    private Scan scan;
    private Scan extraScan;
    private boolean isSent;
    private long timetag;

    private String description;
    private String networkType;
    private String service;
    private String simOperator;
    private String frequency;
    private String callbackTime;
    private String locationType;
    private String locationDescription;
    private boolean followUp;
    private String postalCode;
    /**
     * setScanAndLocation copies these from the scan, but they can also be set on their own. Both
     * default to 0.0.
     */
    private double latitude;
    private double longitude;
    private String form;
    private String env;
    private String remark;



    public Complaint() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Scan getScan() {
        return scan;
    }

    public void setScan(Scan scan) {
        this.scan = scan;
    }

    public Scan getExtraScan() {
        return extraScan;
    }

    public void setExtraScan(Scan extraScan) {
        this.extraScan = extraScan;
    }

    public boolean getIsSent() {
        return isSent;
    }

    public void setIsSent(boolean isSent) {
        this.isSent = isSent;
    }

    public long getTimetag() {
        return timetag;
    }

    public void setTimetag(long timetag) {
        this.timetag = timetag;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(@Description String description) {
        this.description = description;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(@NetworkType String networkType) {
        this.networkType = networkType;
    }

    public String getService() {
        return service;
    }

    public void setService(@Service String service) {
        this.service = service;
    }

    public String getSimOperator() {
        return simOperator;
    }

    public void setSimOperator(String simOperator) {
        this.simOperator = simOperator;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(@Frequency String frequency) {
        this.frequency = frequency;
    }

    public String getCallbackTime() {
        return callbackTime;
    }

    public void setCallbackTime(@CallbackTime String callbackTime) {
        this.callbackTime = callbackTime;
    }

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(@LocationType String locationType) {
        this.locationType = locationType;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(@LocationFull String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public boolean isFollowUp() {
        return followUp;
    }

    public void setFollowUp(boolean followUp) {
        this.followUp = followUp;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * A null scan is ignored and leaves the scan and coordinates as they were. Otherwise the scan
     * and its latitude and longitude are stored together, so the coordinates match the attached
     * scan.
     */
    public void setScanAndLocation(Scan scan) {
        if (scan == null) {
            return;
        }

        setScan(scan);
        setLatitude(scan.getLatitude());
        setLongitude(scan.getLongitude());
    }

    public void setEnv(String env) {
        this.env = env;
    }

    public void setRemark(String remark){
        this.remark = remark;
    }

    public String getEnv() {
        return env;
    }

    public String getRemark() {
        return remark;
    }

    public String getForm() {
        return form;
    }

    public void setForm(String form) {
        this.form = form;
    }

    /**
     * True only for a non-null, non-empty postal code. A string of only spaces counts as present.
     */
    public boolean hasPostalCode() {
        return postalCode != null && !postalCode.isEmpty();
    }

    /**
     * Looks at both slots, so a complaint with only extraScan set still reports a scan.
     */
    public boolean hasScan() {
        return (scan != null || extraScan != null);
    }

    /**
     * Maps a location answer to the English label used for scans. Null or any unmatched string,
     * UNKNOWN included, gives Unknown. Example: INSIDE becomes Indoor.
     */
    @NonNull
    public static String toScanLocation(String locationType) {
        if (locationType == null) return "Unknown";

        String location;
        switch (locationType) {
            case Complaint.CAR:
                location = "Car";
                break;
            case Complaint.TRAIN:
                location = "Train";
                break;
            case Complaint.INSIDE:
                location = "Indoor";
                break;
            case Complaint.OUTSIDE:
                location = "Outdoor";
                break;
            default:
                location = "Unknown";
                break;
        }
        return location;
    }

    /**
     * Reverses toScanLocation for the four mapped labels. Null, empty or unmatched input, Unknown
     * included, gives null rather than UNKNOWN, so Unknown does not map back. Example: Outdoor
     * becomes OUTSIDE.
     */
    @Nullable
    public static String toComplaintLocation(String locationType) {
        if (TextUtils.isEmpty(locationType)) return null;

        String location;
        switch (locationType) {
            case "Car":
                location = Complaint.CAR;
                break;
            case "Train":
                location = Complaint.TRAIN;
                break;
            case "Indoor":
                location = Complaint.INSIDE;
                break;
            case "Outdoor":
                location = Complaint.OUTSIDE;
                break;
            default:
                location = null;
                break;
        }
        return location;
    }

    /**
     * Leaves out postalCode, form, env and remark.
     */
    @Override
    public String toString() {
        return "Complaint{" +
                "id=" + id +
                ", userId=" + userId +
                ", scan=" + scan +
                ", extraScan=" + extraScan +
                ", isSent=" + isSent +
                ", timetag=" + timetag +
                ", description='" + description + '\'' +
                ", networkType='" + networkType + '\'' +
                ", service='" + service + '\'' +
                ", simOperator='" + simOperator + '\'' +
                ", frequency='" + frequency + '\'' +
                ", callbackTime='" + callbackTime + '\'' +
                ", locationType='" + locationType + '\'' +
                ", locationDescription='" + locationDescription + '\'' +
                ", followUp=" + followUp +
                ", latitude=" + latitude +
                ", longitude=" + longitude +
                '}';
    }
}
