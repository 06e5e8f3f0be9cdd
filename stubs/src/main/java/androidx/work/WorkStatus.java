/* Stand-in for WorkManager's WorkStatus (see WorkManager.java). */
package androidx.work;

import java.util.UUID;

public final class WorkStatus {

    /**
     * Lacks WorkManager's output data and tags.
     */
    private final UUID id;
    private final State state;

    WorkStatus(UUID id, State state) {
        this.id = id;
        this.state = state;
    }

    public UUID getId() {
        return id;
    }

    public State getState() {
        return state;
    }
}
