/*
 * Builds Retrofit implementations of API interfaces whose methods return RxJava Observables,
 * backed by an OkHttp client with fixed timeouts and optional request logging.
 */
package nl.valsaro.cne.oberonservice;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    public <T> T create(@NonNull Class<T> service, @NonNull String baseURL, boolean debug) {
        // Delegates with no Gson, so the default Gson converter is used.
        return create(service, baseURL, debug, null);
    }

    public <T> T create(@NonNull Class<T> service, @NonNull String baseURL, boolean debug, @Nullable Gson gson) {
        final OkHttpClient okHttpClient;
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        // Body-level logging prints full request and response bodies, so it is added only when
        // debug is true.
        if (debug) {
            final HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            okHttpClientBuilder.addInterceptor(logging);
        }

        okHttpClient = okHttpClientBuilder.build();

        String basicUrl;
        // Retrofit rejects a base URL whose path lacks a trailing slash, so one is appended; for
        // example a base ending in "/api" becomes "/api/".
        if(baseURL.endsWith("/"))
            basicUrl = baseURL;
        else
            basicUrl = baseURL+"/";


        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(basicUrl)
                .callFactory(okHttpClient)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // A caller-supplied Gson allows custom field naming or type adapters; otherwise a default
        // Gson instance parses responses.
        if (gson != null) {
            builder.addConverterFactory(GsonConverterFactory.create(gson));
        } else {
            builder.addConverterFactory(GsonConverterFactory.create());
        }


        return builder.build().create(service);

    }
}
