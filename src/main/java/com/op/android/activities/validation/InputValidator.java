/*
 * A TextWatcher that also reports whether its field's current text is valid.
 */
package com.op.android.activities.validation;

import android.text.TextWatcher;

/** A field validator that watches its field's text. */
public interface InputValidator extends TextWatcher {
	public abstract boolean isValid();
}
