/*
 * Lets the user pick a card expiry month and two-digit year and returns them to the calling
 * activity. onCreate inflates the layout, seeds both pickers from today's date, and then watches
 * the year picker so that choosing the current year blocks past months. OK returns the two values
 * as int extras under INTENT_MONTH and INTENT_YEAR; Cancel returns no data.
 */
package com.op.android.controls;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.op.android.utils.OPUtils;
import com.op.android.utils.OPUtils.resTypes;

import java.util.Calendar;

/**
 * Screen with month and year selectors
 * 
 * 
 */
public class OPDialogDateExpire extends Activity {
	// ->1 Constants
	public static final String INTENT_MONTH = "INTENT_MONTH";
	public static final String INTENT_YEAR = "INTENT_YEAR";

	/**
	 * Step of the month picker, so each button press moves one month.
	 */
	private static final int MONTH_OFFSET = 1;

	// ->2 Local vars
	OPMonthPicker monthPicker;
	OPYearPicker yearPicker;

	// ->6 View
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(OPUtils
				.getResId(this, resTypes.LAYOUT, "dialog_expiry_layout"));
		monthPicker = (OPMonthPicker) findViewById(OPUtils.getResId(this,
				resTypes.ID, "month_picker"));
		yearPicker = (OPYearPicker) findViewById(OPUtils.getResId(this,
				resTypes.ID, "year_picker"));
		// Runs before the year listener is attached, so the initial changeCurrent calls do not
		// trigger the month adjustment.
		preparePickers();
		yearPicker.setOnChanged(new OPNumberPicker.OnChangedListener() {

			@Override
			public void onTextChanged(int value) {

			}

			@Override
			public void onChanged(OPNumberPicker view, int oldValue, int newValue) {

				final Calendar c = Calendar.getInstance();

				// in the current year only the remaining months can be chosen
				if (yearPicker.getCurrentValue() == trimYear(c.get(Calendar.YEAR))) {
					// Calendar.MONTH is zero-based, hence the +1. In March it is 2, so months 3 to
					// 12 stay selectable and a lower current month is moved to 3.
					monthPicker.setOffset(MONTH_OFFSET, 12,
							c.get(Calendar.MONTH) + 1);
					if (monthPicker.getCurrentValue() < c.get(Calendar.MONTH) + 1) {
						monthPicker.changeCurrent(c.get(Calendar.MONTH) + 1);
					}
				} else {
					monthPicker.setOffset(MONTH_OFFSET, 12, 1);
				}
			}
		});
		findViewById(
				OPUtils.getResId(this, resTypes.ID, "btn_cancel"))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						setResult(Activity.RESULT_CANCELED);
						finish();
					}
				});
		findViewById(
				OPUtils.getResId(this, resTypes.ID, "btn_ok"))
				.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {
						Intent i = new Intent();
						i.putExtra(INTENT_MONTH, monthPicker.getCurrentValue());
						i.putExtra(INTENT_YEAR, yearPicker.getCurrentValue());
						setResult(Activity.RESULT_OK, i);

						finish();
					}
				});
	}

	private void preparePickers() {
		Calendar c = Calendar.getInstance();
		yearPicker.changeCurrent(trimYear(c.get(Calendar.YEAR)));
		// The range runs from this year to thirty years later in two-digit form, with step 1; in
		// 2024 it is 24 to 54.
		yearPicker.setOffset(1, trimYear(c.get(Calendar.YEAR)) + 30,
				trimYear(c.get(Calendar.YEAR)));
		monthPicker.changeCurrent(c.get(Calendar.MONTH) + 1);
		monthPicker.setOffset(MONTH_OFFSET, 12, c.get(Calendar.MONTH) + 1);
	}

	/** Keeps the last two digits of the year */
	private static int trimYear(int year) {
		String strYear = Integer.toString(year);
		// Parses the last two characters, so 2024 gives 24 and 2005 gives 5, which the picker
		// shows as 05.
		return Integer.parseInt((String) strYear.subSequence(
				strYear.length() - 2, strYear.length()));
	}
}
