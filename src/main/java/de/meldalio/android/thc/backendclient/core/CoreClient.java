/*
 * Registers this app installation with a backend, keeps the resulting JWT in CoreDataRepository,
 * and uploads measurement, custom and rating data through Retrofit. Callers construct the client
 * and then call one of the init overloads. Init stores the credentials and the registration type,
 * and it requests a new token only when the cached one is missing or close to expiry. Uploads go
 * through a second API whose OkHttp client carries JwtAuthInterceptor, which calls back into
 * refreshAuthToken to renew the token with the stored credentials. Registration and configuration
 * requests use a plain API without that interceptor.
 */
package de.meldalio.android.thc.backendclient.core;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import de.meldalio.android.thc.backendclient.GetConfigurationCallback;
import de.meldalio.android.thc.backendclient.core.model.CoreApi;
import de.meldalio.android.thc.backendclient.core.model.DeviceInfo;
import de.meldalio.android.thc.backendclient.core.model.DeviceRecord;
import de.meldalio.android.thc.backendclient.core.model.JwtTokenRequestException;
import de.meldalio.android.thc.backendclient.core.model.SpeedTestConfiguration;
import de.meldalio.android.thc.backendclient.core.model.TokenRequest;
import de.meldalio.android.thc.backendclient.core.model.TokenResponse;
import de.meldalio.android.thc.backendclient.core.model.UploadError;
import de.meldalio.android.thc.backendclient.core.model.User;
import de.meldalio.android.thc.backendclient.core.storage.CoreDataRepository;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@SuppressWarnings("ALL")
public class CoreClient {

    /**
     * Outcome of a registration or token refresh. onError receives a transport failure, a response
     * without a body, or a missing-credentials error.
     */
    public interface RegisterCallback {
        void onSuccess();

        void onError(Throwable t);
    }

    private static final String TAG = CoreClient.class.getSimpleName();
    /**
     * Margin before expiry: a token that expires within the next ten minutes (600,000 ms) already
     * counts as expired when init decides whether to register.
     */
    private static final long TOKEN_GRACE_TIME = TimeUnit.MINUTES.toMillis(10);

    private Context mContext;
    private String mAppID;
    private DeviceRegistrationController mDeviceRegistrationController;
    private boolean mDebugMode;
    /**
     * API without the JWT interceptor. It serves token requests, user creation and configuration,
     * so these calls never re-enter JwtAuthInterceptor, which itself triggers renewal through
     * them.
     */
    private CoreApi mCoreApi;
    /**
     * Same base URL and converters as mCoreApi, but its OkHttp client adds JwtAuthInterceptor.
     * Every call therefore carries the cached JWT and is sent once more after renewal when the
     * server answers 403.
     */
    private CoreApi mAuthorizedCoreApi;
    /**
     * Receives the outcome of the registration started by init, as well as any later device-info
     * upload error.
     */
    private RegisterCallback mInitCallback;
    /**
     * mClientId and mClientSecret are set by init(clientId, clientSecret), and mHsToken by
     * init(hsToken). All three are read again each time refreshAuthToken renews the token.
     */
    private String mClientId;
    private String mClientSecret;
    private String mHsToken;
    private CoreDataRepository mCoreDataRepository;

    /**
     * Used for the registration started by init. It forwards success to mInitCallback and then
     * subscribes to the device-info update, so an error from that upload reaches mInitCallback
     * after its onSuccess.
     */
    private RegisterCallback mRegisterCallback = new RegisterCallback() {
        @Override
        public void onSuccess() {
            mInitCallback.onSuccess();
            mDeviceRegistrationController.updateDeviceInfo(mContext, mAppID, mInitCallback).subscribe();
        }

        @Override
        public void onError(Throwable t) {
            mInitCallback.onError(t);
        }
    };

