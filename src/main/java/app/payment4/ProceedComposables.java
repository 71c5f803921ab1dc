/*
 * Holds one shared composable lambda, built from ComposeContentLambda variant 26, which
 * ProceedPaymentSection uses as the content of its IconButton.
 */
package app.payment4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import app.splash.ComposeContentLambda;

public final class ProceedComposables {
    public static final ProceedComposables INSTANCE = new ProceedComposables();
    public static final ComposableLambdaImpl proceedContent = new ComposableLambdaImpl(-628348578, false, new ComposeContentLambda(26));
}
