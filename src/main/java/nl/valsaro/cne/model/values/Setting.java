/*
 * Holds constant keys for the SharedPreferences file named by FILE, network-type labels and a few
 * fixed numbers. SettingsProvider reads the terms, satisfaction, debug and scheduled-time entries
 * through these keys and returns the labels from getNetworkGeneration. A stored entry is found
 * only by its exact key string, so changing a value here leaves older stored data unreachable
 * under the new key.
 */
package nl.valsaro.cne.model.values;

public class Setting {
    /**
     * These four labels, together with Wifi, are the only values
     * SettingsProvider.getNetworkGeneration returns.
     */
    public static final String _2G = "2G";
    public static final String _2_5G = "2.5G";
    public static final String _3G = "3G";
    public static final String _4G = "4G";
    /**
     * Key for the boolean read by both getAgreedWithTerms and isTermsAgreed in SettingsProvider.
     */
    public static final String AgreedWithTerms = "agreedwithterms";
    /**
     * Holds a long that SettingsProvider reads with a default of 0.
     */
    public static final String BACKGROUND_SCAN_TIME = "backgroundScanTime";
    public static final String Carrier = "carrier";
    public static final String Cellular = "cellular";
    public static final String Coverage = "coverage";
    public static final String Disruptions = "networkDisruptions";
    public static final String DownloadMaxThreadCount = "downloadMaxThreadCount";
    public static final String DownloadMinThreadCount = "downloadMinThreadCount";
    public static final String DownloadPretestDuration = "downloadPretestDuration";
    public static final String DownloadTimeout = "downloadTimeout";
    public static final String DownloadTimes = "downloadTimes";
    public static final String DownloadUiUpdateInterval = "downloadUiUpdateInterval";
    public static final String DownloadUrl = "downloadURL";
    /**
     * Name of the preferences file for the settings.
     */
    public static final String FILE = "netwerksettings";
    /**
     * File key in netwerksettings file
     */
    public static final String FirstTime = "firsttime";
    public static final String HashTag = "hashtag";
    public static final String HashtagWifi = "hashtagWifi";
    /**
     * Duration of the inspector mode in milliseconds (one week).
     */
    public static final int InspectorModeDuration = 604800000;
    /**
     * Maximum interval between every background scan
     */
    public static final String BackgroundscanMaximumTime = "maxBackgroundInterval";
    /**
     * Paired by name with the maximum-interval key. SettingsProvider's scan-interval getters read
     * their values from the stored settings response, not from this constant.
     */
    public static final int BackgroundscanMaximumTimeFallback = 180;
    /**
     * Minimum interval between every background scan
     */
    public static final String BackgroundscanMinimumTime = "minBackgroundInterval";
    public static final int BackgroundscanMinimumTimeFallback = 60;
    public static final int MICRO_SCAN_FIXED_TIMERATE = 15;
    /**
     * Holds a long scheduled time, read with a default of 0, just like BACKGROUND_SCAN_TIME.
     */
    public static final String MICRO_SCAN_TIME = "microScanTime";
    /**
     * Key in netwerksettings file.
     */
    public static final String Maintenance = "networkMaintenance";
    /**
     * The stored key string differs from the constant's name, so code must refer to this entry
     * through the constant rather than a literal.
     */
    public static final String PingCount = "pingResult";
    public static final String PingHost = "pingHost";
    public static final String PingMinimalSuccessCount = "pingMinimalSuccessCount";
    public static final String PingPretestCount = "pingPretestCount";
    public static final String PingTimeout = "pingTimeout";
    public static final String Radar = "radar";
    public static final String Report = "report";
    public static final String SSLAllowed = "ssl";
    public static final String Satisfaction = "satisfaction";
    public static final String Share = "share";
    public static final String ShowButtons = "show_buttons";
    /**
     * Key for a boolean that SettingsProvider.getShowDebug treats as false while absent.
     */
    public static final String ShowDebug = "ShowDebug";
    public static final String Wifi = "wifi";
    /**
     * An alias with the same string as Wifi, so both names address one stored entry.
     */
    public static final String WifiAllowed = Wifi;

    public static final String UdpHost = "udpHost";
    public static final String UdpPort = "udpPort";
    public static final String UdpTimeout = "udpTimeout";
    public static final String UdpPacketCount = "udpPacketCount";
    public static final String UdpPacketSize = "udpPacketSize";

    public static final String UploadMaxThreadCount = "uploadMaxThreadCount";
    public static final String UploadMinThreadCount = "uploadMinThreadCount";
    /**
     * The key string is used exactly as spelled; reading the entry under a differently spelled
     * literal would miss it.
     */
    public static final String UploadPretestDuration = "uploadPretestDutation";
    public static final String UploadTimeout = "uploadTimeout";
    public static final String UploadTimes = "uploadTimes";
    public static final String UploadUiUpdateInterval = "uploadUiUpdateInterval";
    public static final String UploadUrl = "uploadURL";
    /**
     * Maximum ping for LTE
     */
    public static final String maxPingLTE = "maxPingLTE";
    /**
     * Maximum ping for UMTS
     */
    public static final String maxPingUMTS = "maxPingUMTS";
    /**
     * Max speed for EDGE
     */
    public static final String maxSpeedEDGE = "maxSpeedEDGE";
    /**
     * Max speed possible for GPRS
     */
    public static final String maxSpeedGPRS = "maxSpeedGPRS";
    /**
     * Max speed possible for UMTS
     */
    public static final String maxSpeedUMTS = "maxSpeedUMTS";

}
