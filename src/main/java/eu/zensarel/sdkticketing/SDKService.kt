/*
 * Exposes ticketing operations to the host app by forwarding each call to the object returned by
 * ServiceConnector.getService(). Each call passes the stored credentials from SdkInitializer, the
 * optional serviceId (as an empty string when null) and, for several calls, the current language.
 * Construction comes first: the init block sets up SdkInitializer and ServiceConnector with the
 * application context and pushes language and serviceId into that service. Most methods reset the
 * shared companion startTime before delegating. When no service is available or it yields null,
 * most methods return a GLOBAL_UNKNOWN_ERROR code or an object built from it, and front-app update
 * checks use a separate EmbeddedCoreLib.
 */
package eu.zensarel.sdkticketing

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep
import eu.zensarel.sdkticketing.SdkCredentials.SdkInitializer

import app.remote.EmbeddedCoreLib
import app.remote.TariffQueryService

import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.shared.remote.RemoteServiceStatusInterface
import eu.zensarel.sdkticketing.shared.update.WalletApplicationNeedUpdateInterface
import eu.zensarel.sdkticketing.types.functionexecution.ApplicationInformationReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.CouponListReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.LoadTariffReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.LoadedTariffListReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.PurchasedHistoryReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserConnectionReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserCreationReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.RemoteUserUpdateReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.ServiceContextInformationReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.TariffListReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.UpdateStatusOrderReturnedData
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.user.domain.entities.User
import eu.zensarel.sdkticketing.user.domain.entities.WalletUserConnectStatus

import logging.logVerbose

import java.util.Locale

/**
 * SDK façade that wraps the core service calls and exposes SDK-friendly return types.
 *
 * @property context Application or Activity context to initialize services.
 * @property language Optional language override; defaults to device locale.
 * @property serviceId Optional backend service id.
 */
