/*
 * Holds the registered responder nodes and forwards each bring-into-view request to every one of
 * them, in list order.
 */
package relocation

import collections.ScatterList
import geometry.AppServices
import scroll.DialogUtils

internal class BringIntoViewRequesterImpl : BringIntoViewRequester {
    val responders: ScatterList<BringIntoViewResponderNode?> = ScatterList<BringIntoViewResponderNode?>(arrayOfNulls(16), 0)

    override suspend fun bringIntoView(rect: AppServices?) {
        val content = this.responders.content
        val size = this.responders.size
        var idx = 0
        // Only the first size entries of the backing array are visited.
        while (idx < size) {
            DialogUtils.bringIntoView(content[idx] as BringIntoViewResponderNode?, { rect })
            idx++
        }
    }
}
