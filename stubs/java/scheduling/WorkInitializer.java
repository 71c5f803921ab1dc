/*
 * Stand-in for the log transport's work initializer, written from ActivityResultHandler's use: the store and the scheduler of its uploads.
 */
package scheduling;

import runtime.TransportContextRecord;

public final class WorkInitializer {
    public interface Scheduler {
        void schedule(TransportContextRecord context, int attempt);
    }

    public final Object store;
    public final Scheduler scheduler;

    public WorkInitializer(Object store, Scheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
