/*
 * Accessibility command that moves a side sheet to one fixed state whenever it is performed.
 */
package app.sidesheet;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Sets the given state on the side sheet behavior when performed.
 */
public final class SetStateOnClick implements AccessibilityViewCommand {

    public final SideSheetBehavior behavior;
    public final int state;

    public SetStateOnClick(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    @Override
    public final boolean perform(View view, CommandArguments arguments) {
        this.behavior.setState(this.state);
        // Returning true tells the accessibility framework that the action was handled.
        return true;
    }

}
