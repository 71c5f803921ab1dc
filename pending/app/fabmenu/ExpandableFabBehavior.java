package app.fabmenu;

import android.content.Context;
import android.util.AttributeSet;

import fabbehavior.BaseFabBehavior;

/**
 * Both constructors delegate to BaseFabBehavior, so it can be created from code or inflated from
 * XML.
 */
public class ExpandableFabBehavior extends BaseFabBehavior {
    public ExpandableFabBehavior(Context context) {
        this(context, null);
    }

    public ExpandableFabBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
