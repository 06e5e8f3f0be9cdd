/*
 * Collects the current cell signal values into a SignalStrengthAndQuality object from two sources.
 * The first is the SignalStrength held by NetModel. The second is the registered cell from
 * TelephonyManager.getAllCellInfo. Some values are read from private fields by reflection. Each
 * reading is checked against sentinel values before it is stored, and a rejected reading leaves
 * that setter uncalled. Values from the first source go to the setters ending in _1, and cell-info
 * values go to the plain or _17 setters. One shared instance serves all callers.
 */
package nl.valsaro.cne.model.providers;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.crashlytics.android.Crashlytics;

import java.lang.reflect.Field;
import java.util.List;

import nl.elmeno.tools.utils.Calculator;
import nl.elmeno.tools.utils.NetModel;
import nl.valsaro.cne.model.entity.SignalStrengthAndQuality;

public class MySignalStrengthHelper {
    //Values should be used only if receiving valid values.
    private static MySignalStrengthHelper helper;

    /**
     * These defaults are sentinels that mean "no value". A reading equal to one of them is not
     * stored.
     */
    private final int defaultGsmSignalStrength = 99;
    /**
     * Integer.MAX_VALUE is also what getThroughReflection returns on failure, so checks against
     * this value also reject failed reflection reads.
     */
    private final int defaultCellSignalStrengthDbm = Integer.MAX_VALUE;
    private final int defaultGsmBitErrorRate = -1;
    private final int defaultCdmaDbm = -1;
    /**
     * CDMA values have two sentinels each; a reading equal to either one is rejected.
     */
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

    /**
     * A reflected reading of 99 is rejected as well, in the checks that include this constant.
     */
    private final int SIGNAL_STRENGTH_FAILED = 99;

    private final int ANDROID_API_TOO_LOW_FOR_CELL_INFO = 101;
    private final int ANDROID_API_TOO_LOW_FOR_CELL_INFO_WCDMA = 102;

    private TelephonyManager telephonyManager;

