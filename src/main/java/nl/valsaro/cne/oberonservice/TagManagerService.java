/*
 * Sends analytics for screens, events and transactions to the Google Tag Manager data layer and,
 * for views and events, also to a Google Analytics tracker. The constructor pushes the app version
 * once and creates the tracker, and the remaining methods are thin wrappers over the data layer.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import nl.valsaro.cne.R;
import nl.valsaro.cne.model.ApplicationModel;

public class TagManagerService extends AbstractService {
    TagManager tagManager;
    Tracker tracker;

    public TagManagerService(@NonNull ApplicationModel application) {
        super(application);
        tagManager = TagManager.getInstance(application);
        // The version name is a fixed string pushed once, so it is present in the data layer
        // before any tracked view or event.
        tagManager.getDataLayer().push("appVersionName", "2.0.4");
        // The tracking id comes from the gtm_container string resource.
        tracker = GoogleAnalytics.getInstance(application).newTracker(application.getString(R.string.gtm_container));


        // IP anonymization applies to every hit sent by this tracker.
        tracker.setAnonymizeIp(true);
    }
    public void trackView(String eventName) {
        Map<String, Object> data = new HashMap<>();
        data.put("screenName", eventName);
        // The screen name is pushed under screenName with a screenView event, and the same name is
        // then set on the tracker so the screen-view hit is attributed to it.
        tagManager.getDataLayer().pushEvent("screenView", data);

        tracker.setScreenName(eventName);
        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }

    public void trackEvent(String category, String action, String label, String value) {
        Map<String, Object> data = new HashMap<>();
        data.put("eventCategory", category);
        data.put("eventAction", action);
        data.put("eventLabel", label);
        data.put("eventValue", value);
        tagManager.getDataLayer().pushEvent("gaEvent", data);

        // The value is pushed only to the data layer; the Analytics hit carries category, action
        // and label.
        tracker.send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }

    public void trackTransaction(String transactionId,
                                 String transactionTotal,
                                 String transactionTax,
                                 String transactionShipping,
                                 String transactionCurrency,
                                 String transactionAffiliation,
                                 ArrayList<Map<String, String>> transactionProducts) {
        Map<String, Object> data = new HashMap<>();
        DataLayer tagManagerDataLayer = tagManager.getDataLayer();
        data.put("transactionId", transactionId);
        data.put("transactionAffiliation", transactionAffiliation);
        data.put("transactionTotal", transactionTotal);
        data.put("transactionTax", transactionTax);
        data.put("transactionShipping", transactionShipping);
        data.put("transactionCurrency", transactionCurrency);
        data.put("transactionProducts", transactionProducts);

        tagManagerDataLayer.pushEvent("transaction", data);

        // clear the transaction values from the data layer
        data.put("transactionId", null);
        data.put("transactionAffiliation", null);
        data.put("transactionTotal", null);
        data.put("transactionTax", null);
        data.put("transactionShipping", null);
        data.put("transactionCurrency", null);
        data.put("transactionProducts", null);
        // Pushing null for each key removes it from the data layer, so a later push cannot carry
        // the previous transaction's values.
        tagManagerDataLayer.push(data);
    }

    public void pushData(Map<String, Object> data) {
        tagManager.getDataLayer().push(data);
    }

    public void pushData(String key, Object value) {
        tagManager.getDataLayer().push(key, value);
    }

    public void pushEvent(String eventName, Map<String, Object> data) {
        // Without data, only the event key is pushed, which still fires event-based triggers in
        // Tag Manager.
        if (data == null) {
            tagManager.getDataLayer().push("event", eventName);
        }
        else {
            tagManager.getDataLayer().pushEvent(eventName, data);
        }
    }

    public Object getData(String key) {
        return tagManager.getDataLayer().get(key);
    }
}
