/*
 * Describes a UDP measurement with a packet count, a packet size and its own timeout, plus the
 * shared host, port, path and listeners. The base class receives 0 for both its timeout and its UI
 * update interval. The real timeout therefore lives in this class's field, and getTimeout is
 * overridden to return it, while the inherited getUiUpdateInterval returns 0. The nested Builder
 * gathers the values and calls the constructor in build().
 */
package nl.elmeno.tmobile.connectivitysdk.configuration;

import android.support.annotation.NonNull;

import nl.elmeno.tmobile.connectivitysdk.configuration.listener.CompletionListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ErrorListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ProgressListener;

public final class UdpConfiguration extends AbstractConfiguration {

    private final int numberOfPackets;
    private final int packetSize;
    /**
     * Kept apart from the base timeout, which is always 0 for this class; getTimeout below returns
     * this field.
     */
    private final int timeout;

    public UdpConfiguration(@NonNull String host,
                            int port,
                            String path,
                            int numberOfPackets,
                            int packetSize,
                            int timeout,
                            ProgressListener progressListener,
                            CompletionListener completionListener,
                            ErrorListener errorListener) {

        // The two zeros fill the base timeout and UI update interval.
        super(host, port, path, 0, 0, progressListener, completionListener, errorListener);

        this.numberOfPackets = numberOfPackets;
        this.packetSize = packetSize;
        this.timeout = timeout;
    }

    /**
     * Returns the base host unchanged.
     */
    @NonNull
    @Override
    public String getHost() {
        return super.getHost();
    }

    public int getNumberOfPackets() {
        return numberOfPackets;
    }

    public int getPacketSize() {
        return packetSize;
    }

    /**
     * Overrides the base getter, which would return 0, so callers get the value passed to this
     * constructor.
     */
    @Override
    public int getTimeout() {
        return timeout;
    }

    /**
     * Omits path and listeners; the timeout printed is this class's own field.
     */
    @Override
    public String toString() {
        return "UdpConfiguration{" +
                "host=" + getHost() +
                ", port=" + getPort() +
                ", numberOfPackets=" + numberOfPackets +
                ", packetSize=" + packetSize +
                ", timeout=" + timeout +
                '}';
    }

    /**
     * Unset fields keep Java defaults: 0 for port, packet count, packet size and timeout, and null
     * for path and listeners. build() passes them on unchanged, and the constructor performs no
     * checks.
     */
    public static class Builder {
        @NonNull
        String host;
        String path;
        int port;
        int numberOfPackets;
        int packetSize;
        int connectionTimeout;
        ProgressListener progressListener;
        CompletionListener completionListener;
        ErrorListener errorListener;


        public Builder(@NonNull String host) {
            this.host = host;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder numberOfPackets(int numberOfPackets) {
            this.numberOfPackets = numberOfPackets;
            return this;
        }

        public Builder packetSize(int packetSize) {
            this.packetSize = packetSize;
            return this;
        }

        /**
         * Becomes the value returned by getTimeout.
         */
        public Builder connectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder progressListener(ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder completionListener(CompletionListener completionListener) {
            this.completionListener = completionListener;
            return this;
        }

        public Builder errorListener(ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public UdpConfiguration build() {
            return new UdpConfiguration(host, port, path, numberOfPackets, packetSize, connectionTimeout, progressListener, completionListener, errorListener);
        }
    }
}
