/* Stand-in for WorkManager's Worker (see WorkManager.java). */
package androidx.work;

import android.content.Context;

public abstract class Worker {

    Context applicationContext;

    /**
     * There is no RETRY here, which WorkManager's Worker.Result has.
     */
    public enum Result {
        SUCCESS, FAILURE
    }

    public abstract Result doWork();

    public final Context getApplicationContext() {
        return applicationContext;
    }
}
