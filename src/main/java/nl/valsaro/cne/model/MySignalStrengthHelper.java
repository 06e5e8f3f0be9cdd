/*
 * Produces a SignalStrengthAndQuality snapshot of the current mobile signal.
 * getCurrentSignalStrength creates an empty entity, copies values from the SignalStrength that
 * NetModel holds (partly read from hidden fields by reflection), then reads the first registered
 * CellInfo from the TelephonyManager. A single shared instance holds the TelephonyManager;
 * whichever factory method runs first decides which manager it gets, and later arguments are
 * ignored. A reading is stored only when it differs from the sentinel values declared below, so an
 * unavailable reading leaves that entity field untouched.
 */
package nl.valsaro.cne.model;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.CellInfo;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import java.lang.reflect.Field;
import java.util.List;

import nl.elmeno.tools.utils.Calculator;
import nl.elmeno.tools.utils.Log;
import nl.elmeno.tools.utils.NetModel;
import nl.valsaro.cne.model.entity.SignalStrengthAndQuality;

/**
 * do NOT call these variables from anothere class use: getCurrentSignalStrength
 */
public class MySignalStrengthHelper {


    private TelephonyManager telephonyManager;
    private static MySignalStrengthHelper helper;


    /**
     * Returns the shared instance and builds it from the context's telephony service on the first
     * call only; a later call with another context still gets the first instance.
     */
    public static MySignalStrengthHelper getMySignalStrengthHelper(Context context) {
        if (helper == null) {
            helper = new MySignalStrengthHelper(context);
        }
        return helper;
    }


    /**
     * Works like the Context variant but takes the TelephonyManager directly; whichever of the two
     * runs first fixes the manager.
     */
    public static MySignalStrengthHelper getMySignalStrengthHelper(TelephonyManager telephonyManager) {
        if (helper == null) {
            helper = new MySignalStrengthHelper(telephonyManager);
        }
        return helper;
    }


    private MySignalStrengthHelper(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }


    private MySignalStrengthHelper(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }


    /**
     * Every call builds a new entity, so results handed out earlier are not changed.
     */
    public SignalStrengthAndQuality getCurrentSignalStrength() {
        SignalStrengthAndQuality saq = new SignalStrengthAndQuality();
        fillSignalStrengthAndQuality(saq);
        return saq;
    }

    private void fillSignalStrengthAndQuality(SignalStrengthAndQuality saq) {
        // first try to fill data by getting the SignalStrength object, if that doesn't work try it with reflection on CellInfo objects
        if (!signalStrengthFromSignalStrengthObject(saq)) {
            // signalStrengthFromSignalStrengthObject returns false in every path, so this CellInfo
            // pass runs on every call, after the SignalStrength values have been set.
            signalStrengthByGetAllCellInfo(saq);
        }
    }

    /**
     * Sentinel values that the telephony getters give when a reading is unavailable.
     * Integer.MAX_VALUE also marks a failed reflective read, and a reading equal to its matching
     * sentinel is not stored.
     */
    private final int defaultGsmSignalStrength = 99;
    private final int defaultCellSignalStrengthDbm = Integer.MAX_VALUE;
    private final int defaultGsmBitErrorRate = -1;
    private final int defaultCdmaDbm = -1;
    private final int defaultCdmaDbm2 = -120;
    private final int defaultCdmaEcio = -1;
    private final int defaultCdmaEcio2 = -160;
    private final int defaultEvdoDbm = -1;
    private final int defaultEvdoEcio = -1;
    private final int defaultEvdoSnr = -1;
    private final int defaultLteSignalStrength = 99;
    private final int defaultLteRsrp = Integer.MAX_VALUE;
    private final int defaultLteRsrq = Integer.MAX_VALUE;
    private final int defaultLteRssnr = Integer.MAX_VALUE;
    private final int defaultLteCqi = -1;
    private final int SIGNAL_STRENGTH_FAILED = 99;
    private final int ANDROID_API_TOO_LOW_FOR_CELL_INFO = 101;
    private final int ANDROID_API_TOO_LOW_FOR_CELL_INFO_WCDMA = 102;

    // <editor-fold defaultstate="collapsed" desc="Getting signal strength from SignalStrength object and CellInfo objects">

