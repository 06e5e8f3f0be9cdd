/*
 * Names the configuration keys for the ping, download, upload and UDP tests and supplies a
 * fallback value for each. getDefaults builds a map by asking getDefault for every key, so the
 * switch in getDefault is the one place the values live. A key added to the map but not to the
 * switch makes getDefaults throw. Values are Boolean, Integer or String, so readers must cast to
 * the matching type. parseIntArray turns comma lists such as the measurement times into int
 * arrays.
 */
package nl.valsaro.cne;

import java.util.HashMap;
import java.util.Map;

public class Config {

    public static final String LOADED = "loaded";

    public static final String VERSION = "config_version";

    public static final String PING_HOST = "ping_host";
    public static final String PING_COUNT = "ping_count";
    public static final String PING_PRETEST_COUNT = "ping_pretest_count";
    public static final String PING_MINIMAL_SUCCESS_COUNT = "ping_minimal_success_count";
    public static final String PING_TIME_OUT = "ping_time_out";

    public static final String DOWNLOAD_MEASUREMENT_TIMES = "download_measurement_times";
    /**
     * The key strings here say "minimum" while the constant names say MINIMAL; stored values are
     * found by the strings.
     */
    public static final String DOWNLOAD_MINIMAL_THREAD_COUNT = "download_minimum_thread_count";
    public static final String DOWNLOAD_MAXIMUM_THREAD_COUNT = "download_maximum_thread_count";
    public static final String DOWNLOAD_PRETEST_DURATION = "download_pretest_duration";
    public static final String DOWNLOAD_CONNECTION_TIME_OUT = "download_connection_time_out";
    public static final String DOWNLOAD_UI_UPDATE_INTERVAL = "download_ui_update_interval";
    public static final String DOWNLOAD_HOST = "download_host";

    public static final String UPLOAD_MEASUREMENT_TIMES = "upload_measurement_times";
    public static final String UPLOAD_MINIMAL_THREAD_COUNT = "upload_minimum_thread_count";
    public static final String UPLOAD_MAXIMUM_THREAD_COUNT = "upload_maximum_thread_count";
    public static final String UPLOAD_PRETEST_DURATION = "upload_pretest_duration";
    public static final String UPLOAD_CONNECTION_TIME_OUT = "upload_connection_time_out";
    public static final String UPLOAD_UI_UPDATE_INTERVAL = "upload_ui_update_interval";
    public static final String UPLOAD_HOST = "upload_host";

    public static final String UDP_HOST = "udp_host";
    public static final String UDP_PORT = "udp_port";
    public static final String UDP_PACKET_COUNT = "udp_packet_count";
    public static final String UDP_PACKET_SIZE = "udp_packet_size";
    public static final String UDP_TIME_OUT = "udp_time_out";

    public static final String STOP_SYNC = "stopsync";

    /**
     * A new HashMap is built on every call, so a caller may change it without affecting later
     * calls.
     */
    public static Map<String, Object> getDefaults() {
        Map<String, Object> map = new HashMap<>();

        map.put(LOADED, getDefault(LOADED));

        map.put(VERSION, getDefault(VERSION));

        map.put(PING_HOST, getDefault(PING_HOST));
        map.put(PING_COUNT, getDefault(PING_COUNT));
        map.put(PING_PRETEST_COUNT, getDefault(PING_PRETEST_COUNT));
        map.put(PING_MINIMAL_SUCCESS_COUNT, getDefault(PING_MINIMAL_SUCCESS_COUNT));
        map.put(PING_TIME_OUT, getDefault(PING_TIME_OUT));

        map.put(DOWNLOAD_MEASUREMENT_TIMES, getDefault(DOWNLOAD_MEASUREMENT_TIMES));
        map.put(DOWNLOAD_MINIMAL_THREAD_COUNT, getDefault(DOWNLOAD_MINIMAL_THREAD_COUNT));
        map.put(DOWNLOAD_MAXIMUM_THREAD_COUNT, getDefault(DOWNLOAD_MAXIMUM_THREAD_COUNT));
        map.put(DOWNLOAD_PRETEST_DURATION, getDefault(DOWNLOAD_PRETEST_DURATION));
        map.put(DOWNLOAD_CONNECTION_TIME_OUT, getDefault(DOWNLOAD_CONNECTION_TIME_OUT));
        map.put(DOWNLOAD_UI_UPDATE_INTERVAL, getDefault(DOWNLOAD_UI_UPDATE_INTERVAL));
        map.put(DOWNLOAD_HOST, getDefault(DOWNLOAD_HOST));

        map.put(UPLOAD_MEASUREMENT_TIMES, getDefault(UPLOAD_MEASUREMENT_TIMES));
        map.put(UPLOAD_MINIMAL_THREAD_COUNT, getDefault(UPLOAD_MINIMAL_THREAD_COUNT));
        map.put(UPLOAD_MAXIMUM_THREAD_COUNT, getDefault(UPLOAD_MAXIMUM_THREAD_COUNT));
        map.put(UPLOAD_PRETEST_DURATION, getDefault(UPLOAD_PRETEST_DURATION));
        map.put(UPLOAD_CONNECTION_TIME_OUT, getDefault(UPLOAD_CONNECTION_TIME_OUT));
        map.put(UPLOAD_UI_UPDATE_INTERVAL, getDefault(UPLOAD_UI_UPDATE_INTERVAL));
        map.put(UPLOAD_HOST, getDefault(UPLOAD_HOST));

        map.put(UDP_HOST, getDefault(UDP_HOST));
        map.put(UDP_PORT, getDefault(UDP_PORT));
        map.put(UDP_PACKET_COUNT, getDefault(UDP_PACKET_COUNT));
        map.put(UDP_PACKET_SIZE, getDefault(UDP_PACKET_SIZE));
        map.put(UDP_TIME_OUT, getDefault(UDP_TIME_OUT));

        map.put(STOP_SYNC, getDefault(STOP_SYNC));

        return map;
    }

