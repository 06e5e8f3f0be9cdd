/*
 * Declares Realm accessor pairs for a small update record: a local scan id String, a location type
 * String and an int ranking.
 */
package io.realm;

public interface ScanUpdateRealmProxyInterface {
    public String realmGet$localScanId();
    public void realmSet$localScanId(String value);
    public String realmGet$customerLocationType();
    public void realmSet$customerLocationType(String value);
    public int realmGet$customerConnectionRanking();
    public void realmSet$customerConnectionRanking(int value);
}
