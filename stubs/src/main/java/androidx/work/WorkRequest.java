/* Stand-in for WorkManager's WorkRequest (see WorkManager.java): the worker to run, its tags and its initial delay. */
package androidx.work;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public abstract class WorkRequest {

    /**
     * Unlike WorkManager, which exposes getId and getTags publicly, id and tags are
     * package-private here.
     */
    final UUID id = UUID.randomUUID();
    final Class<? extends Worker> workerClass;
    final Set<String> tags;
    final long initialDelayMillis;

    WorkRequest(Builder<?, ?> builder) {
        workerClass = builder.workerClass;
        tags = new HashSet<>(builder.tags);
        initialDelayMillis = builder.initialDelayMillis;
    }

    public abstract static class Builder<B extends Builder<B, W>, W extends WorkRequest> {
        final Class<? extends Worker> workerClass;
        final Set<String> tags = new HashSet<>();
        long initialDelayMillis;

        Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
            tags.add(workerClass.getName());
        }

        @SuppressWarnings("unchecked")
        public B addTag(String tag) {
            tags.add(tag);
            return (B) this;
        }

        public abstract W build();
    }
}
