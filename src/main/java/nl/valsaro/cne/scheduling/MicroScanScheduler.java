/*
 * Runs a micro round-trip scan every fifteen minutes as a chain of one-time requests, with each
 * worker run enqueuing the next. Unlike the other scan workers, it does not start the phone
 * listener first.
 */
package nl.valsaro.cne.scheduling;

import android.support.annotation.NonNull;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

import nl.valsaro.cne.androidservice.ScannerService;

public class MicroScanScheduler extends AbstractScheduler {

    private static final String NAME = "MicroScanW.";

    MicroScanScheduler() {
        super(NAME);
    }

    @Override
    protected void scheduleInternal() {
        OneTimeWorkRequest scanRequest =
                new OneTimeWorkRequest.Builder(MicroScanWorker.class)
                        .setInitialDelay(15, TimeUnit.MINUTES)
                        .addTag(NAME)
                        .build();

        WorkManager.getInstance().enqueue(scanRequest);
    }

    public static class MicroScanWorker extends Worker {

        @NonNull
        @Override
        public Result doWork() {
            ScannerService.startScannerService(getApplicationContext(), ScannerService.ScanType.MICRO_ROUNDTRIP);
            scheduleNextScan();
            return Result.SUCCESS;
        }

        private void scheduleNextScan() {
            // Goes straight to scheduleInternal, because this worker's own unfinished request
            // would make schedule() skip the next run.
            new MicroScanScheduler().scheduleInternal();
        }
    }
}
