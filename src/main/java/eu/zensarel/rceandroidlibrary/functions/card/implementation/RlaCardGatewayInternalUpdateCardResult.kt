/*
 * Runs the card update flow as an extension on RlaCardGateway. It starts the NFC manager unless a
 * read call already ran, fetches deliverable tariffs for MediaType.Csc, and then either reports
 * that nothing needs writing or asks for a write operation over NFC with the pending operations.
 * Each outcome is stored in the shared ObjectRef and also passed to completionHandler. The paths
 * inside the outer try call NfcManager onDestroy to end the session, while the outer catches do
 * not.
 */
package eu.zensarel.rceandroidlibrary.functions.card.implementation

import android.app.Activity
import android.util.Pair
import eu.zensarel.rceandroidlibrary.library.extensions.toTreat
import eu.zensarel.rceandroidlibrary.library.nfc.NfcManager
import eu.zensarel.rceandroidlibrary.library.nfc.interfaces.NfcUserInterface
import eu.zensarel.rceandroidlibrary.library.webservice.entities.OperationMediaType
import eu.zensarel.rceandroidlibrary.shared.entities.GlobalReturnEnum
import eu.zensarel.rceandroidlibrary.shared.entities.error.ErrorResponseType
import eu.zensarel.rceandroidlibrary.shared.entities.error.ExceptionMessage
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.NfcWritingTypeEnum
import eu.zensarel.rceandroidlibrary.shared.entities.nfc.getNfcWritingTypeEnumFor
import eu.zensarel.rceandroidlibrary.shared.entities.support.MediaType
import eu.zensarel.rceandroidlibrary.shared.entities.support.OperationMediaResult
import eu.zensarel.rceandroidlibrary.shared.entities.support.PendingOperation
import eu.zensarel.rceandroidlibrary.shared.injection.GatewayProvider
import java.io.IOException
import java.net.SocketTimeoutException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * result.element is set before each completionHandler call, so a caller holding the ObjectRef sees
 * the same value the callback received.
 */
suspend  fun RlaCardGateway.internalUpdateCardResult(calledAfterReadCardFunction: Boolean,result: Ref.ObjectRef<Result<Pair<OperationMediaResult?,NfcWritingTypeEnum>?>>,completionHandler:(result: Result<Pair<OperationMediaResult?,NfcWritingTypeEnum>?>) -> Unit,activity: Activity,nfcUserInterface: NfcUserInterface) {
    try {
        if(!calledAfterReadCardFunction) {
            // The NFC manager is started here only when calledAfterReadCardFunction is false. If
            // getInstance returns null, nothing happens.
            NfcManager.getInstance()?.onCreate()
        }
        // A failure carried inside the returned Result is handled just below. Exceptions thrown by
        // this call fall through to the outer catches.
        val res = GatewayProvider.getTariffGatewayInstance(coroutineScope, contextWebApiInstance, context)  .getDeliverableTariffsAsync(MediaType.Csc).await()
        res.exceptionOrNull()?.let {
            // The session is closed before reporting, since no write will follow.
            NfcManager.getInstance()?.onDestroy()
            result.element = Result.failure<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>(it)
            completionHandler(result.element)

            // Returning here reports the failure once and skips any write attempt.
            return
        }
        // A null or empty array leads to the NO_WRITING branch. For example, zero pending
        // operations gives Pair(null, NO_WRITING).
        val pendingOperations = res.getOrNull() as Array<PendingOperation>?
        try {
            when {
                // nothing to write on the card
                pendingOperations.isNullOrEmpty() -> {
                    val success = Result.success(Pair<OperationMediaResult?, NfcWritingTypeEnum>(null, NfcWritingTypeEnum.NO_WRITING))
                    result.element = success
                    completionHandler(success)
                    // Here the session is closed after the callback runs, unlike the tariff
                    // failure path, where it is closed first.
                    NfcManager.getInstance()?.onDestroy()
                }
                else -> {
                    // runBlocking keeps this thread waiting until the coroutines started inside it
                    // finish. The outcome of the write is reported from the lambda passed to
                    // askOperationAsync.
                    runBlocking {
                        askOperationAsync(
                            activity,
                            nfcUserInterface,
                            OperationMediaType.Write,
                            pendingOperations,
                            { operationResult ->
                                try {
                                    val resultValue = operationResult.getOrNull()
                                    // The generic exception is used only if the failure carries no
                                    // exception, so the caller always receives a Throwable.
                                    if (operationResult.isFailure) {
                                        val failure = Result.failure<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>(
                                            operationResult.exceptionOrNull()
                                                ?: Exception("Unable to execute the function")
                                        )
                                        result.element = failure
                                        completionHandler(
                                            failure
                                        )

                                    } else {

                                        // The writing type is derived from pendingOperations, not
                                        // from the operation result. resultValue may be null even
                                        // on success.
                                        val success = Result.success(
                                            Pair(
                                                resultValue,
                                                getNfcWritingTypeEnumFor(pendingOperations),
                                            )
                                        )
                                        result.element = success
                                        completionHandler(
                                            success
                                        )
                                    }
                                    // This runs after either branch, so the session ends whether
                                    // the write succeeded or failed. An exception thrown by
                                    // completionHandler skips this call and only reaches toTreat.
                                    NfcManager.getInstance()?.onDestroy()
                                } catch (e: Exception) {
                                    e.toTreat()
                                }
                            }
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Errors here are logged, the NFC session is closed and the failure is reported
            // to the caller.
            e.toTreat()
            // This catch also covers exceptions thrown by runBlocking or askOperationAsync
            // themselves, but not those caught inside the callback lambda.
            NfcManager.getInstance()?.onDestroy()
            result.element = Result.failure<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>(e)
            completionHandler(result.element)
        }
    } catch (ex: SocketTimeoutException) {
        // SocketTimeoutException is a subclass of IOException, so it must be caught first to be
        // handled here. Both map to the INTERNET_CONNEXION_TOO_SLOW code.
        ex.toTreat()
        result.element = Result.failure<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>(RceException(
            ErrorResponseType(exceptionMessageObject = ExceptionMessage(
                ResponseCode = GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)
            )
        ))
        completionHandler(
            result.element)
    } catch (ex: IOException) {
        // Any other I/O failure gets the same slow-connection code, so callers cannot tell the two
        // cases apart from the code alone.
        ex.toTreat()
        result.element = Result.failure<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>(RceException(
            ErrorResponseType(exceptionMessageObject = ExceptionMessage(
                ResponseCode = GlobalReturnEnum.INTERNET_CONNEXION_TOO_SLOW.code)))
        )
        completionHandler(
            result.element)
    } catch (e: Exception) {
     // Remaining exceptions, for instance from onCreate or getTariffGatewayInstance, are reported
     // unchanged.
     e.toTreat()
        result.element = Result.failure<Pair<OperationMediaResult?, NfcWritingTypeEnum>?>(e)
        completionHandler(result.element)
    }
}
