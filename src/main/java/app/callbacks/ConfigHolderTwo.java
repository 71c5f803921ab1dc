package app.callbacks;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one shared composable lambda built once, when the class is first loaded.
 */
public final class ConfigHolderTwo {

    public static final ConfigHolderTwo INSTANCE = new ConfigHolderTwo();
    public static final ComposableLambdaImpl config;

    static {
        ComposeContentLambda impl = new ComposeContentLambda(2);
        // Wraps ComposeContentLambda variant 2 under its own fixed key, which differs from
        // ConfigHolderOne's.
        config = new ComposableLambdaImpl(1665005270, false, impl);
    }
    
}
