/*
 * Wraps the integer that HeaderParser.parseInt extracts from the ScanId entry of the given okhttp
 * Headers.
 */
package nl.elmeno.tmobile.capi.model.entity;

import nl.elmeno.tmobile.capi.util.HeaderParser;

import okhttp3.Headers;

public class NetworkScanId {

    private static final String KEY_SCAN_ID = "ScanId";

    private int id;

    public NetworkScanId(final Headers headers) {

        id = HeaderParser.parseInt(headers, KEY_SCAN_ID);
    }

    public int getId() {
        return id;
    }
}
