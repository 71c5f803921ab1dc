/*
 * Stand-in for ViewPager2's accessibility page command, as the merged callback classes implement it.
 */
package payment.ui2;

import android.view.View;

public interface ResultCallback2 {
    boolean advancePager(View view);
}
