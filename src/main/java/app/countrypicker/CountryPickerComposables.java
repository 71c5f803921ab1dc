package app.countrypicker;

import app.splash.ComposeContentLambda;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Holds a shared composable lambda instance used by the country picker.
 */
public final class CountryPickerComposables {

    public static final CountryPickerComposables instance = new CountryPickerComposables();

    /**
     * Built once at class load, so every caller shares this single lambda instance.
     */
    public static final ComposableLambda content = ComposableLambdaKt.composableLambdaInstance(317520286, false, new ComposeContentLambda(28));
}
