/*
 * Holds no state; its constructor only rejects a null Android context.
 */
package app.guard;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextGuard {
    public ContextGuard(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
    }
}
