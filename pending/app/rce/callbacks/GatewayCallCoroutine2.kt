package app.rce.callbacks

import app.ticketing.order.InfoElement2
import app.ticketing.order.UpdateStatusOrderResult
import eu.zensarel.rceandroidlibrary.shared.entities.error.RceException
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.withContext

internal suspend fun GatewayContext.GatewayCallCoroutine2(
    kind: Int,
    timeout: Int,
    retries: Int,
    infoElements: Array<InfoElement2>,
    firebaseApp: String,
    clientID: String,
    userProfileInfo: String,
    macAddress: String,
    resultCallback: ResultCallback
) = withContext(IO) {
    try {
        // gateway operations run one at a time
        GatewayLock.mutex.lock()

        ensureInitialized()

        val coroutineScope = this@GatewayCallCoroutine2.coroutineScope
        val context = this@GatewayCallCoroutine2.context

        val contextWebApi = this@GatewayCallCoroutine2.contextWebApi

        // Created once and reused by later calls; the mutex keeps the null check and assignment
        // from racing.
        if (JobScheduleResult.appScheduledJobService == null)
            JobScheduleResult.appScheduledJobService =
                JobRequestFactory.create(
                    coroutineScope,
                    contextWebApi,
                    context
                )

        // await suspends while the mutex is held, so other gateway operations wait until this
        // order update completes.
        JobScheduleResult.appScheduledJobService!!.submitOrderUpdate(
            kind,
            firebaseApp,
            clientID,
            timeout,
            retries,
            infoElements,
            userProfileInfo,
            macAddress
        ).await().fold(
            onSuccess = {
                resultCallback(it)
            }, onFailure = {
                if (it is RceException) {
                    // 255 is the general failure code
                    val code: Int =
                        it.errorResponseType?.errorDetail?.code
                            ?: 255
                    resultCallback(
                        UpdateStatusOrderResult(financialStatusSuccessCode = code)
                    )
                } else
                    resultCallback(
                        UpdateStatusOrderResult(financialStatusSuccessCode = 255)
                    )
            }
        )
    } catch (e: Exception) {
        // Exceptions thrown during setup or while awaiting are reported with code 255, not
        // rethrown.
        resultCallback(
            UpdateStatusOrderResult(financialStatusSuccessCode = 255)

        )

    } finally {
        GatewayLock.mutex.unlock()
    }
}
