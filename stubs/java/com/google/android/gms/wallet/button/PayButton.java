package com.google.android.gms.wallet.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** Stand-in for Google Pay's button (play-services-wallet is not served): a plain button with a word on it. */
public class PayButton extends Button {
    public ButtonOptions options;

    public PayButton(Context context) {
        super(context);
    }

    public PayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows plain text; the library draws a branded button.
     */
    public void initialize(ButtonOptions options) {
        this.options = options;
        setText("Google Pay");
    }
}
