/*
 * Static helpers that turn Android's connectivity state and TelephonyManager network type codes
 * into ConnectionType values and display names. getConnectionFromNetworkInfo decides the current
 * connection by checking airplane mode, then the NetworkInfo, then Network's subtype. Mobile
 * subtypes are then sorted into generations by translateNetworkMobileSubtype, which also backs the
 * generation name and the 2G test. Nothing here keeps state.
 */
package nl.elmeno.tools.utils;

import android.content.Context;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * Translates Android's network types (TelephonyManager.NETWORK_TYPE_*) and network state into the
 * app's terms.
 */
public class AndroidSystemTranslator {

    /**
     * The checks run in a fixed order and the first match wins: airplane mode, then a missing or
     * disconnected NetworkInfo, then Network's own subtype, and only then the NetworkInfo's mobile
     * subtype.
     */
    public static ConnectionType getConnectionFromNetworkInfo(Context context, NetworkInfo networkInfo) {
        // This is checked before the connection, so a phone in airplane mode reports
        // TYPE_AIRPLANE_MODE even while it is connected, for example over Wi-Fi.
        if (phoneInAirplaneMode(context)) {
            return ConnectionType.TYPE_AIRPLANE_MODE;
        }
        if (networkInfo == null || !networkInfo.isConnected()) {
            return ConnectionType.TYPE_NONE;
        }
        switch (Network.getSubType(context)) {
            case Network.WIFI:
                return ConnectionType.TYPE_WIFI;
            // Network's subtype can still be NONE after NetworkInfo said connected, and that case
            // also maps to TYPE_NONE.
            case Network.NONE:
                return ConnectionType.TYPE_NONE;
            default:
                // Any other subtype from Network falls back to the telephony network type that
                // NetworkInfo carries.
                return translateNetworkMobileSubtype(networkInfo.getSubtype());
        }
    }

    public static boolean phoneInAirplaneMode(Context context) {
        return Network.isAirplaneModeOn(context);
    }

    /** The generation of a network type: 2G, 3G or 4G, else unknown. */
    public static ConnectionType translateNetworkMobileSubtype(int networkType) {
        // Each TelephonyManager code maps to one generation. For example, NETWORK_TYPE_HSPAP gives
        // TYPE_3G and NETWORK_TYPE_IWLAN gives TYPE_4G. NETWORK_TYPE_UNKNOWN and any code not
        // listed give TYPE_UNKNOWN.
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
            case TelephonyManager.NETWORK_TYPE_GSM:
                return ConnectionType.TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return ConnectionType.TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_IWLAN:
                return ConnectionType.TYPE_4G;
            default:
                return ConnectionType.TYPE_UNKNOWN;
        }
    }

    /** The name of a network type, such as "LTE" or "HSPA". */
    public static String translateNetworkType(int networkType) {
        // Every code listed in translateNetworkMobileSubtype has a name here. Anything else,
        // including NETWORK_TYPE_UNKNOWN, gives "UNKNOWN".
        switch (networkType) {
            case TelephonyManager.NETWORK_TYPE_GPRS: return "GPRS";
            case TelephonyManager.NETWORK_TYPE_EDGE: return "EDGE";
            case TelephonyManager.NETWORK_TYPE_UMTS: return "UMTS";
            case TelephonyManager.NETWORK_TYPE_CDMA: return "CDMA";
            case TelephonyManager.NETWORK_TYPE_EVDO_0: return "EVDO_0";
            case TelephonyManager.NETWORK_TYPE_EVDO_A: return "EVDO_A";
            case TelephonyManager.NETWORK_TYPE_1xRTT: return "1xRTT";
            case TelephonyManager.NETWORK_TYPE_HSDPA: return "HSDPA";
            case TelephonyManager.NETWORK_TYPE_HSUPA: return "HSUPA";
            case TelephonyManager.NETWORK_TYPE_HSPA: return "HSPA";
            case TelephonyManager.NETWORK_TYPE_IDEN: return "IDEN";
            case TelephonyManager.NETWORK_TYPE_EVDO_B: return "EVDO_B";
            case TelephonyManager.NETWORK_TYPE_LTE: return "LTE";
            case TelephonyManager.NETWORK_TYPE_EHRPD: return "EHRPD";
            case TelephonyManager.NETWORK_TYPE_HSPAP: return "HSPAP";
            case TelephonyManager.NETWORK_TYPE_GSM: return "GSM";
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA: return "TD_SCDMA";
            case TelephonyManager.NETWORK_TYPE_IWLAN: return "IWLAN";
            default: return "UNKNOWN";
        }
    }

    /** The generation's name ("2G", "3G", "4G" or "Unknown"), as ConnectionType names it. */
    public static String translateNetworkGeneration(int networkType) {
        return translateNetworkMobileSubtype(networkType).getName();
    }

    /** A 3G cell id carries the RNC id in its upper bits; the cell itself is the lower 16. */
    public static int convertCidFor3G(int cid) {
        // Masking keeps the lowest 16 bits. For example, 0x0A1B2C3D gives 0x2C3D, which is 11325,
        // and -1 gives 65535.
        return cid & 0xFFFF;
    }

    public static boolean is2GNetwork(int networkType) {
        // True only for the codes grouped as 2G in translateNetworkMobileSubtype, such as GPRS,
        // EDGE and GSM.
        return translateNetworkMobileSubtype(networkType) == ConnectionType.TYPE_2G;
    }
}
