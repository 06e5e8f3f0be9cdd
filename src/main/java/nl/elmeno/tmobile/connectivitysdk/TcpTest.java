/*
 * Base for timed TCP bandwidth tests. start() runs the subclass's singleTest through an RxJava
 * Observable, and the subclass reports transferred bytes through addDownloaded. scheduleUpdates
 * arms a shared single-thread scheduler: it fires saveBandwidthSample at each offset in timeouts
 * and, when uiUpdateInterval is positive, sends periodic UI samples. Completion, error and cancel
 * each cancel those scheduled futures. Subclasses poll isStopped in their transfer loop; it turns
 * true once the test is cancelled or the elapsed time passes the last offset.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

import java.net.SocketTimeoutException;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;

abstract class TcpTest implements Cancellable {
    private static final String TAG = "TcpTest";
    /**
     * One scheduler shared by every instance, so the measurement and UI tasks of all tests run one
     * after another on its single thread; resetExecutionService swaps in a new one.
     */
    private static ScheduledExecutorService SCHEDULED_EXECUTOR_SERVICE = Executors.newSingleThreadScheduledExecutor();
    protected final TcpTest.Callback callback;
    /**
     * Last entry of timeouts in milliseconds. It fixes the test length for isStopped and labels
     * the final sample sent from onComplete.
     */
    private final int lastTimeout;
    protected volatile long startTime = 0;
    /**
     * Bytes counted while allowedMeasuring is false, before scheduleUpdates has run; downloaded
     * collects everything after that.
     */
    protected volatile long preDownload = 0;
    protected volatile long downloaded = 0;
    /**
     * Elapsed time and byte count of the most recent periodic sample, read back by
     * getSampleSinceLastSave.
     */
    volatile long lastTime = 0;
    volatile long lastDownloaded = 0;
    boolean allowedMeasuring = false;
    boolean cancelled = false;
    protected int timeout;
    /**
     * Sample offsets in milliseconds from startTime, for example {1000, 2000, 5000}.
     */
    int[] timeouts;
    final int port;
    final String host;
    final String path;
    private final int uiUpdateInterval;
    private Runnable measureRunnable;
    private Runnable uiUpdateRunnable;
    /**
     * Count of periodic samples taken so far; saveBandwidthSample uses it as the index of the next
     * offset.
     */
    private volatile int tick = 0;

    @Nullable
    private ScheduledFuture<?> uiUpdates;
    private volatile ScheduledFuture<?> measurementFuture;

    TcpTest(TcpConfiguration tcpConfiguration, TcpTest.Callback callback) {
        this(tcpConfiguration, callback, null);
    }

    TcpTest(TcpConfiguration tcpConfiguration, Callback callback, @Nullable int[] measurementTimes) {
        this.timeout = tcpConfiguration.getTimeout();
        this.host = tcpConfiguration.getHost();
        this.path = tcpConfiguration.getPath();
        this.port = tcpConfiguration.getPort();
        // Explicit measurement times take precedence over the configured ones.
        this.timeouts = measurementTimes == null ? tcpConfiguration.getMeasurementTimes() : measurementTimes;
        this.uiUpdateInterval = tcpConfiguration.getUiUpdateInterval();
        this.callback = callback;
        // Precondition: timeouts must hold at least one entry, otherwise this index is -1 and the
        // constructor throws.
        this.lastTimeout = this.timeouts[this.timeouts.length - 1];
    }

    public boolean isStopped() {
        // With lastTimeout 5000 this becomes true 5001 ms after startTime. startTime must be set
        // first by initStartTime or scheduleUpdates; while it is 0 the delta equals the whole
        // wall-clock time, so the test reads as stopped.
        return this.cancelled || this.getDeltaTime() > (long) this.lastTimeout;
    }

    void start(final CountDownLatch latch) {
        Log.d(TAG, "start() called");

        // A zero or negative last offset gives the test no duration, so the error goes straight to
        // the callback and singleTest never runs.
        if (this.lastTimeout <= 0) {
            this.handleError(new IllegalStateException("Cannot call start on test without duration"));
            return;
        }

        // No scheduler is given, so singleTest runs on the calling thread and start blocks until
        // it returns; the Boolean it returns is ignored.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return singleTest(latch);
            }
        }).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.d(TAG, "onSubscribe() called with: d = [" + d + "]");
            }

            @Override
            public void onNext(@NonNull Boolean value) {
            }

            @Override
            public void onError(@NonNull Throwable e) {
                final ScheduledFuture<?> uiUpdatesFuture;
                if ((uiUpdatesFuture = uiUpdates) != null) {
                    // Only the UI updates are cancelled here; handleError then cancels both
                    // futures.
                    uiUpdatesFuture.cancel(false);
                }
                Log.d(TAG, "onError() called with: e = [" + e + "]");
                handleError(e);
            }

            @Override
            public void onComplete() {
                Log.d(TAG, "onComplete() called");
                final ScheduledFuture<?> pendingMeasurement = measurementFuture;
                if (pendingMeasurement != null) {
                    pendingMeasurement.cancel(false);
                }
                final ScheduledFuture<?> uiUpdatesFuture;
                if ((uiUpdatesFuture = uiUpdates) != null) {
                    uiUpdatesFuture.cancel(false);
                }
                // The final sample is labelled with the nominal lastTimeout, not the measured
                // time. It is skipped after a cancel, but onComplete is still delivered.
                if (!cancelled) {
                    callback.onMeasurement(new BandwidthSample(lastTimeout, getDownloaded()));
                }
                callback.onComplete();
            }
        });
    }

    void scheduleUpdates() {
        if (cancelled) {
            return;
        }

        startTime = this.getCurrentTime();

        // No offsets means no periodic sampling; otherwise the first sample fires at timeouts[0].
        if (timeouts.length > 0) {
            measureRunnable = new Runnable() {
                @Override
                public void run() {
                    saveBandwidthSample();
                }
            };
        }

        if (measureRunnable != null) {
            measurementFuture = SCHEDULED_EXECUTOR_SERVICE.schedule(measureRunnable, timeouts[0], TimeUnit.MILLISECONDS);
        }

        if (uiUpdateInterval > 0) {
            uiUpdateRunnable = new Runnable() {
                @Override
                public void run() {
                    if (cancelled) {
                        cancel();
                    }
                    long dl = getDownloaded();
                    callback.onUiUpdate(new BandwidthSample(getDeltaTime(), dl));
                    Log.i("TCP UI", TcpTest.this.toString() + " [" + getDeltaTime() + ", " + dl + "]");
                }
            };
            // An earlier UI schedule is cancelled, interrupting it if it is running, so a second
            // call leaves only one periodic task.
            final ScheduledFuture<?> uiUpdate = this.uiUpdates;
            if (uiUpdate != null) {
                uiUpdate.cancel(true);
            }
            this.uiUpdates = SCHEDULED_EXECUTOR_SERVICE.scheduleAtFixedRate(uiUpdateRunnable, uiUpdateInterval, uiUpdateInterval, TimeUnit.MILLISECONDS);
        }

        // From here on addDownloaded adds to downloaded instead of preDownload.
        this.allowedMeasuring = true;
    }

    public long getBytesPerSecond() {
        // For example, 2,000,000 bytes after 4000 ms is 2.0 s, giving 1,000,000 B/s. A zero delta
        // divides by zero seconds: the result is infinite (rounded to Long.MAX_VALUE), or NaN
        // (rounded to 0) when no bytes have been counted.
        double seconds = (double) this.getDeltaTime() / 1000.0D;
        return Math.round((double) this.getDownloaded() / seconds);
    }

    public double getBytes() {
        return (double) this.getDownloaded();
    }

    public BandwidthSample getSampleSinceLastSave() {
        return new BandwidthSample(this.lastTime, this.lastDownloaded);
    }

    protected long getDownloaded() {
        // Until measured bytes arrive, the warm-up count is reported instead of zero.
        return this.downloaded <= 0 ? this.preDownload : this.downloaded;
    }

    protected long getCurrentTime() {
        return System.currentTimeMillis();
    }

    protected long getDeltaTime() {
        return this.getCurrentTime() - this.startTime;
    }

    protected void addDownloaded(long downloaded) {
        if (this.allowedMeasuring) {
            this.downloaded += downloaded;
        } else {
            this.preDownload += downloaded;
        }

    }

    @Override
    public void cancel() {
        // The flag is set first so onComplete and the UI task see it. The futures are cancelled
        // without interrupting a running task.
        this.cancelled = true;
        final ScheduledFuture<?> pendingMeasurement = this.measurementFuture;
        if (pendingMeasurement != null) {
            pendingMeasurement.cancel(false);
        }
        if (uiUpdates != null) {
            Log.d("TCPTEST", "CANCEL:" + uiUpdates + " -> " + uiUpdates.cancel(false));
        }
    }

    public static void resetExecutionService() {
        // Drops the pending tasks of every test, then creates a fresh executor for later
        // schedules.
        SCHEDULED_EXECUTOR_SERVICE.shutdownNow();
        SCHEDULED_EXECUTOR_SERVICE = Executors.newSingleThreadScheduledExecutor();
    }

    private void saveBandwidthSample() {
        ++this.tick;
        final long deltaTime = this.getDeltaTime();
        final long dl = this.getDownloaded();
        this.callback.onMeasurement(new BandwidthSample(deltaTime, dl));
        this.lastTime = deltaTime;
        this.lastDownloaded = dl;
        Log.i("TCP BW", this.toString() + " [" + deltaTime + ", " + dl + "]");
        // Trace with {1000, 2000, 5000}: the first run sets tick to 1 and reschedules for 2000
        // minus the actual delta, which corrects drift. The second run sets tick to 2, the
        // condition 2 < 2 fails, and the last offset is left to onComplete.
        if (tick < timeouts.length - 1) {
            long nextTick = timeouts[tick] - deltaTime;
            measurementFuture = SCHEDULED_EXECUTOR_SERVICE.schedule(measureRunnable, nextTick, TimeUnit.MILLISECONDS);
        }
    }

    void handleError(Throwable ex) {
        Log.i(TAG, "handleError() called with: ex = [" + ex + "]");
        final ScheduledFuture<?> measurementFuture = this.measurementFuture;
        if (measurementFuture != null) {
            measurementFuture.cancel(false);
        }
        final ScheduledFuture<?> uiUpdate = uiUpdates;
        if (uiUpdate != null) {
            uiUpdate.cancel(false);
        }
        this.callback.onError(ex);
    }

    void initStartTime(CountDownLatch latch) throws InterruptedException {
        // wait for all threads to start them simultaneously
        latch.countDown();
        // Each test counts down and then waits up to timeout ms for its peers; after that it
        // carries on even if the others never arrived.
        latch.await(timeout, TimeUnit.MILLISECONDS);

        // The clock restarts after the wait, so barrier time is not counted.
        this.startTime = this.getCurrentTime();
        this.callback.onStart(this);
    }

    protected abstract boolean singleTest(final CountDownLatch latch) throws Exception;

    /**
     * @param e exception
     * @return true if the exception should be passed to the callback
     */
    protected boolean shouldThrowError(Exception e) {
        if (e == null) {
            return false;
        }
        // A timeout after some bytes were moved counts as the normal end of the transfer rather
        // than an error.
        if (e instanceof SocketTimeoutException && this.getDownloaded() > 0) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "@" + Integer.toHexString(this.hashCode());
    }

    /**
     * onStart comes from initStartTime, onUiUpdate and onMeasurement from the scheduler thread,
     * and a run ends with onComplete or onError.
     */
    interface Callback {
        void onStart(TcpTest test);

        void onUiUpdate(BandwidthSample bandwidthSample);

        void onMeasurement(BandwidthSample bandwidthSample);

        void onError(Throwable ex);

        void onComplete();
    }
}
