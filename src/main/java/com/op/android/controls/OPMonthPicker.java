/*
 * Number picker fixed to months: the constructor sets step 1 and range 1 to 12, then redraws the
 * text field with the current value.
 */
package com.op.android.controls;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Number Picker that shows months (1 to 12)
 * 
 * 
 */
class OPMonthPicker extends OPNumberPicker {
	// ->3 Constructor
	public OPMonthPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public OPMonthPicker(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.setOffset(1, 12, 1);
		updateView();
	}
}
