/*
 * Wraps a ticketing SDK behind one shared client whose methods turn SDK results into values and
 * integer status codes, so callers never handle exceptions. The companion's initialize must run
 * first: it builds the service-management and service objects that the other methods read from the
 * two lateinit fields. Each instance method wraps its work in try/catch, hands any exception to
 * toTreat and returns a fallback such as UP_TO_DATE, null, an empty array or an error code. Most
 * suspending calls take a shared mutex, so only one of them reaches the SDK at a time. Several
 * methods scale prices down by 100 before returning them.
 */
package app.ticketing2

import errors.ApplicationErrorCode
import eu.zensarel.nfcniceticket.NfcNiceTicketApplication
import eu.zensarel.sdkticketing.SDKService
import eu.zensarel.sdkticketing.SDKServiceManagement
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForFrontAppUpdatesResult
import eu.zensarel.sdkticketing.checkforupdates.domain.entities.CheckForWalletAppUpdatesResult
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.corelibfunctions.services.entities.GetServiceListModeEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.PurchasedHistoryReturnedData
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.types.services.ServiceContextInformation
import eu.zensarel.sdkticketing.types.services.ServiceInformation
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation
import eu.zensarel.sdkticketing.types.tariff.InUseTariff
import eu.zensarel.sdkticketing.types.tariff.LoadedTariff
import app.ticketing.order.OrderInformation2 as OrderInformation
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff
import eu.zensarel.sdkticketing.types.tariff.Tariff
import eu.zensarel.sdkticketing.user.domain.entities.User
import eu.zensarel.sdkticketing.user.domain.entities.WalletUserConnectStatus
import logging.debugLog
import app.coroutine.TariffRequests
import java.util.Locale
import kotlinx.coroutines.sync.Mutex
import android.content.Context
import app.installation.screen.CallbackInt
import eu.zensarel.nfcniceticket.R
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Used through the single instance held in the companion object. A separately constructed client
 * would have uninitialized SDK fields, and every method would return its fallback value.
 */
class TicketSdkClient {

    /**
     * Assigned only in initialize and read by the two service-list methods. Reading it before
     * initialize throws UninitializedPropertyAccessException; those methods catch it and return an
     * empty list with an error code.
     */
    lateinit var sdKServiceManagement: SDKServiceManagement
    /**
     * Assigned in initialize and used by the other SDK calls. If it is read too early, the
     * exception is caught the same way and each caller returns its fallback.
     */
    lateinit var sdkServiceInstance: SDKService

    /** Lets one SDK call at a time run for this client. */
    private val sdkMutex = Mutex()

    /**
     * This function is used to check if we need to update front app or not
     */
    fun checkFrontAppUpdates(): CheckForFrontAppUpdatesResult {
        // The SDK returns a raw int that is compared against each enum's returnedValue. Any
        // unmatched code and any exception both resolve to UP_TO_DATE, so the caller sees
        // FRONT_UPDATE_IS_NEEDED only when the SDK reports exactly that value.
        return try {
            val updateResult: Int =
                sdkServiceInstance.checkForFrontApplicationUpdate("3.0.16")
            when (updateResult) {
                CheckForFrontAppUpdatesResult.UP_TO_DATE.returnedValue -> {
                    CheckForFrontAppUpdatesResult.UP_TO_DATE
                }

                CheckForFrontAppUpdatesResult.FRONT_UPDATE_IS_NEEDED.returnedValue -> {
                    CheckForFrontAppUpdatesResult.FRONT_UPDATE_IS_NEEDED
                }

                else -> {
                    CheckForFrontAppUpdatesResult.UP_TO_DATE
                }
            }
        } catch (e: Exception) {
            e.toTreat()
            CheckForFrontAppUpdatesResult.UP_TO_DATE
        }
    }

    /**
     * This function is used to check if we need to update the wallet app or not
     */
    fun checkWalletAppUpdates(): CheckForWalletAppUpdatesResult {
        // Same mapping as the front check: unknown codes and failures are both treated as
        // UP_TO_DATE.
        return try {
            val updateResult: Int =
                sdkServiceInstance.checkForWalletApplicationUpdate()
            when (updateResult) {
                CheckForWalletAppUpdatesResult.UP_TO_DATE.returnedValue -> {
                    CheckForWalletAppUpdatesResult.UP_TO_DATE
                }

                CheckForWalletAppUpdatesResult.WALLET_UPDATE_IS_NEEDED.returnedValue -> {
                    CheckForWalletAppUpdatesResult.WALLET_UPDATE_IS_NEEDED
                }

                else -> {
                    CheckForWalletAppUpdatesResult.UP_TO_DATE
                }
            }
        } catch (e: Exception) {
            e.toTreat()
            CheckForWalletAppUpdatesResult.UP_TO_DATE
        }
    }

