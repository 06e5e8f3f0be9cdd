/*
 * Realm-stored record of a failed call: a name, its JSON body kept as a string, and the time the
 * object was built, in epoch milliseconds.
 */
package nl.elmeno.tools.net;

import io.realm.RealmObject;

import org.json.JSONException;
import org.json.JSONObject;

public class FailedCalls extends RealmObject {
	String name;
	String content;
	long timestamp;

	public FailedCalls(String name, final JSONObject content) {
		this.name = name;
		this.content = content.toString();
		this.timestamp = System.currentTimeMillis();
	}

	public FailedCalls() {
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setContent(final JSONObject content) {
		this.content = content.toString();
	}

	/**
	 * Parses the stored text again on every call; malformed text gives null instead of an
	 * exception.
	 */
	public JSONObject getContentAsJSON() {
		try {
			return new JSONObject(content);
		} catch (JSONException e) {
			return null;
		}
	}

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}
}
