package app.fabmenu;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.CircularRevealFrameLayout;

/**
 * Both constructors delegate to CircularRevealFrameLayout, so it can be built in code or inflated from XML.
 */
public class ExpandableFabLayout extends CircularRevealFrameLayout {
    public ExpandableFabLayout(Context context) {
        this(context, null);
    }

    public ExpandableFabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
