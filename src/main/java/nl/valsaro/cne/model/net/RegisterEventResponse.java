/*
 * Adds the event id to the shared error pair; the field keeps the JSON key's name.
 */
package nl.valsaro.cne.model.net;

/**
 * Response to registerEvent: the id the server gave the event.
 */
public class RegisterEventResponse extends AppResponse {

    int event_id;

    /**
     * Kept for deserialization, which builds the object before it fills the fields.
     */
    @SuppressWarnings("unused")
    public RegisterEventResponse() {
    }

    public RegisterEventResponse(int eventId) {
        this.event_id = eventId;
    }
}
