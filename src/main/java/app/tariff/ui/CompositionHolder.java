/*
 * Holds a singleton instance and one static ComposableLambdaImpl. The lambda is built once, when
 * the class is initialized, from a ComposeContentLambda of kind 3 with a fixed key and tracking
 * set to false.
 */
package app.tariff.ui;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class CompositionHolder {
    public static final CompositionHolder instance = new CompositionHolder();
    public static final ComposableLambdaImpl compositionKey;

    static {
        ComposeContentLambda contentLambda = new ComposeContentLambda(3);
        compositionKey = new ComposableLambdaImpl(1941707335, false, contentLambda);
    }
}
