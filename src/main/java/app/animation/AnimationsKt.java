/*
 * Turns a bit mask into slide-out or slide-in actions for a view and queues each one with
 * SemaphoreHelper.schedule, keyed by that view.
 */
package app.animation;

import android.view.View;

import helper.SemaphoreHelper;

import kotlin.jvm.functions.Function0;

public final class AnimationsKt {
    // mask & 2 picks the delay, & 4 the direction, & 8 the factor, & 32 drops the callback
    public static void slideOut(View view, Function0 onEnd, int mask) {
        long delay = (mask & 2) != 0 ? 0L : 50L;
        int direction = (mask & 4) != 0 ? 1 : -1;
        float factor = (mask & 8) != 0 ? 0.5f : 10.0f;
        if ((mask & 32) != 0) {
            onEnd = null;
        }
        SemaphoreHelper.schedule(view, new SlideOutAction(view, direction, factor, delay, onEnd));
    }

    public static void slideIn(View view, int mask) {
        long delay = (mask & 2) != 0 ? 0L : 50L;
        // Kind 0 selects the view branch of SlideInAction, and distance 1 starts the view half its
        // height below its resting spot.
        SemaphoreHelper.schedule(view, new SlideInAction(view, 1, delay, 0));
    }
}
