/*
 * Holds the measurement settings that getSettings returns from the backend, stored as a Realm
 * object: timeouts, ping and UDP hosts, download and upload URLs and measurement times,
 * thread-count bounds, pretest durations and UI intervals. The constructor fills every field
 * except errorCode and errorMessage from Config defaults or fixed numbers, so a fresh instance is
 * usable before any server reply arrives. getDefaultObject returns such an instance and logs that
 * the defaults were used. The constructor, getters, setters and toString all go through the
 * realmGet$/realmSet$ accessors, and no other code touches the fields, so a subclass that
 * overrides those accessors takes over every read and write.
 */
package nl.valsaro.cne.model.net;

import com.crashlytics.android.Crashlytics;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.SettingsResponseRealmProxyInterface;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

import nl.valsaro.cne.Config;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.URLs;

/**
 * The realmGet$ and realmSet$ pairs at the end of the class satisfy
 * SettingsResponseRealmProxyInterface, one pair per persisted field.
 */
public class SettingsResponse extends RealmObject implements SettingsResponseRealmProxyInterface {
    /**
     * The constructor sets this to 1 and only realmSet$id changes it. Realm keeps one object per
     * primary key, so every instance built this way maps to the same stored row.
     */
    @PrimaryKey
    private int id;
    /**
     * The constructor leaves errorCode at 0 and errorMessage at null until a response or a setter
     * fills them.
     */
    private int errorCode;
    private String errorMessage;
    /**
     * Starts as an empty string, not null.
     */
    private String carrier;

    /**
     * Defaults to true.
     */
    private boolean wifi;
    /**
     * Each of the four timeouts is seeded from its own Config default key.
     */
    private int pingTimeout;
    private int downloadTimeout;
    private int uploadTimeout;
    private int udpTimeout;

    /**
     * Fixed at 60 and 3 * 60 = 180 rather than read from Config. The setters accept any int, so
     * keeping min at or below max is up to callers.
     */
    private int minBackgroundInterval;
    private int maxBackgroundInterval;

    /**
     * Seeded from the ping_host and udp_host defaults; pingCount comes from ping_count.
     */
    private String pingHost;
    private String udpHost;
    private int pingCount;

    /**
     * Holds a wifi and a cellular URL; by default both are the same download_host value.
     */
    private URLs downloadURL;
    /**
     * Parsed from the download_measurement_times default string, with one RealmInt per value in
     * parse order.
     */
    private RealmList<RealmInt> downloadTimes;

    private URLs uploadURL;
    private RealmList<RealmInt> uploadTimes;

    /**
     * Thread-count bounds come from Config; as with the background intervals, nothing here keeps
     * min at or below max.
     */
    private int minDownloadThreadCount;
    private int maxDownloadThreadCount;

    private int minUploadThreadCount;
    private int maxUploadThreadCount;

    /**
     * Pretest durations, UI update intervals and ping counts are each seeded from their own Config
     * key.
     */
    private int downloadPretestDuration;
    private int uploadPretestDuration;

    private int downloadUiUpdateInterval;
    private int uploadUiUpdateInterval;

    private int pingPretestCount;
    private int pingMinimalSuccessCount;
    private int udpPort;
    private int udpPacketCount;
    private int udpPacketSize;