    /**
     * createRemoteUser function that creates a remote user
     * @param id Id of the user
     * @param token Token of the access
     */
    suspend fun createRemoteUser(id: String, token: String): Int {
        // lock() sits before try so that finally only unlocks a lock this call actually holds. If
        // the coroutine is cancelled while waiting, nothing is unlocked. The mutex is not
        // reentrant, so calling another locking method of this class from inside one would suspend
        // forever.
        sdkMutex.lock()
        return try {
            // The token is sent as a single InfoElement keyed "access_token", and only the
            // executionCode of the SDK response is returned.
            sdkServiceInstance.createRemoteUser(
                id,
                arrayOf(InfoElement("access_token", token))
            ).executionCode
        } catch (e: Exception) {
            // On failure this returns the tracking code of
            // APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND, a fallback shared by several methods
            // here whatever the actual cause.
            e.toTreat()
            ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.trackingCode
        } finally {
            sdkMutex.unlock()
        }
    }

    /**
     * getApplicationInformation function that retrieves all information about the application
     */
    fun getApplicationInformation(): Pair<ApplicationInformation?, Int> {
        // No mutex is taken here. Non-suspending methods cannot call the suspending lock, so they
        // may run alongside a locked call.
        return try {
            val information = sdkServiceInstance.getApplicationInformation()
            Pair(
                information.applicationInformation,
                information.executionCode
            )
        } catch (e: Exception) {
            e.toTreat()
            Pair(
                null,
                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.trackingCode
            )
        }
    }

    /**
     * getInUseTariff function that retrieve the tariff in use
     */
    suspend fun getInUseTariff(): Pair<InUseTariff?, Int> {
        sdkMutex.lock()
        return try {
            val rsp: InUseTariffInfoReturnedData = sdkServiceInstance.getInUseTariff()
            // The tariff price is divided by 100 in place on the returned object, so a price of
            // 1200 from the SDK reaches the caller as 12. Nothing changes when there is no in-use
            // tariff or it has no tariff.
            rsp.inUseTariff?.tariff?.let { it.price /= 100 }
            Pair(
                rsp.inUseTariff,
                rsp.executionCode
            )
        } catch (e: Exception) {
            e.toTreat()
            // On failure this method reports GLOBAL_UNKNOWN_ERROR.code, as do the two tariff
            // loaders and loadTariff.
            Pair(
                null,
                GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
            )
        } finally {
            sdkMutex.unlock()
        }
    }

    /**
     *  getLoadedTariffs function that retrieve the loaded tariffs
     */
    suspend fun getLoadedTariffs(): Pair<Array<LoadedTariff>, Int> {
        // Delegates to the shared loadedTariffsLoader without taking sdkMutex. If walletManager is
        // null, the !! throws, and the catch turns that into an empty array with
        // GLOBAL_UNKNOWN_ERROR.code.
        return try {
            TariffRequests.loadedTariffsLoader.getLoadedTariffs(sdkServiceInstance, NfcNiceTicketApplication.walletManager!!)
        } catch (e: Exception) {
            e.toTreat()
            Pair(
                arrayOf(),
                GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
            )
        }
    }

    /**
     *  getPurchaseHistory function that retrieve the list of the purchases
     */
    suspend fun getPurchaseHistory(): Pair<Array<PurchasedTariff>, Int> {
        // Local helper that gives a fresh empty array for the failure result.
        fun emptyHistory() = arrayOf<PurchasedTariff>()
        sdkMutex.lock()
        return try {
            val rsp: PurchasedHistoryReturnedData = sdkServiceInstance.getPurchaseHistory()
            // Each of the four money fields is divided by 100.0 in place, so a vatAmount of 55
            // becomes 0.55. An empty history passes through unchanged.
            rsp.purchaseHistory.forEach {
                it.price = it.price.div(100.0)
                it.discountPrice = it.discountPrice.div(100.0)
                it.discountedPrice = it.discountedPrice.div(100.0)
                it.vatAmount = it.vatAmount.div(100.0)
            }
            Pair(
                rsp.purchaseHistory,
                rsp.executionCode
            )
        } catch (e: Exception) {
            e.toTreat()
            Pair(
                emptyHistory(),
                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.trackingCode
            )
        } finally {
            sdkMutex.unlock()
        }
    }

