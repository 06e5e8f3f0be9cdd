/*
 * Acts as a registry that creates each service lazily on first request and keeps one instance per
 * Service key in a map, so repeated getters return the same object. The constructor also sets the
 * static Realm configuration that other classes read through getDefaultConfig, so a Services
 * instance must be built before any Realm is opened that way. ApiTasks is built once, on demand,
 * on top of the CapiService's API client.
 */
package nl.valsaro.cne.oberonservice;

import android.content.Context;
import android.support.annotation.NonNull;

import io.realm.RealmConfiguration;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.HashMap;

import nl.elmeno.tools.utils.Log;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.providers.CNEMigration;
import nl.valsaro.cne.model.providers.SettingsProvider;
import nl.valsaro.cne.oberonservice.onebackend.OneBackendService;
import nl.valsaro.cne.scheduling.SchedulingService;

public class Services {

    /**
     * The application doubles as the Context handed to every service constructor and returned by
     * getContext.
     */
    @NonNull
    private final ApplicationModel application;
    /**
     * Built lazily by getApiTasks rather than in the constructor.
     */
    private      ApiTasks          apiTasks;

    /**
     * Holds the cached service objects; each getter casts its entry back to its own type, so a key
     * must map to only one class.
     */
    private HashMap<Service, AbstractService> instances = new HashMap<>(Service.values().length);

    /**
     * Static and shared by all Services instances; it stays null until a constructor succeeds in
     * building it.
     */
    private static       RealmConfiguration defaultConfig;

    /**
     * Realm schema version passed to both configurations built here.
     */
    static final int SCHEMA_VERSION = 16;



    public Services(@NonNull ApplicationModel application) {
        this.application = application;
        try {
            // On RealmMigrationNeededException the fallback configuration drops the database
            // instead of migrating it; any other exception is only logged and leaves the previous
            // configuration in place.
            defaultConfig = new RealmConfiguration.Builder().name("tmobilecne.realm").schemaVersion(SCHEMA_VERSION).migration(new CNEMigration()).build();
        } catch (RealmMigrationNeededException e) {
            // deleteRealmIfMigrationNeeded makes Realm wipe and recreate the file whenever the
            // stored schema differs, losing its stored data.
            defaultConfig = new RealmConfiguration.Builder().name("tmobilecne.realm").schemaVersion(SCHEMA_VERSION).deleteRealmIfMigrationNeeded().build();
        } catch (Exception e) {
            Log.e("Realm", "DELETE");
        }
    }

    @NonNull
    public Context getContext() {
        return application;
    }

    /**
     * Returns null if no Services constructor has set the configuration yet.
     */
    public static RealmConfiguration getDefaultConfig() {
        return defaultConfig;
    }

    @NonNull
    public static Class<AbstractService> getService(Service service) {
        // Maps a key to its implementing class; keys without a case, such as IMAGE_SERVICE or
        // COMPLAINT_SERVICE, yield null. The raw Class variable lets classes such as ApiService be
        // returned as Class<AbstractService>.
        Class clazz = null;
        switch (service) {
            case SETTINGS_SERVICE:
                clazz = SettingsProvider.class;
                break;
            case API_SETTINGS_SERVICE:
                clazz = ApiService.class;
                break;
            case USER_SERVICE:
                clazz = UserService.class;
                break;
            case SAMPLE_SERVICE:
                clazz = SampleService.class;
                break;
            case TAG_MANAGER_SERVICE:
                clazz = TagManagerService.class;
                break;
            case INSPECTOR_SERVICE:
                clazz = InspectorModeService.class;
                break;
            case SCHEDULE_SERVICE:
                clazz = SchedulingService.class;
                break;
            case TOKEN_SERVICE:
                clazz = TokenService.class;
                break;
            case CAPI_SERVICE:
                clazz = CapiService.class;
                break;
            case ONE_BACKEND_SERVICE:
                clazz = OneBackendService.class;
                break;
        }
        return clazz;
    }

    public static void deleteDatabase() {
    }

    @NonNull
    public SettingsProvider getSettingsService() {
        // Same lazy pattern as each getter below: look up the key, create the service with the
        // application on a miss, store it, return it.
        SettingsProvider provider = (SettingsProvider) instances.get(Service.SETTINGS_SERVICE);
        if (provider == null) {
            provider = new SettingsProvider(application);
            instances.put(Service.SETTINGS_SERVICE, provider);
        }
        return provider;
    }

    @NonNull
    public ApiService getApiSettingsService() {
        ApiService service = (ApiService) instances.get(Service.API_SETTINGS_SERVICE);
        if (service == null) {
            service = new ApiService(application);
            instances.put(Service.API_SETTINGS_SERVICE, service);
        }
        return service;
    }


