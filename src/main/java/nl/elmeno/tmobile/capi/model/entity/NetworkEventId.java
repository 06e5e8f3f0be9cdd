/*
 * Wraps the integer that HeaderParser.parseInt extracts from the EventId entry of the given okhttp
 * Headers.
 */
package nl.elmeno.tmobile.capi.model.entity;

import nl.elmeno.tmobile.capi.util.HeaderParser;

import okhttp3.Headers;

public class NetworkEventId {

    private static final String KEY_EVENT_ID = "EventId";

    private int id;

    public NetworkEventId(final Headers headers) {

        id = HeaderParser.parseInt(headers, KEY_EVENT_ID);
    }

    public int getId() {
        return id;
    }
}
