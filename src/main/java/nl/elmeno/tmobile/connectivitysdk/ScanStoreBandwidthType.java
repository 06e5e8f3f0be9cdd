/*
 * Marks whether a stored bandwidth result is a download or an upload.
 */
package nl.elmeno.tmobile.connectivitysdk;

public enum ScanStoreBandwidthType {
    DOWNLOAD,
    UPLOAD
}
