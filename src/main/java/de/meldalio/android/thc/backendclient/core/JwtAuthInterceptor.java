/*
 * Attaches the cached JWT to each request of the authorized API and renews it through CoreClient
 * when it has expired or the server answers 403. Renewal clears the cached token, blocks on
 * CoreClient.refreshAuthToken, and sends the request once more with the new token.
 * isJwtTokenExpired reads the exp claim from the token's payload, and CoreClient also uses it
 * before registering.
 */
package de.meldalio.android.thc.backendclient.core;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.common.io.BaseEncoding;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import de.meldalio.android.thc.backendclient.core.model.JwtTokenPayload;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.Response;

class JwtAuthInterceptor implements Interceptor {

    /**
     * A 503 is neither returned nor retried; intercept turns it into an IOException.
     */
    private static final int HTTP_INVALID_ISSUER = 503;
    private static final int HTTP_INVALID_TOKEN = 403;
    private static final String TAG = JwtAuthInterceptor.class.getSimpleName();

    private final CoreClient mCoreClient;

    JwtAuthInterceptor(CoreClient coreClient) {
        mCoreClient = coreClient;
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        // concurrent access to interceptor by e.g., multiple threads on identical http client instances
        synchronized (this) {
            // The lock is held for the whole request, including any renewal, so parallel calls run
            // one at a time and later ones read the token stored by the earlier one.
            final String cachedJwtToken = mCoreClient.getCachedJwtToken();
            // proactive check for valid token
            if (isJwtTokenExpired(cachedJwtToken, System.currentTimeMillis())) {
                return renewToken(chain);
            } else {
                Response response = authorizeAndProceed(chain, cachedJwtToken);
                // if we have been authorized or received any other response than 403 or 503 we can stop here
                if (response != null && (response.isSuccessful() ||
                        (response.code() != HTTP_INVALID_TOKEN && response.code() != HTTP_INVALID_ISSUER))) {
                    return response;
                } else if (response != null && response.code() == HTTP_INVALID_TOKEN) {
                    // The refused response is closed before the request is made again.
                    response.close();
                    return renewToken(chain);
                }
                // Reached on a 503, and when the first attempt failed with an IOException so that
                // response is null.
                throw new IOException("Error while trying to upload" + ((response != null) ? "; Errorcode " + response.code() : ""));
            }
        }
    }

    private Response renewToken(@NonNull Chain chain) throws IOException {
        mCoreClient.clearCachedJwtToken();
        try {
            // try to get a new jwt using previously stored credentials
            final String newToken = mCoreClient.refreshAuthToken().blockingSingle();
            return authorizeAndProceed(chain, newToken);
        } catch (Throwable e) {
            // blockingSingle wraps checked errors in a RuntimeException, so an IOException cause
            // is unwrapped to reach OkHttp as an ordinary network failure. Any other error is
            // rethrown as it is.
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw e;
        }
    }

    private Response authorizeAndProceed(Chain chain, String token) {
        Response response;
        try {
            // The raw token becomes the Authorization value, replacing any existing header. An
            // IOException is logged and turned into null, which intercept then handles.
            response = chain.proceed(chain.request().newBuilder()
                    .header("Authorization", token)
                    .build());
        } catch (IOException e) {
            Log.e(TAG, e.getMessage(), e);
            response = null;
        }
        return response;
    }

    public static boolean isJwtTokenExpired(@NonNull String jwtToken, long currentTimeInMillis) {
        final String[] split = jwtToken.split("\\.");
        // A token that does not have exactly three dot-separated parts counts as expired.
        if (split.length != 3) return true;
        try {
            final byte[] decode = BaseEncoding.base64Url().decode(split[1]);
            final String body = new String(decode, "UTF-8");
            final JwtTokenPayload tokenBody = new Gson().fromJson(body, JwtTokenPayload.class);
            Log.d(TAG, "Token Times curr  " + TimeUnit.MILLISECONDS.toSeconds(currentTimeInMillis) + " expi " + tokenBody.getExpiryDate());
            // Compares in whole seconds. Example: 5,999 ms becomes 5 s; exp 6 is still valid,
            // while exp 5 is expired because equality counts as expired.
            return !(TimeUnit.MILLISECONDS.toSeconds(currentTimeInMillis) < tokenBody.getExpiryDate());
        } catch (JsonSyntaxException | UnsupportedEncodingException e) {
            // Payload JSON that cannot be parsed also counts as expired.
            return true;
        }
    }
}