    /**
     * Seeds the defaults through the realmSet$ accessors, so a subclass overriding them receives
     * the values. Each (int) cast on Config.getDefault unboxes an Integer and throws
     * ClassCastException if the default has another type; each (String) cast requires a String or
     * null.
     */
    @SuppressWarnings({"unused", "RedundantCast"})
    public SettingsResponse() {
        // Runs before any realmSet$ call, so a proxy instance already has its context when those
        // calls reach it.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Fixed key 1; see the id field.
        realmSet$id(1);
        realmSet$carrier("");

        realmSet$wifi(true);

        // set defaults
        realmSet$downloadTimeout((int) Config.getDefault("download_connection_time_out"));
        // The download timeout is set just above from download_connection_time_out; the upload,
        // UDP and ping timeouts follow from their own keys.
        realmSet$uploadTimeout((int) Config.getDefault("upload_connection_time_out"));
        realmSet$udpTimeout((int) Config.getDefault("udp_time_out"));
        realmSet$pingTimeout((int) Config.getDefault("ping_time_out"));

        // The only defaults that are literals rather than Config lookups: 60 and 180.
        realmSet$minBackgroundInterval(60);
        realmSet$maxBackgroundInterval(3 * 60);

        realmSet$pingHost((String) Config.getDefault("ping_host"));
        realmSet$udpHost((String) Config.getDefault("udp_host"));
        realmSet$pingCount((int) Config.getDefault("ping_count"));

        // Both the wifi and the cellular URL get the same download_host default, so the two match
        // until one is set separately.
        final URLs downloadUrl = new URLs();
        downloadUrl.setWifi((String) Config.getDefault("download_host"));
        downloadUrl.setCellular((String) Config.getDefault("download_host"));
        realmSet$downloadURL(downloadUrl);

        final URLs uploadUrl = new URLs();
        uploadUrl.setWifi((String) Config.getDefault("upload_host"));
        uploadUrl.setCellular((String) Config.getDefault("upload_host"));
        realmSet$uploadURL(uploadUrl);

        // parseIntArray turns the configured string into ints, and each becomes a RealmInt in the
        // same order. An empty array gives an empty RealmList, and a null result would make the
        // for-each throw NullPointerException.
        final int[] downloadTime = Config.parseIntArray((String) Config.getDefault("download_measurement_times"));
        final RealmList<RealmInt> downloadRealmTimes = new RealmList<>();
        for (final int time : downloadTime) {
            downloadRealmTimes.add(new RealmInt(time));
        }
        realmSet$downloadTimes(downloadRealmTimes);

        // The same conversion applied to upload_measurement_times, built into its own RealmList so
        // the download and upload lists never share elements.
        final int[] uploadTime = Config.parseIntArray((String) Config.getDefault("upload_measurement_times"));
        final RealmList<RealmInt> uploadRealmTimes = new RealmList<>();
        for (final int time : uploadTime) {
            uploadRealmTimes.add(new RealmInt(time));
        }
        realmSet$uploadTimes(uploadRealmTimes);

        // No default read after this point depends on an earlier one, so only the context
        // injection above has to come first.
        realmSet$minDownloadThreadCount((int) Config.getDefault("download_minimum_thread_count"));
        realmSet$maxDownloadThreadCount((int) Config.getDefault("download_maximum_thread_count"));

        realmSet$minUploadThreadCount((int) Config.getDefault("upload_minimum_thread_count"));
        realmSet$maxUploadThreadCount((int) Config.getDefault("upload_maximum_thread_count"));

        realmSet$downloadPretestDuration((int) Config.getDefault("download_pretest_duration"));
        realmSet$uploadPretestDuration((int) Config.getDefault("upload_pretest_duration"));

        realmSet$pingPretestCount((int) Config.getDefault("ping_pretest_count"));

        realmSet$downloadUiUpdateInterval((int) Config.getDefault("download_ui_update_interval"));
        realmSet$uploadUiUpdateInterval((int) Config.getDefault("upload_ui_update_interval"));

        realmSet$pingMinimalSuccessCount((int) Config.getDefault("ping_minimal_success_count"));
        realmSet$udpPort((int) Config.getDefault("udp_port"));
        realmSet$udpPacketCount((int) Config.getDefault("udp_packet_count"));
        realmSet$udpPacketSize((int) Config.getDefault("udp_packet_size"));
    }

    /**
     * Builds a new instance with the constructor defaults and writes a Crashlytics log line under
     * tag API_SETTINGS, so crash reports show when the defaults were used. Each call returns a
     * separate object that is not stored in Realm, all with id 1.
     */
    public static SettingsResponse getDefaultObject() {
        SettingsResponse object = new SettingsResponse();
        Crashlytics.log(1, "API_SETTINGS", "Default Object used");

        return object;
    }

    /**
     * Returns 1 for constructed instances unless realmSet$id has been called, because no public
     * setter exists.
     */
    @SuppressWarnings("unused")
    public int getId() {
        return realmGet$id();
    }

