/*
 * Describes a TCP measurement: minimum and maximum thread counts, a pre-test timeout, a list of
 * measurement times and download and upload buffer sizes, on top of the shared host, port, path,
 * timeout, UI interval and listeners. There are two constructors: one takes every value, and the
 * other fills the thread counts, pre-test timeout, UI interval and buffer sizes from the class
 * defaults. The nested Builder collects values and passes them all to the full constructor. Only
 * the Builder's buffer sizes start from the defaults, so any other field left unset reaches the
 * configuration as 0 or null.
 */
package nl.elmeno.tmobile.connectivitysdk.configuration;

import android.support.annotation.NonNull;

import java.util.Arrays;

import nl.elmeno.tmobile.connectivitysdk.configuration.listener.CompletionListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ErrorListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ProgressListener;

/**
 * Configuration objects for Connectivity Measurements.
 */
public final class TcpConfiguration extends AbstractConfiguration {

    private static final int DEFAULT_PRE_TEST_TIMEOUT = 5000;
    /**
     * 4 << 10 is 4 * 1024 = 4096.
     */
    private static final int DEFAULT_DOWNLOAD_BUFFER_SIZE = 4 << 10;
    /**
     * 64 << 10 is 64 * 1024 = 65536.
     */
    private static final int DEFAULT_UPLOAD_BUFFER_SIZE = 64 << 10;
    /**
     * Minimum and maximum share the same default, so configurations from the short constructor
     * report 4 for both.
     */
    private static final int DEFAULT_MIN_THREADS = 4;
    private static final int DEFAULT_MAX_THREADS = 4;

    private final int maxThreads;
    private final int minThreads;
    private final long preTestTimeout;
    /**
     * A private copy of the caller's array, taken in the constructor.
     */
    private final int[] measurementTimes;
    private final int downloadBufferSize;
    private final int uploadBufferSize;

    public TcpConfiguration(@NonNull String host,
                            int port,
                            @NonNull String path,
                            int minThreads,
                            int maxThreads,
                            long preTestTimeout,
                            int timeout,
                            int[] measurementTimes,
                            int uiUpdateInterval,
                            int downloadBufferSize,
                            int uploadBufferSize,
                            ProgressListener progressListener,
                            CompletionListener completionListener,
                            ErrorListener errorListener) {

        // Uses the full base constructor so the caller's uiUpdateInterval is kept rather than
        // replaced by the 200 default.
        super(host, port, path, timeout, uiUpdateInterval, progressListener, completionListener, errorListener);

        // No check ties minThreads to maxThreads or bounds any of these values; they are stored as
        // given.
        this.maxThreads = maxThreads;
        this.minThreads = minThreads;
        this.preTestTimeout = preTestTimeout;
        // clone() copies the array, so later changes to the caller's array do not reach this
        // configuration; a null array throws NullPointerException here, which makes
        // measurementTimes mandatory in both constructors and in the Builder.
        this.measurementTimes = measurementTimes.clone();
        this.downloadBufferSize = downloadBufferSize;
        this.uploadBufferSize = uploadBufferSize;
    }

    /**
     * Convenience constructor: min and max threads 4, pre-test timeout 5000, UI interval 200,
     * buffers 4096 and 65536.
     */
    public TcpConfiguration(@NonNull String host,
                            int port,
                            @NonNull String path,
                            int timeout,
                            int[] measurementTimes,
                            ProgressListener progressListener,
                            CompletionListener completionListener,
                            ErrorListener errorListener) {
        this(host,
                port,
                path,
                DEFAULT_MIN_THREADS,
                DEFAULT_MAX_THREADS,
                DEFAULT_PRE_TEST_TIMEOUT,
                timeout,
                measurementTimes,
                DEFAULT_UI_UPDATE_INTERVAL,
                DEFAULT_DOWNLOAD_BUFFER_SIZE,
                DEFAULT_UPLOAD_BUFFER_SIZE,
                progressListener,
                completionListener,
                errorListener);
    }