    /**
     * getServiceContextInformation function that retrieve the service context information
     */
    fun getServiceContextInformation(): Pair<ServiceContextInformation?, Int> {
        // When the SDK call throws, this returns null information with the login-not-found
        // tracking code.
        return try {
            val infos = sdkServiceInstance.getServiceContextInformation()
            Pair(
                infos.serviceContextInformation,
                infos.executionCode
            )
        } catch (e: Exception) {
            e.toTreat()
            Pair(
                null,
                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.trackingCode
            )
        }
    }

    /**
     * getOfflineServiceList function that retrieve the list of the services offline
     */
    fun getOfflineServiceList(): Pair<Array<ServiceInformation>, Int> {
        return try {
            // Offline mode asks for service names in the device language from Locale.getDefault(),
            // for example "de" on a device set to German.
            val services = sdKServiceManagement.getServicesList(
                GetServiceListModeEnum.OFFLINE.mode,
                Locale.getDefault().language
            )
            Pair(
                services.serviceList,
                services.executionCode
            )
        } catch (e: Exception) {
            e.toTreat()
            Pair(
                arrayOf(),
                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.trackingCode
            )
        }
    }

    /**
     * getOnlineServiceList function that retrieve the list of the services online
     */
    fun getOnlineServiceList(): Pair<Array<ServiceInformation>, Int> {
        return try {
            // Online mode always asks with the fixed language "fr", whatever device locale the
            // offline list uses.
            val services = sdKServiceManagement.getServicesList(
                GetServiceListModeEnum.ONLINE.mode,
                "fr"
            )
            Pair(
                services.serviceList,
                services.executionCode
            )
        } catch (e: Exception) {
            e.toTreat()
            Pair(
                arrayOf(),
                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.trackingCode
            )
        }
    }

    /**
     * getAvailableTariffs function that retrieve the list of the available tariffs
     */
    suspend fun getAvailableTariffs(): Pair<Array<Tariff>, Int> {
        return try {
            // Same pattern as getLoadedTariffs: the shared tariffsLoader does the work and no
            // mutex is taken here. A null walletManager or any thrown exception yields an empty
            // array with GLOBAL_UNKNOWN_ERROR.code.
            TariffRequests.tariffsLoader.getTariffs(sdkServiceInstance, NfcNiceTicketApplication.walletManager!!)
        } catch (e: Exception) {
            e.toTreat()
            Pair(
                arrayOf(),
                GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
            )
        }
    }

    /**
     *  getWalletConnectStatus function that get the status of the connection
     */
    fun getWalletConnectStatus(): Int {
        // The connection status is read once for the debug log and once more for the return value,
        // so the logged and returned values come from two separate SDK calls.
        return try {
            "HAS RECEIVED ${sdkServiceInstance.getUserConnectionStatusOnEmulatedCard()}".debugLog()
            sdkServiceInstance.getUserConnectionStatusOnEmulatedCard()
        } catch (e: Exception) {
            // Failures are reported as NOT_CONNECTED, so callers cannot tell an error apart from a
            // user who is not connected.
            e.toTreat()
            WalletUserConnectStatus.NOT_CONNECTED.intValue
        }
    }

    /**
     *  getUserData function that retrieves the user data
     */
    fun getUserData(): User? {
        return try {
            // The SDK's user is logged and returned as is. A null result also stands for a failed
            // call.
            val userPersonalInformat = sdkServiceInstance.getUserData()
            "HAS RECEIVED $userPersonalInformat".debugLog()
            userPersonalInformat
        } catch (e: Exception) {
            e.toTreat()
            null
        }
    }

    /**
     * loadTariff function that load selected tariff
     */
    suspend fun loadTariff(cardId: String): LoadTariffReturnedData {
        sdkMutex.lock()
        return try {
            // The purchased tariff's price and VAT amount are both divided by 100 in place before
            // the whole SDK response is returned. With no purchased tariff, the response passes
            // through unchanged.
            val rsp = sdkServiceInstance.loadTariff(cardId)
            rsp.purchasedTariff?.let { it.price /= 100 }
            rsp.purchasedTariff?.let { it.vatAmount /= 100 }
            rsp
        } catch (e: Exception) {
            e.toTreat()
            // The failure result is a new LoadTariffReturnedData built from
            // GLOBAL_UNKNOWN_ERROR.code alone.
            LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        } finally {
            sdkMutex.unlock()
        }
    }

