/*
 * Builds the Retrofit interface for the production API, using a Gson set up for Realm model types,
 * and hands it out through call(). Once getInstance has run, a single instance is kept in a static
 * field.
 */
package nl.valsaro.cne.oberonservice;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringDef;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import nl.valsaro.cne.R;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.net.RealmIntListAdapter;
import nl.valsaro.cne.model.net.RetrofitInterface;
import nl.valsaro.cne.model.net.URLsAdapter;
import nl.valsaro.cne.model.wrappers.RealmInt;
import nl.valsaro.cne.model.wrappers.URLs;

public class ApiService extends AbstractService {

    @Retention(RetentionPolicy.SOURCE)
    @StringDef({SCAN_UPDATE, EVENT})
    public @interface CallType {
    }

    public static final String SCAN_UPDATE = "scan_update";
    public static final String EVENT = "event";

    private static ApiService instance;

    /**
     * Only the first call's context is used; later calls return the stored instance whatever
     * context they pass.
     */
    public static ApiService getInstance(ApplicationModel context) {
        if (instance == null) {
            instance = new ApiService(context);
        }
        return instance;
    }

    private RetrofitInterface retrofit;

    public ApiService(@NonNull ApplicationModel context) {
        super(context);
        // The Gson instance skips fields declared on RealmObject itself, so only the model's own
        // fields are serialized. It uses dedicated adapters for RealmList<RealmInt> and URLs, and
        // formats dates as year-month-day hour:minute:second.
        Gson gson = new GsonBuilder().
                setExclusionStrategies(
                        new ExclusionStrategy() {
                            @Override
                            public boolean shouldSkipField(FieldAttributes f) {
                                return f.getDeclaringClass().equals(RealmObject.class);
                            }

                            @Override
                            public boolean shouldSkipClass(Class<?> clazz) {
                                return false;
                            }
                        })
                .registerTypeAdapter(new TypeToken<RealmList<RealmInt>>() {

                }.getType(), RealmIntListAdapter.INSTANCE)
                .registerTypeAdapter(URLs.class, URLsAdapter.INSTANCE)
                .setDateFormat("yyyy-MM-dd HH:mm:ss")
                .create();
        RetrofitFactory retrofitFactory = new RetrofitFactory();
        // The base URL comes from serverUrl, so every call made through call() targets the
        // production address resource.
        retrofit = retrofitFactory.create(RetrofitInterface.class, serverUrl(context), false, gson);
    }

    public RetrofitInterface call() {
        return retrofit;
    }

    /**
     * Static so the URL can be read from any Context without building the service.
     */
    public static String serverUrl(Context context) {
        return context.getString(R.string.base_api_url_prod);
    }
}
