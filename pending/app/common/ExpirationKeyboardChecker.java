package app.common;

import android.view.View;

import androidx.fragment.app.Fragment;

import b2.H_2;

import he.m_2;

public final class ExpirationKeyboardChecker {
    public static final ExpirationKeyboardChecker instance = new ExpirationKeyboardChecker();

    /**
     * Reports showing only when the keyboard fragment is added, not hidden, and its view is
     * attached to a window and visible.
     */
    public final synchronized boolean isKeyboardShowing(H_2 fragmentManager) {
        boolean showing;
        m_2.f(fragmentManager, "fragmentManager");
        Fragment keyboard = fragmentManager.E("ExpirationDateKeyboardFragment");
        if (keyboard != null) {
            showing = false;
            if (keyboard.A() && !keyboard.B()) {
                View view = keyboard.R0;
                // A window token of null means the view is not attached yet.
                if (view != null && view.getWindowToken() != null && keyboard.R0.getVisibility() == 0) {
                    showing = true;
                }
            }
        } else {
            showing = false;
        }
        return showing;
    }
}
