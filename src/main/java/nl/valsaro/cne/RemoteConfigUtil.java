/*
 * Fetches settings from Firebase Remote Config and turns them into measurement configurations.
 * fetchConfig and fetchConfigNow start a fetch and differ only in cache expiry. When the returned
 * task succeeds, the fetched values are activated. Every getter reads the shared
 * FirebaseRemoteConfig singleton on each call, so it sees whatever set is active at that moment:
 * the defaults, or the last activated fetch. The UDP, TCP and ping builders are returned unbuilt.
 */
package nl.valsaro.cne;

import android.support.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import nl.elmeno.tmobile.connectivitysdk.configuration.PingConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.UdpConfiguration;

public class RemoteConfigUtil {
    /**
     * Cache expiry in seconds passed to fetch: 30 * 60 = 1800, so a result fetched within the last
     * half hour is reused instead of contacting the server.
     */
    private static final int CACHE_TTL = 30 * 60;

    public static @NonNull
    Task<Void> fetchConfig() {
        return fetchConfigWithDelay(CACHE_TTL);
    }

    public static @NonNull
    Task<Void> fetchConfigNow() {
        // A 60-second expiry reaches the server unless the last successful fetch is under a minute
        // old.
        return fetchConfigWithDelay(60);
    }

    private static @NonNull
    Task<Void> fetchConfigWithDelay(int delay) {
        Task<Void> task;
        // getBoolean yields false when the key is absent, so Config's defaults are applied on each
        // fetch for as long as "loaded" does not read true. This gives the getters values even
        // before any fetch has succeeded.
        if (!FirebaseRemoteConfig.getInstance().getBoolean("loaded")) {
            FirebaseRemoteConfig.getInstance().setDefaults(Config.getDefaults());
        }
        // The argument is the cache expiry in seconds, not a wait before fetching.
        task = FirebaseRemoteConfig.getInstance().fetch(delay);
        task.addOnFailureListener(e -> Crashlytics.logException(e));
        // Fetched values stay inactive until activateFetched runs, so the getters keep returning
        // the previous set until this task succeeds.
        task.addOnSuccessListener(result -> FirebaseRemoteConfig.getInstance().activateFetched());
        return task;
    }

    public static long getVersion() {
        // Reads 0 when the key has no fetched or default value or is not numeric.
        return FirebaseRemoteConfig.getInstance().getLong("config_version");
    }

    public static String getAllSettings() {
        // Read-out of the active settings: most values are read as raw strings so they print as
        // stored, while config_version and stopsync go through getLong and print 0 when missing.
        return "VERSION: " + FirebaseRemoteConfig.getInstance().getLong("config_version") + "\n" +
                "PING_HOST: " + FirebaseRemoteConfig.getInstance().getString("ping_host") + "\n" +
                "PING_COUNT: " + FirebaseRemoteConfig.getInstance().getString("ping_count") + "\n" +
                "PING_PRETEST_COUNT: " + FirebaseRemoteConfig.getInstance().getString("ping_pretest_count") + "\n" +
                "PING_MINIMAL_SUCCESS_COUNT: " + FirebaseRemoteConfig.getInstance().getString("ping_minimal_success_count") + "\n" +
                "PING_TIME_OUT: " + FirebaseRemoteConfig.getInstance().getString("ping_time_out") + "\n" +

                "DOWNLOAD_MEASUREMENT_TIMES: " + FirebaseRemoteConfig.getInstance().getString("download_measurement_times") + "\n" +
                "DOWNLOAD_MINIMAL_THREAD_COUNT: " + FirebaseRemoteConfig.getInstance().getString("download_minimum_thread_count") + "\n" +
                "DOWNLOAD_MAXIMUM_THREAD_COUNT: " + FirebaseRemoteConfig.getInstance().getString("download_maximum_thread_count") + "\n" +
                "DOWNLOAD_PRETEST_DURATION: " + FirebaseRemoteConfig.getInstance().getString("download_pretest_duration") + "\n" +
                "DOWNLOAD_CONNECTION_TIME_OUT: " + FirebaseRemoteConfig.getInstance().getString("download_connection_time_out") + "\n" +
                "DOWNLOAD_UI_UPDATE_INTERVAL: " + FirebaseRemoteConfig.getInstance().getString("download_ui_update_interval") + "\n" +
                "DOWNLOAD_HOST: " + FirebaseRemoteConfig.getInstance().getString("download_host") + "\n" +

                "UPLOAD_MEASUREMENT_TIMES: " + FirebaseRemoteConfig.getInstance().getString("upload_measurement_times") + "\n" +
                "UPLOAD_MINIMAL_THREAD_COUNT: " + FirebaseRemoteConfig.getInstance().getString("upload_minimum_thread_count") + "\n" +
                "UPLOAD_MAXIMUM_THREAD_COUNT: " + FirebaseRemoteConfig.getInstance().getString("upload_maximum_thread_count") + "\n" +
                "UPLOAD_PRETEST_DURATION: " + FirebaseRemoteConfig.getInstance().getString("upload_pretest_duration") + "\n" +
                "UPLOAD_CONNECTION_TIME_OUT: " + FirebaseRemoteConfig.getInstance().getString("upload_connection_time_out") + "\n" +
                "UPLOAD_UI_UPDATE_INTERVAL: " + FirebaseRemoteConfig.getInstance().getString("upload_ui_update_interval") + "\n" +
                "UPLOAD_HOST: " + FirebaseRemoteConfig.getInstance().getString("upload_host") + "\n" +

                "UDP_HOST: " + FirebaseRemoteConfig.getInstance().getString("udp_host") + "\n" +
                "UDP_PORT: " + FirebaseRemoteConfig.getInstance().getString("udp_port") + "\n" +
                "UDP_PACKET_COUNT: " + FirebaseRemoteConfig.getInstance().getString("udp_packet_count") + "\n" +
                "UDP_PACKET_SIZE: " + FirebaseRemoteConfig.getInstance().getString("udp_packet_size") + "\n" +
                "UDP_TIME_OUT: " + FirebaseRemoteConfig.getInstance().getString("udp_time_out") + "\n" +

                "STOP_SYNC: " + FirebaseRemoteConfig.getInstance().getLong("stopsync") + "\n";
    }

