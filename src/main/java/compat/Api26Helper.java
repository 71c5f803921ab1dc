/*
 * Callers must check the SDK level first, as View.setImportantForAutofill exists only from API 26.
 */
package compat;

import android.view.View;

/** API 26+ settings of a payment form input: card data is kept out of autofill. */
public final class Api26Helper {
    private Api26Helper() {
    }

    public static void configure(View view) {
        view.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO);
    }
}
