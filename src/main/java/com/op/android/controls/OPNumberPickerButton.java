/*
 * An ImageButton tied to a number picker that stops both the increment and decrement repeat
 * whenever a touch ends or is cancelled.
 */
package com.op.android.controls;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageButton;

/**
 * The up/down button of OPNumberPicker: releasing it ends the picker's long-click repeat.
 */
public class OPNumberPickerButton extends ImageButton {

	private OPNumberPicker mNumberPicker;

	public OPNumberPickerButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setNumberPicker(OPNumberPicker picker) {
		mNumberPicker = picker;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// CANCEL counts as well, so sliding off the button or losing the gesture also stops the
		// repeat.
		if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			cancelLongpress();
		}
		// The event still goes to ImageButton, so the normal click and press handling stays.
		return super.onTouchEvent(event);
	}

	private void cancelLongpress() {
		// Before setNumberPicker is called, a release does nothing.
		if (mNumberPicker != null) {
			mNumberPicker.cancelIncrement();
			mNumberPicker.cancelDecrement();
		}
	}
}
