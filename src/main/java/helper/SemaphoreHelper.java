/*
 * view.post queues the action on the UI thread's message queue to run later, and the action's
 * return value is discarded.
 */
package helper;

import android.view.View;

import kotlin.jvm.functions.Function0;

/** Runs view work on the view's next message-queue turn, after the current layout pass. */
public final class SemaphoreHelper {

    private SemaphoreHelper() {
    }

    public static void schedule(final View view, final Function0<?> action) {
        view.post(action::invoke);
    }
}
