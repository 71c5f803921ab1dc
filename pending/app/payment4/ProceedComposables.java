package app.payment4;

import f0.c_2;

import app.splash.ComposeContentLambda;

public final class ProceedComposables {
    public static final ProceedComposables INSTANCE = new ProceedComposables();
    /**
     * Composable content held under a fixed key, built from ComposeContentLambda variant 26.
     */
    public static final c_2 proceedContent = new c_2(-628348578, false, new ComposeContentLambda(26));
}
