/*
 * Holds one handset loan read from a JSON object, with its status, dates, amounts and device
 * details; the dates pass through the given DateReader. compareTo sorts agreements by loan status
 * in declaration order and then by end date. isRelevant decides from status and end date whether
 * an agreement still counts at a given claim date.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

/**
 * Handset agreement.
 */
public class HandsetAgreement implements Comparable<HandsetAgreement>  {

    private static final String KEY_LOAN_STATUS = "LoanStatus";
    private static final String KEY_START_DATE = "StartDate";
    private static final String KEY_TERM = "Term";
    private static final String KEY_END_DATE = "EndDate";
    private static final String KEY_LOAN_DESCRIPTION = "LoanDescription";
    private static final String KEY_MONTHLY_AMOUNT = "MonthlyAmount";
    private static final String KEY_HANDSET_BRAND = "HandsetBrand";
    private static final String KEY_HANDSET_MODEL = "HandsetModel";
    private static final String KEY_HANDSET_IMEI = "HandsetImei";
    private static final String KEY_HANDSET_BALLOON_AMOUNT = "HandsetBalloonAmount";
    private static final String KEY_DEACTIVATION_FEE = "DeactivationFee";
    private static final String KEY_PAID_AMOUNT = "PaidAmount";
    private static final String KEY_LOAN_AMOUNT = "LoanAmount";

    /**
     * Never null: status text it doesn't know maps to Unknown.
     */
    @NonNull
    private final LoanStatus loanStatus;
    @Nullable
    private final Date startDate;
    private final int term;
    @Nullable
    private final Date endDate;
    @NonNull
    private final String loanDescription;
    private final int monthlyAmount;
    @NonNull
    private final String handsetBrand;
    @NonNull
    private final String handsetModel;
    @NonNull
    private final String handsetImei;
    private final int handsetBalloonAmount;
    private final int deactivationFee;
    private final int paidAmount;
    private final int loanAmount;

    @Override
    public int compareTo(@NonNull HandsetAgreement other) {
        // Example: a Closed agreement sorts before an Active one (0 - 1 = -1), whatever their end
        // dates.
        if (getLoanStatus() != other.getLoanStatus()) {
            // order by loan status in declaration order
            return getLoanStatus().ordinal() - other.getLoanStatus().ordinal();
        }

        // The == check also catches two null end dates, which count as equal.
        if(this.endDate == other.getEndDate()) {
            return 0;
        }
        // An agreement without an end date sorts before one that has one.
        if(this.endDate == null || other.getEndDate() == null) {
            return  this.endDate == null ? -1 : 1;
        }
        return this.endDate.compareTo (other.getEndDate());
    }

    /**
     * Declaration order is also the sort order in compareTo, so reordering the constants changes
     * how agreements sort.
     */
    public enum LoanStatus {
        Closed,
        Active,
        Accepted,
        Unknown;

        public static LoanStatus fromString(@NonNull final String loanStatus) {
            // Matching is exact and case-sensitive; any other text, such as "active", gives
            // Unknown.
            switch (loanStatus) {
                case "Active":
                    return LoanStatus.Active;
                case "Accepted":
                    return LoanStatus.Accepted;
                case "Closed":
                    return LoanStatus.Closed;
                default:
                    return LoanStatus.Unknown;
            }
        }
    }

    public HandsetAgreement(final JSONObject agreement, @NonNull final DateReader dateReader) {
        loanStatus = LoanStatus.fromString(JSONUtil.optString(agreement,KEY_LOAN_STATUS));

        // isNull is true both for a missing key and for a JSON null, so either leaves the date
        // null instead of passing it to the DateReader.
        startDate = agreement.isNull(KEY_START_DATE) ? null : dateReader.convertMicrosoftJSONDate(JSONUtil.optString(agreement,KEY_START_DATE));

        // Missing numeric fields read as 0, here and below.
        term = agreement.optInt(KEY_TERM);

        endDate = agreement.isNull(KEY_END_DATE) ? null : dateReader.convertMicrosoftJSONDate(JSONUtil.optString(agreement,KEY_END_DATE));

        // Text fields come from JSONUtil.optString and are marked non-null.
        loanDescription = JSONUtil.optString(agreement,KEY_LOAN_DESCRIPTION);

        monthlyAmount = agreement.optInt(KEY_MONTHLY_AMOUNT);

        handsetBrand = JSONUtil.optString(agreement,KEY_HANDSET_BRAND);

        handsetModel = JSONUtil.optString(agreement,KEY_HANDSET_MODEL);

        handsetImei = JSONUtil.optString(agreement,KEY_HANDSET_IMEI);

        handsetBalloonAmount = agreement.optInt(KEY_HANDSET_BALLOON_AMOUNT);

        deactivationFee = agreement.optInt(KEY_DEACTIVATION_FEE);

        paidAmount = agreement.optInt(KEY_PAID_AMOUNT);

        loanAmount = agreement.optInt(KEY_LOAN_AMOUNT);
    }

    @NonNull
    public LoanStatus getLoanStatus() {
        return loanStatus;
    }

    @Nullable
    public Date getStartDate() {
        return startDate;
    }

    public int getTerm() {
        return term;
    }

    @Nullable
    public Date getEndDate() {
        return endDate;
    }

    @NonNull
    public String getLoanDescription() {
        return loanDescription;
    }

    public int getMonthlyAmount() {
        return monthlyAmount;
    }

    @NonNull
    public String getHandsetBrand() {
        return handsetBrand;
    }

    @NonNull
    public String getHandsetModel() {
        return handsetModel;
    }

    @NonNull
    public String getHandsetImei() {
        return handsetImei;
    }

    public int getHandsetBalloonAmount() {
        return handsetBalloonAmount;
    }

    public int getDeactivationFee() {
        return deactivationFee;
    }

    public int getPaidAmount() {
        return paidAmount;
    }

    public int getLoanAmount() {
        return loanAmount;
    }

    /**
     * Determine if this HandsetAgreement is relevant.
     * @param claimDate relevant date
     * @return true when the status is Active, or there is no end date or no claimDate, or when the claimDate is before the end date of this HandsetAgreement.
     */
    public boolean isRelevant (@Nullable Date claimDate) {
        // Example: a Closed agreement ending on the 10th is relevant for a claim on the 5th but
        // not for one on the 10th, since before is strict.
        return getLoanStatus() == LoanStatus.Active || endDate == null || claimDate == null || claimDate.before(endDate);
    }
}
