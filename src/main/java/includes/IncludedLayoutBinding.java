/*
 * Wraps an included layout's root view and looks up its value text once, when bound. rowView is
 * simply the root view again.
 */
package includes;

import android.view.View;
import android.widget.TextView;
import eu.zensarel.nfcniceticket.R;

/**
 * Binding of a layout included in a card: it holds the included layout's root view.
 */
public final class IncludedLayoutBinding {
    public final View rootView;
    public final View rowView;
    public final TextView valueView;

    private IncludedLayoutBinding(View rootView) {
        this.rootView = rootView;
        this.rowView = rootView;
        // A null root gives a null valueView instead of failing. Otherwise findViewById returns
        // null when the layout has no R.id.valueView.
        this.valueView = rootView == null ? null : rootView.findViewById(R.id.valueView);
    }

    public static IncludedLayoutBinding bind(View rootView) {
        return new IncludedLayoutBinding(rootView);
    }
}