@Keep
class SDKService constructor(
    var context: Context,
    var language: String = Locale.getDefault().language,
    var serviceId: String? = null
) {

    /** Embedded core library used for front application update checks. */
    private var embeddedCoreLib: EmbeddedCoreLib? = null

    /**
     * The context is replaced by the application context before anything else, so later users of
     * the property, such as the card service lookup in the test query, get the application
     * context. SdkInitializer is initialized before ServiceConnector.initService, and every later
     * call reads getStoredCredentials() from it.
     */
    init {
        try {
            context = context.applicationContext
            SdkInitializer.initialize(context.applicationContext)
            ServiceConnector.initService(context.applicationContext)

            // The language is applied twice, as the service property and through setNewLanguage.
            // Failures here are passed to toTreat by the inner try, so setting serviceId and
            // building EmbeddedCoreLib still run.
            val langCopy = language
            try {
                ServiceConnector.getService()?.language = langCopy
                ServiceConnector.getService()?.setNewLanguage(langCopy)
            } catch (e: Exception) { e.toTreat() }

            // Pushed only when non-null; with a null serviceId the service keeps its own value.
            // Methods below still pass serviceId ?: "" on every call.
            serviceId?.let {
                try { ServiceConnector.getService()?.serviceId = it } catch (e: Exception) { e.toTreat() }
            }

            // EmbeddedCoreLib gets the default locale's language, not the language argument. If an
            // earlier step in the outer try throws, this line is skipped and embeddedCoreLib stays
            // null, so checkForFrontApplicationUpdate returns the unknown-error code.
            embeddedCoreLib = EmbeddedCoreLib(context.applicationContext, Locale.getDefault().language)
        } catch (e: Exception) { e.toTreat() }
    }
	
	@Keep
	companion object {
		/**
		 * One value is shared by every SDKService instance, set at class load and overwritten by
		 * refreshStartTime. System.nanoTime() readings only mean something as differences from
		 * other nanoTime readings.
		 */
		var startTime: Long = System.nanoTime()
	}

	/** Notifies the service that the application has started, on a background thread. */
	fun onApplicationStarted(application: Application) {
		try {
			refreshStartTime()
			// The service call runs on a new thread, so this method returns at once. getService()
			// is read inside that thread, so a service that is still null at that moment means
			// nothing is sent. The surrounding try only covers starting the thread, not exceptions
			// thrown inside it.
			Thread {
				ServiceConnector.getService()?.onApplicationStarted(application, SdkInitializer.getStoredCredentials())
			}.start()
		} catch (e: Exception) {
			e.toTreat()
		}
	}

	/** Method to set the language of the SDK calls. */
	fun setLanguageMethod(language: String) {
		try {
			// The property changes first and is later passed as the language by calls such as
			// getLoadedTariffList and updateStatusOrder. If pushing it to the service fails, the
			// inner catch handles that and the local value stays updated.
			this.language = language
			try {
				ServiceConnector.getService()?.language = language
				ServiceConnector.getService()?.setNewLanguage(language)
			} catch (e: Exception) {
				e.toTreat()
			}
		} catch (e: Exception) {
			e.toTreat()
		}
	}

	/** Resets the shared start time. */
	private fun refreshStartTime() {
		try {
			startTime = System.nanoTime()
		} catch (e: Exception) {
			e.toTreat()
		}
	}

	/** Stores user data in the core library. */
	@Keep
	fun storeUserData(user: User?) {
		try {
			ServiceConnector.getService()?.storeUserData(user)
		} catch (e: Exception) {
			e.toTreat()
		}
	}

	/** Retrieves stored user data from the core library. */
	@Keep
	fun getUserData(): User? {
		// Stays null in three cases: when there is no service, when the service returns null, or
		// when the call throws.
		var userHashMap: User? = null
		try {
			userHashMap = ServiceConnector.getService()?.getUserData()
		} catch (e: Exception) {
			e.toTreat()
		}

		return userHashMap
	}

	/** Returns the user connection status on the emulated card. */
	@Keep
	fun getUserConnectionStatusOnEmulatedCard(): Int {
		// Defaults to NOT_CONNECTED's int value and is replaced only by a non-null status from the
		// service.
		var status: Int = WalletUserConnectStatus.NOT_CONNECTED.intValue

		try {
			ServiceConnector.getService()?.getUserConnectionStatusOnEmulatedCard()?.let {
				status = it
			}
		} catch (e: Exception) {
			e.toTreat()
		}

		return status
	}

	/** Creates a remote user for the service. */
	fun createRemoteUser(accountId:String, remoteUserInfo: Array<InfoElement>) : RemoteUserCreationReturnedData {
		// Shared pattern for the result-object methods below: keep the service result, otherwise
		// build the returned-data type with GLOBAL_UNKNOWN_ERROR.code. The final !! cannot fail
		// because of that assignment. Example: with no service, the caller gets a
		// RemoteUserCreationReturnedData whose code is the unknown-error code.
		var returnResult: RemoteUserCreationReturnedData? = null
		refreshStartTime()

		// serviceId and the stored credentials are sent alongside the caller's accountId and user
		// info.
		ServiceConnector.getService()?.createRemoteUser(accountId, remoteUserInfo, serviceId?: "", SdkInitializer.getStoredCredentials())?.let {
			returnResult = it
		}

		if (returnResult == null)
			returnResult = RemoteUserCreationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)

		return returnResult!!
	}

	/**
	 * Sends changed user info for accountId, with the same arguments and unknown-error fallback as
	 * createRemoteUser.
	 */
	fun updateRemoteUser(accountId:String, remoteUserInfo: Array<InfoElement>) : RemoteUserUpdateReturnedData {
		var returnResult: RemoteUserUpdateReturnedData? = null
		refreshStartTime()

		ServiceConnector.getService()?.updateRemoteUser(accountId, remoteUserInfo, serviceId?: "", SdkInitializer.getStoredCredentials())?.let {
			returnResult = it
		}

		if (returnResult == null)
			returnResult = RemoteUserUpdateReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)

		return returnResult!!
	}

	/**
	 * Connects an existing remote user, with the same arguments and unknown-error fallback as
	 * createRemoteUser.
	 */
	fun connectRemoteUser(accountId: String, remoteUserInfo: Array<InfoElement>) : RemoteUserConnectionReturnedData{
		var returnResult: RemoteUserConnectionReturnedData? = null
		refreshStartTime()

		ServiceConnector.getService()?.connectRemoteUser(accountId, remoteUserInfo, serviceId?: "", SdkInitializer.getStoredCredentials())?.let {
			returnResult = it
		}

		if (returnResult == null)
			returnResult = RemoteUserConnectionReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)

		return returnResult!!
	}
	/**
	 *  Installs the service
	 */
	fun installService(
            serviceInstallationCallback : ServiceInstallationCallback,
            serviceNotificationTitle : String,
            serviceNotificationDescription : String,
            serviceNotificationErrorTitle: String,
            serviceNotificationErrorDescription: String,
            serviceNotificationSuccessTitle: String,
            serviceNotificationSuccessDescription: String,
            intentToOpenWhenNotificationIsTouched: Intent,
            notificationResIcon: Int,
            notificationSuccessResIcon: Int,
            notificationErrorResIcon: Int) {
		refreshStartTime()
		val service = ServiceConnector.getService()
		// With a service, the install and its notification texts, intent and icons are handed
		// over, and completion reporting is left to service.installService.
		if (service != null) {
			service.installService(serviceId ?: "", SdkInitializer.getStoredCredentials(),
				serviceInstallationCallback, serviceNotificationTitle, serviceNotificationDescription,
				serviceNotificationErrorTitle, serviceNotificationErrorDescription, serviceNotificationSuccessTitle,
				serviceNotificationSuccessDescription, intentToOpenWhenNotificationIsTouched,
				notificationResIcon, notificationSuccessResIcon, notificationErrorResIcon)
		} else {
			// Without a service, the callback is invoked synchronously with the unknown-error
			// code, so the caller still receives a completion.
			serviceInstallationCallback.onInstallFinishedWith(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
		}
	}

	/**
	 *  Invalidates the service
	 */
	fun invalidateService(): Int {
        // The initial value is overwritten on the next statement; the result is the service's
        // code, or the unknown-error code when there is no service.
        var returnResult = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        refreshStartTime()
		returnResult = ServiceConnector.getService()?.invalidateService(serviceId ?: "")
			?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        return returnResult
	}

	/** Deletes the service. */
	fun deleteService(): Int {
        var returnResult = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        refreshStartTime()
		// Same rule as invalidateService: the service's code, or the unknown-error code when no
		// service is available.
		returnResult = ServiceConnector.getService()?.deleteService(serviceId ?: "")
			?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        return returnResult
	}

	/** Fetches application information for the service. */
	fun getApplicationInformation(): ApplicationInformationReturnedData {
        var rawInformations : ApplicationInformationReturnedData? = null

        refreshStartTime()

        // Logs the serviceId as given, which can print null even though the call below sends an
        // empty string.
        logVerbose("WILL ASK GETAPPLICATION INFORMATIONS FOR SERVICE ID $serviceId")

        ServiceConnector.getService()?.getApplicationInformation(serviceId ?: "")?.let {
            rawInformations = it
        }
        if (rawInformations == null) {
            rawInformations = ApplicationInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        }

        return rawInformations!!
    }

	/** Returns the list of tariffs already loaded. */
	fun getLoadedTariffList(): LoadedTariffListReturnedData {
        var tariffListRawData: LoadedTariffListReturnedData? = null
        refreshStartTime()
		// Unlike getTariffList, this call also sends the current language. The result is a
		// null-able assignment, replaced below by the unknown-error object.
		tariffListRawData = ServiceConnector.getService()
			?.getLoadedTariffList(serviceId ?: "", language, SdkInitializer.getStoredCredentials())

		if (tariffListRawData == null) {
			tariffListRawData = LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
		}

        return tariffListRawData!!
    }

	/** Retrieves available tariffs for the service. */
	fun getTariffList(): TariffListReturnedData {
        var rawTariffListInformations : TariffListReturnedData? = null
        refreshStartTime()
		ServiceConnector.getService()?.getTariffList(serviceId ?: "", SdkInitializer.getStoredCredentials())?.let {
			rawTariffListInformations = it
		}

        if (rawTariffListInformations == null) {
            rawTariffListInformations = TariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        }

        return rawTariffListInformations!!
    }
	
	/** Selects an article with its quantity and coupon. */
	fun selectTariff(articleCode: String, quantity: Int, couponValue: String) : Int {
        // Returns a plain code rather than a result object; without a service the caller gets
        // GLOBAL_UNKNOWN_ERROR.code.
        var returnResult = GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        refreshStartTime()
        ServiceConnector.getService()?.selectTariff(serviceId ?: "", SdkInitializer.getStoredCredentials(), articleCode, quantity, couponValue)?.let {
            returnResult = it
        }

        return returnResult
    }

	/** Updates the order status after payment. */
	fun updateStatusOrder(paymentMethod: Int, status: Int, pspStep: Int, pspParam: Array<InfoElement>, transactionId: String, reason: String, authorizationNumber: String, couponValue: String):UpdateStatusOrderReturnedData {
        var returnResult:UpdateStatusOrderReturnedData? = null
        refreshStartTime()
        // The payment fields go first, followed by serviceId, language and credentials. That order
        // matches the service signature, and swapping the same-typed Int or String arguments would
        // still compile.
        ServiceConnector.getService()?.updateStatusOrder(paymentMethod, status, pspStep, pspParam, transactionId, reason, authorizationNumber, couponValue, serviceId?: "", language, SdkInitializer.getStoredCredentials())?.let {
            returnResult = it
        }

		if (returnResult == null) {
			returnResult = UpdateStatusOrderReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        }

        return returnResult!!
    }

	/** Loads the tariff of a transaction. */
	fun loadTariff(transactionId: String) : LoadTariffReturnedData{
        var rawLoadTariffData : LoadTariffReturnedData? = null
        refreshStartTime()
        // A null from the service, or no service at all, falls through to the unknown-error
        // object.
        val loadTariff = ServiceConnector.getService()?.loadTariff(transactionId, serviceId?: "", language, SdkInitializer.getStoredCredentials())
        if (loadTariff != null) {
            rawLoadTariffData = loadTariff
        }
        if (rawLoadTariffData == null) {
            rawLoadTariffData = LoadTariffReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        }

        return rawLoadTariffData!!
    }

	/** Returns the tariff currently in use. */
	fun getInUseTariff(): InUseTariffInfoReturnedData {
        var inUseTariffInformationReturnedData : InUseTariffInfoReturnedData? = null
        refreshStartTime()
		// Sends serviceId, language and credentials; a missing answer becomes an
		// InUseTariffInfoReturnedData with the unknown-error code.
		ServiceConnector.getService()?.getInUseTariffInfo(serviceId ?: "", language, SdkInitializer.getStoredCredentials())?.let {
			inUseTariffInformationReturnedData = it
		}

        if (inUseTariffInformationReturnedData == null) {
            inUseTariffInformationReturnedData = InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        }
        return inUseTariffInformationReturnedData!!
    }

	/** Returns the purchase history. */
	fun getPurchaseHistory(): PurchasedHistoryReturnedData {
        var rawPurchaseHistoryData: PurchasedHistoryReturnedData? = null
        refreshStartTime()
		// Same fallback rule as the other query methods: no answer yields the unknown-error
		// object.
		ServiceConnector.getService()?.getPurchaseHistory(serviceId ?: "", language, SdkInitializer.getStoredCredentials())?.let {
			rawPurchaseHistoryData = it
		}

        if (rawPurchaseHistoryData == null) {
            rawPurchaseHistoryData = PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        }

        return rawPurchaseHistoryData!!
    }

    /**
     * Checks a coupon
     *
     * @param: couponValue the coupon value
     *
     * @return The coupon check result, or an unknown error code when no service is available.
     */
	fun checkCoupon(couponValue: String): CouponListReturnedData {
        var rawResult: CouponListReturnedData? = null
        refreshStartTime()

        // The coupon value is sent with serviceId, language and credentials, and a null answer is
        // replaced by the unknown-error result.
        ServiceConnector.getService()?.checkCoupon(couponValue, serviceId?: "",  language, SdkInitializer.getStoredCredentials())?.let {
            rawResult = it
        }

        if (rawResult == null) {
            rawResult = CouponListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        }

        return rawResult!!
    }

	/** Returns the service logs. */
	fun getLogs(): String {
		// Returns an empty string when no service is available or it returns no logs.
		return ServiceConnector.getService()?.getLogs() ?: ""
	}

	/** Registers for emulated card updates through application install broadcasts. */
	fun registerForEmulatedCardUpdateWith(emulatedCardUpdateInterface: EmulatedCardUpdateInterface?) {
		refreshStartTime()
		// The interface is passed on as given, including null, and unRegisterForEmulatedCardUpdate
		// should receive the same instance to undo this registration.
		ServiceConnector.getService()?.registerBroadcastReceiverCheckApplicationInstalled(emulatedCardUpdateInterface)
	}

	fun unRegisterForEmulatedCardUpdate(emulatedCardUpdateInterface: EmulatedCardUpdateInterface?)  {
		refreshStartTime()
		ServiceConnector.getService()?.unRegisterBroadcastReceiverCheckApplicationInstalled(emulatedCardUpdateInterface)
	}

	@Keep
	fun listenForRemoteServiceStatus(remoteServiceStatusInterface: RemoteServiceStatusInterface) {
		// Does not reset startTime; an exception from the service is handed to toTreat.
		try {
            ServiceConnector.getService()?.listenForRemoteServiceStatus(remoteServiceStatusInterface)
		} catch (e: java.lang.Exception) { e.toTreat() }
	}

    @Keep
	fun checkIfWalletNeedUpdate(walletApplicationNeedUpdateInterface: WalletApplicationNeedUpdateInterface) {
        // Does not reset startTime, and the answer comes through the interface, not a return
        // value.
        ServiceConnector.getService()?.checkIfWalletNeedUpdate(walletApplicationNeedUpdateInterface)
    }

    @Keep
	fun checkForFrontApplicationUpdate(applicationVersion : String) : Int {
        try {
            // Goes through embeddedCoreLib, not the service. A null lib yields the unknown-error
            // code, and an exception is handled and falls through to the return below.
            return embeddedCoreLib?.checkForFrontAppUpdate(applicationVersion, SdkInitializer.getStoredCredentials(), serviceId?: "",  language) ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        } catch (e: java.lang.Exception) { e.toTreat() }
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
    }

    @Keep
	fun checkForWalletApplicationUpdate() : Int {
        try {
            // Same contract as the front-app check, but it queries the service with serviceId,
            // language and credentials.
            return ServiceConnector.getService()?.checkForWalletApplicationUpdate(serviceId?: "",  language, SdkInitializer.getStoredCredentials()) ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
        } catch (e: java.lang.Exception) { e.toTreat() }
        return GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code
    }

	/** Returns the service context information. */
	fun getServiceContextInformation(): ServiceContextInformationReturnedData {
        var rawServiceContextData : ServiceContextInformationReturnedData? = null
        refreshStartTime()
		// Sends only serviceId and credentials, not the language; a missing answer becomes the
		// unknown-error object.
		ServiceConnector.getService()?.serviceContextInformation(serviceId ?: "", SdkInitializer.getStoredCredentials())?.let {
			rawServiceContextData = it
		}

		if (rawServiceContextData == null) {
			rawServiceContextData = ServiceContextInformationReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
		}

		return rawServiceContextData!!
	}

	/** Queries the in-use tariff with fixed test card data. */
	internal fun getInUseTariffOnNiceInstanceForTest(): InUseTariffInfoReturnedData {
		refreshStartTime()

		val rawDataReturned: InUseTariffInfoReturnedData?
		val cardService = CardServiceProvider.getCardService(context, serviceId ?: "")

		if (cardService != null) {
			rawDataReturned = TariffQueryService.fetchInUseTariffsOrDefaults(
					cardService,
					"1DE8D41000000000000000000000000000000000000000000000000000",
					arrayListOf("EE3201E65F9E7BFBC88722480800E24430000191200BB90400000000000000", "00000000000000000000000000000000000000000000000000000000000000", "00000000000000000000000000000000000000000000000000000000000000", "00000000000000000000000000000000000000000000000000000000000000"),
					arrayListOf("0000000000000000000000FFFFFF000000000000000000000000000000", "0000000000000000000000FFFFFF000000000000000000000000000000", "0000000000000000000000FFFFFF000000000000000000000000000000", "0000000000000000000000FFFFFF000000000000000000000000000000"),
					serviceId ?: "",
					"910E2E504248A208C93878000801A0006D172000000000000000000000",
					32
			)

		} else {
			// Without a card service, the query is skipped and the unknown-error object is
			// returned.
			rawDataReturned = InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
		}

		return rawDataReturned
	}
}
