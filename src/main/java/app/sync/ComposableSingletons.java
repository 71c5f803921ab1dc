/*
 * Holds one shared, non-tracked composable lambda, created once when the class loads.
 * AboutScreenContent passes it as its icon button's content.
 */
package app.sync;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final ComposableLambda lambda = new ComposableLambdaImpl(1298744660, false, new ComposeContentLambda(7));
}
