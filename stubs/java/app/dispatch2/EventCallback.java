/*
 * Stand-in for kotlinx.coroutines' Android handler dispatcher (its handler is private), written
 * from DispatchLambda's use: the handler that delayed resumptions are posted on.
 */
package app.dispatch2;

import android.os.Handler;

public final class EventCallback {
    public final Handler handler;

    public EventCallback(Handler handler) {
        this.handler = handler;
    }
}
