/*
 * Reads the device's current network state through ConnectivityManager, TelephonyManager and
 * system settings, and turns it into plain values. Each query method fetches its own system
 * service and asks again, so nothing is cached. getDescription combines five separate readings,
 * which may come from slightly different moments. getSubType folds the active network's subtype
 * into the coarse int codes declared below. The lac and cid helpers read the same CellLocation and
 * branch on its GSM or CDMA form. register starts one phone-state listener for location, signal
 * and cell-info events.
 */
package nl.elmeno.tools.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.CellInfo;
import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import java.util.List;

import nl.valsaro.cne.model.entity.CellTower;
import nl.valsaro.cne.receiver.CellMatcher;

/**
 * This class provides network information.
 */
@SuppressLint("MissingPermission")
public class Network {
    /**
     * The first group mixes network states with WIFI and NONE; getSubType can return those two
     * alongside the technology codes of the second group.
     */
    public static final int NONE = 0;
    public static final int GSM_ROAMING = 2;
    public static final int GSM = 3;
    public static final int WIFI = 4;
    public static final int AIRPLANE = -2;
    public static final int UNKNOWN = -1;
    public static final int NOSIMPRESENT = -3;

    /**
     * Technology codes returned by getSubType for mobile networks; several Android subtypes share
     * one code, and any unlisted subtype becomes OTHER.
     */
    public static final int GPRS = 100;
    public static final int EDGE = 200;
    public static final int UMTS = 300;
    public static final int CDMA = 150;
    public static final int HSPA = 400;
    public static final int LTE = 500;
    public static final int OTHER = 900;

    /**
     * Registers a MyPhoneStateListener for cell location, signal strength and cell info updates.
     * @param context the application context.
     */

    public static final void register(Context context) {
        PhoneStateListener phoneStateListener = new MyPhoneStateListener();
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Each listen call replaces the event mask for this listener, so the three flags are
        // combined in a single call.
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CELL_LOCATION
                | PhoneStateListener.LISTEN_SIGNAL_STRENGTHS | PhoneStateListener.LISTEN_CELL_INFO);
    }

    /**
     * Lac and cid each call getCellLocation separately, so a cell change between the two calls can
     * pair a lac with another cell's cid.
     */
    public static final NetworkDescription getDescription(Context context) {
        NetworkDescription description = new NetworkDescription();
        description.setType(getType(context));
        description.setSubType(getSubType(context));
        description.setLac(getCellLocationLac(context));
        description.setCid(getCellLocationCid(context));
        // The ARFCN comes from the tower that CellMatcher picks from the full cell-info list, not
        // from the CellLocation used for lac and cid.
        description.setArfcn(getActiveCellTower(context).getArfcn());
        return description;
    }

    /**
     * The active NetworkInfo may be null when nothing is connected; that null is passed unchanged
     * to AndroidSystemTranslator, which decides the ConnectionType.
     */
    public static final ConnectionType getType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connMgr.getActiveNetworkInfo();
        return AndroidSystemTranslator.getConnectionFromNetworkInfo(context, ni);
    }

    /**
     * Example: on Wi-Fi the result is WIFI (4) whatever the subtype; on mobile HSPAP it is HSPA
     * (400); with no active network it is NONE (0).
     */
    public static final int getSubType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = connMgr.getActiveNetworkInfo();
        if (ni != null) {
            // Wi-Fi is checked first because only mobile networks carry a telephony subtype that
            // the switch below can map.
            if (ni.getType() == ConnectivityManager.TYPE_WIFI)
                return WIFI;
            switch (ni.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return GPRS;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                // 1xRTT is reported as EDGE rather than CDMA, and further down EHRPD is reported
                // as LTE.
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return EDGE;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return UMTS;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return HSPA;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return CDMA;
                case TelephonyManager.NETWORK_TYPE_LTE:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    return LTE;
                // Any subtype not listed, including NETWORK_TYPE_UNKNOWN, ends up as OTHER (900).
                default:
                    return OTHER;
            }

        }
        return NONE;
    }

    /**
     * Returns null when there is no active network, where getSubType returns NONE.
     */
    public static final String getSubTypeName(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = connMgr.getActiveNetworkInfo();

        return ni == null ? null : ni.getSubtypeName();
    }

    /**
     * TelephonyManager may return null here, and both the lac and cid helpers turn that null into
     * 0.
     */
    public static final CellLocation getCellLocation(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        CellLocation location = tm.getCellLocation();
        return location;
    }

    /**
     * Returns the first CellInfo in list order that reports itself registered, or null when the
     * list is null or no entry is registered.
     */
    private static CellInfo getRegisteredCellInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellInfoList = tm.getAllCellInfo();
        if (cellInfoList != null) {
            for (CellInfo cellInfo : cellInfoList) {
                if (cellInfo.isRegistered()) {
                    return cellInfo;
                }
            }
        }

        return null;
    }

    /**
     * For CDMA this returns the base station id. It returns 0 for no location or an unknown
     * location type, so 0 cannot be told apart from a real id of 0.
     */
    public static int getCellLocationCid(Context context) {
        CellLocation ci = getCellLocation(context);
        if (ci == null)
            return 0;

        // GsmCellLocation uses -1 for an unknown cid, so this branch can return -1 as well as the
        // 0 from the other branches.
        if (ci instanceof GsmCellLocation) {
            GsmCellLocation cell = (GsmCellLocation) ci;
            return cell.getCid();
        } else if (ci instanceof CdmaCellLocation) {
            CdmaCellLocation cell = (CdmaCellLocation) ci;
            return cell.getBaseStationId();
        } else {
            return 0;
        }
    }

    /**
     * For CDMA this returns the network id. It returns 0 when the location is null or of another
     * type.
     */
    public static int getCellLocationLac(Context context) {
        CellLocation ci = getCellLocation(context);

        // Uses the same type split as getCellLocationCid, but makes its own call to
        // getCellLocation, so the two values are read independently.
        if (ci != null && ci instanceof GsmCellLocation) {
            GsmCellLocation cell = (GsmCellLocation) ci;
            return cell.getLac();
        } else if (ci != null && ci instanceof CdmaCellLocation) {
            CdmaCellLocation cell = (CdmaCellLocation) ci;

            return cell.getNetworkId();
        } else {
            return 0;
        }
    }

    public static boolean isAirplaneModeOn(Context context) {
        // A missing setting counts as 0, so airplane mode is reported off when the value was never
        // written.
        return Settings.System.getInt(context.getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
    }

    /**
     * Reads the device's mobile data switch ("mobile_data"), which is on unless the user turned it
     * off.
     */
    public static boolean isDataPacketsEnabled(Context context) {
        // The setting is read by its literal key, and any non-zero value counts as enabled.
        return Settings.Global.getInt(context.getContentResolver(),
                "mobile_data", 1) != 0;
    }


    public static CellTower getActiveCellTower(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The current CellLocation goes to the matcher, which then chooses from every cell the
        // modem reports; the result of returnMatch is returned without a null check.
        CellMatcher cellMatcher = new CellMatcher(getCellLocation(context));
        return cellMatcher.returnMatch(telephonyManager.getAllCellInfo());
    }
}
