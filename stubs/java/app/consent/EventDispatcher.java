/*
 * Stand-in for the measurement library's internals (not served), written from the merged callback classes' use: hands events to the worker thread.
 */
package app.consent;

public class EventDispatcher {
    public interface Scheduler {
        void runOnWorker(Runnable task);
    }

    public final AppMeasurementCore core;
    private final Scheduler scheduler;

    public EventDispatcher(AppMeasurementCore core, Scheduler scheduler) {
        this.core = core;
        this.scheduler = scheduler;
    }

    public Scheduler scheduler() {
        return scheduler;
    }
}
