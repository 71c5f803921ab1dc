package app.countrypicker;

import app.splash.ComposeContentLambda;

import composition.ComposableLambda;

/**
 * Holds a shared composable lambda instance used by the country picker.
 */
public final class CountryPickerComposables {

    public static final CountryPickerComposables instance = new CountryPickerComposables();

    /**
     * Built once at class load, so every caller shares this single lambda instance.
     */
    public static final ComposableLambda content = new ComposableLambda(317520286, false, new ComposeContentLambda(28));
}
