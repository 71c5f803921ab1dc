package includes;

import android.view.View;

/**
 * Binding of a layout included in a card: it holds the included layout's root view.
 */
public final class IncludedLayoutBinding {
    public final View rootView;

    private IncludedLayoutBinding(View rootView) {
        this.rootView = rootView;
    }

    public static IncludedLayoutBinding bind(View rootView) {
        return new IncludedLayoutBinding(rootView);
    }
}
