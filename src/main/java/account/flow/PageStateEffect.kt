/*
 * Works as a coroutine body that logs the pager's current page and the target page. It animates to
 * pageState.value only when the two differ, so rerunning with an unchanged target does no
 * scrolling.
 */
package account.flow

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import j5.ByteOps
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class PageStateEffect(
    private val state: PagerState,
    private val pageState: State<Int>
) : suspend (CoroutineScope) -> Unit {
    constructor(state: PagerState, pageState: State<Int>, completion: Continuation<*>?) : this(state, pageState)

    override suspend operator fun invoke(scope: CoroutineScope) {

        ByteOps.log("LAUNCHED EFFECT CURRENT PAGE ${state.currentPage} PAGE TO GO ${pageState.value}")
        if (state.currentPage != pageState.value) {
            state.animateScrollToPage(pageState.value)
        }
    }
}
