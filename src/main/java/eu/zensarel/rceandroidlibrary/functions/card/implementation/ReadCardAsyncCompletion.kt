/*
 * Handles the outcome of an earlier card step. A failed outcome destroys the current NfcManager
 * instance, stores the failure in the shared result holder and calls completionHandler. A
 * successful outcome suspends until the media-manager details arrive. If that succeeds, it
 * continues with internalUpdateCardAsync. If it fails, it reports NO_WRITING the same way.
 */
package eu.zensarel.rceandroidlibrary.functions.card.implementation

import android.app.Activity
import android.util.Pair
import eu.zensarel.rceandroidlibrary.library.extensions.toDebug
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.shared.entities.error.NfcException
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaManager
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult
import kotlin.jvm.internal.Ref

suspend fun RlaCardGateway.readCardAsyncCompletion(
    outcome: Result<OperationMediaResult?>,
    activity: Activity,
    nfcUserInterface: NfcUserInterface,
    result: Ref.ObjectRef<Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>>,
    completionHandler: (Result<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>) -> Unit,
) {
    if (outcome.isFailure) {
        "askOperationResult ON FAILURE".toDebug()
        NfcManager.getInstance()?.let {
            it.onDestroy()
        }
        // The original exception is kept, and the result holder and the handler receive the same
        // value.
        result.element = Result.failure(outcome.exceptionOrNull() ?: Exception("Unable to execute the function"))
        completionHandler(result.element)
    } else {
        val sendMobeeIdAsync = this.managerMediaDetailsAsync().await()
        if (sendMobeeIdAsync.isSuccess) {
            @Suppress("UNUSED_VARIABLE")
            val managerMediaDetails = sendMobeeIdAsync.getOrNull() as MediaManager?
            try {
                // On this path result.element is not written here, and completionHandler is passed
                // on rather than called directly.
                internalUpdateCardAsync(
                    true,
                    activity,
                    nfcUserInterface,
                    completionHandler,
                )
            } catch (e: Exception) {
                // An exception thrown here goes only to toTreat, and completionHandler is not
                // called for it here.
                e.toTreat()
            }
        } else {
            "MANAGER MEDIA DETAILS ON FAILURE".toDebug()
            NfcManager.getInstance()?.let {
                it.onDestroy()
            }
            // The underlying media-details error is not passed on, and the caller sees only
            // NfcException with NO_WRITING.
            result.element = Result.failure(NfcException(NfcWritingTypeEnum.NO_WRITING))
            completionHandler(result.element)
        }
    }
    "ASK OPERATION JOB INVOKE ON COMPLETION".toDebug()
}
