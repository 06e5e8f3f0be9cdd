/*
 * A phone-state listener in which only signal-strength updates do anything. Each update is stored
 * in NetModel's static state and the reading flag is raised. All other callbacks are empty
 * overrides.
 */
package nl.elmeno.tools.utils;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

public class MyPhoneStateListener extends PhoneStateListener {

	@Override
	public void onDataConnectionStateChanged(int state) {
	}

	@Override
	public void onCallForwardingIndicatorChanged(boolean cfi) {
	}

	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
	}

	@Override
	public void onCellLocationChanged(CellLocation location) {
	}

	@Override
	public void onDataActivity(int direction) {
	}

	@Override
	public void onDataConnectionStateChanged(int state, int networkType) {
	}

	@Override
	public void onMessageWaitingIndicatorChanged(boolean mwi) {
	}

	@Override
	public void onServiceStateChanged(ServiceState serviceStateObj) {
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSignalStrengthsChanged(SignalStrength signalStrength) {
		// The flag is only ever set to true, never cleared, so it marks that at least one reading
		// has arrived.
		NetModel.setSignalStrength(signalStrength);
		NetModel.setSignalStrengthSet();
	}

}
