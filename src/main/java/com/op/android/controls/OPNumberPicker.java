package com.op.android.controls;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.op.android.utils.OPUtils;
import com.op.android.utils.OPUtils.resTypes;

/**
 * NumberPicker allows user to choose value from number of values
 * 
 * 
 */
class OPNumberPicker extends LinearLayout implements View.OnClickListener,
		View.OnLongClickListener {
	// -> * Constants
	private static final boolean DEBUG = true;

	/*
	 * -> * Local vars
	 */

	private OPNumberPickerButton mIncrementButton;
	private OPNumberPickerButton mDecrementButton;

	protected int mCurrent;
	protected int mPrevious;
	protected int mEnd;
	protected int mStart;

	private OnChangedListener mListener;
	private final Handler mHandler;
	private final EditText mText;

	private boolean mIncrement;
	private boolean mDecrement;

	/**
	 * The current range for stepping and wrap-around, changed by setOffset and used by the click
	 * and long-click paths.
	 */
	private int DEFAULT_MAX = 55;
	private int DEFAULT_MIN = 0;
	private long mSpeed = 300;
	/**
	 * The step size, 5 by default, so a subclass must set it through setOffset.
	 */
	private int offset = 5;

	/*
	 * -> * Constructor
	 */

	public OPNumberPicker(Context context, AttributeSet attrs, int defStyle) {
		// defStyle is accepted but not passed to the superclass.
		super(context, attrs);
		setOrientation(VERTICAL);
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(
				OPUtils.getResId(context, resTypes.LAYOUT, "number_picker"),
				this, true);
		mHandler = new Handler();
		mIncrementButton = (OPNumberPickerButton) findViewById(OPUtils.getResId(
				context, resTypes.ID, "increment"));
		mIncrementButton.setOnClickListener(this);
		mIncrementButton.setOnLongClickListener(this);
		mIncrementButton.setNumberPicker(this);

		mDecrementButton = (OPNumberPickerButton) findViewById(OPUtils
				.getResId(context, resTypes.ID, "decrement"));
		mDecrementButton.setOnClickListener(this);
		mDecrementButton.setOnLongClickListener(this);
		mDecrementButton.setNumberPicker(this);

		mText = (EditText) findViewById(OPUtils.getResId(context,
				resTypes.ID, "timepicker_input"));

		// mStart and mEnd limit typed input only; setOffset updates them together with the
		// stepping range, which starts at 0 to 55.
		mStart = DEFAULT_MIN;
		mEnd = DEFAULT_MAX;
	}

	public OPNumberPicker(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/*
	 * -> * Private Methods
	 */
	/** Repeats the increment or decrement while a long click is active */
	private final Runnable mRunnable = new Runnable() {
		public void run() {
			if (mIncrement) {
				// The check comes before the step, so with max 12 and step 5, 10 goes to 15 and
				// then wraps to the minimum.
				if (mCurrent < DEFAULT_MAX) {
					changeCurrent(mCurrent + offset);
				} else {
					changeCurrent(DEFAULT_MIN);
				}
				// Keeps posting itself until cancelIncrement or cancelDecrement clears the flag.
				mHandler.postDelayed(this, mSpeed);
			} else if (mDecrement) {
				if (mCurrent > DEFAULT_MIN) {
					changeCurrent(mCurrent - offset);
				} else {
					changeCurrent(DEFAULT_MAX);
				}
				mHandler.postDelayed(this, mSpeed);
			}
		}
	};

	/**
	 * @param current
	 */
	protected void changeCurrent(int current) {
		// Notifies even when the value did not change.
		mPrevious = mCurrent;
		mCurrent = current;
		notifyChange();
		updateView();
	}

	protected void notifyChange() {
		if (mListener != null) {
			mListener.onChanged(this, mPrevious, mCurrent);
		}
	}

	private void validateInput(View v) {
		String str = String.valueOf(((TextView) v).getText());
		// Empty text restores the current value instead of parsing.
		if ("".equals(str)) {
			updateView();
		} else {
			validateCurrentView(str);
		}
	}

	@SuppressWarnings(value = { "all" })
	private void validateCurrentView(CharSequence str) {
		try {
			int val = getSelectedPos(str.toString());
			// A number outside mStart..mEnd is ignored, and updateView shows the old value again.
			if ((val >= mStart) && (val <= mEnd)) {
				if (mCurrent != val) {
					mPrevious = mCurrent;
					mCurrent = val;
					notifyChange();
				}
			}
			updateView();
		} catch (Exception e) {
			if (DEBUG)
				e.printStackTrace();
		}
	}

	/**
	 * check if value in string is correct number
	 * 
	 * @param str
	 *            - value to check
	 * @return - the parsed value
	 * @throws Exception
	 *             - if the value is not a number
	 */
	private int getSelectedPos(String str) throws Exception {
		return Integer.parseInt(str);
	}

	/** Update view after changed some of it field */
	protected void updateView() {
		mText.setText(formatNumber(mCurrent));
		// The cursor goes to the end so further typing adds to the number.
		mText.setSelection(mText.getText().length());
	}

	/**
	 * format number with at least two digits
	 * 
	 * @param value
	 *            - number to format
	 * @return formatted value
	 */
	private String formatNumber(int value) {
		// Pads to two digits: 5 shows "05" and 125 stays "125".
		return String.format("%02d", value);
	}

	/*
	 * ->4 Public method
	 */
	/** Stops repeated incrementing started by a long click */
	public void cancelIncrement() {
		mIncrement = false;
	}

	/** Stops repeated decrementing started by a long click */
	public void cancelDecrement() {
		mDecrement = false;
	}

	/**
	 * Change step and maximum value of the numberpicker
	 * 
	 * @param offsetRate
	 *            - step of the numberpicker
	 * @param endRate
	 *            - maximum value
	 */
	public void setOffset(int offsetRate, int endRate) {
		this.offset = offsetRate;
		DEFAULT_MAX = endRate;
		mEnd = endRate;
	}

	/**
	 * @param offsetRate
	 *            - step
	 * @param endRate
	 *            - maximum value
	 * @param startRate
	 *            - minimum value
	 */
	public void setOffset(int offsetRate, int endRate, int startRate) {
		this.offset = offsetRate;
		DEFAULT_MAX = endRate;
		DEFAULT_MIN = startRate;
		mEnd = endRate;
		mStart = startRate;
	}

	public int getCurrentValue() {
		return mCurrent;
	}

	public void setOnChanged(OnChangedListener listener) {
		mListener = listener;
	}

	/*
	 * -> * View Implements
	 */

	public void onClick(View v) {
		// Typed text is applied before stepping, so a step starts from what the user entered.
		validateInput(mText);
		if (!mText.hasFocus()) {
			mText.requestFocus();
		}
		// now perform the increment/decrement
		if (OPUtils.getResId(v.getContext(),
				resTypes.ID, "increment") == v.getId()) {
			if (mCurrent < DEFAULT_MAX) {
				changeCurrent(mCurrent + offset);
			} else {
				changeCurrent(DEFAULT_MIN);
			}
		} else if (OPUtils.getResId(v.getContext(),
				resTypes.ID, "decrement") == v.getId()) {
			if (mCurrent > DEFAULT_MIN) {
				changeCurrent(mCurrent - offset);
			} else {
				changeCurrent(DEFAULT_MAX);
			}
		}
	}

	public boolean onLongClick(View v) {
		/*
		 * The text view may still have focus, so clear it.
		 */
		mText.clearFocus();

		if (OPUtils.getResId(v.getContext(),
				resTypes.ID, "increment") == v.getId()) {
			mIncrement = true;
			this.mHandler.post(mRunnable);
		} else if (OPUtils.getResId(v.getContext(),
				resTypes.ID, "decrement") == v.getId()) {
			mDecrement = true;
			this.mHandler.post(mRunnable);
		}
		// Returning true consumes the long press, so onClick does not also fire.
		return true;
	}

	/*
	 * -> * Inner Interface
	 */
	public interface OnChangedListener {
		public void onChanged(OPNumberPicker picker, int oldVal, int newVal);

		/**
		 * This callback is declared for implementers, but this picker never calls it.
		 */
		public void onTextChanged(int val);
	}

}