    /**
     * Create a new BackendClient using the specified url. Your backend facade must implements the calls described in the {@link CoreApi} interface.
     *
     * @param context         Context
     * @param initCallback    Is Called when registration was successful or when an error during initialisation occurs
     * @param appID           The client application id
     * @param debugMode       Debug flag
     * @param endpointBaseUrl Your Backend Endpoint (e.g. <code>https://backend.example/</code>)
     */
    public CoreClient(@NonNull Context context, @NonNull String appID, boolean debugMode, String endpointBaseUrl, @NonNull RegisterCallback initCallback) {
        mAppID = appID;
        this.mContext = context;
        this.mDebugMode = debugMode;
        mCoreDataRepository = new CoreDataRepository(context);
        // Must be assigned before the TLS setup below, because that step reports provider and
        // socket errors to this callback.
        mInitCallback = initCallback;
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        addOkHttpLoggingForDebugBuilds(okHttpClientBuilder);
        // Runs before build() so that both API clients built from this OkHttp client inherit any
        // replaced socket factory.
        addTLSErrorFixForOldDevicesIfNeeded(context, okHttpClientBuilder);
        final OkHttpClient okHttpClient = okHttpClientBuilder.build();
        final Retrofit restAdapter = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(endpointBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mCoreApi = restAdapter.newBuilder().build().create(CoreApi.class);
        // newBuilder keeps the connection setup and adds the interceptor. callFactory then makes
        // the second Retrofit instance use that client instead of the plain one.
        final OkHttpClient okHttpAuthClient = okHttpClient.newBuilder().addInterceptor(new JwtAuthInterceptor(this)).build();
        mAuthorizedCoreApi = restAdapter.newBuilder().callFactory(okHttpAuthClient).build().create(CoreApi.class);
        // The controller sends its uploads through sendDeviceInfo, and so through the authorized
        // API, and it shares this client's repository.
        mDeviceRegistrationController = new DeviceRegistrationController(this, mCoreDataRepository);
    }

    /**
     * Test-only variant. It has no init callback and skips the TLS setup for old devices, and
     * mDebugMode stays false.
     */
    @RestrictTo(RestrictTo.Scope.TESTS)
    CoreClient(Context context, String appID, String endpointBaseUrl) {
        mAppID = appID;
        this.mContext = context;
        mCoreDataRepository = new CoreDataRepository(context);
        final OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
        addOkHttpLoggingForDebugBuilds(okHttpClientBuilder);
        final OkHttpClient okHttpClient = okHttpClientBuilder.build();
        final Retrofit restAdapter = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(endpointBaseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        mCoreApi = restAdapter.newBuilder().build().create(CoreApi.class);
        final OkHttpClient okHttpAuthClient = okHttpClient.newBuilder().addInterceptor(new JwtAuthInterceptor(this)).build();
        mAuthorizedCoreApi = restAdapter.newBuilder().callFactory(okHttpAuthClient).build().create(CoreApi.class);
        mDeviceRegistrationController = new DeviceRegistrationController(this, mCoreDataRepository);
    }

    private void addOkHttpLoggingForDebugBuilds(@NonNull OkHttpClient.Builder okHttpClientBuilder) {
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(message -> Log.d("OkHttp", message));
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
    }

    /**
     * On devices below SDK 20 the security provider is updated via google play services
     * and TLS 1.1 / 1.2 are enabled through {@link TLSSocketFactory}.
     * Errors are reported to the init callback.
     */
    private void addTLSErrorFixForOldDevicesIfNeeded(@NonNull Context context, @NonNull OkHttpClient.Builder okHttpClientBuilder) {
        // KITKAT_WATCH is API 20, so this branch runs only on API 19 and below. Newer devices keep
        // OkHttp's default socket factory.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH) {
            try {
                // Updates the platform security provider through Google Play services. A failure
                // is reported to the init callback, but the socket setup below still runs.
                ProviderInstaller.installIfNeeded(context);
            } catch (GooglePlayServicesRepairableException | GooglePlayServicesNotAvailableException e) {
                mInitCallback.onError(e);
            }
            try {
                // TLSSocketFactory enables TLS 1.1 and 1.2 on every socket. It is paired with the
                // platform's default trust manager, so certificate checks still use the system
                // trust store.
                okHttpClientBuilder
                        .followSslRedirects(true)
                        .sslSocketFactory(new TLSSocketFactory(), getDefaultTrustManager())
                        .build();
            } catch (KeyManagementException | NoSuchAlgorithmException e) {
                mInitCallback.onError(e);
            }
        }
    }

    /**
     * Initializing the factory with a null KeyStore selects the system's default trusted
     * certificates, and the first X509TrustManager found is returned. A KeyStoreException, or
     * finding no such manager, becomes a KeyManagementException, so callers handle a single
     * checked type.
     */
    private static X509TrustManager getDefaultTrustManager() throws NoSuchAlgorithmException, KeyManagementException {
        final TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        try {
            trustManagerFactory.init((KeyStore) null);
        } catch (KeyStoreException e) {
            throw new KeyManagementException(e);
        }
        for (TrustManager trustManager : trustManagerFactory.getTrustManagers()) {
            if (trustManager instanceof X509TrustManager) {
                return (X509TrustManager) trustManager;
            }
        }
        throw new KeyManagementException("No X509TrustManager available");
    }

    /**
     * Initialize by providing the client ID and your shared secret.
     *
     * @param clientId     Client ID
     * @param clientSecret Shared secret for authentication
     */
    public void init(@NonNull String clientId, @NonNull String clientSecret) {
        mClientId = clientId;
        mClientSecret = clientSecret;
        // The stored type selects the branch refreshAuthToken takes on later renewals.
        mCoreDataRepository.storeRegistrationType(0);
        // Skipped while the cached token stays valid for at least TOKEN_GRACE_TIME. In that case
        // the init callback is not called at all.
        if (isRegistrationNeeded()) {
            registerByClientData(mRegisterCallback);
        }
    }

    /**
     * Initialize by providing the hotspot token.
     *
     * @param hsToken Hotspot token
     */
    public void init(@NonNull String hsToken) {
        mHsToken = hsToken;
        // Same flow as the client-data overload, with the other registration type and the
        // hotspot-token request.
        mCoreDataRepository.storeRegistrationType(1);
        if (isRegistrationNeeded()) {
            registerByHsToken(mRegisterCallback);
        }
    }

    /**
     * Null or empty is checked first, so no such value reaches the token parser. Example: a token
     * expiring in 5 minutes is checked against now plus 10 minutes, counts as expired and triggers
     * registration; one expiring in 15 minutes does not.
     */
    private boolean isRegistrationNeeded() {
        return TextUtils.isEmpty(getCachedJwtToken()) ||
                JwtAuthInterceptor.isJwtTokenExpired(getCachedJwtToken(), System.currentTimeMillis() + TOKEN_GRACE_TIME);
    }

    /**
     * Create a new JWT token using previously stored information
     */
    public Observable<String> refreshAuthToken() {
        // Each subscription starts its own refresh. On success it emits the token that the
        // register methods just stored and then completes. JwtAuthInterceptor waits on this with
        // blockingSingle.
        return new Observable<String>() {
            @Override
            protected void subscribeActual(Observer<? super String> observer) {
                CoreClient.this.refreshAuthToken(new RegisterCallback() {
                    @Override
                    public void onSuccess() {
                        observer.onNext(getCachedJwtToken());
                        observer.onComplete();
                    }

                    @Override
                    public void onError(Throwable t) {
                        observer.onError(t);
                    }
                });
            }
        };
    }

    /**
     * With no credentials this logs and reports the error to the callback.
     */
    void refreshAuthToken(@NonNull RegisterCallback registerCallback) throws IllegalStateException {
        // Having no credentials at all is reported through the callback. Credentials without a
        // recognised stored registration type instead throw IllegalStateException.
        if (mHsToken == null && mClientId == null) {
            IllegalStateException ex = new IllegalStateException("SDK attempted to refresh JWT token without having any credentials");
            Log.e(TAG, ex.getMessage(), ex);
            registerCallback.onError(ex);
        } else if (mCoreDataRepository.isRegisteredByClientData()) {
            registerByClientData(registerCallback);
        } else if (mCoreDataRepository.isRegisteredByHsToken()) {
            registerByHsToken(registerCallback);
        } else {
            throw new IllegalStateException("SDK attempted to refresh JWT token without init request");
        }
    }

    private void registerByClientData(@NonNull final RegisterCallback registerCallback) {
        // Two steps: the token from this response is stored first, then createUser runs with it.
        // The callback succeeds only after both steps succeed. A null response or body ends in an
        // error Throwable, and a transport failure is logged and passed on.
        mCoreApi.requestAuthToken(new TokenRequest(mClientId, mClientSecret, mAppID, "DE")).enqueue(new Callback<TokenResponse>() {
            @Override
            public void onResponse(Call<TokenResponse> call, Response<TokenResponse> response) {
                if (response != null && response.body() != null) {
                    final String jwtToken = response.body().getJwtToken();
                    mCoreDataRepository.storeJwtToken(jwtToken);
                    createUser(jwtToken, registerCallback);
                } else {
                    registerCallback.onError(new Throwable("empty body for register by clientdata"));
                }
            }

            @Override
            public void onFailure(Call<TokenResponse> call, Throwable t) {
                Log.d(TAG, t.getMessage(), t);
                registerCallback.onError(t);
            }
        });
    }

    private void createUser(@NonNull String jwtToken, @NonNull final RegisterCallback registerCallback) {
        // The JWT itself is the plain-text request body. The returned User is only checked for
        // being non-null.
        mCoreApi.createUser(getPlainTextBody(jwtToken)).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response != null && response.body() != null) {
                    registerCallback.onSuccess();
                } else {
                    registerCallback.onError(new Throwable("empty body for register user"));
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Log.d(TAG, t.getMessage(), t);
                registerCallback.onError(t);
            }
        });
    }

    private void registerByHsToken(@NonNull final RegisterCallback registerCallback) {
        // The hotspot token is the plain-text body. The JWT is then taken from the response's
        // Authorization header and stored as it is.
        mCoreApi.createUserFromHsToken(getPlainTextBody(mHsToken)).enqueue(new Callback<User>() {
            @Override
            public void onResponse(Call<User> call, Response<User> response) {
                if (response != null && response.body() != null) {
                    final String authorization = response.headers().get("Authorization");
                    mCoreDataRepository.storeJwtToken(authorization);
                    registerCallback.onSuccess();
                } else {
                    registerCallback.onError(new Throwable("empty body for register by hsToken"));
                }
            }

            @Override
            public void onFailure(Call<User> call, Throwable t) {
                Log.d(TAG, t.getMessage(), t);
                registerCallback.onError(t);
            }
        });
    }

    /**
     * Read from the repository on every call, so JwtAuthInterceptor sees whatever token the most
     * recent registration stored.
     */
    String getCachedJwtToken() {
        return mCoreDataRepository.getJwtToken();
    }

    void clearCachedJwtToken() {
        mCoreDataRepository.clearJwtToken();
    }

    void sendDeviceInfo(@NonNull String appId, @NonNull DeviceInfo deviceInfo, @NonNull final Callback<ResponseBody> callback) {
        DeviceRecord record = new DeviceRecord(appId, deviceInfo);
        // Goes through the authorized API, so the upload carries the JWT. The outcome is handled
        // entirely by the caller's callback.
        mAuthorizedCoreApi.sendDeviceRecord(record).enqueue(callback);
    }

    /**
     * Sends the measurement data to backend (use after successful measurement).
     *
     * @param data               measurement data
     * @param sendDataCallback   callback is called when data upload fails or completes successfully
     */
    public void sendMeasurementData(String data, @NonNull final SendDataCallback sendDataCallback) {
        // A null data value becomes an empty text/plain body.
        final RequestBody plainTextBody = getPlainTextBody(data);

        // Any non-2xx response gives onError. A transport failure of type JwtTokenRequestException
        // gives onAuthError, and any other failure gives onError.
        mAuthorizedCoreApi.sendMeasurement(plainTextBody).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    sendDataCallback.onSuccess();
                } else {
                    sendDataCallback.onError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof JwtTokenRequestException) {
                    sendDataCallback.onAuthError();
                } else {
                    sendDataCallback.onError();
                }
            }
        });
    }

    /**
     * Sends the measurement data to backend (use after successful measurement) with rx support.
     *
     * @param data       measurement data
     * @return true if sending was successful otherwise an error is emitted
     */
    public Observable<Boolean> sendMeasurementData(String data) {
        // The upload starts on each subscription, not when this method is called. A non-2xx
        // answer, for example 500, errors with an UploadError carrying that code, and a transport
        // failure is passed through unchanged.
        return new Observable<Boolean>() {
            @Override
            protected void subscribeActual(Observer<? super Boolean> observer) {
                mAuthorizedCoreApi.sendMeasurement(getPlainTextBody(data)).enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.isSuccessful()) {
                            observer.onNext(true);
                            observer.onComplete();
                        } else {
                            observer.onError(new UploadError("Upload Error ", response.code()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        observer.onError(t);
                    }
                });
            }
        };
    }

    /**
     * Sends user data to backend.
     *
     * @param data             custom user data to send
     * @param sendDataCallback callback is called when data upload fails or completes successfully
     */
    public void sendCustomData(String data, @NonNull final SendDataCallback sendDataCallback) {
        // Same result mapping as the callback form of sendMeasurementData, but sent to the message
        // endpoint.
        mAuthorizedCoreApi.sendMessage(getPlainTextBody(data)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    sendDataCallback.onSuccess();
                } else {
                    sendDataCallback.onError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof JwtTokenRequestException) {
                    sendDataCallback.onAuthError();
                } else {
                    sendDataCallback.onError();
                }
            }
        });
    }

    /**
     * Sends user ratings to backend.
     *
     * @param data               string rating data
     * @param sendDataCallback   callback is called when data upload fails or completes successfully
     */
    public void sendRatingData(String data, @NonNull final SendDataCallback sendDataCallback) {
        // Same result mapping as the callback form of sendMeasurementData, but sent to the rating
        // endpoint.
        mAuthorizedCoreApi.sendRating(getPlainTextBody(data)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    sendDataCallback.onSuccess();
                } else {
                    sendDataCallback.onError();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (t instanceof JwtTokenRequestException) {
                    sendDataCallback.onAuthError();
                } else {
                    sendDataCallback.onError();
                }
            }
        });
    }

    /**
     * Gets SDK configuration from backend.
     *
     * @param id       SDK configuration ID
     * @param callback Callback to receive configuration or an error
     */
    public void getConfiguration(String id, GetConfigurationCallback callback) {
        // Uses the API without the JWT interceptor, so no token is needed. A non-2xx response and
        // a transport failure both give onError without detail, and a 2xx response passes its body
        // on.
        mCoreApi.getConfiguration(id).enqueue(new Callback<SpeedTestConfiguration>() {
            @Override
            public void onResponse(Call<SpeedTestConfiguration> call, final Response<SpeedTestConfiguration> response) {
                if (response.isSuccessful()) {
                    SpeedTestConfiguration speedTestConfiguration = response.body();
                    callback.onSuccess(speedTestConfiguration);
                } else {
                    callback.onError();
                }
            }

            @Override
            public void onFailure(Call<SpeedTestConfiguration> call, Throwable t) {
                callback.onError();
            }
        });
    }

    public DeviceRecord getDeviceRecord() {
        // Built from the device's current values on each call, not from the device info stored
        // after the last upload.
        return new DeviceRecord(mAppID, mDeviceRegistrationController.getCurrentDeviceInfo(mContext));
    }

    private RequestBody getPlainTextBody(String data) {
        // Null is mapped to an empty string, so callers may pass null data.
        return RequestBody.create(MediaType.parse("text/plain"), (data == null) ? "" : data);
    }
}
