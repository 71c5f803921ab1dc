/*
 * Three reads for one service id. The two tariff reads go to the service's card through
 * CardServiceProvider. The purchase history comes from the local database and the ticketing core.
 * Each returns the SDK's result type, with GLOBAL_UNKNOWN_ERROR when the card service or the DAO
 * cannot be obtained.
 */
package usertariff

import android.content.Context
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import app.calypso2.Errors
import app.remote.TariffQueryService
import app.repo.TicketingCore
import eu.zensarel.sdkticketing.CallerCredentials
import eu.zensarel.sdkticketing.CardServiceProvider
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.types.functionexecution.InUseTariffInfoReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.LoadedTariffListReturnedData
import eu.zensarel.sdkticketing.types.functionexecution.PurchasedHistoryReturnedData
import evsanix.PurchaseHistoryDaoImpl

/** CoreLib's tariff reads for a service: what its card holds and what was bought for it. */
object UserTariffOperations {

    /** The tariffs loaded on the service's card; the unknown error when the service has no card. */
    @JvmStatic
    fun getLoadedTariffList(context: Context, callerCredentials: CallerCredentials, serviceId: String, language: String): LoadedTariffListReturnedData =
        CardServiceProvider.getCardService(context, serviceId)?.fetchLoadedTariffs(serviceId)
            ?: LoadedTariffListReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)

    /** The tariff in use on the service's card, read from the card itself. */
    @JvmStatic
    fun getInUseTariffInfo(context: Context, callerCredentials: CallerCredentials, serviceId: String, language: String): InUseTariffInfoReturnedData =
        CardServiceProvider.getCardService(context, serviceId)
            ?.let { TariffQueryService.fetchInUseTariffsOrDefaults(it, null, null, null, serviceId, null, 23) }
            ?: InUseTariffInfoReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)

    /** The purchases stored for the service, as the SDK's purchased tariffs. */
    @JvmStatic
    fun getPurchasedHistory(context: Context, callerCredentials: CallerCredentials, serviceId: String, language: String): PurchasedHistoryReturnedData {
        val core = TicketingCore.Companion.getInstance()
        // With no transaction repository, or with a DAO of another class, the result is the
        // unknown error.
        val dao = core.getTransactionRepository()?.dao as? PurchaseHistoryDaoImpl
            ?: return PurchasedHistoryReturnedData(GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code)
        // performBlocking runs the query on a read-only connection outside a transaction and
        // blocks until it ends; use closes the statement afterwards.
        val ids = performBlocking(dao.__db, true, false) { connection: SQLiteConnection ->
            connection.prepare("SELECT transactionId FROM PurchaseHistory WHERE serviceId = ?").use { s ->
                s.bindText(1, serviceId)
                val list = ArrayList<String>()
                // Each step moves to the next row until none are left; column 0 is transactionId.
                while (s.step()) list.add(s.getText(0))
                list
            }
        }
        // Ids whose transaction getTransaction no longer returns are dropped, so the result can be
        // shorter than the id list; with no rows it is still SUCCESS with an empty array.
        val purchases = ids.mapNotNull { core.getTransaction(it) }.map { Errors.toPurchasedTariff(it) }
        return PurchasedHistoryReturnedData(GlobalReturnEnum.SUCCESS.code, purchases.toTypedArray())
    }
}
