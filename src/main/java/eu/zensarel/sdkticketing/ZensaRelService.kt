/*
 * Declares the abstract SDK service contract that concrete implementations fill in. It keeps a
 * context, a service id and a language as writable properties, set through one of two
 * constructors, and declares abstract operations on tariffs, coupons, remote users, application
 * updates, orders, user data and service installation. Each operation receives the ids, language
 * and credentials it needs as its own parameters. Results come back as typed result objects, plain
 * Int values, or through callback interfaces the caller passes in.
 */
package eu.zensarel.sdkticketing

import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.annotation.Keep

import eu.zensarel.sdkticketing.corelibfunctions.services.ServiceInstallationCallback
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
import eu.zensarel.sdkticketing.types.functionexecution.ServiceListReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.TariffListReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.UpdateStatusOrderReturnedData
import eu.zensarel.sdkticketing.types.global.InfoElement
import eu.zensarel.sdkticketing.user.domain.entities.User

@Keep
abstract class ZensaRelService {
    /**
     * Context and service id may be null and language is never null; all three stay writable after
     * construction.
     */
    var context: Context?
    var serviceId: String?

    var language: String

    /**
     * Leaves context and serviceId null and language empty until they are assigned.
     */
    constructor() {
        this.context = null
        this.serviceId = null
        this.language = ""
    }

    /**
     * Stores the three values as given, with no checks.
     */
    constructor(context: Context?, serviceId: String?, language: String) {
        this.context = context
        this.serviceId = serviceId
        this.language = language
    }

    /**
     * Here credentials may be null and language is optional, unlike loadTariff, which requires
     * both.
     */
    abstract fun getLoadedTariffList(serviceId: String, language: String?, callerCredentials: CallerCredentials?): LoadedTariffListReturnedData

    abstract fun onApplicationStarted(application: Application, callerCredentials: CallerCredentials?)

    abstract fun loadTariff(transactionId: String, serviceId: String, language: String, callerCredentials: CallerCredentials): LoadTariffReturnedData
    /**
     * Takes a numeric mode whose accepted values the implementing class defines.
     */
    abstract fun getServicesList(mode: Int, language: String, callerCredentials: CallerCredentials?): ServiceListReturnedData

    /**
     * Overloaded with the declaration below: this one takes a tariff id, the other an article code
     * and a quantity; both return an Int and accept nullable credentials and a nullable coupon.
     */
    abstract fun selectTariff(
        serviceId: String,
        callerCredentials: CallerCredentials?,
        tariffId: String?,
        couponValue: String?
    ): Int

    abstract fun checkCoupon(
        couponValue: String?,
        serviceId: String,
        language: String,
        callerCredentials: CallerCredentials
    ): CouponListReturnedData
    abstract fun getInUseTariffInfo(
        serviceId: String,
        language: String,
        callerCredentials: CallerCredentials
    ): InUseTariffInfoReturnedData

    /**
     * Kept apart from the overload above by its fifth argument, the quantity.
     */
    abstract fun selectTariff(
        serviceId: String,
        callerCredentials: CallerCredentials?,
        articleCode: String?,
        quantity: Int,
        couponValue: String?
    ): Int

    /**
     * deleteService and invalidateService both accept a null service id and answer with an Int.
     */
    abstract fun deleteService(serviceId: String?): Int

    abstract fun getLogs(): String?

    abstract fun getUserConnectionStatusOnEmulatedCard(): Int?

    abstract fun unRegisterBroadcastReceiverCheckApplicationInstalled(emulatedCardUpdateInterface: EmulatedCardUpdateInterface?)

    /**
     * Takes the same nullable callback type as the unregister method above.
     */
    abstract fun registerBroadcastReceiverCheckApplicationInstalled(emulatedCardUpdateInterface: EmulatedCardUpdateInterface?)

    abstract fun getPurchaseHistory(
        serviceId: String,
        language: String,
        callerCredentials: CallerCredentials
    ): PurchasedHistoryReturnedData

    /**
     * Takes no service id, only a language and nullable credentials.
     */
    abstract fun checkEligibility(language: String, callerCredentials: CallerCredentials?): Int

    /**
     * createRemoteUser, updateRemoteUser and connectRemoteUser share one parameter list (account
     * id, InfoElement array, service id, nullable credentials) and differ only in their result
     * types.
     */
    abstract fun createRemoteUser(
        accountId: String,
        remoteUserInfo: Array<InfoElement>,
        serviceId: String,
        callerCredentials: CallerCredentials?
    ): RemoteUserCreationReturnedData

    abstract fun updateRemoteUser(
        accountId: String,
        remoteUserInfo: Array<InfoElement>,
        serviceId: String,
        callerCredentials: CallerCredentials?
    ): RemoteUserUpdateReturnedData

    abstract fun connectRemoteUser(
        accountId: String,
        remoteUserInfo: Array<InfoElement>,
        serviceId: String,
        callerCredentials: CallerCredentials?
    ): RemoteUserConnectionReturnedData

    /**
     * Both update checks return an Int; only this one takes an application version string.
     */
    abstract fun checkForFrontApplicationUpdate(applicationVersion: String, serviceId: String, language: String, callerCredentials: CallerCredentials): Int

    abstract fun checkForWalletApplicationUpdate(serviceId: String, language: String, callerCredentials: CallerCredentials): Int

    /**
     * Reports through the interface passed in instead of a return value.
     */
    abstract fun checkIfWalletNeedUpdate(walletApplicationNeedUpdateInterface: WalletApplicationNeedUpdateInterface)

    abstract fun getTariffList(serviceId: String, callerCredentials: CallerCredentials): TariffListReturnedData

    /**
     * All order fields, including reason, authorization number and coupon value, are required
     * non-null values.
     */
    abstract fun updateStatusOrder(
        paymentMethod: Int, status: Int, pspStep: Int,
        pspParam: Array<InfoElement>, transactionId: String,
        reason: String, authorizationNumber: String,
        couponValue: String,
        serviceId: String,
        language: String,
        callerCredentials: CallerCredentials
    ): UpdateStatusOrderReturnedData

    abstract fun getApplicationInformation(serviceId: String?): ApplicationInformationReturnedData

    /**
     * getUserData returns a non-null User, while storeUserData accepts null.
     */
    abstract fun getUserData(): User

    abstract fun storeUserData(user: User?)

    /**
     * Returns Unit, so any result must come back through serviceInstallationCallback; the titles,
     * descriptions and icon ids come in plain, success and error sets, plus an intent for when the
     * notification is touched.
     */
    abstract fun installService(
        serviceId: String,
        callerCredentials: CallerCredentials?,
        serviceInstallationCallback: ServiceInstallationCallback,
        serviceNotificationTitle: String,
        serviceNotificationDescription: String,
        serviceNotificationErrorTitle: String,
        serviceNotificationErrorDescription: String,
        serviceNotificationSuccessTitle: String,
        serviceNotificationSuccessDescription: String,
        intentToOpenWhenNotificationIsTouched: Intent,
        notificationResIcon: Int,
        notificationSuccessResIcon: Int,
        notificationErrorResIcon: Int
    )

    abstract fun invalidateService(serviceId: String?): Int

    abstract fun listenForRemoteServiceStatus(remoteServiceStatusInterface: RemoteServiceStatusInterface?)

    abstract fun setNewLanguage(language: String)

    /**
     * The service id may be null but credentials are required, the reverse of
     * getLoadedTariffList's nullability.
     */
    abstract fun serviceContextInformation(
        serviceId: String?,
        callerCredentials: CallerCredentials
    ): ServiceContextInformationReturnedData
}
