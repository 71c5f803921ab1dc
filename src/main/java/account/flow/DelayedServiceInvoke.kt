/*
 * Works as a coroutine body: after delay(1000) it passes the plain text of the stored
 * TextFieldValue to the callback. Cancelling during the delay throws CancellationException, which
 * this catch receives like any other exception.
 */
package account.flow

import androidx.compose.ui.text.input.TextFieldValue
import eu.zensarel.sdkticketing.library.extensions.toTreat
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedServiceInvoke(private val callback: Function1<Any, Any?>, private val textValue: TextFieldValue) : suspend (CoroutineScope) -> Unit {
    /**
     * The continuation argument is accepted but ignored.
     */
    constructor(callback: Function1<Any, Any?>, textValue: TextFieldValue, completion: Continuation<*>?) : this(callback, textValue)

    override suspend operator fun invoke(scope: CoroutineScope) {
        try {
            delay(1000)
            // annotatedString.text keeps only the characters, dropping styling and selection.
            callback(textValue.annotatedString.text)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
