/*
 * Stand-in for ViewPager2's accessibility provider, which holds the pager its page commands move.
 */
package pager;

import androidx.viewpager2.widget.ViewPager2;

public class PagerHolder {
    public ViewPager2 pager;
}
