/*
 * Declares the Realm accessor pairs for a persisted settings record, each realmGet$ reading and
 * each realmSet$ writing one field. Most fields are int limits, counts, timeouts and intervals;
 * hosts and carrier are Strings, wifi is a boolean, timing lists hold RealmInt elements and each
 * URL field links one URLs object. The same record also holds errorCode and errorMessage.
 */
package io.realm;

import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.URLs;

public interface SettingsResponseRealmProxyInterface {
    public boolean realmGet$wifi();
    public void realmSet$wifi(boolean value);
    /**
     * Thread counts come as separate min and max ints for upload and download; nothing in this
     * interface requires min to be at most max.
     */
    public int realmGet$minUploadThreadCount();
    public void realmSet$minUploadThreadCount(int value);
    public int realmGet$maxUploadThreadCount();
    public void realmSet$maxUploadThreadCount(int value);
    public int realmGet$minDownloadThreadCount();
    public void realmSet$minDownloadThreadCount(int value);
    public int realmGet$maxDownloadThreadCount();
    public void realmSet$maxDownloadThreadCount(int value);
    /**
     * Timeouts are plain ints, so the type carries no unit.
     */
    public int realmGet$pingTimeout();
    public void realmSet$pingTimeout(int value);
    public int realmGet$downloadTimeout();
    public void realmSet$downloadTimeout(int value);
    public int realmGet$uploadTimeout();
    public void realmSet$uploadTimeout(int value);
    public int realmGet$pingCount();
    public void realmSet$pingCount(int value);
    /**
     * Here the id is an int, while the Scan record's id is a String.
     */
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$carrier();
    public void realmSet$carrier(String value);
    public int realmGet$downloadPretestDuration();
    public void realmSet$downloadPretestDuration(int value);
    public int realmGet$uploadPretestDuration();
    public void realmSet$uploadPretestDuration(int value);
    public int realmGet$pingPretestCount();
    public void realmSet$pingPretestCount(int value);
    public int realmGet$pingMinimalSuccessCount();
    public void realmSet$pingMinimalSuccessCount(int value);
    public String realmGet$pingHost();
    public void realmSet$pingHost(String value);
    /**
     * udpPacketCount and udpPacketSize share their names and int type with the Scan record's
     * fields.
     */
    public int realmGet$udpPacketCount();
    public void realmSet$udpPacketCount(int value);
    public int realmGet$udpPacketSize();
    public void realmSet$udpPacketSize(int value);
    public int realmGet$udpTimeout();
    public void realmSet$udpTimeout(int value);
    public int realmGet$udpPort();
    public void realmSet$udpPort(int value);
    public String realmGet$udpHost();
    public void realmSet$udpHost(String value);
    /**
     * uploadTimes and downloadTimes hold RealmInt wrapper elements, not plain ints.
     */
    public RealmList<RealmInt> realmGet$uploadTimes();
    public void realmSet$uploadTimes(RealmList<RealmInt> value);
    public RealmList<RealmInt> realmGet$downloadTimes();
    public void realmSet$downloadTimes(RealmList<RealmInt> value);
    public int realmGet$uploadUiUpdateInterval();
    public void realmSet$uploadUiUpdateInterval(int value);
    public URLs realmGet$uploadURL();
    public void realmSet$uploadURL(URLs value);
    public int realmGet$downloadUiUpdateInterval();
    public void realmSet$downloadUiUpdateInterval(int value);
    public URLs realmGet$downloadURL();
    public void realmSet$downloadURL(URLs value);
    /**
     * The background interval, like the thread counts, is a min and max pair of ints.
     */
    public int realmGet$minBackgroundInterval();
    public void realmSet$minBackgroundInterval(int value);
    public int realmGet$maxBackgroundInterval();
    public void realmSet$maxBackgroundInterval(int value);
    public int realmGet$errorCode();
    public void realmSet$errorCode(int value);
    public String realmGet$errorMessage();
    public void realmSet$errorMessage(String value);
}