    /**
     * 0 until set; the constructor does not touch it.
     */
    public int getErrorCode() {
        return realmGet$errorCode();
    }

    public void setErrorCode(int errorCode) {
        this.realmSet$errorCode(errorCode);
    }

    /**
     * null until set.
     */
    public String getErrorMessage() {
        return realmGet$errorMessage();
    }

    public void setErrorMessage(String errorMessage) {
        this.realmSet$errorMessage(errorMessage);
    }

    /**
     * Empty string by default.
     */
    public String getCarrier() {
        return realmGet$carrier();
    }

    /**
     * Accepts null, which replaces the empty-string default.
     */
    public void setCarrier(String carrier) {
        this.realmSet$carrier(carrier);
    }

    /**
     * true by default.
     */
    @SuppressWarnings("unused")
    public boolean isWifi() {
        return realmGet$wifi();
    }

    @SuppressWarnings("unused")
    public void setWifi(boolean wifi) {
        this.realmSet$wifi(wifi);
    }

    /**
     * Seeded from download_connection_time_out.
     */
    @SuppressWarnings("unused")
    public int getDownloadTimeout() {
        return realmGet$downloadTimeout();
    }

    @SuppressWarnings("unused")
    public void setDownloadTimeout(int downloadTimeout) {
        this.realmSet$downloadTimeout(downloadTimeout);
    }

    /**
     * Seeded from upload_connection_time_out.
     */
    @SuppressWarnings("unused")
    public int getUploadTimeout() {
        return realmGet$uploadTimeout();
    }

    @SuppressWarnings("unused")
    public void setUploadTimeout(int uploadTimeout) {
        this.realmSet$uploadTimeout(uploadTimeout);
    }

    /**
     * Seeded from udp_time_out.
     */
    @SuppressWarnings("unused")
    public int getUdpTimeout() {
        return realmGet$udpTimeout();
    }

    @SuppressWarnings("unused")
    public void setUdpTimeout(int udpTimeout) {
        this.realmSet$udpTimeout(udpTimeout);
    }

    /**
     * Seeded from ping_time_out.
     */
    @SuppressWarnings("unused")
    public int getPingTimeout() {
        return realmGet$pingTimeout();
    }

    @SuppressWarnings("unused")
    public void setPingTimeout(int pingTimeout) {
        this.realmSet$pingTimeout(pingTimeout);
    }

    /**
     * 60 by default.
     */
    @SuppressWarnings("unused")
    public int getMinBackgroundInterval() {
        return realmGet$minBackgroundInterval();
    }

    @SuppressWarnings("unused")
    public void setMinBackgroundInterval(int backgroundInterval) {
        this.realmSet$minBackgroundInterval(backgroundInterval);
    }

    /**
     * 180 by default (3 * 60).
     */
    @SuppressWarnings("unused")
    public int getMaxBackgroundInterval() {
        return realmGet$maxBackgroundInterval();
    }

    @SuppressWarnings("unused")
    public void setMaxBackgroundInterval(int backgroundInterval) {
        this.realmSet$maxBackgroundInterval(backgroundInterval);
    }

    /**
     * Seeded from ping_host.
     */
    @SuppressWarnings("unused")
    public String getPingHost() {
        return realmGet$pingHost();
    }

    @SuppressWarnings("unused")
    public void setPingHost(String pingHost) {
        this.realmSet$pingHost(pingHost);
    }

    /**
     * Seeded from udp_host.
     */
    @SuppressWarnings("unused")
    public String getUdpHost() {
        return realmGet$udpHost();
    }

    @SuppressWarnings("unused")
    public void setUdpHost(String udpHost) {
        this.realmSet$udpHost(udpHost);
    }

    /**
     * Seeded from ping_count.
     */
    @SuppressWarnings("unused")
    public int getPingCount() {
        return realmGet$pingCount();
    }

    @SuppressWarnings("unused")
    public void setPingCount(int pingCount) {
        this.realmSet$pingCount(pingCount);
    }

