/*
 * A Function1 callback that cancels the held future, whatever the cause, and then returns Unit.
 */
package handlers;

import java.util.concurrent.Future;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Cancels the future when the coroutine waiting on it is cancelled. */
public final class CancelHandler implements Function1<Throwable, Unit> {
    private final Future future;

    public CancelHandler(Future future, int kind) {
        this.future = future;
    }

    @Override
    public Unit invoke(Throwable cause) {
        // Passing false lets a task that is already running finish rather than interrupting its
        // thread.
        future.cancel(false);
        return Unit.INSTANCE;
    }
}
