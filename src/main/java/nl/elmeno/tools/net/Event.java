/*
 * Realm-persisted record of a named event for a cluster at a given time. It is keyed by an id
 * hashed from those three values. equals and hashCode compare only that id, so two different
 * events whose hashes collide are treated as equal.
 */
package nl.elmeno.tools.net;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Event extends RealmObject {
	/**
	 * Source-only marker for the event parameter; it has no elements and enforces nothing at
	 * compile time or run time.
	 */
	@Retention(RetentionPolicy.SOURCE)
	public @interface NAME {}
	public static final String START_DIAGNOSTIC = "diagnostic_optin";
	public static final String STOP_DIAGNOSTIC = "diagnostic_optout";
	@PrimaryKey
	private int id;
	private String event;
	private String clusterId;
	private long eventTime;

	public Event(@NAME String event, String clusterId, long eventTime) {
		this.event = event;
		this.clusterId = clusterId;
		this.eventTime = eventTime;
		this.id = generateId(event, clusterId, eventTime);
	}

	public Event() {
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getClusterId() {
		return clusterId;
	}

	public void setClusterId(String clusterId) {
		this.clusterId = clusterId;
	}

	public long getEventTime() {
		return eventTime;
	}

	public void setEventTime(long eventTime) {
		this.eventTime = eventTime;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		Event event = (Event) o;

		return id == event.getId();

	}

	@Override
	public int hashCode() {
		return id;
	}

	/**
	 * Uses the 31-multiplier scheme and folds the long time by XORing its high and low halves. For
	 * example, time 0x100000001 contributes 0. A null event or clusterId throws
	 * NullPointerException.
	 */
	public int generateId(String event, String clusterId, long eventTime) {

		int result = event.hashCode();
		result = 31 * result + clusterId.hashCode();
		result = 31 * result + (int) (eventTime ^ (eventTime >>> 32));
		return result;

	}
}
