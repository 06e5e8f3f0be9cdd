/*
 * Repeats an inspector-type scan every hour while diagnostic mode is on, as a chain of one-time
 * requests under one tag. Each worker run starts the phone listener and the scan, then enqueues
 * the next run, so cancelling the tag is what ends the chain.
 */
package nl.valsaro.cne.scheduling;

import android.support.annotation.NonNull;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

import nl.valsaro.cne.androidservice.ScannerService;
import nl.valsaro.cne.receiver.PhoneListenerService;

public class DiagnosticModeScheduler extends AbstractScheduler {

    static final String NAME = "DiagnosticW.";

    DiagnosticModeScheduler() {
        super(NAME);
    }

    @Override
    protected void scheduleInternal() {
        OneTimeWorkRequest scanRequest =
                new OneTimeWorkRequest.Builder(DiagnosticModeWorker.class)
                        .setInitialDelay(1, TimeUnit.HOURS)
                        .addTag(NAME)
                        .build();

        WorkManager.getInstance().enqueue(scanRequest);
    }

    public static class DiagnosticModeWorker extends Worker {

        @NonNull
        @Override
        public Result doWork() {
            PhoneListenerService.startIfNotRunning(getApplicationContext());
            ScannerService.startScannerService(getApplicationContext(), ScannerService.ScanType.INSPECTOR);
            scheduleNextScan();
            return Result.SUCCESS;
        }

        private void scheduleNextScan() {
            // Bypasses schedule(): the running request is itself unfinished under this tag, so the
            // isRunning check would block the next hourly run.
            new DiagnosticModeScheduler().scheduleInternal();
        }
    }

}