    /**
     * On this class the accessor hands back the stored URLs object, not a copy, so changes to it
     * show up here.
     */
    public URLs getDownloadURL() {
        return realmGet$downloadURL();
    }

    /**
     * Replaces the whole URLs object, both the wifi and the cellular URL.
     */
    @SuppressWarnings("unused")
    public void setDownloadURL(URLs downloadURL) {
        this.realmSet$downloadURL(downloadURL);
    }

    /**
     * realmGet$downloadTimes returns a raw RealmList, and it is converted here to
     * RealmList<RealmInt> unchecked, so the list must hold only RealmInt.
     */
    @SuppressWarnings("unused")
    public RealmList<RealmInt> getDownloadTimes() {
        return realmGet$downloadTimes();
    }

    /**
     * Stores the given list itself, replacing the one built from download_measurement_times.
     */
    @SuppressWarnings("unused")
    public void setDownloadTimes(RealmList<RealmInt> downloadTimes) {
        realmSet$downloadTimes(downloadTimes);
    }

    /**
     * Like getDownloadURL: by default the wifi and cellular entries both hold upload_host.
     */
    public URLs getUploadURL() {
        return realmGet$uploadURL();
    }

    @SuppressWarnings("unused")
    public void setUploadURL(URLs uploadURL) {
        this.realmSet$uploadURL(uploadURL);
    }

    /**
     * An unchecked conversion from the raw accessor result, as for getDownloadTimes.
     */
    @SuppressWarnings("unused")
    public RealmList<RealmInt> getUploadTimes() {
        return realmGet$uploadTimes();
    }

    /**
     * Stores the given list itself, replacing the one built from upload_measurement_times.
     */
    @SuppressWarnings("unused")
    public void setUploadTimes(RealmList<RealmInt> uploadTimes) {
        realmSet$uploadTimes(uploadTimes);
    }

    /**
     * Seeded from download_minimum_thread_count.
     */
    @SuppressWarnings("unused")
    public int getMinDownloadThreadCount() {
        return realmGet$minDownloadThreadCount();
    }

    @SuppressWarnings("unused")
    public void setMinDownloadThreadCount(int downloadThreadCount) {
        this.realmSet$minDownloadThreadCount(downloadThreadCount);
    }

    /**
     * Seeded from download_maximum_thread_count.
     */
    @SuppressWarnings("unused")
    public int getMaxDownloadThreadCount() {
        return realmGet$maxDownloadThreadCount();
    }

    @SuppressWarnings("unused")
    public void setMaxDownloadThreadCount(int downloadThreadCount) {
        this.realmSet$maxDownloadThreadCount(downloadThreadCount);
    }

    /**
     * Seeded from upload_minimum_thread_count.
     */
    @SuppressWarnings("unused")
    public int getMinUploadThreadCount() {
        return realmGet$minUploadThreadCount();
    }

    @SuppressWarnings("unused")
    public void setMinUploadThreadCount(int uploadThreadCount) {
        this.realmSet$minUploadThreadCount(uploadThreadCount);
    }

    /**
     * Seeded from upload_maximum_thread_count.
     */
    @SuppressWarnings("unused")
    public int getMaxUploadThreadCount() {
        return realmGet$maxUploadThreadCount();
    }

    @SuppressWarnings("unused")
    public void setMaxUploadThreadCount(int uploadThreadCount) {
        this.realmSet$maxUploadThreadCount(uploadThreadCount);
    }

    /**
     * Seeded from download_pretest_duration.
     */
    @SuppressWarnings("unused")
    public int getDownloadPretestDuration() {
        return realmGet$downloadPretestDuration();
    }

    @SuppressWarnings("unused")
    public void setDownloadPretestDuration(int downloadPretestDuration) {
        this.realmSet$downloadPretestDuration(downloadPretestDuration);
    }

    /**
     * Seeded from upload_pretest_duration.
     */
    @SuppressWarnings("unused")
    public int getUploadPretestDuration() {
        return realmGet$uploadPretestDuration();
    }