    /**
     * selectTariff function that selects the tariff
     */
    suspend fun selectTariff(tariffId: String, remoteTariffId: Int, token: String): Int {
        sdkMutex.lock()
        return try {
            // Returns the SDK's status code directly. Holding the mutex keeps this call from
            // overlapping with loadTariff or order updates on the same client.
            sdkServiceInstance.selectTariff(
                tariffId,
                remoteTariffId,
                token
            )
        } catch (e: Exception) {
            e.toTreat()
            ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.trackingCode
        } finally {
            sdkMutex.unlock()
        }
    }

    suspend fun updateStatusOrder(
        statusOrderId: Int,
        cykelTicketType: Int,
        cykelTicketId: Int,
        tariffs: Array<InfoElement>?,
        currencyId: String,
        transactionId: String,
        giftTicketUsageDate: String,
        token: String
    ): Pair<OrderInformation?, Int> {

        // The mutex is held for the whole order update. Failures return null order information
        // with the login-not-found tracking code.
        sdkMutex.lock()
        return try {
            // A null tariffs argument is sent as an empty array, so the SDK never receives null
            // for it.
            val result = sdkServiceInstance.updateStatusOrder(
                statusOrderId,
                cykelTicketType,
                cykelTicketId,
                tariffs ?: emptyArray(),
                currencyId,
                transactionId,
                giftTicketUsageDate,
                token
            )
            Pair(
                result.orderInformation,
                result.executionCode
            )
        } catch (e: Exception) {
            e.toTreat()
            Pair(
                null,
                ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND.trackingCode
            )
        } finally {
            sdkMutex.unlock()
        }
    }

    /**
     * Installs the ticket service; the SDK answers later with its result code, handed to
     * onInstallService. The SDK's notifications open the application when touched.
     */
    fun installService(applicationContext: Context, onInstallService: CallbackInt) {
        try {
            // The application's icon resource is reused for all three icon arguments below.
            val icon = applicationContext.applicationInfo.icon
            // The six strings come from app resources for the in-progress, error and success
            // messages. The package's launch intent is passed along with them. If the package has
            // no launch intent, the !! throws before the SDK is called, the catch handles it, and
            // onInstallService is never invoked.
            sdkServiceInstance.installService(
                object : ServiceInstallationCallback {
                    // Whatever thread the SDK calls back on, launching on Dispatchers.Main runs
                    // onInstallService with the result code on the main thread.
                    override fun onInstallFinishedWith(result: Int) {
                        CoroutineScope(Dispatchers.Main).launch { onInstallService(result) }
                    }
                },
                applicationContext.getString(R.string.service_installation_title),
                applicationContext.getString(R.string.service_installation_description),
                applicationContext.getString(R.string.service_installation_error_title),
                applicationContext.getString(R.string.service_installation_error_description),
                applicationContext.getString(R.string.service_installation_success_title),
                applicationContext.getString(R.string.service_installation_success_description),
                applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)!!,
                icon, icon, icon
            )
        } catch (e: Exception) {
            // Failures here are only handed to toTreat, and no result code reaches
            // onInstallService.
            e.toTreat()
        }
    }

    /**
     * Holds the single shared client and the setup that fills its SDK fields.
     */
    companion object {
        /** The service id, from the setting sdk.service.id where one is given. */
        private val appId: String get() = System.getProperty("sdk.service.id", "YOUR_APP_ID")

        @JvmField
        val instance: TicketSdkClient = TicketSdkClient()

        fun getInstance(): TicketSdkClient = instance

        /**
         * @param application NfcNiceTicketApplication
         * This function is used to initialize SDKServiceManagement and SDKService
         */
        fun initialize(application: NfcNiceTicketApplication) {
            // SDKServiceManagement is created before SDKService. Both get the application context,
            // and SDKService also gets the device language and appId, which is read from the
            // system property at this call. If a constructor throws, any field not yet assigned
            // stays uninitialized, and its callers return their fallback results.
            try {
                instance.sdKServiceManagement = SDKServiceManagement(application.applicationContext)
                instance.sdkServiceInstance = SDKService(
                    application.applicationContext,
                    Locale.getDefault().language,
                    appId
                )
                // Credentials are set in their own try, so a failure there still leaves both SDK
                // fields assigned and usable by the other methods.
                try {
                    instance.sdKServiceManagement.setCredentials(
                        "YOUR_RLA_ID", // RLA ID
                        "YOUR_TARGET_ID", // TARGET ID
                        "YOUR_SUBSCRIPTION_KEY" // SUBSCRIPTION KEY
                    )
                } catch (e: Exception) {
                    e.toTreat()
                }
            } catch (e: Exception) {
                e.toTreat()
            }
        }
    }
}
