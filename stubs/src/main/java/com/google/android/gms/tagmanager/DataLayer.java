/* Stand-in for Google Tag Manager's DataLayer (see TagManager.java): keeps what is pushed; events go to the log. */
package com.google.android.gms.tagmanager;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class DataLayer {

    private final Map<String, Object> values = new HashMap<>();

    public synchronized void push(String key, Object value) {
        values.put(key, value);
    }

    public synchronized void push(Map<String, Object> update) {
        values.putAll(update);
    }

    public synchronized void pushEvent(String eventName, Map<String, Object> update) {
        values.putAll(update);
        values.put("event", eventName);
        Log.i("TagManager", eventName + " " + update);
    }

    /**
     * There is no dotted-path lookup into nested maps, which the real get does.
     */
    public synchronized Object get(String key) {
        return values.get(key);
    }
}
