/*
 * A callback telling the screen that some validator's state may have changed.
 */
package com.op.android.activities.validation;

/** Told when a validator's state flips, so the screen can update its pay button. */
public interface ValidationListener {
	public abstract void validationCouldChanged();
}
