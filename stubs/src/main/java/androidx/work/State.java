/* Stand-in for WorkManager's State (see WorkManager.java). */
package androidx.work;

public enum State {
    /**
     * This stub has no BLOCKED state, which WorkManager's State has.
     */
    ENQUEUED, RUNNING, SUCCEEDED, FAILED, CANCELLED;

    public boolean isFinished() {
        return this == SUCCEEDED || this == FAILED || this == CANCELLED;
    }
}
