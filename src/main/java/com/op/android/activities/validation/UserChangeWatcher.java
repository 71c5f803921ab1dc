/*
 * Records whether a field's text differs from a baseline set through setInitialText, and
 * recomputes this after every edit.
 */
package com.op.android.activities.validation;

import android.text.Editable;

public class UserChangeWatcher implements ChangeWatcher {

	private String initialText;

	private boolean userChange;

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	private void calcUserChanged(CharSequence s) {

		// Null text counts as a user change. So does any text other than the baseline, including
		// any text seen before a baseline exists.
		if (s != null && s.toString().equals(initialText)) {
			userChange = false;
		} else {
			userChange = true;
		}
	}

	@Override
	public void afterTextChanged(Editable s) {

		calcUserChanged(s);
	}

	@Override
	public boolean isValueChangedFromInitialValue() {

		return userChange;
	}

	public void setInitialText(CharSequence value) {

		this.initialText = value.toString();

		calcUserChanged(value);
	}
}
