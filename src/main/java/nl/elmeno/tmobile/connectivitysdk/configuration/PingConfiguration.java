/*
 * Describes a ping measurement: a count of pings, a count to ignore and a required count, on top
 * of the shared host, port, path, timeout and listeners. The constructor validates and clamps the
 * three counts before storing them. The nested Builder collects values field by field and hands
 * them all to that constructor in build(), so the same checks apply on both paths. The UI update
 * interval is always the 200 default, because this class calls the shorter base constructor.
 */
package nl.elmeno.tmobile.connectivitysdk.configuration;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import nl.elmeno.tmobile.connectivitysdk.configuration.listener.CompletionListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ErrorListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ProgressListener;

public final class PingConfiguration extends AbstractConfiguration {

    private final int numberOfPings;
    private final int numberOfPingsToIgnore;
    private final int numberOfPingsRequired;

    public PingConfiguration(@NonNull String host,
                             int port,
                             @NonNull String path,
                             int numberOfPings,
                             int numberOfPingsToIgnore,
                             int numberOfPingsRequired,
                             int timeout,
                             @Nullable ProgressListener progressListener,
                             @Nullable CompletionListener completionListener,
                             @Nullable ErrorListener errorListener) {
        super(host, port, path, timeout, progressListener, completionListener, errorListener);

        // At least one ping is required; 0 or a negative count throws IllegalArgumentException, so
        // a Builder whose numberOfPings was never set (left at 0) fails in build().
        if (numberOfPings < 1) {
            throw new IllegalArgumentException("NumberOfPings must be 1 or higher");
        }
        this.numberOfPings = numberOfPings;
        // Negative values become 0, e.g. -3 is stored as 0; there is no upper bound, so this count
        // may exceed numberOfPings.
        this.numberOfPingsToIgnore = Math.max(numberOfPingsToIgnore, 0);
        // Capped at numberOfPings, e.g. 5 pings with 8 required stores 5; smaller values,
        // negatives included, are kept unchanged.
        this.numberOfPingsRequired = Math.min(numberOfPingsRequired, numberOfPings);
    }

    public int getNumberOfPings() {
        return numberOfPings;
    }

    public int getNumberOfPingsToIgnore() {
        return numberOfPingsToIgnore;
    }

    public int getNumberOfPingsRequired() {
        return numberOfPingsRequired;
    }

    /**
     * Labels the host as url and leaves out port and path.
     */
    @Override
    public String toString() {
        return "PingConfiguration{" +
                "url='" + getHost() + '\'' +
                ", numberOfPings=" + numberOfPings +
                ", numberOfPingsToIgnore=" + numberOfPingsToIgnore +
                ", numberOfPingsRequired=" + numberOfPingsRequired +
                ", timeout=" + getTimeout() +
                ", progressListener=" + getProgressListener() +
                ", completionListener=" + getCompletionListener() +
                ", errorListener=" + getErrorListener() +
                '}';
    }

    /**
     * Mutable holder of constructor arguments; fields never set keep Java defaults (null path, 0
     * port, 0 timeout, 0 counts) and are passed to the constructor as they are.
     */
    public static class Builder {
        @NonNull
        String host;
        String path;
        int port;
        int numberOfPings;
        int numberOfPingsToIgnore;
        int numberOfPingsRequired;
        int timeout;

        @Nullable
        ProgressListener progressListener;
        @Nullable
        CompletionListener completionListener;
        @Nullable
        ErrorListener errorListener;

        public Builder(@NonNull String host) {
            this.host = host;
        }

        /**
         * Unlike the other setters this one returns nothing, so it cannot be chained and must be
         * called as a separate statement; setPath below behaves the same way.
         */
        public void setPort(int port) {
            this.port = port;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public Builder numberOfPings(int numberOfPings) {
            this.numberOfPings = numberOfPings;
            return this;
        }

        public Builder numberOfPingsToIgnore(int numberOfPingsToIgnore) {
            this.numberOfPingsToIgnore = numberOfPingsToIgnore;
            return this;
        }

        public Builder numberOfPingsRequired(int numberOfPingsRequired) {
            this.numberOfPingsRequired = numberOfPingsRequired;
            return this;
        }

        public Builder timeout(int timeout) {
            this.timeout = timeout;
            return this;
        }

        public Builder progressListener(@Nullable ProgressListener progressListener) {
            this.progressListener = progressListener;
            return this;
        }

        public Builder completionListener(@Nullable CompletionListener completionListener) {
            this.completionListener = completionListener;
            return this;
        }

        public Builder errorListener(@Nullable ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        /**
         * Each call creates a new PingConfiguration from the current field values, so one Builder
         * can produce several; the constructor's checks and clamping run here.
         */
        public PingConfiguration build() {
            return new PingConfiguration(host, port, path, numberOfPings, numberOfPingsToIgnore, numberOfPingsRequired, timeout, progressListener, completionListener, errorListener);
        }
    }
}
