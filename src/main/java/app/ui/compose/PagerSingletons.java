/*
 * Holds one shared composable lambda, keyed -203897507, that wraps PagerPageContent and is created
 * once at class initialization.
 */
package app.ui.compose;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class PagerSingletons {
    public static final PagerSingletons INSTANCE = new PagerSingletons();
    public static final ComposableLambda pagerPageContent = new ComposableLambdaImpl(-203897507, false, new PagerPageContent());
}
