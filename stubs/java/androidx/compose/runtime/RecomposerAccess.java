/*
 * Accessor of Compose's Recomposer private state (its lock, runner job, state flow, pending work and
 * close cause): app.lambda.ViewClickAction, case 7, is an inlined copy of the runtime's effect-job
 * completion handler, which the library keeps private (read and written by reflection here).
 */
package androidx.compose.runtime;

import java.lang.reflect.Field;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecomposerAccess {
    private RecomposerAccess() {
    }

    private static Field field(String name) {
        try {
            Field field = Recomposer.class.getDeclaredField(name);
            field.setAccessible(true);
            return field;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Recomposer recomposer, String name) {
        try {
            return field(name).get(recomposer);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Recomposer recomposer, String name, Object value) {
        try {
            field(name).set(recomposer, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Object stateLock(Recomposer recomposer) {
        return get(recomposer, "stateLock");
    }

    public static Job runnerJob(Recomposer recomposer) {
        return (Job) get(recomposer, "runnerJob");
    }

    @SuppressWarnings("unchecked")
    public static MutableStateFlow<Recomposer.State> state(Recomposer recomposer) {
        return (MutableStateFlow<Recomposer.State>) get(recomposer, "_state");
    }

    public static void clearWorkContinuation(Recomposer recomposer) {
        set(recomposer, "workContinuation", null);
    }

    public static void setCloseCause(Recomposer recomposer, Throwable cause) {
        set(recomposer, "closeCause", cause);
    }
}