    @SuppressWarnings("unused")
    public void setUploadPretestDuration(int uploadPretestDuration) {
        this.realmSet$uploadPretestDuration(uploadPretestDuration);
    }

    /**
     * Seeded from download_ui_update_interval.
     */
    @SuppressWarnings("unused")
    public int getDownloadUiUpdateInterval() {
        return realmGet$downloadUiUpdateInterval();
    }

    @SuppressWarnings("unused")
    public void setDownloadUiUpdateInterval(int downloadUiUpdateInterval) {
        this.realmSet$downloadUiUpdateInterval(downloadUiUpdateInterval);
    }

    /**
     * Seeded from upload_ui_update_interval.
     */
    @SuppressWarnings("unused")
    public int getUploadUiUpdateInterval() {
        return realmGet$uploadUiUpdateInterval();
    }

    @SuppressWarnings("unused")
    public void setUploadUiUpdateInterval(int uploadUiUpdateInterval) {
        this.realmSet$uploadUiUpdateInterval(uploadUiUpdateInterval);
    }

    /**
     * Seeded from ping_pretest_count.
     */
    @SuppressWarnings("unused")
    public int getPingPretestCount() {
        return realmGet$pingPretestCount();
    }

    @SuppressWarnings("unused")
    public void setPingPretestCount(int pingPretestCount) {
        this.realmSet$pingPretestCount(pingPretestCount);
    }

    /**
     * Seeded from ping_minimal_success_count.
     */
    @SuppressWarnings("unused")
    public int getPingMinimalSuccessCount() {
        return realmGet$pingMinimalSuccessCount();
    }

    @SuppressWarnings("unused")
    public void setPingMinimalSuccessCount(int pingMinimalSuccessCount) {
        this.realmSet$pingMinimalSuccessCount(pingMinimalSuccessCount);
    }

    /**
     * Seeded from udp_port.
     */
    public int getUdpPort() {
        return realmGet$udpPort();
    }

    @SuppressWarnings("unused")
    public void setUdpPort(int udpPort) {
        this.realmSet$udpPort(udpPort);
    }

    /**
     * Seeded from udp_packet_count.
     */
    @SuppressWarnings("unused")
    public int getUdpPacketCount() {
        return realmGet$udpPacketCount();
    }

    @SuppressWarnings("unused")
    public void setUdpPacketCount(int udpPacketCount) {
        this.realmSet$udpPacketCount(udpPacketCount);
    }

    /**
     * Seeded from udp_packet_size.
     */
    @SuppressWarnings("unused")
    public int getUdpPacketSize() {
        return realmGet$udpPacketSize();
    }

    @SuppressWarnings("unused")
    public void setUdpPacketSize(int udpPacketSize) {
        this.realmSet$udpPacketSize(udpPacketSize);
    }

    /**
     * Prints id, the error fields, carrier, wifi, the ping, download and upload timeouts, the
     * background intervals, pingHost, pingCount and the URL and time lists. The UDP settings,
     * thread counts, pretest durations, UI intervals and ping pretest and success counts are not
     * printed. String values appear in single quotes, and null prints as 'null'.
     */
    @Override
    public String toString() {
        return "SettingsResponse{" +
                "id=" + realmGet$id() +
                ", errorCode=" + realmGet$errorCode() +
                ", errorMessage='" + realmGet$errorMessage() + '\'' +
                ", carrier='" + realmGet$carrier() + '\'' +
                ", wifi=" + realmGet$wifi() +
                ", pingTimeout=" + realmGet$pingTimeout() +
                ", downloadTimeout=" + realmGet$downloadTimeout() +
                ", uploadTimeout=" + realmGet$uploadTimeout() +
                ", minBackgroundInterval=" + realmGet$minBackgroundInterval() +
                ", maxBackgroundInterval=" + realmGet$maxBackgroundInterval() +
                ", pingHost='" + realmGet$pingHost() + '\'' +
                ", pingCount=" + realmGet$pingCount() +
                ", downloadURL=" + realmGet$downloadURL() +
                ", downloadTimes=" + realmGet$downloadTimes() +
                ", uploadURL=" + realmGet$uploadURL() +
                ", uploadTimes=" + realmGet$uploadTimes() +
                '}';
    }

