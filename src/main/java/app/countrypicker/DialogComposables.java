package app.countrypicker;

import account.flow.ComposeLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a shared composable lambda instance used by the country picker dialog.
 */
public final class DialogComposables {

    public static final DialogComposables instance = new DialogComposables();

    /**
     * Built once at class load, so every caller shares this single lambda instance.
     */
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(-542358804, false, new ComposeLambda(3));
}
