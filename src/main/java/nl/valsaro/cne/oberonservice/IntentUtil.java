/*
 * Gives other code one static way to hand a URL to the system's viewer.
 */
package nl.valsaro.cne.oberonservice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web pages outside the app.
 */
public class IntentUtil {

    /** Opens the URL in the app the user chose for it, such as the browser. */
    public static void startIntentForURL(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Needed when context is a service or the application rather than an activity, because
        // Android refuses such a start without it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
