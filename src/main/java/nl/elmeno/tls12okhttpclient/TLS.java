/*
 * Returns the given OkHttp builder, and on pre-Lollipop devices first fits it with
 * TLSSocketFactory paired with the platform's default X509 trust manager.
 */
package nl.elmeno.tls12okhttpclient;

import android.os.Build;
import android.util.Log;

import java.security.KeyStore;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import de.meldalio.android.thc.backendclient.core.TLSSocketFactory;
import okhttp3.OkHttpClient;

/**
 * Enables TLS 1.1 and 1.2 on devices before Lollipop, where they exist but are off by default.
 */
public class TLS {

    private static final String TAG = "TLS";

    public static OkHttpClient.Builder enableTls12OnPreLollipopDevices(OkHttpClient.Builder builder) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the system's default trusted certificates.
                factory.init((KeyStore) null);
                for (TrustManager trustManager : factory.getTrustManagers()) {
                    if (trustManager instanceof X509TrustManager) {
                        // OkHttp's builder takes the socket factory together with a trust manager.
                        // The first X509 one is used and the loop stops.
                        builder.sslSocketFactory(new TLSSocketFactory(), (X509TrustManager) trustManager);
                        break;
                    }
                }
            } catch (Exception e) {
                // Any failure is only logged, so the builder goes back unchanged and connections
                // use the platform's defaults.
                Log.e(TAG, "TLS 1.2 could not be enabled", e);
            }
        }
        return builder;
    }
}
