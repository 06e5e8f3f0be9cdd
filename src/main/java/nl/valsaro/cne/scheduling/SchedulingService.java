/*
 * Coordinates the schedulers so that background scans and diagnostic mode exclude each other.
 * Starting diagnostic mode cancels background scans, stopping it reschedules them, and the
 * background chain starts only when no diagnostic work is pending. startAll begins the daily send
 * chain and stopAll cancels every chain.
 */
package nl.valsaro.cne.scheduling;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;

import io.reactivex.internal.functions.Functions;

import java.util.concurrent.TimeUnit;

import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.oberonservice.AbstractService;

public class SchedulingService extends AbstractService {

    public SchedulingService(@NonNull ApplicationModel appModel) {
        super(appModel);
    }

    @SuppressLint("CheckResult")
    public void startBackgroundScans() {
        DiagnosticModeScheduler scheduler = new DiagnosticModeScheduler();
        // Background scans start only when no diagnostic request is unfinished. schedule() itself
        // also skips when a background request is already pending, so repeated calls do not stack
        // chains.
        scheduler.isRunning().subscribe(isRunning -> {
            if (!isRunning)
                new BackgroundScanScheduler(getContext()).schedule();
        }, Functions.emptyConsumer());
    }

    public void startMicroScans() {
    }

    public void startDiagnosticMode(long duration, TimeUnit timeUnit) {
        // Background scans are cancelled before diagnostic scans start, and a stop request is set
        // for the given duration. For example, with 2 hours, the stop worker calls
        // stopDiagnosticMode two hours later.
        new BackgroundScanScheduler(getContext()).unschedule();
        new DiagnosticModeScheduler().schedule();
        new StopDiagnosticModeScheduler().schedule(duration, timeUnit);
    }

    public void stopDiagnosticMode() {
        new DiagnosticModeScheduler().unschedule();
        new BackgroundScanScheduler(getContext()).schedule();
    }

    public void sendScansSoon() {
        new SendScansScheduler().schedule();
    }

    public void startAll() {
        new SendScansScheduler().scheduleRepeated();
        startBackgroundScans();
        startMicroScans();
    }

    public void stopAll() {
        new SendScansScheduler().unschedule();
        new BackgroundScanScheduler(getContext()).unschedule();
        new DiagnosticModeScheduler().unschedule();
        // The pending stop request is cancelled too, so it cannot later reschedule background
        // scans.
        new StopDiagnosticModeScheduler().unschedule();
    }

}
