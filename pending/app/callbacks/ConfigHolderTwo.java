package app.callbacks;

import app.splash.ComposeContentLambda;

import f0.c_2;

/**
 * Holds one shared c_2 built once, when the class is first loaded.
 */
public final class ConfigHolderTwo {

    public static final ConfigHolderTwo INSTANCE = new ConfigHolderTwo();
    public static final c_2 config;

    static {
        ComposeContentLambda impl = new ComposeContentLambda(2);
        // Wraps ComposeContentLambda variant 2 under its own fixed key, which differs from
        // ConfigHolderOne's.
        config = new c_2(1665005270, false, impl);
    }
    
}
