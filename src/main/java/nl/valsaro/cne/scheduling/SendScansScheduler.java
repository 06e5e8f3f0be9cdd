/*
 * Sends scans through two chains: a daily chain under REPEATED and a one-time send an hour out
 * under ONE_TIME. Asking for a send soon cancels the daily chain. The one-time worker inherits
 * SendScansWorker and restarts the daily chain when it runs, so normally only one of the two is
 * pending. Each run also starts background scans and the API task controller.
 */
package nl.valsaro.cne.scheduling;

import android.support.annotation.NonNull;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import androidx.work.Worker;

import java.util.concurrent.TimeUnit;

import nl.valsaro.cne.androidservice.BackgroundApiTasksController;
import nl.valsaro.cne.oberonservice.ServiceInjector;

public class SendScansScheduler extends AbstractScheduler {

    public static final String ONE_TIME = "OneTimeSendScansW.";
    public static final String REPEATED = "RepeatedSendScansW.";

    SendScansScheduler() {
        // The base tag is ONE_TIME, so schedule() only checks for a pending one-time send. A
        // pending daily request never blocks it.
        super(ONE_TIME);
    }

    @Override
    protected void scheduleInternal() {
        // The daily request is dropped here, because the one-time worker starts a fresh daily
        // chain after it sends.
        cancelRepeated();

        OneTimeWorkRequest scanRequest =
                new OneTimeWorkRequest.Builder(OneTimeSendScansWorker.class)
                        .setInitialDelay(1, TimeUnit.HOURS)
                        .addTag(ONE_TIME)
                        .build();

        WorkManager.getInstance().enqueue(scanRequest);

    }

    @Override
    public void unschedule() {
        // Cancels both tags, since the base class only knows ONE_TIME.
        cancelRepeated();

        super.unschedule();
    }

    /** Replaces a pending daily request, so that one chain runs however often it is called. */
    void scheduleRepeated() {
        cancelRepeated();
        // The chain continues because SendScansWorker calls scheduleRepeated again at the end of
        // every run.
        OneTimeWorkRequest scanRequest =
                new OneTimeWorkRequest.Builder(SendScansWorker.class)
                        .setInitialDelay(1, TimeUnit.DAYS)
                        .addTag(REPEATED)
                        .build();

        WorkManager.getInstance().enqueue(scanRequest);
    }

    void cancelRepeated() {
        WorkManager.getInstance().cancelAllWorkByTag(REPEATED);
    }

    public static class OneTimeSendScansWorker extends SendScansWorker {

        @NonNull
        @Override
        public Worker.Result doWork() {
            return super.doWork();
        }

    }

    public static class SendScansWorker extends Worker {


        @NonNull
        @Override
        public Result doWork() {
            ServiceInjector.getServices(getApplicationContext()).getSchedulingService().startBackgroundScans();
            BackgroundApiTasksController.start(getApplicationContext());
            // Re-arms the daily send, one day after this run.
            new SendScansScheduler().scheduleRepeated();
            return Result.SUCCESS;
        }
    }


}
