/*
 * Holds three composable lambdas that are created once, when the class initializes, and then
 * shared. Each wraps a content lambda in ComposableLambdaImpl under a fixed integer key.
 */
package app.ui.compose;

import account.flow.ComposeLambda;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE = new ComposableSingletons();
    public static final ComposableLambda lambda$297760058 = new ComposableLambdaImpl(297760058, false, new ComposeLambda(1));
    public static final ComposableLambda lambda$2056246635 = new ComposableLambdaImpl(2056246635, false, new ComposeContentLambda(14));
    /**
     * The key passed here is -533441302, which is the negative of the number in the field name.
     */
    public static final ComposableLambda lambda$533441302 = new ComposableLambdaImpl(-533441302, false, new ComposeContentLambda(15));
}
