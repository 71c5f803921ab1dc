package account.flow

import eu.zensarel.sdkticketing.library.extensions.toTreat
import functions.ActionInvoker
import timing.CallCounter

class DelayedStringInvoke(private val callback: ActionInvoker<String>, private val value: String) {
    suspend operator fun invoke() {
        try {
            // Invokes the callback with the value after a one-second wait; failures go to toTreat.
            CallCounter.wait(1000)
            callback(value)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
