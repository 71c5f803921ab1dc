/*
 * Forwards a lazily supplied rectangle to the given node's suspending bringIntoView call; the
 * lambda is not invoked here.
 */
package relocation

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.relocation.BringIntoViewModifierNode as BringIntoViewResponder
import androidx.compose.ui.relocation.bringIntoView

suspend fun BringIntoViewContinuation(
    impl: BringIntoViewResponder,
    block: () -> Rect?
) {
    impl.bringIntoView(block)
}
