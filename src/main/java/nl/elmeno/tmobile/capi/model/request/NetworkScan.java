/*
 * Collects a scan's measurements into one JSON object through chained setters, each of which
 * writes a single key, and hands out a copy of it on toJSON. Only keys whose setter was called
 * appear in the output. Calling a setter again overwrites its key. Lists of samples and pings
 * become JSON arrays, and the date becomes formatted text.
 */
package nl.elmeno.tmobile.capi.model.request;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One scan's measurements as CAPI takes them. Keys as the app sends the same values to Oberon
 * (JsonConverter); a null value is sent as JSON null.
 */
public class NetworkScan implements BaseRequest {

    /**
     * The single body, which grows as setters are called. It is filled only through put and is
     * never replaced.
     */
    private final JSONObject json = new JSONObject();

    /**
     * Every setter goes through here and returns this, so calls chain. For example, new
     * NetworkScan().setUserId(7).setBand("3") yields {"user_id":7,"band":"3"}.
     */
    private NetworkScan put(String key, Object value) {
        try {
            // A plain null would make JSONObject.put remove the key, so null is turned into
            // JSONObject.NULL to keep the key with a JSON null.
            json.put(key, value == null ? JSONObject.NULL : value);
        } catch (JSONException e) {
            // org.json refuses NaN and infinite numbers. So setAppDownloadAverage(Float.NaN), for
            // example, ends here as an IllegalArgumentException whose message is the key
            // "app_download_average".
            throw new IllegalArgumentException(key, e);
        }
        return this;
    }

    /**
     * Turns each sample into its own JSON object, in list order. An empty list gives an empty
     * array.
     */
    private static JSONArray sizesOverTime(List<SizeOverTime> samples) {
        JSONArray array = new JSONArray();
        for (SizeOverTime sample : samples) {
            array.put(sample.toJSON());
        }
        return array;
    }

    /**
     * Booleans are stored as JSON true or false, while setBackground and setDoubleSim take ints
     * and store numbers.
     */
    public NetworkScan setDiagnosticOptedin(boolean diagnosticOptedin) {
        return put("diagnostic_optedin", diagnosticOptedin);
    }

    public NetworkScan setScanContainerId(String scanContainerId) {
        return put("scan_container_id", scanContainerId);
    }

    public NetworkScan setAppDownloadAverage(float appDownloadAverage) {
        return put("app_download_average", appDownloadAverage);
    }

    public NetworkScan setAppPingAverage(int appPingAverage) {
        return put("app_ping_average", appPingAverage);
    }

    public NetworkScan setAppUploadAverage(float appUploadAverage) {
        return put("app_upload_average", appUploadAverage);
    }

    public NetworkScan setBackground(int background) {
        return put("background", background);
    }

    public NetworkScan setBand(String band) {
        return put("band", band);
    }

    public NetworkScan setCarrierSecondSim(String carrierSecondSim) {
        return put("carrier_second_sim", carrierSecondSim);
    }

    public NetworkScan setCellId(int cellId) {
        return put("cid", cellId);
    }

    /**
     * Boxed setters such as this one accept null, which is sent as JSON null rather than leaving
     * the key out.
     */
    public NetworkScan setEcIo(Integer ecIo) {
        return put("ec_io", ecIo);
    }

    public NetworkScan setRscp(Integer rscp) {
        return put("rscp", rscp);
    }

    public NetworkScan setRsrp(Integer rsrp) {
        return put("rsrp", rsrp);
    }

    public NetworkScan setRsrq(Integer rsrq) {
        return put("rsrq", rsrq);
    }

    public NetworkScan setRssi1(Integer rssi1) {
        return put("rssi_1", rssi1);
    }

    public NetworkScan setRssi17(Integer rssi17) {
        return put("rssi_17", rssi17);
    }

    public NetworkScan setRxQuality(Integer rxQuality) {
        return put("rx_qual", rxQuality);
    }

