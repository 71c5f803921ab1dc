/*
 * Java-side helpers: one wraps a context in a CoroutineScope, the other calls
 * rememberCoroutineScope inside a composition.
 */
package app.update2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

/** Makes the coroutine scopes that the holders keep. */
public final class CoroutineScopeFactory {
    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /** Composable that keeps a coroutine scope bound to its place in the composition. */
    public static void provideScope(int changed, Composer composer) {
        // The arguments follow Compose's calling convention: a null context marked as defaulted by
        // the mask 1, then the composer, then 0 change flags.
        EffectsKt.rememberCoroutineScope(null, composer, 0, 1);
    }
}
