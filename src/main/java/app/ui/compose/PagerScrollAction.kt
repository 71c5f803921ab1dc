/*
 * A () -> Unit that Java passes as a click handler; each call starts one animated scroll.
 */
package app.ui.compose

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** Click action of the onboarding's back (direction 0) and next (direction 1) buttons: scrolls the pager one page. */
class PagerScrollAction(private val scope: CoroutineScope, private val pagerState: PagerState, private val direction: Int) : () -> Unit {
    override fun invoke() {
        // animateScrollToPage suspends, hence the launch. From page 2, direction 0 targets page 1
        // and any other value targets page 3.
        scope.launch { pagerState.animateScrollToPage(pagerState.currentPage + if (direction == 0) -1 else 1) }
    }
}
