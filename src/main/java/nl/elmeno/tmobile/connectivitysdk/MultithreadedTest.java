/*
 * Runs several TcpTest instances on parallel threads and merges their results into one bandwidth
 * figure for a scan. run creates one test per thread through the factory, and all of them share a
 * start latch. Each test reports through its own TestCallback, which collects samples, publishes
 * throttled progress to the ScanStore and listener, and counts endings. When the last test ends,
 * the per-index averages are stored and either the completion or the error listener is called.
 */
package nl.elmeno.tmobile.connectivitysdk;

import android.support.annotation.NonNull;
import android.util.Log;

import io.reactivex.functions.Cancellable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import nl.elmeno.tmobile.connectivitysdk.configuration.TcpConfiguration;

public class MultithreadedTest implements Cancellable {

    private static final String TAG = "MultithreadedTcpTest";
    private int numberOfThreads = 1;
    @NonNull
    private List<TcpTest> tests = Collections.emptyList();

    private TcpConfiguration configuration;
    private TestFactory testFactory;

    private long startTime;

    private int totalTestRuntime;
    /**
     * Shared count of progress updates already published; a callback publishes only when its own
     * count passes this value, so one round of updates from N threads publishes once.
     */
    private AtomicInteger progressUpdatesReceived = new AtomicInteger(0);

    private AtomicInteger failedTests = new AtomicInteger(0);
    private AtomicInteger finishedTests = new AtomicInteger(0);
    private AtomicInteger endedTests = new AtomicInteger(0);

    private ScanStoreBandwidthType scanStoreBandwidthType;
    private ScanStore store;
    private boolean cancelled = false;
    private String scanId;

    /**
     * Publishes progress: the bytes summed over all tests since startTime, plus a speed computed
     * from that whole-run sample and from the since-last-save sample.
     */
    private Runnable updateProgressRunnable = new Runnable() {

        @Override
        public void run() {
            double bytes = getBytes();
            BandwidthSample sample = new BandwidthSample(System.currentTimeMillis() - startTime, Math.round(bytes));

            BandwidthSample sampleSinceLastSave = getSampleSinceLastSave();

            List<BandwidthSample> bandwidthSamples = new ArrayList<>();
            BandwidthSample currentSample = sample;
            bandwidthSamples.add(currentSample);

            double speed = TcpSpeedUtil.samplesSpeedAverage(bandwidthSamples);

            bandwidthSamples = new ArrayList<>();
            bandwidthSamples.add(sampleSinceLastSave);
            double currentSpeed = TcpSpeedUtil.samplesSpeedAverage(bandwidthSamples);

            // Reports the larger of the two speeds, so a slow latest interval does not pull the
            // shown speed below the whole-run value.
            if (speed > currentSpeed) {
                currentSpeed = speed;
            }

            store.updateBandwidthSample(scanId, sample, currentSpeed, scanStoreBandwidthType, numberOfThreads);
            Log.d("RES", "PROGRESS SPEED:" + new SpeedPresentation(currentSpeed));

            if (configuration.getProgressListener() != null) {
                configuration.getProgressListener().onProgress(scanId, percentageOfTestFinished());
            }
        }

        private int percentageOfTestFinished() {
            long currentDuration = System.currentTimeMillis() - startTime;
            // Example: 4500 ms elapsed with totalTestRuntime 10000 gives 45; anything past the run
            // time is capped at 100, then floored to a whole percent.
            float progress = ((float) currentDuration / totalTestRuntime) * 100f;
            if (progress > 100) {
                progress = 100;
            }
            progress = (float) Math.floor(progress);
            return (int) progress;
        }
    };

    public MultithreadedTest(TcpConfiguration configuration, ScanStore store, ScanStoreBandwidthType scanStoreBandwidthType, int numberOfThreads, TestFactory testFactory) {
        this.numberOfThreads = numberOfThreads;
        this.configuration = configuration;
        this.testFactory = testFactory;
        this.scanStoreBandwidthType = scanStoreBandwidthType;
        this.store = store;

        // Takes the last measurement time as the full run length; an empty array throws
        // ArrayIndexOutOfBoundsException here.
        totalTestRuntime = configuration.getMeasurementTimes()[configuration.getMeasurementTimes().length - 1];
    }

    public void setScanId(String scanId) {
        this.scanId = scanId;
    }


    public double getBytes() {
        double retVal = 0;
        for (TcpTest test : tests) {
            if (test == null) {
                continue;
            }

            retVal += test.getBytes();
        }

        return retVal;
    }

    /**
     * Averages the times of the tests' latest samples but sums their sizes: (1000, 500) and (1200,
     * 700) give (1100, 1200); with no tests the result is (0, 0).
     */
    public BandwidthSample getSampleSinceLastSave() {
        double totalSize = 0;
        double totalTime = 0;

        int count = 0;
        for (TcpTest test : tests) {
            if (test == null) {
                continue;
            }

            BandwidthSample sample = test.getSampleSinceLastSave();
            totalSize += sample.size;
            totalTime += sample.time;
            ++count;
        }

        if (count > 0) {
            return new BandwidthSample((long) (totalTime / count), (long) Math.round(totalSize));
        }
        return new BandwidthSample(0, 0);
    }

