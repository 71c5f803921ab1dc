/*
 * Builds two composable lambdas once, in the static initializer, and exposes them through static
 * fields so every caller shares the same instances; each wraps a ComposeContentLambda made with
 * its own int argument.
 */
package account.flow;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final ComposableLambda iconComposable;
    public static final ComposableLambda labelComposable;

    static {
        ComposeContentLambda iconContent = new ComposeContentLambda(10);
        iconComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2066156700, false, iconContent);
        ComposeContentLambda labelContent = new ComposeContentLambda(11);
        labelComposable = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-27884261, false, labelContent);
    }
}
