/*
 * Data holder for one mobile cell observation, serialized by Gson under short JSON names. The
 * fixed fields are primitive ints or booleans, which default to 0 or false and are always written.
 * The boxed Integer fields stay null until set; Gson's default settings leave nulls out of the
 * JSON, so those fields appear only once a setter gives them a value. Several fields have two
 * setters: an int overload for plain values and an Integer overload that also accepts null to
 * clear the field.
 */
package de.meldalio.android.thc.datacollection.core.model;

import com.google.gson.annotations.SerializedName;

public class CellRecord {

    /**
     * Compressed GSM Cell Identities(CID)	16bit
     * Full UMTS/EUTRAN Cell Identity(CID)	28bit
     */
    @SerializedName("ci")
    private Integer mCellIdentifier;
    /**
     * Primitive, so an unset area code serializes as 0, not as a missing field.
     */
    @SerializedName("lac")
    private int mLocationAreaCode;
    @SerializedName("mcc")
    private int mMobileCountryCode;
    @SerializedName("mnc")
    private int mMobileNetworkCode;
    @SerializedName("rss")
    private int mSignalStrength;
    /**
     * A plain int whose values this class does not define or check.
     */
    @SerializedName("tpe")
    private int mCellType;
    @SerializedName("bll")
    private Integer mBillingIdentifier;
    /**
     * These three boxed fields and the signal-to-noise ratio stay null until set and are then
     * omitted by default Gson output.
     */
    @SerializedName("net")
    private Integer mNetworkIdentifier;
    @SerializedName("sys")
    private Integer mSystemIdentificationNumber;
    @SerializedName("snr")
    private Integer mSignalToNoiseRatio;
    /**
     * Written only through setConnectionActive; defaults to false.
     */
    @SerializedName("con")
    private boolean mConnectionActive;

    /**
     * An int argument picks this overload and is boxed; passing an Integer variable picks the
     * overload below, which accepts null.
     */
    public void setCellIdentifier(int cellIdentifier) {
        mCellIdentifier = cellIdentifier;
    }

    public void setLocationAreaCode(int locationAreaCode) {
        mLocationAreaCode = locationAreaCode;
    }

    public void setMobileCountryCode(int mobileCountryCode) {
        mMobileCountryCode = mobileCountryCode;
    }

    public void setMobileNetworkCode(int mobileNetworkCode) {
        mMobileNetworkCode = mobileNetworkCode;
    }

    public void setSignalStrength(int signalStrength) {
        mSignalStrength = signalStrength;
    }

    public void setCellType(int cellType) {
        mCellType = cellType;
    }

    public void setBillingIdentifier(int billingIdentifier) {
        mBillingIdentifier = billingIdentifier;
    }

    public void setNetworkIdentifier(int networkIdentifier) {
        mNetworkIdentifier = networkIdentifier;
    }

    public void setSystemIdentificationNumber(int systemIdentificationNumber) {
        mSystemIdentificationNumber = systemIdentificationNumber;
    }

    public void setSignalToNoiseRatio(int signalToNoiseRatio) {
        mSignalToNoiseRatio = signalToNoiseRatio;
    }

    public void setConnectionActive(boolean connectionActive) {
        mConnectionActive = connectionActive;
    }

    public Integer getCellIdentifier() {
        return mCellIdentifier;
    }

    /**
     * Passing null here removes the identifier from default Gson output.
     */
    public void setCellIdentifier(Integer cellIdentifier) {
        mCellIdentifier = cellIdentifier;
    }

    public int getLocationAreaCode() {
        return mLocationAreaCode;
    }

    public int getMobileCountryCode() {
        return mMobileCountryCode;
    }

    public int getMobileNetworkCode() {
        return mMobileNetworkCode;
    }

    public int getSignalStrength() {
        return mSignalStrength;
    }

    public int getCellType() {
        return mCellType;
    }

    public Integer getBillingIdentifier() {
        return mBillingIdentifier;
    }

    /**
     * Same overload pair as the cell identifier: the Integer form allows clearing with null.
     */
    public void setBillingIdentifier(Integer billingIdentifier) {
        mBillingIdentifier = billingIdentifier;
    }

    public Integer getNetworkIdentifier() {
        return mNetworkIdentifier;
    }

    public void setNetworkIdentifier(Integer networkIdentifier) {
        mNetworkIdentifier = networkIdentifier;
    }

    public Integer getSystemIdentificationNumber() {
        return mSystemIdentificationNumber;
    }

    public void setSystemIdentificationNumber(Integer systemIdentificationNumber) {
        mSystemIdentificationNumber = systemIdentificationNumber;
    }

    public Integer getSignalToNoiseRatio() {
        return mSignalToNoiseRatio;
    }

    public void setSignalToNoiseRatio(Integer signalToNoiseRatio) {
        mSignalToNoiseRatio = signalToNoiseRatio;
    }

    /**
     * False unless setConnectionActive(true) was called.
     */
    public boolean isConnectionActive() {
        return mConnectionActive;
    }
}