    private void signalStrengthByGetAllCellInfo(SignalStrengthAndQuality saq) {
        // getAllCellInfo and the CellInfo classes need API 17 (JELLY_BEAN_MR1); on older devices
        // this pass sets nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            CellInfo cellInfo = getCellInfo();
            // Null when no cell is registered; the entity then keeps only the values from the
            // SignalStrength pass.
            if (cellInfo != null) {
                if (cellInfo instanceof android.telephony.CellInfoGsm) {
                    android.telephony.CellInfoGsm x = (android.telephony.CellInfoGsm) cellInfo;
                    android.telephony.CellSignalStrengthGsm cssg = x.getCellSignalStrength();
                    if (cssg.getDbm() != defaultCellSignalStrengthDbm) {
                        int dm = cssg.getDbm();
                        saq.setRssi(dm);
                    }
                    // The bit error rate comes from a private field; MAX_VALUE means the read
                    // failed and 99 means not known, so both are skipped.
                    int tmp = getThroughReflection(cssg, "mBitErrorRate");
                    if (tmp != defaultCellSignalStrengthDbm && tmp != defaultGsmSignalStrength) {
                        saq.setRxQuality_17(tmp);
                    }
                    // MCC and MNC are copied without a check, whatever the cell identity returns.
                    saq.setMcc(x.getCellIdentity().getMcc());
                    saq.setMnc(x.getCellIdentity().getMnc());
                }
                if (cellInfo instanceof android.telephony.CellInfoLte) {
                    android.telephony.CellInfoLte x = (android.telephony.CellInfoLte) cellInfo;
                    android.telephony.CellSignalStrengthLte css = x.getCellSignalStrength();
                    // values above 100 are scaled down and made negative
                    if (css.getDbm() != defaultCellSignalStrengthDbm) {
                        // Example: a getDbm() of 1053 becomes -105 through integer division, while
                        // -95 is stored as is.
                        saq.setRsrp(css.getDbm() > 100 ? css.getDbm() / -10 : css.getDbm());
                    }
                    int tmp = getThroughReflection(css, "mRssnr");
                    if (tmp != defaultCellSignalStrengthDbm) {
                        saq.setSinr(tmp);
                    }
                    tmp = getThroughReflection(css, "mRsrq");
                    if (tmp != defaultCellSignalStrengthDbm) {
                        saq.setRsrq(tmp);
                    }
                    // mSignalStrength is converted through Calculator.calculateDBm; a value of 99
                    // or a failed read is skipped.
                    tmp = getThroughReflection(css, "mSignalStrength");
                    if (tmp != defaultCellSignalStrengthDbm && tmp != defaultGsmSignalStrength) {
                        saq.setRssi(Calculator.calculateDBm(tmp));
                    }
                    saq.setMcc(x.getCellIdentity().getMcc());
                    saq.setMnc(x.getCellIdentity().getMnc());
                }
                // CellInfoWcdma needs API 18 (JELLY_BEAN_MR2), hence this extra check inside the
                // API 17 block.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (cellInfo instanceof android.telephony.CellInfoWcdma) {
                        android.telephony.CellInfoWcdma x = (android.telephony.CellInfoWcdma) cellInfo;
                        android.telephony.CellSignalStrengthWcdma cssg = x.getCellSignalStrength();
                        if (cssg.getDbm() != defaultCellSignalStrengthDbm) {
                            saq.setRscp(cssg.getDbm());
                        }
                        // For WCDMA cells the bit error rate field is what gets stored as Ec/Io.
                        int tmp = getThroughReflection(cssg, "mBitErrorRate");
                        if (tmp != defaultCellSignalStrengthDbm && tmp != defaultGsmSignalStrength) {
                            saq.setEcIo_17(tmp);
                        }
                        saq.setMcc(x.getCellIdentity().getMcc());
                        saq.setMnc(x.getCellIdentity().getMnc());
                    }
                }
                if (cellInfo instanceof android.telephony.CellInfoCdma) {
                    // CDMA cells are not read. The RuntimeException is created only so that the
                    // log carries a stack trace; nothing is thrown.
                    Log.e(this.getClass().getSimpleName(), "", new RuntimeException("Instance of " + "CellInfoCdma"));
                }
            }
        }
    }

    @SuppressWarnings("ThrowableResultOfMethodCallIgnored")
    private int getThroughReflection(Object o, String fieldName) {
        // Integer.MAX_VALUE is returned when the read fails, which is the sentinel the callers
        // compare against.
        int result = Integer.MAX_VALUE;
        try {
            Class c = o.getClass();
            Field f;
            if (c != null) {
                // getDeclaredField looks only at the runtime class itself, not its superclasses,
                // so a field missing from that exact class throws NoSuchFieldException, which is
                // logged and yields MAX_VALUE.
                f = c.getDeclaredField(fieldName);
                // setAccessible lets getInt read private fields; getInt also throws for fields
                // that cannot widen to int, which again yields MAX_VALUE.
                if (!f.isAccessible()) f.setAccessible(true);
                result = f.getInt(o);
            }
        } catch (Exception ex) {
            Log.e(this.getClass().getSimpleName(), "", ex);
        }
        return result;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Nullable
    private CellInfo getCellInfo() {
        // Gives the first cell the device is registered on; a null list, an empty list or a list
        // with no registered cell gives null.
        List<CellInfo> cellInfoList = telephonyManager.getAllCellInfo();
        if (cellInfoList != null && cellInfoList.size() >= 1) {
            for (CellInfo cellInfo : cellInfoList) {
                if (cellInfo.isRegistered()) {
                    return cellInfo;
                }
            }
        }
        return null;
    }


    /**
     * Reads the signal values from the SignalStrength object, partly through reflection on its hidden fields
     */
    private boolean signalStrengthFromSignalStrengthObject(SignalStrengthAndQuality x) {
        boolean result = false;
        // The SignalStrength comes from NetModel rather than from the TelephonyManager; without
        // one, this pass sets nothing.
        SignalStrength ss = NetModel.getSignalStrength();
        if (ss == null) {
            return false;
        }
        // 99 is the GSM getter's not-known value, and the RSSI is written only when the entity's
        // current RSSI is 0, -1 or 666.
        if (ss.getGsmSignalStrength() != defaultGsmSignalStrength) {
            if (x.getRssi() == 0 || x.getRssi() == -1 || x.getRssi() == 666) {
                x.setRssi_1(Calculator.calculateDBm(ss.getGsmSignalStrength()));
            }
        }
        if (ss.getGsmBitErrorRate() != defaultGsmBitErrorRate) {
            x.setRxQuality(ss.getGsmBitErrorRate());
        }
        // Both -1 and -120 count as no CDMA reading, and likewise -1 and -160 for Ec/Io.
        if (ss.getCdmaDbm() != defaultCdmaDbm && ss.getCdmaDbm() != defaultCdmaDbm2) {
            x.setRscp_1(ss.getCdmaDbm());
        }
        if (ss.getCdmaEcio() != defaultCdmaEcio && ss.getCdmaEcio() != defaultCdmaEcio2) {
            x.setEcIo(ss.getCdmaEcio());
        }
        // The LTE values sit in hidden SignalStrength fields. Each check here also skips a failed
        // reflective read, because every LTE sentinel compared in this method equals
        // Integer.MAX_VALUE.
        int tmp = getThroughReflection(ss, "mLteRssnr");
        if (tmp != defaultLteRssnr && tmp != defaultGsmSignalStrength) {
            x.setSinr_1(tmp);
        }
        tmp = getThroughReflection(ss, "mLteRsrq");
        if (tmp != defaultLteRsrq) {
            x.setRsrq_1(tmp);
        }
        tmp = getThroughReflection(ss, "mLteSignalStrength");
        if (tmp != defaultCellSignalStrengthDbm && tmp != defaultLteSignalStrength) {
            // The LTE strength is passed to setRssi_1 after the GSM value, so this is the last
            // RSSI set in this pass.
            x.setRssi_1(Calculator.calculateDBm(tmp));
        }
        tmp = getThroughReflection(ss, "mLteRsrp");
        if (tmp != defaultLteRsrp) {
            x.setRsrp_1(tmp);
        }
        // result is never changed, so the method returns false even when a SignalStrength exists.
        return result;
    }

    // </editor-fold>

}
