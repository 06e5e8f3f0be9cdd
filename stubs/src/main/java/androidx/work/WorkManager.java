/*
 * Stand-in for WorkManager (android.arch.work 1.0.0-alpha, package androidx.work), which isn't
 * served. Each one-time request waits its initial delay on the main looper's clock (so the
 * Android clock drives it), then its Worker's doWork runs off the main thread. Statuses are kept
 * for the process and read by tag.
 */
package androidx.work;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WorkManager {

    private static final String TAG = "WorkManager";
    private static WorkManager instance;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService workers = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "WorkManager worker");
        thread.setDaemon(true);
        return thread;
    });
    private final List<Work> work = new ArrayList<>();

    private WorkManager(Context context) {
        this.context = context;
    }

    /** One for the application of the process, which hands it in as the library's own initializer would. */
    public static synchronized WorkManager getInstance() {
        Context application;
        try {
            application = ((Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null)).getApplicationContext();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("WorkManager needs a running application", e);
        }
        if (instance == null || instance.context != application) {
            instance = new WorkManager(application);
        }
        return instance;
    }

    public void enqueue(WorkRequest... requests) {
        for (WorkRequest request : requests) {
            Work item = new Work(request);
            synchronized (work) {
                work.add(item);
            }
            // uptimeMillis stops during deep sleep, so the delay here stretches while the device
            // sleeps.
            main.postAtTime(() -> run(item), item, SystemClock.uptimeMillis() + request.initialDelayMillis);
        }
    }

    private void run(Work item) {
        synchronized (work) {
            if (item.state != State.ENQUEUED) return;
            item.state = State.RUNNING;
        }
        workers.execute(() -> {
            State end;
            try {
                Worker worker = item.request.workerClass.getDeclaredConstructor().newInstance();
                worker.applicationContext = context;
                end = worker.doWork() == Worker.Result.SUCCESS ? State.SUCCEEDED : State.FAILED;
            } catch (Throwable e) {
                Log.e(TAG, "Worker " + item.request.workerClass.getName() + " failed", e);
                end = State.FAILED;
            }
            synchronized (work) {
                if (item.state == State.RUNNING) item.state = end;
            }
        });
    }

    public void cancelAllWorkByTag(String tag) {
        synchronized (work) {
            for (Work item : work) {
                if (item.request.tags.contains(tag) && !item.state.isFinished()) {
                    main.removeCallbacksAndMessages(item);
                    // A running worker is not told of the cancel here and runs to its end; only
                    // its result is dropped.
                    item.state = State.CANCELLED;
                }
            }
        }
    }

    /** The statuses of the work with this tag, delivered on the main thread; an empty list when there is none. */
    public LiveData<List<WorkStatus>> getStatusesByTag(String tag) {
        // This posts one snapshot, and unlike WorkManager's LiveData it never updates when the
        // work later changes state.
        List<WorkStatus> statuses = new ArrayList<>();
        synchronized (work) {
            for (Work item : work) {
                if (item.request.tags.contains(tag)) statuses.add(new WorkStatus(item.request.id, item.state));
            }
        }
        MutableLiveData<List<WorkStatus>> liveData = new MutableLiveData<>();
        liveData.postValue(statuses);
        return liveData;
    }

    private static final class Work {
        final WorkRequest request;
        State state = State.ENQUEUED;

        Work(WorkRequest request) {
            this.request = request;
        }
    }
}
