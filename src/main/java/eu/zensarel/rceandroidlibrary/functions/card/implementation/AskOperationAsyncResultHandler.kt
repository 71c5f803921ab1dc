/*
 * Adapts a completion callback into a function object that can be passed wherever a
 * Result<OperationMediaResult?> callback is expected.
 */
package eu.zensarel.rceandroidlibrary.functions.card.implementation

import eu.zensarel.rceandroidlibrary.library.extensions.toDebug
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult

internal class AskOperationAsyncResultHandler(
    private val completionHandler: (Result<OperationMediaResult?>) -> Unit
) : (Result<OperationMediaResult?>) -> Unit {

    override fun invoke(result: Result<OperationMediaResult?>) {
        handleResult(result)
    }

    private fun handleResult(result: Result<OperationMediaResult?>) {
        "Completion handler received".toDebug()
        // The Result is forwarded unchanged, so failures and null values reach the caller as
        // received.
        completionHandler(result)
    }
}