    /**
     * From here on, each accessor is a plain read or write of one field. Every other member goes
     * through these, so overriding them in a subclass redirects all access.
     */
    @Override
    public String realmGet$carrier() {
        return carrier;
    }

    @Override
    public int realmGet$downloadPretestDuration() {
        return downloadPretestDuration;
    }

    @Override
    public int realmGet$downloadTimeout() {
        return downloadTimeout;
    }

    /**
     * Raw RealmList return type, so callers get no element-type check.
     */
    @Override
    public RealmList realmGet$downloadTimes() {
        return downloadTimes;
    }

    @Override
    public URLs realmGet$downloadURL() {
        return downloadURL;
    }

    @Override
    public int realmGet$downloadUiUpdateInterval() {
        return downloadUiUpdateInterval;
    }

    /**
     * The only read path for errorCode, used by getErrorCode.
     */
    @Override
    public int realmGet$errorCode() {
        return errorCode;
    }

    @Override
    public String realmGet$errorMessage() {
        return errorMessage;
    }

    /**
     * The only read path for id, used by getId and toString.
     */
    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$maxBackgroundInterval() {
        return maxBackgroundInterval;
    }

    @Override
    public int realmGet$maxDownloadThreadCount() {
        return maxDownloadThreadCount;
    }

    @Override
    public int realmGet$maxUploadThreadCount() {
        return maxUploadThreadCount;
    }

    @Override
    public int realmGet$minBackgroundInterval() {
        return minBackgroundInterval;
    }

    @Override
    public int realmGet$minDownloadThreadCount() {
        return minDownloadThreadCount;
    }

    @Override
    public int realmGet$minUploadThreadCount() {
        return minUploadThreadCount;
    }

    @Override
    public int realmGet$pingCount() {
        return pingCount;
    }

    @Override
    public String realmGet$pingHost() {
        return pingHost;
    }

    @Override
    public int realmGet$pingMinimalSuccessCount() {
        return pingMinimalSuccessCount;
    }

    @Override
    public int realmGet$pingPretestCount() {
        return pingPretestCount;
    }

    @Override
    public int realmGet$pingTimeout() {
        return pingTimeout;
    }

    @Override
    public String realmGet$udpHost() {
        return udpHost;
    }

    @Override
    public int realmGet$udpPacketCount() {
        return udpPacketCount;
    }

    @Override
    public int realmGet$udpPacketSize() {
        return udpPacketSize;
    }

    @Override
    public int realmGet$udpPort() {
        return udpPort;
    }

    @Override
    public int realmGet$udpTimeout() {
        return udpTimeout;
    }

    @Override
    public int realmGet$uploadPretestDuration() {
        return uploadPretestDuration;
    }

    @Override
    public int realmGet$uploadTimeout() {
        return uploadTimeout;
    }

    /**
     * Raw RealmList return type, as for realmGet$downloadTimes.
     */
    @Override
    public RealmList realmGet$uploadTimes() {
        return uploadTimes;
    }

    @Override
    public URLs realmGet$uploadURL() {
        return uploadURL;
    }

    @Override
    public int realmGet$uploadUiUpdateInterval() {
        return uploadUiUpdateInterval;
    }

    @Override
    public boolean realmGet$wifi() {
        return wifi;
    }

    /**
     * Accepts null; the empty-string default comes only from the constructor.
     */
    @Override
    public void realmSet$carrier(String carrier) {
        this.carrier = carrier;
    }

    @Override
    public void realmSet$downloadPretestDuration(int downloadPretestDuration) {
        this.downloadPretestDuration = downloadPretestDuration;
    }

    @Override
    public void realmSet$downloadTimeout(int downloadTimeout) {
        this.downloadTimeout = downloadTimeout;
    }

    /**
     * Accepts any raw RealmList and stores that list itself.
     */
    @Override
    public void realmSet$downloadTimes(RealmList downloadTimes) {
        this.downloadTimes = downloadTimes;
    }

