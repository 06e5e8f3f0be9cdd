package nl.elmeno.tmobile.connectivitysdk;

import android.os.Handler;
import android.util.Log;

import io.reactivex.functions.Cancellable;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;

/**
 * Resolves optimal number of threads the connection supports by attempting to measure the
 * maximum using each step of num threads.
 */

public class OptimalThreadResolver implements Cancellable {
    private static final String TAG = "OptimalThreadResolver";
    private TestFactory testFactory;
    private Handler handler;
    private volatile boolean cancelled = false;

    private final List<TcpTest> tests = new ArrayList<>();
    private final TcpTestCallback testCallback = new TcpTestCallback();

    private int optimalNumberOfThreads;
    private long timeout;
    private int minThreads = 1;
    private int maxThreads = 4;

    private List<Long> speedsPerRun;
    private boolean didTest = false;

    public OptimalThreadResolver(TestFactory testFactory, int testTimeout, int minNumberOfThreads, int maxNumberOfThreads) {
        this.testFactory = testFactory;
        this.timeout = testTimeout;
        this.minThreads = minNumberOfThreads;
        this.maxThreads = maxNumberOfThreads;
    }

    /**
     * Resolve max bytes per second over num threads.
     */
    public void start(final Callback callback) {
        // The Handler binds to the calling thread's looper, so start must be called from a thread
        // with a looper; all callbacks are delivered there.
        handler = new Handler();
        speedsPerRun = new ArrayList<>();
        // With a single candidate no test is run, so didTest stays false in the reported result.
        if (getMinThreads() == getMaxThreads()) {
            optimalNumberOfThreads = getMinThreads();
            postResult(callback);
            return;
        }

        testWith(getMinThreads(), callback);
    }

    /**
     * Run a test with a given number of threads.
     *
     * @param numberOfThreads the number of threads to test with
     * @param callback        callback to report progress to
     */
    private void testWith(final int numberOfThreads, final Callback callback) {
        didTest = true;
        Log.i(TAG, "Pre-testing with " + numberOfThreads + " threads");
        postProgress(callback, numberOfThreads);

        // initialize the tests and let them run in separate threads
        tests.clear();
        for (int i = 0; i < numberOfThreads; i++) {
            TcpTest tcpTest = testFactory.createTest(testCallback);
            tests.add(tcpTest);
        }
        // Each test counts the latch down when it begins measuring, so all threads in a round can
        // start timing together.
        CountDownLatch countDownLatch = new CountDownLatch(numberOfThreads);
        for (int i = 0; i < numberOfThreads; i++) {
            final int index = i;
            new Thread(() -> {
                tests.get(index).start(countDownLatch);
            }).start();
        }

        // after the timeout, check if we should schedule another round of tests or move our response forward
        new Timer().schedule(new TimerTask() {
            public void run() {
                // A cancelled resolver reports nothing, so the callback never fires after cancel.
                if (cancelled) return;

                // calculate our max bytes per second
                long maxBytesPerSecond = 0;
                for (TcpTest test : tests) {
                    maxBytesPerSecond += test.getBytesPerSecond();
                }
                // Stops at the first drop in summed speed: with speeds 5, 8, 7 the third round is
                // not recorded and 2 threads above the minimum's index 1 win.
                if (speedsPerRun.size() > 0 && speedsPerRun.get(speedsPerRun.size() - 1) > maxBytesPerSecond) {
                    // the previous run had more results, so we probably reached the optimal. do one final cancel
                    cancel();
                    reportOptimalNumberOfThreads(callback);
                } else {
                    // Only rounds that did not drop are recorded, so the list index always equals
                    // threads minus minThreads.
                    speedsPerRun.add(maxBytesPerSecond);
                    if (numberOfThreads >= getMaxThreads()) {
                        // we've reached the max, we're considered optimal
                        reportOptimalNumberOfThreads(callback);
                    } else {
                        // try a bit more
                        testWith(numberOfThreads + 1, callback);

                    }
                }
            }
        }, getTimeout());
    }

    /**
     * Picks the first round with the highest speed, so ties favour fewer threads. If all speeds
     * are zero, indexOf finds index 0 and the minimum is reported.
     */
    private void reportOptimalNumberOfThreads(Callback callback) {
        // find the index of the highest amount of bytes
        long maxSpeed = 0;
        for (Long speed : speedsPerRun) {
            if (speed > maxSpeed) {
                maxSpeed = speed;
            }
        }
        // get the index where the highest speed is
        int indexOfMax = speedsPerRun.indexOf(maxSpeed);

        // since the thread number increases with the index, we get the number of threads to be min threads + the index of our result
        optimalNumberOfThreads = getMinThreads() + indexOfMax;
        Log.i(TAG, "Resolved optimal number of threads: " + optimalNumberOfThreads);
        postResult(callback);
    }

    /**
     * Posts a message to be handled on the original thread to notify of the result.
     */
    private void postResult(final Callback callback) {
        handler.post(() -> {
            try {
                // Exceptions thrown by the callback are printed and swallowed so they do not
                // escape the handler's looper.
                callback.onComplete(getOptimalNumberOfThreads(), didTest);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Posts a message to be handled on the original thread to notify callback of progress.
     */
    private void postProgress(final Callback callback, final int numberOfThreads) {
        // calculate current progress
        handler.post(() -> {
            try {
                // Never zero here, since start returns before testing when min equals max. With
                // min 1 and max 4, 2 threads gives 33.
                float range = getMaxThreads() - getMinThreads();
                callback.onProgress((int) ((numberOfThreads - getMinThreads()) / range * 100.0f));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    public int getOptimalNumberOfThreads() {
        return optimalNumberOfThreads;
    }

    public long getTimeout() {
        return timeout;
    }

    public int getMaxThreads() {
        return maxThreads;
    }

    public int getMinThreads() {
        return minThreads;
    }

    @Override
    public void cancel() {
        cancelled = true;
        for (TcpTest test : tests) {
            test.cancel();
        }
    }

    /**
     * Callback for threads to report the bandwidth samples to.
     */
    private static class TcpTestCallback implements TcpTest.Callback {
        @Override
        public void onStart(TcpTest cft) {
        }

        @Override
        public void onMeasurement(BandwidthSample sample) {
        }

        @Override
        public void onUiUpdate(BandwidthSample sample) {
        }

        @Override
        public void onError(Throwable e) {
            e.printStackTrace();
        }

        @Override
        public void onComplete() {
        }
    }

    public interface Callback {
        void onProgress(int progress) throws Exception;

        void onComplete(int optimalNumberOfThreads, boolean didTest) throws Exception;
    }
}
