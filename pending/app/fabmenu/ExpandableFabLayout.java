package app.fabmenu;

import android.content.Context;
import android.util.AttributeSet;

import fablayout.BaseFabLayout;

/**
 * Both constructors delegate to BaseFabLayout, so it can be built in code or inflated from XML.
 */
public class ExpandableFabLayout extends BaseFabLayout {
    public ExpandableFabLayout(Context context) {
        this(context, null);
    }

    public ExpandableFabLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
