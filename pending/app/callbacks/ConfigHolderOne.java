package app.callbacks;

import app.splash.ComposeContentLambda;

import f0.c_2;

/**
 * Holds one shared c_2 built once, when the class is first loaded.
 */
public final class ConfigHolderOne {

    public static final ConfigHolderOne INSTANCE = new ConfigHolderOne();
    public static final c_2 config;

    static {
        ComposeContentLambda impl = new ComposeContentLambda(1);
        // Wraps ComposeContentLambda variant 1 with a fixed key and the flag set to false.
        config = new c_2(-437440136, false, impl);
    }
    
}
