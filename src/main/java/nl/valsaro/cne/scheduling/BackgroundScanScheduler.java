/*
 * Runs background scans as a self-renewing chain of one-time WorkManager requests, each delayed by
 * a random number of minutes drawn from the settings. schedule() starts the chain. Each worker run
 * then starts the phone listener and a background scan, and enqueues the next request.
 */
package nl.valsaro.cne.scheduling;

import android.content.Context;
import android.support.annotation.NonNull;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.model.providers.SettingsProvider;
import nl.valsaro.cne.oberonservice.ServiceInjector;
import nl.valsaro.cne.receiver.PhoneListenerService;

public class BackgroundScanScheduler extends AbstractScheduler {

    private static final String NAME = "BackgroundScanW.";

    /**
     * Used only to reach the settings service when picking a delay.
     */
    private Context context;

    BackgroundScanScheduler(Context context) {
        super(NAME);
        this.context = context;
    }

    @Override
    protected void scheduleInternal() {
        OneTimeWorkRequest scanRequest =
                new OneTimeWorkRequest.Builder(BackgroundScanWorker.class)
                        .setInitialDelay(getRandomDelayInMinutes(), TimeUnit.MINUTES)
                        .addTag(NAME)
                        .build();

        WorkManager.getInstance().enqueue(scanRequest);
    }

    // Random delay between the configured minimum and maximum, both inclusive
    private long getRandomDelayInMinutes() {
        SettingsProvider settingsService = ServiceInjector.getServices(context).getSettingsService();
        int minTime = settingsService.getMinTimeBetweenScans();
        int maxTime = settingsService.getMaxTimeBetweenScans();

        Random random = new Random();
        // The bound is max - min + 1. For example, with min 30 and max 60, nextInt(31) gives 0 to
        // 30, which shifted by 30 gives 30 to 60. This requires max >= min. Otherwise the bound is
        // zero or negative and Random.nextInt throws IllegalArgumentException.
        return random.nextInt(maxTime - (minTime - 1)) + minTime;
    }

    public static class BackgroundScanWorker extends Worker {

        @NonNull
        @Override
        public Result doWork() {
            PhoneListenerService.startIfNotRunning(getApplicationContext());
            ScannerService.startScannerService(getApplicationContext(), ScannerService.ScanType.BACKGROUND);
            scheduleNextBackgroundScan();
            return Result.SUCCESS;
        }

        private void scheduleNextBackgroundScan() {
            // Calls scheduleInternal rather than schedule. While doWork runs, this worker's own
            // request under the same tag is still unfinished, so isRunning would report true and
            // schedule() would enqueue nothing, ending the chain.
            new BackgroundScanScheduler(getApplicationContext()).scheduleInternal();
        }
    }

}
