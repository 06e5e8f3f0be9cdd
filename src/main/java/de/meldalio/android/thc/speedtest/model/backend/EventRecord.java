/*
 * Pairs an event value with its type under the "val" and "tpe" keys.
 */
package de.meldalio.android.thc.speedtest.model.backend;

import com.google.gson.annotations.SerializedName;

public class EventRecord {

    @SerializedName("val")
    private String mAndroidEvent;

    @SerializedName("tpe")
    private String mAndroidEventType;

    public EventRecord(String androidEvent, String androidEventType) {
        mAndroidEvent = androidEvent;
        mAndroidEventType = androidEventType;
    }

    /**
     * Created once when the class loads and shared by every caller that uses it.
     */
    public static final EventRecord UDP_MEASUREMENT_EVENT = new EventRecord("UDP", "spd");

}
