/*
 * Groups the call detail records of one cost category. The constructor parses each JSON record,
 * passes its own description down so every record carries it, and sorts the records newest first
 * via CallDetailsRecord.compareTo. getCallDetailsRecordsForType filters that sorted list by call
 * type.
 */
package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.elmeno.tmobile.capi.net.DateReader;
import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONArray;
import org.json.JSONObject;

public class Breakdown {
	private static final String KEY_DESCRIPTION = "Description";
	private static final String KEY_CALL_DETAILS_RECORDS = "CallDetailsRecords";

	@NonNull
	private final String description;

	@NonNull
	private final List<CallDetailsRecord> callDetailsRecords;

	public Breakdown(@NonNull final JSONObject jsonObject, DateReader dateReader) {
		description = JSONUtil.optString(jsonObject, KEY_DESCRIPTION);
		// A missing key, a JSON null or a non-array value all lead to an immutable empty list. The
		// getter therefore never returns null, but callers cannot add to that list.
		final JSONArray callDetailsRecordsJsonArray = jsonObject.isNull(KEY_CALL_DETAILS_RECORDS) ? null : jsonObject.optJSONArray(KEY_CALL_DETAILS_RECORDS);
		if (callDetailsRecordsJsonArray != null) {
			callDetailsRecords = new ArrayList<>();
			final int size = callDetailsRecordsJsonArray.length();
			for (int i = 0; i < size; i++) {
				final JSONObject callDetailsRecordJSONObject = callDetailsRecordsJsonArray.optJSONObject(i);
				// Entries that are not JSON objects are skipped instead of failing the whole
				// breakdown.
				if (callDetailsRecordJSONObject != null) {
					callDetailsRecords.add(new CallDetailsRecord(callDetailsRecordJSONObject, description, dateReader));
				}
			}
			Collections.sort(callDetailsRecords);
		} else {
			callDetailsRecords = Collections.emptyList();
		}
	}

	@NonNull
	public String getDescription() {
		return description;
	}

	@NonNull
	public List<CallDetailsRecord> getCallDetailsRecords() {
		return callDetailsRecords;
	}

	@NonNull
	public List<CallDetailsRecord> getCallDetailsRecordsForType(final CallDetailsRecord.CallType type) {
		final ArrayList<CallDetailsRecord> detailsRecords = new ArrayList<CallDetailsRecord>();
		for (final CallDetailsRecord callDetailsRecord : callDetailsRecords) {
			if (callDetailsRecord.getCallType() == type) {
				detailsRecords.add(callDetailsRecord);
			}
		}
		return detailsRecords;
	}
}
