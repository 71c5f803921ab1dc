package account.flow

import text.AnnotatedText
import eu.zensarel.sdkticketing.library.extensions.toTreat
import functions.ActionInvoker
import timing.CallCounter

class DelayedServiceInvoke(private val callback: ActionInvoker<Any>, private val textValue: AnnotatedText) {
    suspend operator fun invoke() {
        try {
            // Passes the plain text of the annotated value, dropping its annotations, after one
            // second.
            CallCounter.wait(1000)
            callback(textValue.content.text)
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
