/*
 * Number picker for years that keeps the base defaults, step 5 over 0 to 55, until a caller sets
 * its range with setOffset; its listener setter only delegates.
 */
package com.op.android.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number Picker for choosing the year
 * 
 * 
 */
class OPYearPicker extends OPNumberPicker {

	// ->3 Constructor
	public OPYearPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OPYearPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		updateView();
	}

	// ->5 Callbacks

	@Override
	public void setOnChanged(OnChangedListener listener) {
		super.setOnChanged(listener);
	}
}
