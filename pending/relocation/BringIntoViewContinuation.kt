package relocation

import bounds.BoundsProvider
import scroll.DialogUtils

/**
 * Passes the responder and bounds source to the shared helper unchanged.
 */
suspend fun BringIntoViewContinuation(
    impl: BringIntoViewResponder,
    block: BoundsProvider
) {
    DialogUtils.bringIntoView(impl, block)
}
