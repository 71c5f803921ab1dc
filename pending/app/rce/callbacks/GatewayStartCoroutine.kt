/*
 * Starts a gateway NFC operation for an Activity and reports the outcome through a four-argument
 * result callback. On the IO dispatcher it takes GatewayLock's mutex and checks the NFC adapter's
 * scheme against the credentials provider. It then hands the request to a shared scheduled-job
 * object, which is created on first use and kept in JobScheduleResult. Failures before or during
 * the hand-off report success false with NfcWriteErrorReason.NO_WRITING, while the job's own
 * result is passed on field by field.
 */
package app.rce.callbacks

import android.app.Activity
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

internal suspend fun GatewayContext.GatewayStartCoroutine(
    acquireContext: Activity,
    nfcScheduleParams: NfcScheduleParams,
    resultCallback: ResultCallback2
) = withContext(IO) {
    // gateway operations run one at a time
    GatewayLock.mutex.lock()
    try {
        ensureInitialized()

        // The scheme check runs only when a credentials provider instance exists, and a missing
        // adapter manager yields an empty scheme to compare.
        CredentialsProvider.instance?.let {
            val nfcAdapterManager = NfcAdapterManager.getInstance()
            val tagArray = nfcAdapterManager?.scheme ?: ""
            if (!it.isSchemeMatching(tagArray)) {
                val errorDetail = ErrorDetail(302)

                val errorResponse = ErrorResponse(errorDetail = errorDetail)

                val mobeeRceException = RceException(errorResponse)

                resultCallback(
                    false,
                    mobeeRceException.operationMediaResult,
                    mobeeRceException.errorResponseType,
                    NfcWriteErrorReason.NO_WRITING
                )
                // This leaves the whole withContext block early, and the finally below still
                // releases the mutex.
                return@withContext
            }
        }

        val coroutineScope = this@GatewayStartCoroutine.coroutineScope
        val context = this@GatewayStartCoroutine.context
        val contextWebApi = this@GatewayStartCoroutine.contextWebApi

        // The job object is built only once and reused by later calls, so a later change to the
        // scope or contexts does not reach it.
        if (JobScheduleResult.appScheduledJobResult == null)
            JobScheduleResult.appScheduledJobResult =
                GatewaySelectionFactory.create(coroutineScope, contextWebApi, context)

        JobScheduleResult.appScheduledJobResult!!.activeNotification(
            acquireContext,
            nfcScheduleParams
        ) { result ->
            resultCallback(
                result.isSuccess,
                result.operationMediaResult,
                result.errorResponse,
                result.writeErrorReason
            )
        }
    } catch (e: Exception) {
        // Any exception from initialization, the scheme check or job creation lands here, and its
        // detail is replaced by a fixed message.
        resultCallback(
            false,
            null, ErrorResponse(
                exception = kotlin.Exception("Unable to execute the function")
            ), NfcWriteErrorReason.NO_WRITING
        )
    } finally {
        GatewayLock.mutex.unlock()
    }
}
