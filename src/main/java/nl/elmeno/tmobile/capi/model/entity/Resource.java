package nl.elmeno.tmobile.capi.model.entity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.net.URI;

import nl.elmeno.tmobile.capi.util.JSONUtil;

import org.json.JSONObject;

public class Resource {
  private static final String KEY_AVAILABILITY = "Availability";
  private static final String KEY_URL = "Url";
  private static final String KEY_LABEL = "Label";

  public enum Availability {
    NOT_REQUESTED,
    NOT_AVAILABLE,
    AVAILABLE;

    /**
     * Parses an availability value as specified in the JSON object graph,
     * by case-insensitive string matching.
     *
     * @param value "NotRequested", "NotAvailable" or "Available" in any case, or anything else.
     * @return The matching availability, or null if the value matches none.
     */
    @Nullable
    public static Availability fromString(@Nullable String value) {
      // Passing the literal as the receiver makes a null value return null instead of throwing.
      if ("NotRequested".equalsIgnoreCase(value)) {
        return NOT_REQUESTED;
      } else if ("NotAvailable".equalsIgnoreCase(value)) {
        return NOT_AVAILABLE;
      } else if ("Available".equalsIgnoreCase(value)) {
        return AVAILABLE;
      } else {
        return null;
      }
    }
  }

  @Nullable
  private final String label;

  @Nullable
  private final URI url;

  @Nullable
  private final Availability availability;

  /**
   * Creates uri resource from JSON object.
   * @param data JSON object that holds resource data.
   */
  public Resource(@NonNull final JSONObject data) {
    label = JSONUtil.getString(data, KEY_LABEL);
    // URI.create throws IllegalArgumentException on a malformed URL, so one bad Url value fails
    // the whole Resource construction.
    url = URI.create(JSONUtil.optString(data, KEY_URL));
    // An unknown or missing availability becomes null, and isAvailable() then reports false.
    availability = Availability.fromString(JSONUtil.getString(data, KEY_AVAILABILITY));
  }

  /**
   * Gets label which holds text for url button.
   * @return Button text;
   */
  @Nullable
  public String getLabel() {
    return label;
  }

  /**
   * Gets url pointing to resource.
   * @return Url
   */
  @Nullable
  public URI getUrl() {
    return url;
  }

  /**
   * Gets availability pointing if this url is allowed to used
   * @return NOT_REQUESTED, NOT_AVAILABLE, AVAILABLE or null.
   */
  @Nullable
  public Availability getAvailability() {
    return availability;
  }

  public boolean isAvailable() {
    return availability == Availability.AVAILABLE;
  }
}
