package app.sync;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Holds a single shared composable lambda so every caller reuses the same instance instead of
 * allocating one per composition.
 */
public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final ComposableLambda lambda = new ComposableLambda(1298744660, false, new ComposeContentLambda(7));
}
