/*
 * Works as a coroutine body that waits delay(1000) and then passes the stored string to the
 * callback. Any exception, including cancellation during the delay, goes to toTreat.
 */
package account.flow

import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedStringInvoke(private val callback: Function1<String, Any?>, private val value: String) : suspend (CoroutineScope) -> Unit {
    constructor(callback: Function1<String, Any?>, value: String, completion: Continuation<*>?) : this(callback, value)

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            delay(1000)
            callback(value)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
