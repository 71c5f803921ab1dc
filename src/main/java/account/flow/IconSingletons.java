/*
 * Builds one composable lambda once, in the static initializer, wrapping a ComposeContentLambda,
 * and shares it with every caller through a static field.
 */
package account.flow;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class IconSingletons {
    public static final IconSingletons INSTANCE = new IconSingletons();
    public static final ComposableLambda headerComposable;

    static {
        ComposeContentLambda headerContent = new ComposeContentLambda(12);
        headerComposable = ComposableLambdaKt.composableLambdaInstance(1195584413, false, headerContent);
    }
}
