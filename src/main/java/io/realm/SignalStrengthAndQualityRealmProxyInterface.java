/*
 * Declares Realm accessor pairs for a record of int signal readings, one realmGet$ and one
 * realmSet$ per field with no other logic.
 */
package io.realm;

public interface SignalStrengthAndQualityRealmProxyInterface {
	/**
	 * Several readings also appear with a suffix, such as level_1, rssi_1 and ecIo_17; each
	 * suffixed name is a field of its own with separate accessors.
	 */
	public int realmGet$level();
	public void realmSet$level(int value);
	public int realmGet$rsrp();
	public void realmSet$rsrp(int value);
	public int realmGet$rsrq();
	public void realmSet$rsrq(int value);
	public int realmGet$rssi();
	public void realmSet$rssi(int value);
	public int realmGet$cqi();
	public void realmSet$cqi(int value);
	public int realmGet$level_1();
	public void realmSet$level_1(int value);
	public int realmGet$rscp();
	public void realmSet$rscp(int value);
	public int realmGet$ecIo();
	public void realmSet$ecIo(int value);
	public int realmGet$sinr();
	public void realmSet$sinr(int value);
	public int realmGet$rssi_1();
	public void realmSet$rssi_1(int value);
	public int realmGet$rsrp_1();
	public void realmSet$rsrp_1(int value);
	public int realmGet$rsrq_1();
	public void realmSet$rsrq_1(int value);
	public int realmGet$rscp_1();
	public void realmSet$rscp_1(int value);
	public int realmGet$cqi_1();
	public void realmSet$cqi_1(int value);
	public int realmGet$ecIo_17();
	public void realmSet$ecIo_17(int value);
	public int realmGet$rxQuality_17();
	public void realmSet$rxQuality_17(int value);
	public int realmGet$sinr_1();
	public void realmSet$sinr_1(int value);
	/**
	 * mnc and mcc are stored as int, like every other field in this record.
	 */
	public int realmGet$mnc();
	public void realmSet$mnc(int value);
	public int realmGet$mcc();
	public void realmSet$mcc(int value);
	public int realmGet$rxQuality();
	public void realmSet$rxQuality(int value);
}
