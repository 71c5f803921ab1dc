/*
 * Stand-in for an accessibility view command (SwipeDismissBehavior's dismiss, ViewPager2's page scroll) as the merged callback classes implement it.
 */
package accessibility;

import android.view.View;

public interface ViewAction {
    boolean onInterceptView(View view);
}
