package app.fabmenu;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

/**
 * Both constructors delegate to CircularRevealCardView, so it can be created from code or inflated from
 * XML.
 */
public class ExpandableFabBehavior extends CircularRevealCardView {
    public ExpandableFabBehavior(Context context) {
        this(context, null);
    }

    public ExpandableFabBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
