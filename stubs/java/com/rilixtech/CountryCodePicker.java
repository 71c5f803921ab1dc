/*
 * Stand-in for com.rilixtech.CountryCodePicker (the CountryCodePicker library of that name, which the
 * registry does not serve): the served com.hbb20 picker, which does the same work, under the name
 * the older screens import.
 */
package com.rilixtech;

import android.content.Context;
import android.util.AttributeSet;

public class CountryCodePicker extends com.hbb20.CountryCodePicker {
    public CountryCodePicker(Context context) {
        super(context);
    }

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
