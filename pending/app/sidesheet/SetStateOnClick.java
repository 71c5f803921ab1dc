package app.sidesheet;

import M1.q_2;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Sets the given state on the side sheet behavior when performed.
 */
public final class SetStateOnClick implements q_2 {

    public final SideSheetBehavior behavior;
    public final int state;

    /**
     * State is the value handed to the behavior each time this is performed.
     */
    public SetStateOnClick(SideSheetBehavior behavior, int state) {
        this.behavior = behavior;
        this.state = state;
    }

    /**
     * Returns true on every call, after applying the stored state.
     */
    @Override
    public final boolean d(View view) {
        this.behavior.w(this.state);
        return true;
    }

}