    @Override
    public void realmSet$downloadURL(URLs downloadURL) {
        this.downloadURL = downloadURL;
    }

    @Override
    public void realmSet$downloadUiUpdateInterval(int downloadUiUpdateInterval) {
        this.downloadUiUpdateInterval = downloadUiUpdateInterval;
    }

    /**
     * Called from setErrorCode; the constructor never calls it, which keeps the 0 default.
     */
    @Override
    public void realmSet$errorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public void realmSet$errorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The only write path for id; the constructor calls it with 1 and there is no public setter.
     */
    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    /**
     * As with realmSet$minBackgroundInterval, any int is stored with no range check.
     */
    @Override
    public void realmSet$maxBackgroundInterval(int maxBackgroundInterval) {
        this.maxBackgroundInterval = maxBackgroundInterval;
    }

    @Override
    public void realmSet$maxDownloadThreadCount(int maxDownloadThreadCount) {
        this.maxDownloadThreadCount = maxDownloadThreadCount;
    }

    @Override
    public void realmSet$maxUploadThreadCount(int maxUploadThreadCount) {
        this.maxUploadThreadCount = maxUploadThreadCount;
    }

    @Override
    public void realmSet$minBackgroundInterval(int minBackgroundInterval) {
        this.minBackgroundInterval = minBackgroundInterval;
    }

    @Override
    public void realmSet$minDownloadThreadCount(int minDownloadThreadCount) {
        this.minDownloadThreadCount = minDownloadThreadCount;
    }

    @Override
    public void realmSet$minUploadThreadCount(int minUploadThreadCount) {
        this.minUploadThreadCount = minUploadThreadCount;
    }

    @Override
    public void realmSet$pingCount(int pingCount) {
        this.pingCount = pingCount;
    }

    /**
     * Stores null as given; callers reading pingHost must allow for it.
     */
    @Override
    public void realmSet$pingHost(String pingHost) {
        this.pingHost = pingHost;
    }

    @Override
    public void realmSet$pingMinimalSuccessCount(int pingMinimalSuccessCount) {
        this.pingMinimalSuccessCount = pingMinimalSuccessCount;
    }

    @Override
    public void realmSet$pingPretestCount(int pingPretestCount) {
        this.pingPretestCount = pingPretestCount;
    }

    @Override
    public void realmSet$pingTimeout(int pingTimeout) {
        this.pingTimeout = pingTimeout;
    }

    @Override
    public void realmSet$udpHost(String udpHost) {
        this.udpHost = udpHost;
    }

    @Override
    public void realmSet$udpPacketCount(int udpPacketCount) {
        this.udpPacketCount = udpPacketCount;
    }

    @Override
    public void realmSet$udpPacketSize(int udpPacketSize) {
        this.udpPacketSize = udpPacketSize;
    }

    /**
     * Stores any int, including values outside the valid UDP port range of 0 to 65535.
     */
    @Override
    public void realmSet$udpPort(int udpPort) {
        this.udpPort = udpPort;
    }

    @Override
    public void realmSet$udpTimeout(int udpTimeout) {
        this.udpTimeout = udpTimeout;
    }

    @Override
    public void realmSet$uploadPretestDuration(int uploadPretestDuration) {
        this.uploadPretestDuration = uploadPretestDuration;
    }

    @Override
    public void realmSet$uploadTimeout(int uploadTimeout) {
        this.uploadTimeout = uploadTimeout;
    }

    /**
     * Accepts any raw RealmList, as for realmSet$downloadTimes.
     */
    @Override
    public void realmSet$uploadTimes(RealmList uploadTimes) {
        this.uploadTimes = uploadTimes;
    }

    @Override
    public void realmSet$uploadURL(URLs uploadURL) {
        this.uploadURL = uploadURL;
    }

    @Override
    public void realmSet$uploadUiUpdateInterval(int uploadUiUpdateInterval) {
        this.uploadUiUpdateInterval = uploadUiUpdateInterval;
    }

    /**
     * The constructor calls it with true; setWifi is the other caller here.
     */
    @Override
    public void realmSet$wifi(boolean wifi) {
        this.wifi = wifi;
    }
}
