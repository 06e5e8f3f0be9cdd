/*
 * Holds a notification text with a priority, and sorts notifications by ascending priority.
 */
package nl.elmeno.tmobile.capi.model.entity;

import org.json.JSONObject;

/**
 * InvoiceNotification.
 */
public class InvoiceNotification implements Comparable<InvoiceNotification> {

    public static final String KEY_PRIORITY = "Priority";
    public static final String KEY_TEXT = "Text";
    int priority;
    String htmlText;

    public InvoiceNotification(JSONObject notification) {
        // A missing priority reads as -1, so it sorts before any non-negative one.
        priority = notification.optInt(KEY_PRIORITY, -1);
        htmlText = notification.optString(KEY_TEXT, "");
    }

    public int getPriority() {
        return priority;
    }

    public String getText() {
        return htmlText;
    }

    @Override
    public int compareTo(InvoiceNotification other) {
        // Example: priorities 1 and 3 give 1 - 3 = -2, so priority 1 comes first.
        return priority - other.getPriority();
    }
}
