/*
 * Holds the settings shared by the ping, TCP and UDP measurement configurations: target host,
 * port, path, a timeout, a UI update interval and three optional listeners. Subclasses pass these
 * up through one of the two constructors and read them back through the getters here. Nothing is
 * validated or altered on the way in, so every getter returns exactly what the subclass supplied.
 * All fields are final, so a configuration cannot change after construction.
 */
package nl.elmeno.tmobile.connectivitysdk.configuration;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.connectivitysdk.configuration.listener.CompletionListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ErrorListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ProgressListener;

/**
 * The base configuration class, holding the common fields, like host, and listeners.
 * Holds complementing methods for {@link PingConfiguration}, {@link TcpConfiguration} and {@link UdpConfiguration}
 */
public abstract class AbstractConfiguration {

    /**
     * The default interval of updating the user interface.
     */
    public final static int DEFAULT_UI_UPDATE_INTERVAL = 200;

    /**
     * Stored as given with no range check, so zero or negative values reach whatever reads them.
     */
    private final int port;
    private final int timeout;
    private final String path;
    private final int uiUpdateInterval;

    @NonNull
    private final String host;

    /**
     * Any of the three listeners may be null, so code that reads them through the getters must
     * check before invoking them.
     */
    @Nullable
    private final ProgressListener progressListener;
    @Nullable
    private final CompletionListener completionListener;
    @Nullable
    private final ErrorListener errorListener;

    /**
     * Full constructor, for subclasses that pick their own UI update interval: the TCP
     * configuration forwards the caller's value and the UDP one passes 0.
     */
    public AbstractConfiguration(String host,
                                 int port,
                                 String path,
                                 int timeout,
                                 int uiUpdateInterval,
                                 @Nullable ProgressListener progressListener,
                                 @Nullable CompletionListener completionListener,
                                 @Nullable ErrorListener errorListener) {

        this.host = host;
        this.port = port;
        this.path = path;
        this.timeout = timeout;
        this.uiUpdateInterval = uiUpdateInterval;
        this.progressListener = progressListener;
        this.completionListener = completionListener;
        this.errorListener = errorListener;
    }

    /**
     * Shorter constructor that fills in DEFAULT_UI_UPDATE_INTERVAL, so a subclass using it, like
     * the ping configuration, always reports 200 from getUiUpdateInterval.
     */
    public AbstractConfiguration(String host,
                                 int port,
                                 String path,
                                 int timeout,
                                 @Nullable ProgressListener progressListener,
                                 @Nullable CompletionListener completionListener,
                                 @Nullable ErrorListener errorListener) {
        this(host, port, path, timeout, DEFAULT_UI_UPDATE_INTERVAL, progressListener, completionListener, errorListener);
    }

    @NonNull
    public String getHost() {
        return host;
    }

    public int getPort() {
        return port;
    }

    @NonNull
    public String getPath() {
        return path;
    }

    public int getTimeout() {
        return timeout;
    }

    /**
     * Either 200, from the shorter constructor, or whatever value the subclass passed to the full
     * one.
     */
    public int getUiUpdateInterval() {
        return uiUpdateInterval;
    }

    @Nullable
    public ProgressListener getProgressListener() {
        return progressListener;
    }

    @Nullable
    public CompletionListener getCompletionListener() {
        return completionListener;
    }

    @Nullable
    public ErrorListener getErrorListener() {
        return errorListener;
    }
}
