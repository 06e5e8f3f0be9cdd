/*
 * Base for services that share the application model: the constructor stores the model and the
 * Services registry read from it, and subclasses reach both through getters or open the default
 * Realm.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;

import io.realm.Realm;

import nl.valsaro.cne.model.ApplicationModel;

abstract public class AbstractService {

    private @NonNull
    final ApplicationModel context;
    private @NonNull Services services;

    public AbstractService(@NonNull ApplicationModel context) {
        super();
        this.context = context;
        services = this.context.getServices();
    }

    @NonNull
    protected ApplicationModel getContext() {
        return context;
    }

    @NonNull
    protected Services getServices() {
        return services;
    }

    protected Realm realm() {
        try {
            return Realm.getInstance(Services.getDefaultConfig());
        } catch (Exception e) {
            // If opening the default Realm throws, its files are deleted so that the second open
            // starts empty and the stored data is lost.
            Realm.deleteRealm(Services.getDefaultConfig());
        }
        return Realm.getInstance(Services.getDefaultConfig());
    }
}
