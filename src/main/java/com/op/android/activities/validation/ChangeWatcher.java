/*
 * Text watcher that also reports whether the text differs from its starting value.
 */
package com.op.android.activities.validation;

import android.text.TextWatcher;

public interface ChangeWatcher extends TextWatcher{
	public abstract boolean isValueChangedFromInitialValue();

}
