/*
 * Wraps a device registration response. The constructor hands the response JSON to a
 * RegisterDevice, and every getter delegates to that object, so the values and their null handling
 * come from RegisterDevice.
 */
package nl.elmeno.tmobile.capi.model.resource;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.capi.model.request.RegisterDevice;
import nl.elmeno.tmobile.capi.net.CapiResponse;

/**
 * Represents a RegisteredDevice object.
 */
public class RegisteredDevice extends BaseResource {

    private final RegisterDevice registerDevice;

    /**
     * Constructor
     *
     * @param capiResponse The capi response.
     */
    public RegisteredDevice(@NonNull final CapiResponse capiResponse) {
        super(capiResponse);
        // Built once, so repeated getter calls read the same parsed object.
        this.registerDevice = new RegisterDevice(capiResponse.getResponse());
    }

    public String getHash() {
        return registerDevice.getHash();
    }

    public String getImei() {
        return registerDevice.getImei();
    }

    public String getImsi() {
        return registerDevice.getImsi();
    }

    public String getLang() {
        return registerDevice.getLang();
    }

    public String getHeadset() {
        return registerDevice.getHeadset();
    }

    public String getCategory() {
        return registerDevice.getCategory();
    }

    public String getManufacturer() {
        return registerDevice.getManufacturer();
    }

    public String getHandsetName() {
        return registerDevice.getHandsetName();
    }

    @Override
    public String toString() {
        // Prints the delegate through its own toString, so the output follows the format of
        // RegisterDevice.
        return "RegisteredDevice{" +
            "registerDevice=" + registerDevice +
            '}';
    }
}
