/*
 * Builds a payment status resource from a CapiResponse, handing the whole response to the base
 * class first. The JSON body then supplies two dates converted by the response's own DateReader, a
 * reference string defaulting to empty, a status enum and an expiry flag. Expiry is taken as sent
 * in IsExpired, not computed from the expiration date, and both expiry accessors override
 * BaseResource.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.Date;

import nl.elmeno.tmobile.capi.model.resource.BaseResource;
import nl.elmeno.tmobile.capi.net.CapiResponse;
import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class PaymentStatus extends BaseResource {

    private static final String KEY_EXPIRATION_DATE_TIME = "ExpirationDateTime";

    private static final String KEY_PAYMENT_DATE_TIME = "PaymentDateTime";

    private static final String KEY_PAYMENT_REFERENCE = "PaymentReference";

    private static final String KEY_PAYMENT_STATUS = "PaymentStatus";

    private static final String KEY_IS_EXPIRED = "IsExpired";

    private static final String KEY_DESCRIPTION = "Description";

    @Nullable
    private final Date expirationDate;

    @Nullable
    private final Date paymentDate;

    @NonNull
    private final String paymentReferenceId;

    @NonNull
    private final PaymentStatus.Status paymentStatus;

    private final boolean isExpired;

    public PaymentStatus(@NonNull final CapiResponse capiResponse) {
        super(capiResponse);

        final JSONObject json = capiResponse.getResponse();

        DateReader dateReader = capiResponse.getDateReader();

        expirationDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_EXPIRATION_DATE_TIME));
        paymentDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_PAYMENT_DATE_TIME));

        paymentReferenceId = JSONUtil.optString(json, KEY_PAYMENT_REFERENCE, "");
        // An empty or unrecognised status string becomes UNKNOWN, which keeps the field non-null.
        paymentStatus = PaymentStatus.Status.fromString(JSONUtil.optString(json, KEY_PAYMENT_STATUS, ""));

        isExpired = json.optBoolean(KEY_IS_EXPIRED, false);
    }

    @Override
    @Nullable
    public Date getExpirationDate() {
        return expirationDate;
    }

    @Nullable
    public Date getPaymentDate() {
        return paymentDate;
    }

    @NonNull
    public String getPaymentReferenceId() {
        return paymentReferenceId;
    }

    @NonNull
    public PaymentStatus.Status getPaymentStatus() {
        return paymentStatus;
    }

    @Override
    public boolean isExpired() {
        return isExpired;
    }

    @Override
    public String toString() {
        return "PaymentStatus{" +
                "expirationDate=" + expirationDate +
                ", paymentDate=" + paymentDate +
                ", paymentReferenceId='" + paymentReferenceId + '\'' +
                ", paymentStatus=" + paymentStatus +
                ", isExpired=" + isExpired +
                '}';
    }

    /**
     * Each constant carries the string the server sends; for IN_PROGRESS that string differs from
     * the constant name by lacking the underscore.
     */
    public enum Status {
        IN_PROGRESS("INPROGRESS"),
        WRONG_MSISDN("WRONG_MSISDN"),
        SUCCEEDED("SUCCEEDED"),
        FAILED("FAILED"),
        EXPIRED("EXPIRED"),
        CANCELLED("CANCELLED"),
        UNKNOWN("UNKNOWN");

        private final String name;

        Status(final String statusPresentation) {
            name = statusPresentation;
        }

        /**
         * Returns the server string, which is not always equal to Enum.name(), e.g. "INPROGRESS"
         * versus IN_PROGRESS.
         */
        public String getName() {
            return name;
        }

        /**
         * Compares the input to each server string ignoring case, so "inprogress" gives
         * IN_PROGRESS but "IN_PROGRESS" matches nothing and gives UNKNOWN; null also gives UNKNOWN
         * because equalsIgnoreCase returns false for it.
         */
        public static PaymentStatus.Status fromString(final String stringStatus) {
            for (PaymentStatus.Status status : PaymentStatus.Status.values()) {
                if (status.name.equalsIgnoreCase(stringStatus)) {
                    return status;
                }
            }

            return PaymentStatus.Status.UNKNOWN;
        }
    }
}
