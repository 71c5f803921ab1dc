/*
 * Returns the first match in child order, where each child searches itself and its descendants. A
 * root with no match gives null.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/** Looks a view up by id among the children of a binding's root (the root itself is not matched). */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildView(View rootView, int id) {
        // A leaf root has no children, so it yields null even when its own id matches.
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View view = group.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
