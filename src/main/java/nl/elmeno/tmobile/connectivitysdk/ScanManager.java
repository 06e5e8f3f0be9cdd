/*
 * Runs network measurement tests one at a time through one shared instance: ping, TCP download and
 * upload, server upload, and UDP download, upload and round trip. Each start method first checks
 * that no test is running. It then caches the configuration it was given, so a later call with
 * null reuses it, moves state to the test kind and launches the work on a background thread or
 * through helper test objects. Results go to the ScanStore under the current scanId, and the
 * configuration's listeners get progress, completion or error. state goes back to AVAILABLE
 * through nullSafeOnComplete, nullSafeOnError or cancel.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import nl.elmeno.tmobile.connectivitysdk.configuration.PingConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.UdpConfiguration;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.CompletionListener;
import nl.elmeno.tmobile.connectivitysdk.configuration.listener.ErrorListener;
import nl.elmeno.tmobile.connectivitysdk.udp.AbstractRunner;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpPacketRecord;
import nl.elmeno.tmobile.connectivitysdk.udp.UdpTestConfig;
import nl.elmeno.tmobile.connectivitysdk.udp.runner.UdpDownloadRunner;
import nl.elmeno.tmobile.connectivitysdk.udp.runner.UdpRoundTripRunner;
import nl.elmeno.tmobile.connectivitysdk.udp.runner.UdpUploadRunner;

/**
 * A single-constant enum, so INSTANCE is the one manager and every field below is shared by all
 * callers in the process.
 */
public enum ScanManager {

    INSTANCE;

    public final static String TAG = "ScanManager";

    /**
     * Values for state: AVAILABLE lets a new test start, and CANCELLED is set only inside
     * cancel().
     */
    public final static int AVAILABLE = 0, PING = 1, DOWNLOAD = 2, UPLOAD = 3, UDP = 4, CANCELLED = 5;

    /**
     * Every callback reads this field when it fires, not when its test started, so set it before
     * starting a test and leave it unchanged until that test reports back.
     */
    String scanId;
    /**
     * Written on the caller's thread and read from pingTest's background thread, where it is
     * polled to stop the ping loop.
     */
    private int state = AVAILABLE;

    /**
     * Each configuration field keeps the last value passed to its start method; passing null
     * reuses it, and it stays set after the test ends.
     */
    @Nullable
    private PingConfiguration pingConfig;

    @Nullable
    private TcpConfiguration downloadConfig, uploadConfig;

    @Nullable
    private UdpConfiguration udpUploadConfig, udpDownloadConfig, udpRoundTripConfig;

    /**
     * Only startPing requires this through isReady; the UDP completion handler skips the store
     * write when it is null.
     */
    ScanStore store;

    /**
     * Holds what cancel() stops for TCP tests: first the thread resolver, then the multithreaded
     * test that replaces it. It is not cleared when a test ends.
     */
    Cancellable currentOperation;

    /**
     * Collects the ping and UDP subscriptions so cancel() can dispose them; clear() disposes them
     * but leaves the container usable for the next test.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }

    public void setScanStore(ScanStore store) {
        this.store = store;
    }

    /**
     * Stricter than isAvailable: it also needs a store, and only startPing checks it.
     */
    public boolean isReady() {
        return state == AVAILABLE && store != null;
    }

    public boolean isAvailable() {
        return state == AVAILABLE;
    }