    public int getMaxThreads() {
        return maxThreads;
    }

    public long getPreTestTimeout() {
        return preTestTimeout;
    }

    public int[] getMeasurementTimes() {
        return measurementTimes;
    }

    public int getDownloadBufferSize() {
        return downloadBufferSize;
    }

    public int getUploadBufferSize() {
        return uploadBufferSize;
    }

    @Override
    public String toString() {
        // Arrays.toString prints the times element by element, e.g. [1, 2], rather than the
        // array's identity.
        return "TcpConfiguration{" +
                "url='" + getHost() + '\'' +
                ", minThreads=" + getMinThreads() +
                ", maxThreads=" + getMaxThreads() +
                ", measurementTimes=" + Arrays.toString(measurementTimes) +
                ", uiUpdateInterval=" + super.getUiUpdateInterval() +
                ", connectionTimeout=" + getTimeout() +
                ", pretestTimeout=" + getPreTestTimeout() +
                ", downloadBufferSize=" + getDownloadBufferSize() +
                ", uploadBufferSize=" + getUploadBufferSize() +
                ", progressListener=" + getProgressListener() +
                ", completionListener=" + getCompletionListener() +
                ", errorListener=" + getErrorListener() +
                '}';
    }

    public int getMinThreads() {
        return minThreads;
    }

    /**
     * Fields left unset keep Java defaults: minThreads, maxThreads, preTestTimeout,
     * connectionTimeout and uiUpdateInterval are 0, and path, measurementTimes and the listeners
     * are null. This differs from the short constructor, which supplies the class defaults.
     */
    public static class Builder {
        @NonNull
        String host;
        @NonNull
        String path;
        int port;
        int minThreads;
        int maxThreads;
        long preTestTimeout;
        int connectionTimeout;
        int[] measurementTimes;
        int uiUpdateInterval;
        /**
         * Only the buffer sizes start at the class defaults, 4096 and 65536, so a build that skips
         * these setters matches the short constructor on them alone.
         */
        int downloadBufferSize = TcpConfiguration.DEFAULT_DOWNLOAD_BUFFER_SIZE;
        int uploadBufferSize = TcpConfiguration.DEFAULT_UPLOAD_BUFFER_SIZE;

        ProgressListener progressListener;
        CompletionListener completionListener;
        ErrorListener errorListener;

        public Builder(String host) {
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

        public Builder minThreads(int minThreads) {
            this.minThreads = minThreads;
            return this;
        }

        public Builder maxThreads(int maxThreads) {
            this.maxThreads = maxThreads;
            return this;
        }

        public Builder preTestTimeout(long preTestTimeout) {
            this.preTestTimeout = preTestTimeout;
            return this;
        }

        public Builder connectionTimeout(int connectionTimeout) {
            this.connectionTimeout = connectionTimeout;
            return this;
        }

        public Builder measurementTimes(int[] measurementTimes) {
            // Stores the caller's array without copying it; the copy is made in the constructor
            // when build() runs, so edits to the array between this call and build() are included.
            this.measurementTimes = measurementTimes;
            return this;
        }

        public Builder downloadBufferSize(int downloadBufferSize) {
            this.downloadBufferSize = downloadBufferSize;
            return this;
        }

        public Builder uploadBufferSize(int uploadBufferSize) {
            this.uploadBufferSize = uploadBufferSize;
            return this;
        }

        public Builder uiUpdateInterval(int uiUpdateInterval) {
            this.uiUpdateInterval = uiUpdateInterval;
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

        /**
         * connectionTimeout becomes the base timeout; a null measurementTimes makes this throw
         * NullPointerException from the constructor's clone().
         */
        public TcpConfiguration build() {
            return new TcpConfiguration(host,
                    port,
                    path,
                    minThreads,
                    maxThreads,
                    preTestTimeout,
                    connectionTimeout,
                    measurementTimes,
                    uiUpdateInterval,
                    downloadBufferSize,
                    uploadBufferSize,
                    progressListener,
                    completionListener,
                    errorListener);
        }
    }
}
