/*
 * Stand-in for Firebase Remote Config, which isn't served: defaults, values fetched from the
 * console and the active values. No console can be reached from here, so a fetch completes with
 * the values that were published to this stand-in (none unless a caller publishes some), which
 * activateFetched then makes active over the defaults.
 */
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> published = new HashMap<>();
    private Map<String, Object> fetched;
    private final Map<String, Object> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** What the console publishes for the next fetch. */
    public synchronized void publish(Map<String, Object> values) {
        published.putAll(values);
    }

    public synchronized void setDefaults(Map<String, Object> defaults) {
        this.defaults.clear();
        this.defaults.putAll(defaults);
    }

    /**
     * The cache expiration is ignored here, and every fetch succeeds at once.
     */
    public Task<Void> fetch(long cacheExpirationSeconds) {
        synchronized (this) {
            fetched = new HashMap<>(published);
        }
        Task<Void> task = new Task<>();
        task.complete(null, null);
        return task;
    }

    public synchronized boolean activateFetched() {
        if (fetched == null) return false;
        // This merges over the active values, so keys no longer published stay active, while the
        // real activation replaces them.
        active.putAll(fetched);
        fetched = null;
        return true;
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        Object value;
        synchronized (this) {
            value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        }
        return new FirebaseRemoteConfigValue(value);
    }

    public boolean getBoolean(String key) {
        return getValue(key).asBoolean();
    }

    public long getLong(String key) {
        return getValue(key).asLong();
    }

    public String getString(String key) {
        return getValue(key).asString();
    }
}
