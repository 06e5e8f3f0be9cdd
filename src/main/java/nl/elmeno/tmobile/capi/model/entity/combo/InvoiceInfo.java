/*
 * Holds an account's invoices together with their payment status and payment settings, and works
 * out the date of the most recent invoice once, at construction. The constructor sorts a copy of
 * the invoice list with the date comparator and reads the date of the last element. The list
 * returned by getInvoices keeps its own order. All fields are set only in the constructor and are
 * exposed through getters.
 */
package nl.elmeno.tmobile.capi.model.entity.combo;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import nl.elmeno.tmobile.capi.model.entity.Invoice;
import nl.elmeno.tmobile.capi.model.resource.InvoicePaymentSettings;
import nl.elmeno.tmobile.capi.model.resource.InvoicePaymentStatus;
import nl.elmeno.tmobile.capi.model.resource.Invoices;

/**
 * Holder for invoice related objects.
 */
public class InvoiceInfo {
    private Invoices invoices;
    private Date lastInvoiceDate;
    private InvoicePaymentStatus paymentStatus;
    private InvoicePaymentSettings paymentSettings;

    public InvoiceInfo(@Nullable Invoices invoices, @Nullable InvoicePaymentStatus paymentStatus, @Nullable InvoicePaymentSettings paymentSettings) {
        this.invoices = invoices;
        // When invoices is null or its list is empty, lastInvoiceDate stays null.
        if (invoices != null && invoices.getInvoices().size() > 0) {
            Comparator<Invoice> comparator = getCompareInvoiceByDateComparator();
            // Sorting a copy leaves the list held by invoices, and so the one returned by
            // getInvoices, in its own order.
            List<Invoice> list = new ArrayList<>(invoices.getInvoices());
            Collections.sort(list, comparator);
            // Undated and null invoices sort first, so the last element carries the latest date if
            // any invoice has one. If every invoice is undated, the result is null.
            Invoice lastInvoice = list.get(list.size() - 1);
            lastInvoiceDate = lastInvoice != null ? lastInvoice.getInvoiceDate() : null;
        }
        this.paymentStatus = paymentStatus;
        this.paymentSettings = paymentSettings;
    }

    /**
     * Ascending by invoice date. A null invoice and an undated invoice compare as equal, and both
     * come before any dated invoice. For example, dates [Mar, none, Jan] sort to [none, Jan, Mar].
     */
    @NonNull
    public Comparator<Invoice> getCompareInvoiceByDateComparator() {
        return new Comparator<Invoice>() {
            public int compare(Invoice invoice1, Invoice invoice2) {
                if (invoice1 == null) {
                    return invoice2 == null || invoice2.getInvoiceDate() == null ? 0 : -1;
                }
                if (invoice2 == null) {
                    return invoice1.getInvoiceDate() != null ? 1 : 0;
                }
                if (invoice1.getInvoiceDate() == null) {
                    return invoice2.getInvoiceDate() == null ? 0 : -1;
                }
                if (invoice2.getInvoiceDate() == null) {
                    return 1;
                }
                return invoice1.getInvoiceDate().compareTo(invoice2.getInvoiceDate());
            }
        };
    }

    public Invoices getInvoices() {
        return invoices;
    }

    public InvoicePaymentStatus getPaymentStatus() {
        return paymentStatus;
    }

    public InvoicePaymentSettings getPaymentSettings() {
        return paymentSettings;
    }

    /**
     * This is null when there are no invoices or when none of them has a date.
     */
    public Date getLastInvoiceDate() {
        return lastInvoiceDate;
    }
}
