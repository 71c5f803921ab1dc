/*
 * Holds a singleton and one ComposableLambda, built once at class load from ProceedCardLambda(2)
 * under a fixed key and not tracked.
 */
package app.galrezo;

import app.payment5.ProceedCardLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Cache para as funções @Composable da Activity
 */
public final class GalrezoComposableCache {

    public static final GalrezoComposableCache INSTANCE = new GalrezoComposableCache();
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(1112396732, false, new ProceedCardLambda(2));
}
