/*
 * LinearLayout subclass offering only the (Context, AttributeSet) constructor that layout
 * inflation calls.
 */
package app.wallet.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public final class WalletButtonView extends LinearLayout {
    public WalletButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
