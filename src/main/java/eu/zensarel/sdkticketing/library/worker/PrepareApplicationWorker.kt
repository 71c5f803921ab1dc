/*
 * Runs as a background coroutine job that holds the shared API semaphore while it prepares
 * installed services. It first initializes the network, storage, settings and secure-element
 * singletons with the application context. It then lists services offline and, for each installed
 * one, runs the install connection check, fetches its context and executes its pending actions. A
 * failed check returns failure at once. Any Exception goes to toTreat and ends in failure. The
 * permit is released in finally only if it was acquired.
 */
package eu.zensarel.sdkticketing.library.worker

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import eu.zensarel.sdkticketing.CoreLib
import eu.zensarel.sdkticketing.SdkCredentials
import eu.zensarel.sdkticketing.SdkSettings
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.retrofit.RetrofitManager
import eu.zensarel.sdkticketing.types.services.ServiceInformationStatusEnum
import install.ServiceInstallLauncher
import app.nfc.SecureElementService
import app.timing.NumberParser
import app.repo.TicketingCore
import app.serviceinfo.ServiceContextFetcher
import app.serviceinfo.ServiceOperations
import app.ticketing.PendingActionExecutor
import app.util.AppUtils

class PrepareApplicationWorker(val appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        // Set only after acquire returns, so finally never releases a permit this worker did not
        // obtain, for example when acquire throws or waiting is cancelled.
        var acquired = false
        try {
            CoreLib.apiSemaphore.acquire()
            acquired = true
            AppUtils.logVerbose("memory address in worker ${System.identityHashCode(CoreLib.apiSemaphore)}")
            AppUtils.logVerbose("DÉMARRAGE DU WORKER PREPARE APPLICATION")

            // The singletons are initialized before any service call below uses them; initWith
            // returns early if an instance with a live context already exists.
            RetrofitManager.initWith(appContext)
            TicketingCore.Companion.init(appContext)
            SdkSettings.SettingsHelper.initialize(appContext)
            SecureElementService.Companion.initialize(appContext)

            val getServiceListMode =
                GetServiceListModeEnum.OFFLINE.mode
            val language = SdkSettings.getSdkLanguage()
            val serviceList = ServiceOperations.getServiceList2(
                getServiceListMode,
                appContext,
                SdkCredentials.getDefaultCredentials(),
                language
            )

            // Only entries whose status equals the SERVICE_INSTALLED status are processed; an
            // empty result ends the job successfully with nothing done.
            val installedServiceList =
                serviceList.serviceList.filter { it.status == ServiceInformationStatusEnum.SERVICE_INSTALLED.status }

            if (installedServiceList.isEmpty()) {
                AppUtils.logVerbose("WORKER PREPARE APPLICATION EXECUTION END NO INSTALLED SERVICE")
                return Result.success()
            } else {
                for (service in installedServiceList) {
                    // A serviceId that does not parse to an Int becomes 0, so "12a" leads to
                    // checkConnection(0, …); the later calls still receive the raw string
                    // serviceId.
                    val serviceId = NumberParser.parseIntOrNull(service.serviceId) ?: 0
                    //launch service reinstallation
                    val language = SdkSettings.getSdkLanguage()
                    // This check uses the stored credentials, while the listing, context fetch and
                    // pending actions use the default credentials.
                    val reinstallResult = ServiceInstallLauncher.checkConnection(
                        serviceId,
                        appContext,
                        SdkCredentials.getStoredCredentials(), language )
                    // A false result stops the loop: later services are not processed, and the
                    // work already done for earlier services stays in place.
                    if (!reinstallResult) {
                        //Reinstallation failed
                        return Result.failure()
                    } else {
                        val language = SdkSettings.getSdkLanguage()
                        ServiceContextFetcher.fetchServiceContextInfo(appContext,
                            SdkCredentials.getDefaultCredentials(),
                            service.serviceId, language )
                    }
                    //Execute pending actions
                    AppUtils.logVerbose("APPEL DE LA FONCTION treatPendingActionToDo FROM WORKER")
                    val language3 = SdkSettings.getSdkLanguage()
                    PendingActionExecutor.executePendingAction(appContext, SdkCredentials.getDefaultCredentials(), service.serviceId, language3 )
                }
            }
            AppUtils.logVerbose("WORKER PREPARE APPLICATION EXECUTION END")
            return Result.success()
        } catch (e: Exception) {
            // Exceptions are handled here and control falls through to the failure return, after
            // finally has released the permit.
            e.toTreat()
        } finally {
            if (acquired) CoreLib.apiSemaphore.release()
        }
        AppUtils.logVerbose("WORKER PREPARE APPLICATION EXECUTION END BUT WITH FAILURE")
        return Result.failure()
    }

}
