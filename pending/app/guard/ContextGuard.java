package app.guard;

import android.content.Context;

import runtime.KotlinIntrinsics;

/**
 * Holds no state; the constructor only rejects a null context.
 */
public final class ContextGuard {
    public ContextGuard(Context context) {
        KotlinIntrinsics.checkNotNullParameter(context, "context");
    }
}
