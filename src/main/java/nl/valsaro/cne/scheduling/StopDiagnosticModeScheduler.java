/*
 * Ends diagnostic mode after a given time, using one delayed request under its own tag. Unlike the
 * other schedulers, it takes the delay as an argument and does not check for pending work first.
 */
package nl.valsaro.cne.scheduling;

import android.support.annotation.NonNull;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

import nl.valsaro.cne.model.ApplicationModel;

public class StopDiagnosticModeScheduler {

    public static final String NAME = "StopDiagnosticModeW.";

    StopDiagnosticModeScheduler() {
    }

    void schedule(long duration, TimeUnit unit) {
        // Any earlier stop request is cancelled, so only the latest duration counts. For example,
        // a 7-day call followed an hour later by a 2-hour call stops diagnostic mode two hours
        // after the second call.
        WorkManager.getInstance().cancelAllWorkByTag(NAME);

        OneTimeWorkRequest scanRequest =
                new OneTimeWorkRequest.Builder(StopDiagnosticModeWorker.class)
                        .setInitialDelay(duration, unit)
                        .addTag(NAME)
                        .build();

        WorkManager.getInstance().enqueue(scanRequest);
    }

    public void unschedule() {
        WorkManager.getInstance().cancelAllWorkByTag(NAME);
    }

    public static class StopDiagnosticModeWorker extends Worker {

        @NonNull
        @Override
        public Result doWork() {
            // Acts only when the application context is an ApplicationModel, which
            // SchedulingService needs. Otherwise it still returns SUCCESS without stopping
            // diagnostic mode.
            if (getApplicationContext() instanceof ApplicationModel) {
                new SchedulingService((ApplicationModel) getApplicationContext()).stopDiagnosticMode();
            }
            return Result.SUCCESS;
        }
    }

}