    public static Object getDefault(String key) {
        // A String switch compares keys with equals, so any equal string matches; a null key
        // throws NullPointerException before any case is tried.
        switch (key) {
            case LOADED:
                return true;

            case VERSION:
                return 0;

            case PING_HOST:
                return "speedtest.example";
            case PING_COUNT:
                return 10;
            case PING_PRETEST_COUNT:
                return 0;
            case PING_MINIMAL_SUCCESS_COUNT:
                return 5;
            case PING_TIME_OUT:
                return 10000;

            case DOWNLOAD_MEASUREMENT_TIMES:
                // Kept as a comma list with spaces; parseIntArray trims each item, so this gives
                // {1000, 2000, 3000, 4000, 5000, 6000}.
                return "1000, 2000, 3000, 4000, 5000, 6000";
            case DOWNLOAD_MINIMAL_THREAD_COUNT:
                return 4;
            // The minimum and maximum thread counts both default to 4, for download and for upload
            // alike.
            case DOWNLOAD_MAXIMUM_THREAD_COUNT:
                return 4;
            case DOWNLOAD_PRETEST_DURATION:
                // Written as products, so 15 * 1000 is simply the int 15000.
                return 15 * 1000;
            case DOWNLOAD_CONNECTION_TIME_OUT:
                return 10 * 1000;
            case DOWNLOAD_UI_UPDATE_INTERVAL:
                return 200;
            case DOWNLOAD_HOST:
                return "http://speedtest.example/download/1GB.bin";

            case UPLOAD_MEASUREMENT_TIMES:
                return "1000, 2000, 3000, 4000, 5000, 6000";
            case UPLOAD_MINIMAL_THREAD_COUNT:
                return 4;
            case UPLOAD_MAXIMUM_THREAD_COUNT:
                return 4;
            case UPLOAD_PRETEST_DURATION:
                return 15 * 1000;
            case UPLOAD_CONNECTION_TIME_OUT:
                return 10 * 1000;
            case UPLOAD_UI_UPDATE_INTERVAL:
                return 200;
            case UPLOAD_HOST:
                return "http://speedtest.example/upload/";

            case UDP_HOST:
                return "203.0.113.75";
            case UDP_PORT:
                return 9999;
            case UDP_PACKET_COUNT:
                return 10;
            case UDP_PACKET_SIZE:
                return 512;
            case UDP_TIME_OUT:
                return 5 * 1000;

            case STOP_SYNC:
                return 0;

            // An unknown key throws a RuntimeException instead of returning null, so a misspelt
            // key fails at its first lookup.
            default:
                throw new RuntimeException("Default not set for het");
        }
    }

    /**
     * Splits on commas and trims each item before parsing, so "10, 20" yields " 20" as the second
     * item, which is trimmed to 20. String.split drops trailing empty items, so "1,2," gives {1,
     * 2}. An empty string or "1,,2" leaves an empty item, and Integer.parseInt throws
     * NumberFormatException on it.
     */
    public static int[] parseIntArray(String array) {
        String[] items = array.split(",");
        int[] results = new int[items.length];
        for (int i = 0; i < items.length; i++) {
            results[i] = Integer.parseInt(items[i].trim());
        }
        return results;
    }
}
