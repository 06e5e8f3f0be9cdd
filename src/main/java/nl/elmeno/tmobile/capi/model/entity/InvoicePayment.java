/*
 * Parses one invoice entry from a JSON object into final fields, passing the three date strings
 * through the supplied DateReader. Notification entries that are JSON objects are collected into a
 * list sorted in reverse natural order. Once built, the object only answers questions: isExpired
 * checks the due date against the clock, while isOpenPayment and isPaid check against a reference
 * date the caller gives and treat a missing balance or date as neither open nor paid.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class InvoicePayment {

    private static final String KEY_INVOICE_NUMBER = "InvoiceNumber";
    private static final String KEY_INVOICE_DATE = "InvoiceDate";
    private static final String KEY_AMOUNT_INCL_VAT = "AmountInclVat";
    private static final String KEY_DUE_DATE = "DueDate";
    private static final String KEY_BALANCE = "Balance";
    private static final String KEY_PAYMENT_DATE = "PaymentDate";
    private static final String KEY_PAYMENT_AMOUNT = "PaymentAmount";
    private static final String KEY_NOTIFICATIONS = "Notifications";

    @NonNull
    private final String invoiceNumber;
    @Nullable
    private final Date invoiceDate;
    private final int amountInclVat;
    @Nullable
    private final Date dueDate;
    /**
     * Boxed so that a JSON null or absent Balance stays null, which isOpenPayment and isPaid treat
     * as unknown rather than as zero.
     */
    private final Integer balance;
    @Nullable
    private final Date paymentDate;
    private final int paymentAmount;
    private final List<InvoiceNotification> notifications = new ArrayList<>();

    public InvoicePayment(@NonNull final JSONObject json, DateReader dateReader) {
        invoiceNumber = JSONUtil.optString(json, KEY_INVOICE_NUMBER);
        invoiceDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_INVOICE_DATE));
        amountInclVat = json.optInt(KEY_AMOUNT_INCL_VAT, 0);
        dueDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_DUE_DATE));
        balance = json.isNull(KEY_BALANCE) ? null : json.optInt(KEY_BALANCE, 0);
        paymentDate = dateReader.convertMicrosoftJSONDate(JSONUtil.getString(json, KEY_PAYMENT_DATE));
        paymentAmount = json.optInt(KEY_PAYMENT_AMOUNT, 0);
        
        // A missing or null key leaves the list empty, and array entries that are not JSON objects
        // are skipped, so the list can be shorter than the array.
        if(!json.isNull(KEY_NOTIFICATIONS)) {
            final JSONArray notificationsJson = json.optJSONArray(KEY_NOTIFICATIONS);
            if (notificationsJson != null && notificationsJson.length() > 0) {
                for (int i = 0; i < notificationsJson.length(); i++) {
                    final JSONObject notificationJson = notificationsJson.optJSONObject(i);
                    if (notificationJson != null) {
                        this.notifications.add(new InvoiceNotification(notificationJson));
                    }
                }
            }
        }

        // Descending order relies on InvoiceNotification's natural ordering; the size check only
        // skips lists of zero or one element.
        if(this.notifications.size() > 1) {
            Collections.sort(this.notifications, Collections.reverseOrder());
        }

    }

    @NonNull
    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    @Nullable
    public Date getInvoiceDate() {
        return invoiceDate;
    }

    public int getAmountInclVat() {
        return amountInclVat;
    }

    @Nullable
    public Date getDueDate() {
        return dueDate;
    }

    public Integer getBalance() {
        return balance;
    }

    @Nullable
    public Date getPaymentDate() {
        return paymentDate;
    }

    public int getPaymentAmount() {
        return paymentAmount;
    }

    public String getPaymentAmountPresentation(){
        return PriceHelper.formatPrice(getPaymentAmount());
    }

    public List<InvoiceNotification> getNotifications() {
        return notifications;
    }

    public boolean hasNotifications(){
        return notifications != null && notifications.size() > 0;
    }

    /**
     * Reads the clock on each call, so the same object can flip from false to true; a missing due
     * date never counts as expired.
     */
    public boolean isExpired(){
        Date now = new Date();
        return dueDate != null && dueDate.before(now);
    }

    /**
     * Open means a positive balance that is either past due relative to referenceDate or, when
     * inclFuturePayments is set, not yet due; e.g. balance 500 with a due date after referenceDate
     * gives false unless inclFuturePayments is true. before is strict, so a due date equal to
     * referenceDate is not past due.
     */
    public boolean isOpenPayment(@NonNull final Date referenceDate, final boolean inclFuturePayments) {
        if (dueDate == null || balance == null) {
            return false;
        }

        return balance > 0 && dueDate.before(referenceDate) ||
                balance > 0 && inclFuturePayments;
    }

    /**
     * Paid requires a balance of exactly zero and a payment date strictly before referenceDate; a
     * negative balance or a missing payment date gives false.
     */
    public boolean isPaid(@NonNull final Date referenceDate) {
        return balance != null && balance == 0 && paymentDate != null && paymentDate.before(referenceDate);
    }
    
}
