/*
 * Base for activities that receive a web-flow result as declined, exception or accepted with
 * parameters.
 */
package com.op.android.activities;

import android.app.Activity;

import java.util.HashMap;

abstract class AbstractWebflowAnswer extends Activity {

	public abstract void onDeclined();
	
	public abstract void onExceptioned();
	
	public abstract void onAccepted(HashMap<String, String> paramMap);
}