    public static UdpConfiguration.Builder getUdpConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        UdpConfiguration.Builder builder = new UdpConfiguration.Builder(remoteConfig.getValue("udp_host").asString().replace(",", "."));
        // Values are read as longs and narrowed with (int) casts, which keep only the low 32 bits,
        // so a value beyond int range arrives wrapped.
        builder.port((int) remoteConfig.getLong("udp_port"))
                .packetSize((int) remoteConfig.getLong("udp_packet_size"))
                .numberOfPackets((int) remoteConfig.getLong("udp_packet_count"))
                .connectionTimeout((int) remoteConfig.getLong("udp_time_out"));
        // Returned unbuilt so callers can override fields before building.
        return builder;
    }

    public static TcpConfiguration.Builder getTcpUploadConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        // Upload and download read parallel upload_* and download_* keys into the same builder
        // shape, so a new TCP setting must be added to both methods. Unlike the UDP host, this
        // host is passed on as stored.
        TcpConfiguration.Builder builder = new TcpConfiguration.Builder(remoteConfig.getString("upload_host"));
        builder.uiUpdateInterval((int) remoteConfig.getLong("upload_ui_update_interval"))
                .minThreads((int) remoteConfig.getLong("upload_minimum_thread_count"))
                .maxThreads((int) remoteConfig.getLong("upload_maximum_thread_count"))
                .preTestTimeout((int) remoteConfig.getLong("upload_pretest_duration"))
                .measurementTimes(Config.parseIntArray(remoteConfig.getString("upload_measurement_times")))
                .connectionTimeout((int) remoteConfig.getLong("upload_connection_time_out"));
        return builder;
    }

    public static TcpConfiguration.Builder getTcpDownloadConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        TcpConfiguration.Builder builder = new TcpConfiguration.Builder(remoteConfig.getString("download_host"));
        builder.uiUpdateInterval((int) remoteConfig.getLong("download_ui_update_interval"))
                .minThreads((int) remoteConfig.getLong("download_minimum_thread_count"))
                .maxThreads((int) remoteConfig.getLong("download_maximum_thread_count"))
                .preTestTimeout((int) remoteConfig.getLong("download_pretest_duration"))
                .measurementTimes(Config.parseIntArray(remoteConfig.getString("download_measurement_times")))
                .connectionTimeout((int) remoteConfig.getLong("download_connection_time_out"));
        return builder;
    }

    public static PingConfiguration.Builder getPingConfig() {
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        PingConfiguration.Builder builder = new PingConfiguration.Builder(remoteConfig.getString("ping_host"));
        // ping_pretest_count maps to numberOfPingsToIgnore and ping_minimal_success_count maps to
        // numberOfPingsRequired, so the key names and builder names do not match.
        builder.numberOfPings((int) remoteConfig.getLong("ping_count"))
                .numberOfPingsToIgnore((int) remoteConfig.getLong("ping_pretest_count"))
                .numberOfPingsRequired((int) remoteConfig.getLong("ping_minimal_success_count"))
                .timeout((int) remoteConfig.getLong("ping_time_out"));
        return builder;
    }

    public static boolean getStopSync() {
        // Any non-zero value, including negatives, means true. A missing or non-numeric stopsync
        // reads as 0 and so as false.
        return FirebaseRemoteConfig.getInstance().getLong("stopsync") != 0;
    }
}
