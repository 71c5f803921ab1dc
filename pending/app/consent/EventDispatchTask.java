/*
 * Captures an event, the event before it, a time and a flag, so that a call to
 * EventDispatcher.dispatch can be deferred until whoever holds this Runnable runs it.
 */
package app.consent;

public final class EventDispatchTask implements Runnable {
    public final EventDispatcher dispatcher;
    public final boolean flag;
    public final EventRecord event;
    public final long time;
    public final EventRecord previousEvent;

    public EventDispatchTask(EventDispatcher dispatcher, EventRecord activeEvent, EventRecord previousEvent, long time, boolean flag) {
        this.event = activeEvent;
        this.previousEvent = previousEvent;
        this.time = time;
        this.flag = flag;
        this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        // The stored values are forwarded unchanged, and the fifth argument is always null.
        dispatcher.dispatch(this.event, this.previousEvent, this.time, flag, null);
    }
}