    /**
     * For each measurement index, averages the time and sums the size over the tests that reached
     * that index, then stores the list together with one speed for the whole run.
     */
    private void processResults() {
        List<BandwidthSample> samples = new ArrayList<>(tests.size());

        for (int measIndex = 0; measIndex < configuration.getMeasurementTimes().length; ++measIndex) {
            double totalSize = 0;
            double totalTime = 0;

            int count = 0;
            for (TcpTest test : tests) {
                TestCallback callback = (TestCallback) test.callback;
                if (callback.getResults().size() > measIndex) {
                    BandwidthSample sample = callback.getResults().get(measIndex);
                    totalSize += sample.size;
                    totalTime += sample.time;
                    ++count;
                }
            }
            // When no test reached this index, count is 0, totalTime / count is NaN, and
            // Math.round returns 0.
            samples.add(new BandwidthSample(Math.round(totalTime / count), Math.round(totalSize)));
        }

        double speed = TcpSpeedUtil.samplesSpeedAverage(samples);
        store.updateBandwidthSamples(scanId, samples, speed, scanStoreBandwidthType, numberOfThreads);
        Log.d("RES", "COMPLETE SPEED:" + new SpeedPresentation(speed));
    }

    /**
     * Resets every counter and the test list, then creates every test and thread before starting
     * any of them, so tests is complete when the callbacks read it. Returns at once; results
     * arrive through the callbacks.
     */
    public void run() {
        finishedTests.set(0);
        failedTests.set(0);
        endedTests.set(0);
        progressUpdatesReceived.set(0);
        startTime = 0;
        tests = new ArrayList<>();
        List<Thread> testThreads = new ArrayList<>(numberOfThreads);
        final CountDownLatch startSignal = new CountDownLatch(numberOfThreads);

        for (int i = 0; i < numberOfThreads; ++i) {
            TestCallback callback = new TestCallback();
            final TcpTest test = testFactory.createTest(callback);
            tests.add(test);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    test.start(startSignal);
                }
            });
            testThreads.add(thread);
        }

        for (Thread thread : testThreads) {
            thread.start();
        }
    }

    private class TestCallback implements TcpTest.Callback {

        public static final String TAG = "MultithreadTcpCallback";

        List<BandwidthSample> results;
        private int localProgressUpdatesReceived;

        TestCallback() {
            results = new ArrayList<>(configuration.getMeasurementTimes().length);
            localProgressUpdatesReceived = 0;
        }

        public List<BandwidthSample> getResults() {
            return results;
        }

        @Override
        public void onStart(TcpTest test) {
            // One thread at a time, so that no two threads see every test started and schedule
            // the same test's updates twice.
            synchronized (MultithreadedTest.this) {
                // Updates are scheduled only once every test has a non-zero startTime, and tests
                // already allowed to measure are skipped.
                boolean allStarted = true;

                for (TcpTest singleTest : tests) {
                    if (singleTest.startTime == 0) {
                        allStarted = false;
                    }
                }

                if (allStarted) {
                    for (TcpTest singleTest : tests) {
                        if (singleTest.allowedMeasuring) {
                            continue;
                        }

                        singleTest.scheduleUpdates();
                    }
                }

                startTime = System.currentTimeMillis();
            }
        }

        @Override
        public void onMeasurement(BandwidthSample sample) {
            results.add(sample);
        }

        @Override
        public void onUiUpdate(BandwidthSample bandwidthSample) {
            if (cancelled) {
                cancel();
                Log.e("RES", "UI UPDATE CALLED WHILE CANCELLED");
                return;
            }

            if (configuration.getProgressListener() == null) {
                return;
            }

            // Example with two threads: the first callback to reach its 3rd update raises the
            // shared count to 3 and publishes; the other callback's 3rd update sees 3 > 3 as false
            // and skips.
            ++localProgressUpdatesReceived;
            if (localProgressUpdatesReceived > progressUpdatesReceived.get()) {
                progressUpdatesReceived.incrementAndGet();
                updateProgressRunnable.run();
            }
        }

        @Override
        public void onComplete() {
            finishedTests.incrementAndGet();
            // Whether a test ends by completing or by failing, the callback that brings endedTests
            // to numberOfThreads finishes the run, and incrementAndGet lets only one callback see
            // that value.
            if (endedTests.incrementAndGet() == numberOfThreads) {
                cancel();
                processResults();
                ScanManager.INSTANCE.nullSafeOnComplete(configuration.getCompletionListener());
            }
        }

        @Override
        public void onError(Throwable e) {
            failedTests.incrementAndGet();
            if (endedTests.incrementAndGet() == numberOfThreads) {
                int finished = finishedTests.get();
                cancel();
                // The run counts as complete if at least one test finished; the last error is
                // reported only when every test failed, and partial results are stored in both
                // cases.
                if (finished > 0) {
                    processResults();
                    ScanManager.INSTANCE.nullSafeOnComplete(configuration.getCompletionListener());
                } else {
                    processResults();
                    ScanManager.INSTANCE.nullSafeOnError(configuration.getErrorListener(), e);
                }
            }
        }
    }

    @Override
    public void cancel() {
        // Later UI updates see this flag and publish nothing; then each test is cancelled and
        // TcpTest.resetExecutionService is called.
        cancelled = true;
        for (TcpTest test : tests) {
            test.cancel();
        }

        TcpTest.resetExecutionService();

        Log.d("TEST", "SHUTDOWN:" + this);
    }
}