    public NetworkScan setSinr(Integer sinr) {
        return put("sinr", sinr);
    }

    public NetworkScan setConnection(String connection) {
        return put("connection", connection);
    }

    public NetworkScan setDate(Date date) {
        // Formatted as "yyyy-MM-dd HH:mm:ss" in the device's default time zone, with no zone in
        // the text. Locale.US keeps the digits ASCII.
        return put("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date));
    }

    public NetworkScan setDoubleSim(int doubleSim) {
        return put("double_sim", doubleSim);
    }

    public NetworkScan setDownloads(List<SizeOverTime> downloads) {
        // The list is read at once and stored as a new array, so later changes to the list don't
        // reach the body. setUploads works the same way.
        return put("downloads", sizesOverTime(downloads));
    }

    public NetworkScan setErrorReporting(boolean errorReporting) {
        return put("error_reporting", errorReporting);
    }

    public NetworkScan setId(String id) {
        return put("id", id);
    }

    public NetworkScan setAcc(int acc) {
        return put("acc", acc);
    }

    public NetworkScan setLat(Double lat) {
        return put("lat", lat);
    }

    public NetworkScan setLng(Double lng) {
        return put("lng", lng);
    }

    public NetworkScan setSpeed(int speed) {
        return put("speed", speed);
    }

    public NetworkScan setNetcode(String netcode) {
        return put("netcode", netcode);
    }

    public NetworkScan setPings(List<Double> pings) {
        // JSONArray copies the list's values at this call and keeps their order.
        return put("pings", new JSONArray(pings));
    }

    public NetworkScan setSatisfaction(int satisfaction) {
        return put("satisfaction", satisfaction);
    }

    public NetworkScan setSimOperator(String simOperator) {
        return put("sim_operator", simOperator);
    }

    public NetworkScan setApp(String app) {
        return put("app", app);
    }

    public NetworkScan setOsFingerPrint(String osFingerPrint) {
        return put("os_fingerprint", osFingerPrint);
    }

    public NetworkScan setOsVersion(String osVersion) {
        return put("os_version", osVersion);
    }

    public NetworkScan setUdpPacketCorruption(int udpPacketCorruption) {
        return put("udp_packet_corruption", udpPacketCorruption);
    }

    public NetworkScan setUdpPacketCount(int udpPacketCount) {
        return put("udp_packet_count", udpPacketCount);
    }

    public NetworkScan setUdpPacketLoss(int udpPacketLoss) {
        return put("udp_packet_loss", udpPacketLoss);
    }

    public NetworkScan setUdpPacketOutOfOrderDownload(int udpPacketOutOfOrderDownload) {
        return put("udp_packet_out_of_order_download", udpPacketOutOfOrderDownload);
    }

    public NetworkScan setUdpPacketOutOfOrderUpload(int udpPacketOutOfOrderUpload) {
        return put("udp_packet_out_of_order_upload", udpPacketOutOfOrderUpload);
    }

    public NetworkScan setUdpPacketSize(int udpPacketSize) {
        return put("udp_packet_size", udpPacketSize);
    }

    public NetworkScan setUploads(List<SizeOverTime> uploads) {
        return put("uploads", sizesOverTime(uploads));
    }

    public NetworkScan setUserId(int userId) {
        return put("user_id", userId);
    }

    public NetworkScan setPhoneId(int phoneId) {
        return put("phone_id", phoneId);
    }

    public NetworkScan setWifiAvailable(int wifiAvailable) {
        return put("wifi_available", wifiAvailable);
    }

    public NetworkScan setWifiBssid(String wifiBssid) {
        return put("wifi_bssid", wifiBssid);
    }

    public NetworkScan setWifiSsid(String wifiSsid) {
        return put("wifi_ssid", wifiSsid);
    }

    @Override
    public JSONObject toJSON() {
        try {
            // Copying through the text gives the caller a separate object. Changes to it never
            // reach this body, and later setters don't change an object already returned.
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