    private MySignalStrengthHelper(Context context) {
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private MySignalStrengthHelper(TelephonyManager manager) {
        telephonyManager = manager;
    }

    /**
     * The first call of either factory fixes the instance; later calls return it and ignore the
     * Context or manager they are given.
     */
    public static MySignalStrengthHelper getMySignalStrengthHelper(Context context) {
        if (helper == null) {
            helper = new MySignalStrengthHelper(context);
        }
        return helper;
    }

    public static MySignalStrengthHelper getMySignalStrengthHelper(TelephonyManager manager) {
        if (helper == null) {
            helper = new MySignalStrengthHelper(manager);
        }
        return helper;
    }

    /**
     * A new object is built on every call, so no values carry over from an earlier reading.
     */
    public SignalStrengthAndQuality getCurrentSignalStrength() {
        SignalStrengthAndQuality signalStrengthAndQuality = new SignalStrengthAndQuality();
        fillSignalStrengthAndQuality(signalStrengthAndQuality);
        return signalStrengthAndQuality;
    }

    private void fillSignalStrengthAndQuality(SignalStrengthAndQuality signalStrengthAndQuality) {
        // The SignalStrength pass runs first, so its rssi check sees a freshly made object. The
        // cell-info pass then sets its own fields afterwards.
        signalStrengthFromSignalStrengthObject(signalStrengthAndQuality);
        signalStrengthByGetAllCellInfo(signalStrengthAndQuality);
    }

    private void signalStrengthByGetAllCellInfo(SignalStrengthAndQuality signalStrengthAndQuality) {
        // getAllCellInfo needs API 17. Only the first registered cell is used, so at most one of
        // the type branches below matches.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            CellInfo cellInfo = getCellInfo();
            if (cellInfo != null) {
                if (cellInfo instanceof CellInfoGsm) {
                    CellSignalStrengthGsm cellSignalStrength = ((CellInfoGsm) cellInfo).getCellSignalStrength();
                    if (cellSignalStrength.getDbm() != defaultCellSignalStrengthDbm) {
                        signalStrengthAndQuality.setRssi(cellSignalStrength.getDbm());
                    }
                    // The GSM bit error rate comes from a private field and is stored only if the
                    // read succeeded and is not 99.
                    int errorRate = getThroughReflection(cellSignalStrength, "mBitErrorRate");
                    if (errorRate != defaultCellSignalStrengthDbm && errorRate != SIGNAL_STRENGTH_FAILED) {
                        signalStrengthAndQuality.setRxQuality_17(errorRate);
                    }
                }
                if (cellInfo instanceof CellInfoLte) {
                    CellSignalStrengthLte cellSignalStrength = ((CellInfoLte) cellInfo).getCellSignalStrength();
                    if (cellSignalStrength.getDbm() != defaultCellSignalStrengthDbm) {
                        // A dBm above 100 is divided by -10 using integer division; for example,
                        // 1155 gives -115.
                        signalStrengthAndQuality.setRsrp(cellSignalStrength.getDbm() > 100 ?
                                cellSignalStrength.getDbm() / -10 : cellSignalStrength.getDbm());
                    }
                    int snr = getThroughReflection(cellSignalStrength, "mRssnr");
                    if (snr != defaultCellSignalStrengthDbm) {
                        signalStrengthAndQuality.setSinr(snr);
                    }
                    int quality = getThroughReflection(cellSignalStrength, "mRsrq");
                    if (quality != defaultCellSignalStrengthDbm) {
                        signalStrengthAndQuality.setRsrq(quality);
                    }
                    // The LTE signal strength is converted by Calculator.calculateDBm and
                    // overwrites any rssi set earlier.
                    int signalStrength = getThroughReflection(cellSignalStrength, "mSignalStrength");
                    if (signalStrength != defaultCellSignalStrengthDbm && signalStrength != SIGNAL_STRENGTH_FAILED) {
                        signalStrengthAndQuality.setRssi(Calculator.calculateDBm(signalStrength));
                    }
                }

                // WCDMA cell info needs API 18. Its dBm is stored as rscp, and its bit error rate
                // is stored as EcIo_17.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    if (cellInfo instanceof CellInfoWcdma) {
                        CellSignalStrengthWcdma cellSignalStrength = ((CellInfoWcdma) cellInfo).getCellSignalStrength();
                        if (cellSignalStrength.getDbm() != defaultCellSignalStrengthDbm) {
                            signalStrengthAndQuality.setRscp(cellSignalStrength.getDbm());
                        }
                        int quality = getThroughReflection(cellSignalStrength, "mBitErrorRate");
                        if (quality != defaultCellSignalStrengthDbm && quality != SIGNAL_STRENGTH_FAILED) {
                            signalStrengthAndQuality.setEcIo_17(quality);
                        }
                    }
                }

                // CDMA cells are only logged, and no values are taken from them.
                if (cellInfo instanceof CellInfoCdma) {
                    Crashlytics.log("Instance of CellInfoCdma");
                }
            }
        }
    }

    /**
     * getDeclaredField searches only the runtime class itself, not its superclasses. A missing
     * field or any other exception is logged, and Integer.MAX_VALUE is returned so that the
     * callers' sentinel checks reject it.
     */
    private int getThroughReflection(Object source, String name) {
        try {
            Class<?> cls = source.getClass();
            if (cls != null) {
                Field field = cls.getDeclaredField(name);
                if (!field.isAccessible()) {
                    field.setAccessible(true);
                }
                return field.getInt(source);
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
        }
        return defaultCellSignalStrengthDbm;
    }

    @TargetApi(17)
    @Nullable
    private CellInfo getCellInfo() {
        // A null or empty list, or a list with no registered cell, gives null, and the cell-info
        // pass then sets nothing.
        List<CellInfo> info = telephonyManager.getAllCellInfo();
        if (info == null || info.size() < 1) {
            return null;
        }
        for (CellInfo item : info) {
            if (item.isRegistered()) {
                return item;
            }
        }
        return null;
    }


    /**
     * Both paths return false, and the caller does not use the result.
     */
    private boolean signalStrengthFromSignalStrengthObject(SignalStrengthAndQuality signalStrengthAndQuality) {

        SignalStrength currentSignalStrength = NetModel.getSignalStrength();

        if (currentSignalStrength == null) {
            return false;

        }

        // A GSM strength of 99 is the unknown sentinel. A valid value is stored only while rssi
        // still holds 0, -1 or 666.
        if (currentSignalStrength.getGsmSignalStrength() != defaultGsmSignalStrength) {
            if (signalStrengthAndQuality.getRssi() == 0 ||
                    signalStrengthAndQuality.getRssi() == -1 ||
                    signalStrengthAndQuality.getRssi() == 666) {
                signalStrengthAndQuality.setRssi_1(Calculator.calculateDBm(currentSignalStrength.getGsmSignalStrength()));
            }
        }

        if (currentSignalStrength.getGsmBitErrorRate() != defaultGsmBitErrorRate) {
            signalStrengthAndQuality.setRxQuality(currentSignalStrength.getGsmBitErrorRate());
        }

        if (currentSignalStrength.getCdmaDbm() != defaultCdmaDbm && currentSignalStrength.getCdmaDbm() != defaultCdmaDbm2) {
            signalStrengthAndQuality.setRscp_1(currentSignalStrength.getCdmaDbm());
        }

        if (currentSignalStrength.getCdmaEcio() != defaultCdmaEcio && currentSignalStrength.getCdmaEcio() != defaultCdmaEcio2) {
            signalStrengthAndQuality.setEcIo(currentSignalStrength.getCdmaEcio());
        }

        // The LTE values are private fields of SignalStrength and are read by reflection; a failed
        // read gives Integer.MAX_VALUE.
        int lteRssnr = getThroughReflection(currentSignalStrength, "mLteRssnr");
        if (lteRssnr != defaultLteRssnr && lteRssnr != SIGNAL_STRENGTH_FAILED) {
            signalStrengthAndQuality.setSinr_1(lteRssnr);
        }

        int lteQuality = getThroughReflection(currentSignalStrength, "mLteRsrq");
        if (lteQuality != defaultLteRsrq) {
            signalStrengthAndQuality.setRsrq_1(lteQuality);
        }

        int lteSignalStrength = getThroughReflection(currentSignalStrength, "mLteSignalStrength");
        // defaultLteRsrq has the same value as the reflection failure return, so this check
        // rejects failed reads; a reading of 99 is rejected too.
        if (lteSignalStrength != defaultLteRsrq && lteSignalStrength != SIGNAL_STRENGTH_FAILED) {
            signalStrengthAndQuality.setRssi_1(Calculator.calculateDBm(lteSignalStrength));
        }

        int lteRsrp = getThroughReflection(currentSignalStrength, "mLteRsrp");

        if (lteRsrp != defaultLteRsrp) {
            signalStrengthAndQuality.setRsrp_1(lteRsrp);
        }

        return false;
    }

}
