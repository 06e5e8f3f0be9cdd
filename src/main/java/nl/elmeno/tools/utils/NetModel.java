/*
 * A static, process-wide holder for the latest network description and signal readings. The
 * accessors read and write the fields directly, without copying or locking, and the listener above
 * is one writer.
 */
package nl.elmeno.tools.utils;

import android.telephony.CellSignalStrength;
import android.telephony.SignalStrength;

import java.text.SimpleDateFormat;

public class NetModel {

	protected static NetworkDescription networkConnection;
	protected static SignalStrength signalStrength;
	protected static CellSignalStrength cellStrength;
	/**
	 * Stays false until the first reading. This lets callers tell that no reading has arrived yet
	 * apart from a stored null.
	 */
	protected static boolean signalStrengthSet;
	/**
	 * The pattern gives year-month-day followed by 24-hour time with seconds.
	 */
	protected static final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	public static NetworkDescription getNetworkConnection() {
		return networkConnection;
	}

	public static void setNetworkConnection(NetworkDescription networkConnection) {
		NetModel.networkConnection = networkConnection;
	}

	public static SignalStrength getSignalStrength() {
		return signalStrength;
	}

	public static void setSignalStrength(SignalStrength signalStrength) {
		NetModel.signalStrength = signalStrength;
	}

	public static void setSignalStrengthSet() {
		signalStrengthSet = true;
	}

	public static boolean isSignalStrengthSet() {
		return signalStrengthSet;
	}

	public static void setCellStrength(CellSignalStrength cellStrength) {
		NetModel.cellStrength = cellStrength;
	}

	public static CellSignalStrength getCellStrength() {
		return cellStrength;
	}
}
