package app.callbacks;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one shared composable lambda built once, when the class is first loaded.
 */
public final class ConfigHolderOne {

    public static final ConfigHolderOne INSTANCE = new ConfigHolderOne();
    public static final ComposableLambdaImpl config;

    static {
        ComposeContentLambda impl = new ComposeContentLambda(1);
        // Wraps ComposeContentLambda variant 1 with a fixed key and the flag set to false.
        config = new ComposableLambdaImpl(-437440136, false, impl);
    }
    
}
