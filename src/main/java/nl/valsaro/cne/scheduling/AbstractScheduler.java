/*
 * Keeps WorkManager work grouped under one tag per scheduler, so each subclass only has to say how
 * to build and enqueue its request. schedule() first asks isRunning(), which reads the tag's work
 * statuses through LiveData, and calls scheduleInternal() only when no request under the tag is
 * unfinished. unschedule() cancels everything under the tag.
 */
package nl.valsaro.cne.scheduling;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.Nullable;

import androidx.work.WorkManager;
import androidx.work.WorkStatus;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.internal.functions.Functions;

import java.util.List;

public abstract class AbstractScheduler {

    /**
     * The WorkManager tag that is both queried and cancelled. Subclasses must add this same tag to
     * their requests, or isRunning() and unschedule() will not see them.
     */
    private String name;

    AbstractScheduler(String name) {
        this.name = name; 
    }

    @SuppressLint("CheckResult")
    public void schedule() {
        // Errors from the status lookup go to an empty consumer, so a failed lookup simply
        // schedules nothing.
        isRunning().subscribe(isRunning -> {
            if (!isRunning) {
                scheduleInternal();
            }
        }, Functions.emptyConsumer());
    }

    public void unschedule() {
        WorkManager.getInstance().cancelAllWorkByTag(name);
    }

    Single<Boolean> isRunning() {
        // Emits once: true if any work under the tag is not finished, and false otherwise,
        // including when nothing carries the tag. LiveData only accepts observeForever on the main
        // thread, and this body runs on whatever thread subscribes to the Single.
        return Single.create(e -> {
            LiveData<List<WorkStatus>> statuses = WorkManager.getInstance().getStatusesByTag(name);
            statuses.observeForever(new IsRunningObserver(e, statuses));
        });

    }

    protected abstract void scheduleInternal();

    private static class IsRunningObserver implements Observer<List<WorkStatus>> {
        private SingleEmitter<Boolean> emitter;
        private LiveData<List<WorkStatus>> liveData;

        IsRunningObserver(SingleEmitter<Boolean> emitter, LiveData<List<WorkStatus>> liveData) {
            this.emitter = emitter;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(@Nullable List<WorkStatus> workStatuses) {
            // A null list is skipped, and the observer stays registered until a non-null list
            // arrives.
            if (workStatuses != null) {
                boolean isRunning = false;

                for (WorkStatus ws : workStatuses) {
                    if (!ws.getState().isFinished()) {
                        isRunning = true;
                        break;
                    }
                }

                if (!emitter.isDisposed())
                    emitter.onSuccess(isRunning);

                // Dropping the emitter and removing the observer makes the query one-shot, so
                // later status changes cannot emit again or keep the observer alive.
                emitter = null;
                liveData.removeObserver(this);
            }
        }
    }
}
