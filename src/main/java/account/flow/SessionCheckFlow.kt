/*
 * Works as a coroutine body that asks the given BringIntoViewRequester to bring its content into
 * view.
 */
package account.flow

import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import eu.zensarel.sdkticketing.library.extensions.toTreat

class SessionCheckFlow(private val client: BringIntoViewRequester) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is accepted but ignored.
     */
    constructor(client: BringIntoViewRequester, completion: Continuation<*>?) : this(client)

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Passes null to bringIntoView; any failure is only handed to toTreat.
            client.bringIntoView(null)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
