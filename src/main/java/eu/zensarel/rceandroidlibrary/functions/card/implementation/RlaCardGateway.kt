/*
 * Card gateway that keeps its parent's exchange and completion steps and overrides only how a read
 * and an update start. A read resets the shared NFC session, asks the parent's askOperationAsync
 * for a Read operation and, when that callback fires, continues in readCardAsyncCompletion on an
 * IO coroutine of the gateway's scope. An update goes through internalUpdateCardAsync with the
 * after-read flag false. Both seed a failed Result in a reference that is passed on to their
 * completion step.
 */
package eu.zensarel.rceandroidlibrary.functions.card.implementation

import android.app.Activity
import android.content.Context
import android.util.Pair
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.library.webservice.entities.OperationMediaType
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum
import eu.zensarel.rceandroidlibrary.shared.entities.standard.ContextWebApi
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * [function] [infra] Card gateway of the RLA flavor. The remote loading exchange with the card is
 * the one of TisseoCardGateway, HttpSalesGateway sending it in the RLA form; a read and an update
 * go on through readCardAsyncCompletion and internalUpdateCardResult.
 */
class RlaCardGateway internal constructor(
    coroutineScope: CoroutineScope,
    contextWebApiInstance: ContextWebApi,
    context: Context
) : TisseoCardGateway(coroutineScope, contextWebApiInstance, context) {

    override suspend fun readCardAsync(
        activity: Activity,
        nui: NfcUserInterface,
        completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit
    ) {
        // A Ref.ObjectRef lets the completion step replace the result while the catch below still
        // holds the default; it is set to a failure first, so the catch always has a value to
        // report.
        val result = Ref.ObjectRef<Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>>()
        result.element = Result.failure(Exception("Unable to execute the function"))
        try {
            // Resets the shared session before the read, closing any card and reader mode left
            // from an earlier operation; if NfcManager was never initialized, this step is
            // skipped.
            NfcManager.instance?.onCreate()
            // Launching on Dispatchers.IO moves the completion off the callback's thread into the
            // gateway's scope, so the callback returns at once.
            askOperationAsync(activity, nui, OperationMediaType.Read, null) { outcome ->
                coroutineScope.launch(Dispatchers.IO) {
                    readCardAsyncCompletion(outcome, activity, nui, result, completionHandler)
                }
            }
        } catch (e: Exception) {
            e.toTreat()
            // Only failures thrown while the read is being started land here, and the handler then
            // gets the default failure; failures inside the launched coroutine are not caught
            // here.
            completionHandler(result.element)
        }
    }

    override suspend fun updateCardAsync(
        activity: Activity,
        nui: NfcUserInterface,
        completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit
    ) {
        // false marks a standalone update rather than one chained after a read.
        internalUpdateCardAsync(false, activity, nui, completionHandler)
    }

    suspend fun internalUpdateCardAsync(
        calledAfterReadCardFunction: Boolean,
        activity: Activity,
        nui: NfcUserInterface,
        completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit
    ) {
        val result = Ref.ObjectRef<Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>>()
        result.element = Result.failure(Exception("Unable to execute the function"))
        // With no try here, an exception thrown out of internalUpdateCardResult reaches the caller
        // instead of the handler.
        internalUpdateCardResult(calledAfterReadCardFunction, result, completionHandler, activity, nui)
    }
}
