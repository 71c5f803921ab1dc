/*
 * Stand-in for ExtendedFloatingActionButton's size interface (width, height, paddings and layout params of a state) as the merged callback classes implement it.
 */
package fab;

import android.view.ViewGroup;

public interface SizeSpec {
    int getWidth();

    int getHeight();

    int getPaddingStart();

    int getPaddingEnd();

    ViewGroup.LayoutParams createLayoutParams();
}
