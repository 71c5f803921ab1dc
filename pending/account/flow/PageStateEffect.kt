package account.flow

import app.lambdas.MutableState
import pager.StatusObserver
import logging.ByteOps

class PageStateEffect(
    private val state: StatusObserver,
    private val pageState: MutableState<Int>
) {
    suspend operator fun invoke() {

        ByteOps.log("LAUNCHED EFFECT CURRENT PAGE ${state.currentPage} PAGE TO GO ${pageState.value}")
        // Scrolls only when the pager is not already on the target page, so recomposition does not
        // restart the animation.
        if (state.currentPage != pageState.value) {
            state.animateScrollToPage(pageState.value)
        }
    }
}