    @NonNull
    public UserService getUserService() {
        UserService userService = (UserService) instances.get(Service.USER_SERVICE);
        if (userService == null) {
            userService = new UserService(application);
            instances.put(Service.USER_SERVICE, userService);
        }
        return userService;
    }

    @NonNull
    public SampleService getSampleService() {
        SampleService sampleService = (SampleService) instances.get(Service.SAMPLE_SERVICE);
        if (sampleService == null) {
            sampleService = new SampleService(application);
            instances.put(Service.SAMPLE_SERVICE, sampleService);
        }
        return sampleService;
    }


    @NonNull
    public ComplaintService getComplaintService() {
        // COMPLAINT_SERVICE is cached here even though getService has no case for it.
        ComplaintService complaintService = (ComplaintService) instances.get(Service.COMPLAINT_SERVICE);
        if (complaintService == null) {
            complaintService = new ComplaintService(application);
            instances.put(Service.COMPLAINT_SERVICE, complaintService);
        }
        return complaintService;
    }

    @NonNull
    public TagManagerService getTagManagerService() {
        TagManagerService tagManagerService = (TagManagerService) instances.get(Service.TAG_MANAGER_SERVICE);
        if (tagManagerService == null) {
            tagManagerService = new TagManagerService(application);
            instances.put(Service.TAG_MANAGER_SERVICE, tagManagerService);
        }
        return tagManagerService;
    }

    @NonNull
    public InspectorModeService getInspectorModeService() {
        InspectorModeService inspectorModeService = (InspectorModeService) instances.get(Service.INSPECTOR_SERVICE);
        if (inspectorModeService == null) {
            inspectorModeService = new InspectorModeService(application);
            instances.put(Service.INSPECTOR_SERVICE, inspectorModeService);
        }
        return inspectorModeService;
    }

    @NonNull
    public SchedulingService getSchedulingService() {
        SchedulingService service = (SchedulingService) instances.get(Service.SCHEDULE_SERVICE);
        if (service == null) {
            service = new SchedulingService(application);
            instances.put(Service.SCHEDULE_SERVICE, service);
        }
        return service;
    }

    @NonNull
    public TokenService getTokenService() {
        TokenService tokenService = (TokenService) instances.get(Service.TOKEN_SERVICE);
        if (tokenService == null) {
            tokenService = new TokenService(application);
            instances.put(Service.TOKEN_SERVICE, tokenService);
        }
        return tokenService;
    }

    @NonNull
    public CapiService getCapiService() {
        CapiService service = (CapiService) instances.get(Service.CAPI_SERVICE);
        if (service == null) {
            service = new CapiService(application);
            instances.put(Service.CAPI_SERVICE, service);
        }
        return service;
    }

    @NonNull
    public OneBackendService getOneBackendService() {
        OneBackendService service = (OneBackendService) instances.get(Service.ONE_BACKEND_SERVICE);
        if (service == null) {
            service = new OneBackendService(application);
            instances.put(Service.ONE_BACKEND_SERVICE, service);
        }
        return service;
    }

    @NonNull
    private ApiClient getApiClient() {
        // The API client comes from CapiService, so calling this creates that service if needed.
        return getCapiService().getCapiApiClient();
    }

    @NonNull
    public ApiTasks getApiTasks() {
        // Created on the first call and reused, so the client captured on that first call is kept
        // for later calls.
        if (apiTasks == null) {
            apiTasks = new ApiTasks(this, getApiClient());
        }
        return apiTasks;
    }


    /**
     * Keys for the service registry; each constant carries a label that toString returns.
     */
    public enum Service {
        IMAGE_SERVICE("imageService"),
        SETTINGS_SERVICE("settingsService"),
        DIALOG_SERVICE("dialogService"),
        ANALYTICS_SERVICE("analyticsService"),
        API_SETTINGS_SERVICE("apiSettingsService"),
        USER_SERVICE("userService"),
        EVENT_SERVICE("Service"),
        SAMPLE_SERVICE("sampleService"),
        COMPLAINT_SERVICE("complaintService"),
        TAG_MANAGER_SERVICE("tagManagerService"),
        INSPECTOR_SERVICE("inspectorService"),
        SCHEDULE_SERVICE("scheduleService"),
        REPORT_SERVICE("reportService"),
        TOKEN_SERVICE("tokenService"),
        CAPI_SERVICE("capiService"),
        ONE_BACKEND_SERVICE("oneBackendService");

        private final String text;

        private Service(final String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            // The label, not the constant name, is what string concatenation and logging show.
            return text;
        }
    }
}
