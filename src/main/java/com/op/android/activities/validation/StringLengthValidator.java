/*
 * Checks a text field's length against an inclusive minimum and maximum, and tells its
 * ValidationListener only when validity flips. It can also show a drawable at the end of a field
 * while the field is invalid.
 */
package com.op.android.activities.validation;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.widget.TextView;

public class StringLengthValidator implements InputValidator {

	/**
	 * Starts false, so a field that begins invalid raises no callback; the first transition to
	 * valid does.
	 */
	private boolean _lastValidationState = false;
	private ValidationListener _listener;
	private int _minLength;
	private int _maxLength;
	private int _currentLength;
	private Drawable _drawable;
	private TextView _textView;

	public StringLengthValidator(ValidationListener listener, int minLength,
			int maxLength) {

		this._listener = listener;
		this._minLength = minLength;
		this._maxLength = maxLength;
	}

	public StringLengthValidator(ValidationListener listener, int maxLength) {
		this(listener, 1, maxLength);
	}

	public void markIfNotValid(TextView textView, Drawable drawable) {

		_textView = textView;
		_drawable = drawable;
	}

	private boolean shouldMarkView() {

		return _textView != null && _drawable != null;
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	@Override
	public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	}

	@Override
	public void afterTextChanged(Editable input) {

		_currentLength = input.length();

		// Example with min 1 and max 4: typing a fifth character turns isValid from true to false,
		// so the mark appears and the listener is told once. Further characters change nothing.
		if (_lastValidationState != isValid()) {

			_lastValidationState = isValid();

			if (shouldMarkView()) {
				markView(isValid());

			}

			_listener.validationCouldChanged();
		}
	}

	private void markView(boolean state) {

		// Clearing removes all four compound drawables, not only the marker.
		if (state)
			_textView.setCompoundDrawables(null, null, null, null);
		else
			_textView.setCompoundDrawables(null, null, _drawable, null);
	}

	@Override
	public boolean isValid() {

		return (_currentLength >= _minLength) && (_currentLength <= _maxLength);
	}
}
