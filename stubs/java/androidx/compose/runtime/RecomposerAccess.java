/*
 * Accessor of Compose's Recomposer private state (its lock, runner job, state flow, pending work and
 * close cause): app.lambda.ViewClickAction, case 7, is an inlined copy of the runtime's effect-job
 * completion handler, which Kotlin can only compile against the library's own accessors.
 */
package androidx.compose.runtime;

import java.lang.reflect.Field;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class RecomposerAccess {
    private RecomposerAccess() {
    }

    public static Object stateLock(Recomposer recomposer) {
        return Recomposer.access$getStateLock$p(recomposer);
    }

    public static Job runnerJob(Recomposer recomposer) {
        return Recomposer.access$getRunnerJob$p(recomposer);
    }

    @SuppressWarnings("unchecked")
    public static MutableStateFlow<Recomposer.State> state(Recomposer recomposer) {
        return Recomposer.access$get_state$p(recomposer);
    }

    public static void clearWorkContinuation(Recomposer recomposer) {
        Recomposer.access$setWorkContinuation$p(recomposer, null);
    }

    /** The recomposer keeps no setter for its close cause: the field is written directly. */
    public static void setCloseCause(Recomposer recomposer, Throwable cause) {
        try {
            Field field = Recomposer.class.getDeclaredField("closeCause");
            field.setAccessible(true);
            field.set(recomposer, cause);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
