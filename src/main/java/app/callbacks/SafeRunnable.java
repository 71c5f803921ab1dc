/*
 * Invoking it calls the wrapped Function0 and returns Unit, discarding whatever that callback
 * returned, so it fits wherever a Function0<Unit> is required.
 */
package app.callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A remembered callback that runs the wrapped one (PaymentUtils.ProceedHceScreen's close action). */
public final class SafeRunnable implements Function0<Unit> {
    private final Function0 callback;

    public SafeRunnable(int kind, Function0 callback) {
        this.callback = callback;
    }

    @Override
    public Unit invoke() {
        callback.invoke();
        return Unit.INSTANCE;
    }
}
