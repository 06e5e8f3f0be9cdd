/*
 * Application subclass that sets up process-wide objects at startup: crash reporting, OpenUDID,
 * Realm, network listening when permitted, the upload default and a Services instance that
 * getServices hands out. The order in onCreate matters, because Services is created before the
 * user check reads through it.
 */
package nl.valsaro.cne.model;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;

import nl.elmeno.tools.utils.Network;
import nl.valsaro.cne.R;
import nl.valsaro.cne.model.factories.ConfigFactory;
import nl.valsaro.cne.oberonservice.Services;
import nl.valsaro.cne.receiver.PhoneListenerService;

import org.OpenUDID.OpenUDID_manager;

/**
 * Application class for starting the application specific objects
 */
public class ApplicationModel extends Application {

    private Services services;

    @Override
    public void onCreate() {
        super.onCreate();

        // fabric
        Fabric.with(this, new Crashlytics());

        OpenUDID_manager.sync(this);

        // realm
        Realm.init(this);

        // network updates
        if ((ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED)
                && (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
            // Network.register runs only when phone state and both location permissions are
            // already granted at startup; if any of them is missing, it is not called in this
            // process.
            Network.register(this);
        }

        // The default is written to a static field before Services is constructed.
        ConfigFactory.useDtUpload = getBaseContext().getResources().getBoolean(R.bool.use_dt_upload_as_default); // read default from bool.xml
        this.services = new Services(this);

        if (getServices().getUserService().getUser() != null) { // let's make sure the phone listener is active.
            if ( getServices().getUserService().getUser() != null ) {
                // The phone listener is started only when the user service returns a user.
                PhoneListenerService.startIfNotRunning(this);
            }
        }
    }

    public Services getServices() {
        return this.services;
    }
}
