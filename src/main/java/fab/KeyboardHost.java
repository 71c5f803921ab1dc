/*
 * Declares the dimensions and paddings that a button state supplies, plus a way to create layout
 * parameters.
 */
package fab;

import android.view.ViewGroup;

/** Size and paddings of a floating action button in one of its states. */
public interface KeyboardHost {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
