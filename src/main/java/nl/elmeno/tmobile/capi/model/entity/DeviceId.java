package nl.elmeno.tmobile.capi.model.entity;

import nl.elmeno.tmobile.capi.util.HeaderParser;

import okhttp3.Headers;

/**
 * DeviceId (AppUserId, PhoneId)
 */
public class DeviceId {
    private static final String KEY_USER_ID = "AppUserId";
    private static final String KEY_PHONE_ID = "PhoneId";

    private int userId;
    private int phoneId;

    /**
     * Create a {@link DeviceId} from the response headers of a request.
     * @param headers the headers of a request
     */
    public DeviceId (final Headers headers) {
        userId = HeaderParser.parseInt(headers, KEY_USER_ID);
        phoneId = HeaderParser.parseInt(headers, KEY_PHONE_ID);
    }

    public int getUserId() {
        return userId;
    }

    public int getPhoneId() {
        return phoneId;
    }
}
