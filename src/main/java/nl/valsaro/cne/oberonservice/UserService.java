package nl.valsaro.cne.oberonservice;

import android.os.Build;
import android.support.annotation.NonNull;

import io.realm.Realm;

import nl.elmeno.tools.phone.Phone;
import nl.elmeno.tools.utils.NetModel;
import nl.elmeno.tools.utils.Network;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.User;

/**
 * The class UserService.
 */
public class UserService extends AbstractService {

    /**
     * Instantiates a new UserService.
     *
     * @param model the model
     */
    public UserService(@NonNull ApplicationModel model) {
        super(model);
    }

    /**
     * Registers the user.
     *
     * @param user the user to register
     */
    public void registerUser(User user) {
        // The returned user is discarded, so this call has no effect on the registration below.
        getUser();

        Phone phone = Phone.create(getContext());
        user.setHandsetModel(Build.MODEL);
        user.setOS(phone.getOsVersion());
        //Write the first 8 characters (TAC) of the IMEI number to the 'IMEITAC' field in the User table.
        user.setIMEITAC(phone.getId().length() < 9 ? phone.getId() : phone.getId().substring(0,8));
        user.setProviderNetcode(phone.getProviderId());
        user.setErrorMonitoringOn(true);
        user.setPermissionToIncludeImsi(true);
        user.setIMSI(phone.getImsi());

        //Get the current network connection type (WiFi, 2G, 3G, 4G) and store it in the netmodel table.
        NetModel.setNetworkConnection(Network.getDescription(getContext().getApplicationContext()));

        // Persists the user only after all device fields are filled in, so the stored row is
        // complete.
        setUser(user);
    }

    private void setUser(User user) {
        Realm realm = realm();
        // Fixing the primary key at 1 makes copyToRealmOrUpdate overwrite any earlier user instead
        // of adding a second row.
        user.setId(1); // There can be only one user
        realm.beginTransaction();
        realm.copyToRealmOrUpdate(user);
        realm.commitTransaction();
    }

    /**
     * Sets server id for user.
     *
     * @param userId the user id
     */
    public void setServerIdForUser(int userId, int phoneSecuredId) {
        // Does nothing when no user has been registered yet; the ids are only stored on an
        // existing row.
        Realm realm = realm();
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            realm.beginTransaction();
            // Managed object fields may only be changed inside the open transaction.
            user.setServerId(userId);
            user.setPhoneId(phoneSecuredId);
            realm.commitTransaction();
        }
    }

    /**
     * Gets user.
     *
     * @return the user
     */
    public User getUser() {
        Realm realm = realm();
        User user = realm.where(User.class).findFirst();
        if (user == null) {
            return null;
        }

        // Returns a detached copy, so callers can read and change it outside a transaction without
        // touching the stored user.
        return realm.copyFromRealm(user);
    }

    /**
     * Remove user.
     */
    public void removeUser() {
        Realm realm = realm();
        User user = realm.where(User.class).findFirst();
        if (user != null) {
            realm.beginTransaction();
            // Deleting a managed object must happen between beginTransaction and
            // commitTransaction.
            user.deleteFromRealm();
            realm.commitTransaction();
        }
    }
}
