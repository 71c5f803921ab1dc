/*
 * Stand-in for ExtendedFloatingActionButton's size interface of its extended state, as the merged callback classes implement it.
 */
package keyboard;

import android.view.ViewGroup;

public interface KeyboardHost {
    int getButtonWidth();

    int getButtonHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