    /**
     * Throws IllegalStateException if a test is running, if no store is set, or if no ping
     * configuration was ever supplied.
     */
    public void startPing(@Nullable final PingConfiguration pingConfig) {

        Log.d(TAG, "startPing() called with: pingConfiguration = [" + pingConfig + "]");

        if (!isReady()) {
            throw new IllegalStateException("ScanManager not ready for Ping test");
        }

        // A non-null argument replaces the cached configuration; null keeps the previous one.
        if (pingConfig != null) this.pingConfig = pingConfig;

        if (this.pingConfig == null) {
            throw new IllegalStateException("A PingConfiguration must be provided to ScanManager");
        }

        // Set only after both checks pass, so a thrown exception leaves the manager AVAILABLE.
        state = PING;

        //noinspection MagicNumber
        pingTest(
                this.pingConfig.getNumberOfPings(),
                this.pingConfig.getNumberOfPingsToIgnore(),
                this.pingConfig.getNumberOfPings() - this.pingConfig.getNumberOfPingsRequired(),
                this.pingConfig.getHost(),
                this.pingConfig.getTimeout()
        )
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<Integer>() {

                    // Created per subscription; it includes -1 entries for failed pings, because
                    // pingTest emits each value before checking it for failure.
                    private List<Integer> results = new ArrayList<>();

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Registering the disposable lets cancel() dispose it, which pingTest's
                        // loop sees through emitter.isDisposed().
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer pingResult) {
                        Log.d(TAG, "Next ping received: " + pingResult);
                        results.add(pingResult);

                        //noinspection MagicNumber
                        if (ScanManager.this.pingConfig.getProgressListener() != null) {
                            // The percentage is results over configured pings: 3 results out of 10
                            // gives round(300f / 10) = 30. Warm-up pings are not emitted, so they
                            // never count.
                            ScanManager.this.pingConfig.getProgressListener().onProgress(
                                    scanId,
                                    Math.round(results.size() * 100f / ScanManager.this.pingConfig.getNumberOfPings())
                            );
                        }


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A failed run still stores what was collected; for example, a run stopped
                        // on its third failure stores all its results, including the -1 values.
                        store.updatePings(
                                scanId,
                                results,
                                PingUtil.getPingAverage(results, ScanManager.this.pingConfig.getNumberOfPingsRequired()),
                                ScanManager.this.pingConfig.getNumberOfPings()
                        );
                        nullSafeOnError(ScanManager.this.pingConfig.getErrorListener(), e);
                    }

                    @Override
                    public void onComplete() {
                        store.updatePings(
                                scanId,
                                results,
                                PingUtil.getPingAverage(results, ScanManager.this.pingConfig.getNumberOfPingsRequired()),
                                ScanManager.this.pingConfig.getNumberOfPings()
                        );
                        // The store is updated before the listener fires, and nullSafeOnComplete
                        // resets state first, so the listener can start the next test at once.
                        nullSafeOnComplete(ScanManager.this.pingConfig.getCompletionListener());
                    }
                });

    }

    /**
     * Returns a cold Observable: nothing is pinged until subscription, then every ping runs on the
     * subscribing thread. allowFails is total pings minus required pings, so 10 pings with 8
     * required allows 2 failures, and the third throws.
     */
    @SuppressWarnings({"MagicNumber", "SameParameterValue"})
    private Observable<Integer> pingTest(int count, int ignore, final int allowFails, final String host, final int totalTimeout) {

        return Observable.create(emitter -> {
            try {
                // Determine average timeout per ping
                final int timeout = Math.max(2, Math.round((totalTimeout * 0.001f) / count));
                int pingVal;
                int fails = 0;

                // Preemptive ignore
                for (int i = 0; i < ignore; i++) {
                    // Warm-up pings whose results are discarded; this loop does not check for
                    // cancellation.
                    PingUtil.getPing(host, timeout);
                }

                // Actual pings
                for (int i = 0; i < count; i++) {

                    // When the state is CANCELLED or the subscription is disposed, cancel the test
                    if (state == CANCELLED || emitter.isDisposed()) {
                        // Checked before each ping, so a cancelled test stops after at most the
                        // ping already in flight.
                        break;
                    }

                    pingVal = PingUtil.getPing(host, timeout);
                    Log.e("PING","PING VAL:" + pingVal);
                    // Emitted before the failure check, so subscribers see failed pings as -1.
                    emitter.onNext(pingVal);

                    // When the ping failed, increase the fails counter
                    // If the value of fails is too large, throw an exception
                    if (pingVal == -1) {
                        fails++;
                        if (fails > allowFails) {
                            // Thrown inside the try block, so the catch below routes it to onError
                            // and the observer stores the partial results.
                            throw new RuntimeException(fails + " pings failed: required ping count cannot be reached");
                        }
                    }

                }

                // If the loop stopped because the subscription was disposed, the emitter drops
                // this signal, so a cancelled ping test stores nothing and calls no listener.
                emitter.onComplete();

            } catch (Exception e) {
                emitter.onError(e);
            }
        });

    }

    /**
     * Checks only state, so unlike startPing it does not require a store before starting.
     */
    public void startDownload(@Nullable final TcpConfiguration downloadConfig) {

        Log.d(TAG, "startDownload() called with: downloadConfiguration = [" + downloadConfig + "]");

        if (state != AVAILABLE) {
            throw new IllegalStateException("ScanManager not ready for Download test");
        }

        if (downloadConfig != null) this.downloadConfig = downloadConfig;

        if (this.downloadConfig == null) {
            throw new IllegalStateException("A DownloadConfiguration must be provided to ScanManager");
        }

        state = DOWNLOAD;

        // Used while resolving thread counts, and given only the last measurement time:
        // measurement times {a, b, c} become {c}.
        TestFactory singleThreadedFactory = callback -> new DownloadTest(
                this.downloadConfig,
                callback,
                new int[]{ArrayUtil.last(this.downloadConfig.getMeasurementTimes())}
        );

        // The real test uses the configuration's full list of measurement times.
        TestFactory multiThreadedFactory = callback -> new DownloadTest(
                this.downloadConfig,
                callback
        );

        runOptimalTcpTest(
                this.downloadConfig,
                multiThreadedFactory,
                singleThreadedFactory,
                ScanStoreBandwidthType.DOWNLOAD
        );
    }

    public void startUpload(@Nullable final TcpConfiguration uploadConfig) {

        Log.d(TAG, "startUpload() called with: uploadConfiguration = [" + uploadConfig + "]");

        if (state != AVAILABLE) {
            throw new IllegalStateException("ScanManager not ready for Upload test");
        }

        if (uploadConfig != null) this.uploadConfig = uploadConfig;

        if (this.uploadConfig == null) {
            throw new IllegalStateException("An UploadConfiguration must be provided to ScanManager");
        }

        state = UPLOAD;

        TestFactory multiThreadedFactory = callback -> new UploadTest(this.uploadConfig, callback);
        TestFactory singleThreadedFactory = callback -> new UploadTest(this.uploadConfig, callback, new int[]{ArrayUtil.last(this.uploadConfig.getMeasurementTimes())});

        runOptimalTcpTest(
                this.uploadConfig,
                multiThreadedFactory,
                singleThreadedFactory,
                ScanStoreBandwidthType.UPLOAD
        );

    }

    /**
     * Works like startUpload but builds ServerUploadTest instances, and records its results under
     * the same UPLOAD state and bandwidth type.
     */
    public void startServerUpload(@Nullable final TcpConfiguration uploadConfig) {

        Log.d(TAG, "startUpload() called with: uploadConfiguration = [" + uploadConfig + "]");

        if (state != AVAILABLE) {
            throw new IllegalStateException("ScanManager not ready for Upload test");
        }

        if (uploadConfig != null) this.uploadConfig = uploadConfig;

        if (this.uploadConfig == null) {
            throw new IllegalStateException("An UploadConfiguration must be provided to ScanManager");
        }

        state = UPLOAD;

        // Built once before both factories, so the resolver phase and the real test send the same
        // payload.
        final String data = Data.createData(10);

        TestFactory multiThreadedFactory = callback -> new ServerUploadTest(this.uploadConfig, data, callback);
        TestFactory singleThreadedFactory = callback -> new ServerUploadTest(this.uploadConfig, data, callback, new int[]{ArrayUtil.last(this.uploadConfig.getMeasurementTimes())});

        runOptimalTcpTest(
                this.uploadConfig,
                multiThreadedFactory,
                singleThreadedFactory,
                ScanStoreBandwidthType.UPLOAD
        );

    }

    /**
     * Runs in two phases: resolveOptimalThreads probes thread counts with the single-threaded
     * factory, then its callback builds a MultithreadedTest with the resolved count from
     * testFactory and runs it.
     */
    public void runOptimalTcpTest(final TcpConfiguration configuration, final TestFactory testFactory, final TestFactory singleThreadedTestFactory, ScanStoreBandwidthType scanStoreBandwidthType) {
        final ScanStoreBandwidthType type = scanStoreBandwidthType;

        resolveOptimalThreads(configuration, singleThreadedTestFactory, new OptimalThreadResolver.Callback() {

            @Override
            public void onProgress(int progress) throws Exception {
                // This callback forwards only the resolver's progress; it passes the same scanId
                // that the store updates use.
                if (configuration.getProgressListener() != null) {
                    configuration.getProgressListener().onProgress(scanId, progress);
                }
            }

            @Override
            public void onComplete(final int maxWorkingThreads, boolean allThreadsWereFailures) throws Exception {
                Log.i(TAG, "Optimal threads resolved: " + maxWorkingThreads);

                final MultithreadedTest multithreadedTest = new MultithreadedTest(
                        configuration,
                        store,
                        type,
                        maxWorkingThreads,
                        testFactory
                );

                multithreadedTest.setScanId(scanId);
                // Replacing the resolver here means a cancel() from now on stops the real test,
                // not the finished resolver.
                currentOperation = multithreadedTest;

                // When every probe failed, the test starts after 2000 ms through a Handler bound
                // to the Looper of the thread that calls onComplete; otherwise it runs at once on
                // that thread.
                if (allThreadsWereFailures) {
                    // Start the test after a delay of two seconds
                    new Handler().postDelayed(multithreadedTest::run, 2000L);
                } else {
                    multithreadedTest.run();
                }
            }

        });
    }

    /**
     * The pre-test time budget is split evenly across every thread count from min to max: 6000
     * with min 2 and max 4 gives 3 counts of 2000 each.
     */
    public void resolveOptimalThreads(TcpConfiguration configuration, TestFactory singleThreadedTestFactory, OptimalThreadResolver.Callback optimalThreadResolverCallback) {

        Log.i(TAG, "Start resolving optimal number of threads");
        final int maxThreads = configuration.getMaxThreads();
        final int minThreads = configuration.getMinThreads();
        final int preTestTimeout = Math.round(configuration.getPreTestTimeout() / (maxThreads - minThreads + 1));

        OptimalThreadResolver otr = new OptimalThreadResolver(
                singleThreadedTestFactory,
                preTestTimeout,
                minThreads,
                maxThreads
        );

        // Assigned before start() so that a cancel() during resolution reaches the resolver.
        currentOperation = otr;
        otr.start(optimalThreadResolverCallback);
    }

    public void startUdpDownload(@Nullable final UdpConfiguration udpDownloadConfig) {

        Log.d(TAG, "startUdpDownload() called with: udpConfig = [" + udpDownloadConfig + "]");

        if (state != AVAILABLE) {
            throw new IllegalStateException("ScanManager not ready for Download test");
        }

        // The configuration is cached before validation, so an invalid one stays cached and fails
        // again on later calls with null.
        if (udpDownloadConfig != null) this.udpDownloadConfig = udpDownloadConfig;

        if (this.udpDownloadConfig == null) {
            throw new IllegalStateException("A UdpConfiguration must be provided to ScanManager");
        }

        final UdpTestConfig udpTestConfig;

        try {
            udpTestConfig = new UdpTestConfig(
                    this.udpDownloadConfig.getHost(),
                    this.udpDownloadConfig.getPort(),
                    this.udpDownloadConfig.getPacketSize(),
                    this.udpDownloadConfig.getNumberOfPackets(),
                    this.udpDownloadConfig.getTimeout()
            );
        } catch (UdpTestConfig.ConfigurationException cfgEx) {
            // A rejected configuration is reported to the error listener instead of thrown. state
            // is still AVAILABLE here, and nullSafeOnError keeps it so.
            nullSafeOnError(this.udpDownloadConfig.getErrorListener(), cfgEx);
            return;
        }

        // Set only after the UdpTestConfig is built, so a configuration error never leaves the
        // manager busy.
        state = UDP;

        startUdpTest(new UdpDownloadRunner(udpTestConfig), this.udpDownloadConfig);

    }

    public void startUdpUpload(@Nullable final UdpConfiguration udpUploadConfig) {

        Log.d(TAG, "startUdpUpload() called with: udpConfig = [" + udpUploadConfig + "]");

        if (state != AVAILABLE) {
            throw new IllegalStateException("ScanManager not ready for Upload test");
        }

        if (udpUploadConfig != null) this.udpUploadConfig = udpUploadConfig;

        if (this.udpUploadConfig == null) {
            throw new IllegalStateException("A UdpConfiguration must be provided to ScanManager");
        }

        final UdpTestConfig udpTestConfig;

        try {
            udpTestConfig = new UdpTestConfig(
                    this.udpUploadConfig.getHost(),
                    this.udpUploadConfig.getPort(),
                    this.udpUploadConfig.getPacketSize(),
                    this.udpUploadConfig.getNumberOfPackets(),
                    this.udpUploadConfig.getTimeout()
            );
        } catch (UdpTestConfig.ConfigurationException cfgEx) {
            // As in startUdpDownload, a rejected upload configuration goes to the error listener,
            // and the method returns without changing state.
            nullSafeOnError(this.udpUploadConfig.getErrorListener(), cfgEx);
            return;
        }

        state = UDP;

        startUdpTest(new UdpUploadRunner(udpTestConfig), this.udpUploadConfig);

    }

    public void startUdpRoundTrip(@Nullable final UdpConfiguration udpRoundTripConfig) {

        Log.d(TAG, "startUdpRoundTrip() called with: udpConfig = [" + udpRoundTripConfig + "]");

        if (state != AVAILABLE) {
            throw new IllegalStateException("ScanManager not ready for RoundTrip test");
        }

        if (udpRoundTripConfig != null) this.udpRoundTripConfig = udpRoundTripConfig;

        if (this.udpRoundTripConfig == null) {
            throw new IllegalStateException("A UdpConfiguration must be provided to ScanManager");
        }

        final UdpTestConfig udpTestConfig;

        try {
            udpTestConfig = new UdpTestConfig(
                    this.udpRoundTripConfig.getHost(),
                    this.udpRoundTripConfig.getPort(),
                    this.udpRoundTripConfig.getPacketSize(),
                    this.udpRoundTripConfig.getNumberOfPackets(),
                    this.udpRoundTripConfig.getTimeout()
            );
        } catch (UdpTestConfig.ConfigurationException cfgEx) {
            // Same handling for the round-trip configuration: the error is reported and the method
            // returns early.
            nullSafeOnError(this.udpRoundTripConfig.getErrorListener(), cfgEx);
            return;
        }

        state = UDP;

        startUdpTest(new UdpRoundTripRunner(udpTestConfig), this.udpRoundTripConfig);

    }

    /**
     * Runs the runner's packet stream on the io scheduler and registers it so cancel() can dispose
     * it. Progress reports a running packet count, not a percentage.
     */
    private void startUdpTest(@NonNull final AbstractRunner runner, @NonNull final UdpConfiguration udpConfig) {

        compositeDisposable.add(
                runner.run()
                        .subscribeOn(Schedulers.io())
                        .subscribe(new Consumer<UdpPacketRecord>() {
                                       // Lives in this Consumer instance, so each UDP test counts
                                       // from zero.
                                       int packetsReceived = 0;

                                       @Override
                                       public void accept(@io.reactivex.annotations.NonNull UdpPacketRecord packet) throws Exception {

                                           System.out.println(
                                                   "Packet received, time elapsed: " + runner.getElapsedTime() + "ms, " +
                                                           "transferred: " + runner.getReporter().getBytesTransferred() + ", " +
                                                           (runner.getReporter().getSpeed() / 1000.0) + " kb/s"
                                           );

                                           if (udpConfig.getProgressListener() != null) {
                                               // Pre-increment, so the first packet reports 1 and
                                               // the nth reports n.
                                               udpConfig.getProgressListener().onProgress(scanId, ++packetsReceived);
                                           }

                                       }
                                   }
                                , throwable -> {
                                    throwable.printStackTrace();
                                    // Errors skip the store entirely; only the listener hears
                                    // about them, and state returns to AVAILABLE.
                                    nullSafeOnError(udpConfig.getErrorListener(), throwable);
                                }
                                , () -> {
                                    System.out.println("Completed");
                                    if (store != null) {
                                        // The result is built from the runner's reporter at
                                        // completion, so it holds the final byte and speed
                                        // figures.
                                        store.updateUdp(scanId, new UdpTestResult(runner.getReporter()));
                                    }
                                    nullSafeOnComplete(udpConfig.getCompletionListener());
                                }));

    }

    public void cancel() {
        // CANCELLED is visible only briefly, until state returns to AVAILABLE below. Loops that
        // poll state must see it within that window.
        state = CANCELLED;
        // Disposes the ping and UDP subscriptions; TCP work is stopped through currentOperation
        // below.
        compositeDisposable.clear();

        if (currentOperation != null) {

            try {
                // Exceptions from the operation's cancel are printed and swallowed, so state still
                // returns to AVAILABLE.
                currentOperation.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        state = AVAILABLE;
    }

    void nullSafeOnComplete(@Nullable CompletionListener completionListener) {

        Log.d(TAG, "nullSafeOnComplete() called with: completionListener = [" + completionListener + "]");
        // Resetting state before the callback lets a completion listener start the next test from
        // inside the callback without hitting the busy check.
        state = AVAILABLE;
        if (completionListener != null) {
            completionListener.onComplete(scanId);
        }
    }

    void nullSafeOnError(@Nullable ErrorListener errorListener, Throwable t) {

        Log.d(TAG, "nullSafeOnError() called with: errorListener = [" + errorListener + "], e = [" + t + "]");
        // Same ordering as nullSafeOnComplete, so an error listener can retry or start another
        // test straight away.
        state = AVAILABLE;
        if (errorListener != null) {
            errorListener.onError(scanId, t);
        }
    }

}
