package app.update2;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** Makes the coroutine scopes that the holders keep. */
public final class CoroutineScopeFactory {
    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }
}
