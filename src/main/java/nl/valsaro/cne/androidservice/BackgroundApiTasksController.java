/*
 * Builds one Observable per pending upload and runs them together, with at most three in flight.
 * These are all unsent scans as a single batch, then each scan update, inspector event and unsent
 * complaint. Each task turns its outcome into a Boolean and swallows its error, so one failure
 * does not cancel the rest, and the service stops itself once the merged stream ends. On O and
 * later, start uses a foreground start, and onStartCommand posts the foreground notification that
 * such a start requires.
 */
package nl.valsaro.cne.androidservice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import nl.elmeno.tools.net.Event;
import nl.elmeno.tools.net.ScanUpdate;
import nl.valsaro.cne.model.ApplicationModel;
import nl.valsaro.cne.model.entity.Complaint;
import nl.valsaro.cne.oberonservice.ApiTasks;

import rx.Observable;

/**
 * Service that sends unsent scans, scan updates, events and complaints to the server,
 * also while the app is in the background.
 */
public class BackgroundApiTasksController extends AbstractService {

    /**
     * Starts this service
     * @param context the context needed to start a Service
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, BackgroundApiTasksController.class);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started this way must call startForeground soon afterwards, which
            // onStartCommand does through showForegroundNotification.
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start this service but cannot bind to it.
        return null;
    }

    /**
     * Runs all pending API tasks, at most three at a time, and stops the service
     * once they are finished.
     * {@inheritDoc}
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            showForegroundNotification();
        }

        ApplicationModel applicationModel = (ApplicationModel) getApplication();
        ApiTasks apiTasks = applicationModel.getServices().getApiTasks();

        // Tasks are subscribed in the order they are added here, subject to the concurrency limit
        // below.
        List<Observable<Boolean>> observables = new ArrayList<>();

        observables.add(unsentScansTask(applicationModel, apiTasks));

        for (ScanUpdate scanUpdate : applicationModel
                .getServices()
                .getSampleService()
                .getScanUpdates()) {
            observables.add(scanUpdateTask(scanUpdate, apiTasks));
        }
        List<Event> events =
                applicationModel.getServices().getInspectorModeService().getEvents();
        for (Event event : events) {
            observables.add(eventTask(event, apiTasks));
        }
        List<Complaint> complaints =
                applicationModel.getServices().getComplaintService().getUnsentComplaintsWithServerIds();
        for (Complaint complaint : complaints) {
            observables.add(complaintTask(complaint, apiTasks));
        }

        // The emitted Booleans are ignored. mergeDelayError would hold back any error until every
        // source ends, and both the error and completion callbacks stop the service, so it does
        // not outlive one pass.
        Observable.mergeDelayError(observables, 3).subscribe(
                ignore -> {},
                throwable -> stopSelf(),
                this::stopSelf
        );

        // If the system kills the process, the service is not recreated; pending work waits for
        // the next call to start.
        return START_NOT_STICKY;
    }

    private Observable<Boolean> complaintTask(Complaint complaint,
            ApiTasks apiTasks) {
        // Errors become false, so a failed complaint send completes normally instead of ending the
        // merged stream.
        return apiTasks.sendComplaint(complaint)
                .map(resp -> true)
                .onErrorReturn(throwable -> false);

    }

    private Observable<Boolean> eventTask(Event event, ApiTasks apiTasks) {
        return apiTasks.registerEvent(event).map(resp -> true).onErrorReturn(ignore -> false);
    }

    private Observable<Boolean> scanUpdateTask(ScanUpdate scanUpdate, ApiTasks apiTasks) {
        // A failed update yields true here, while the other tasks yield false; the subscriber
        // ignores the value either way.
        return apiTasks.updateScan(scanUpdate).map(resp -> true).onErrorReturn(ignore -> true);
    }

    private Observable<Boolean> unsentScansTask(ApplicationModel applicationModel,
                                                ApiTasks apiTasks) {
        // All unsent scans go out in one request, so a single failure reports false for the whole
        // batch.
        return apiTasks
                .sendScans(
                        applicationModel
                                .getServices()
                                .getSampleService()
                                .getAllUnsentScans())
                .map(response -> true)
                .onErrorReturn(throwable -> false);
    }
}
