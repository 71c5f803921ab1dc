/*
 * Reports whether the fragment tagged ExpirationDateKeyboardFragment is actually on screen in a
 * given fragment manager. Callers use one shared instance whose check is synchronized.
 */
package app.common;

import android.view.View;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;

import kotlin.jvm.internal.Intrinsics;

public final class ExpirationKeyboardChecker {
    public static final ExpirationKeyboardChecker instance = new ExpirationKeyboardChecker();

    public final synchronized boolean isKeyboardShowing(FragmentManager fragmentManager) {
        boolean showing;
        Intrinsics.checkNotNullParameter(fragmentManager, "fragmentManager");
        Fragment keyboard = fragmentManager.findFragmentByTag("ExpirationDateKeyboardFragment");
        if (keyboard != null) {
            showing = false;
            if (keyboard.isAdded() && !keyboard.isHidden()) {
                View view = keyboard.getView();
                // A null window token means the view is not attached to a window. A visibility of
                // 0 is View.VISIBLE. The keyboard counts as showing only when it is added, not
                // hidden, attached and visible.
                if (view != null && view.getWindowToken() != null && keyboard.getView().getVisibility() == 0) {
                    showing = true;
                }
            }
        } else {
            showing = false;
        }
        return showing;
    }
}
