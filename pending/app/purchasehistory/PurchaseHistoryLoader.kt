package app.purchasehistory

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper
import com.bumptech.glide.d_2
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff
import java.util.ArrayList

class PurchaseHistoryLoader(
    private val viewModel: TariffViewModel,
    private val activity: HistoricalActivity,
    private val otherActivity: HistoricalActivity
) {
    @Suppress("TooGenericExceptionCaught")
    suspend operator fun invoke() {
        try {
            viewModel.user = UserAuthHelper.loadLoggedInUser(activity, otherActivity)

            val tariffs = TicketSdkClient.instance.getAvailableTariffs()
            viewModel.sortedTariffs = tariffs.first.toCollection(
                ArrayList()
            )

            viewModel.applicationInfo = TicketSdkClient.instance.getApplicationInformation().first

            val purchases = TicketSdkClient.instance.getPurchaseHistory()
            // A non-success code posts an empty list with that code and skips grouping, but the
            // finally block still runs.
            if (purchases.second != GlobalReturnEnum.SUCCESS.code) {
                viewModel.loading.l(OneShotValue(Pair(ArrayList<MonthlyTariffs>(), purchases.second)))
                return
            }
            // Cleared before refilling so entries from an earlier load do not linger. Purchases
            // with a null transaction number all share the "" key, so the last one wins.
            viewModel.groupedTariffs.clear()
            purchases.first.forEach { tariff ->
                viewModel.groupedTariffs[tariff.transactionNumber ?: ""] = tariff
            }

            val monthlyTariffs = mutableListOf<MonthlyTariffs>()
            val tariffsForMonth = ArrayList<PurchasedTariff>()

            purchases.first.withIndex().forEach {
                val date = it.value.purchaseDate
                tariffsForMonth.add(it.value)
                if (purchases.first[it.index].purchaseDate != date || it.index == purchases.first.lastIndex) {
                    monthlyTariffs.add(MonthlyTariffs(d_2.J(date), ArrayList(tariffsForMonth)))
                }
            }

            val sortedMonthlyTariffs = ArrayList(monthlyTariffs.sortedWith(MonthComparator()))
            viewModel.loading.l(OneShotValue(Pair(sortedMonthlyTariffs, purchases.second)))

        } catch (e: Exception) {
            // Any step can throw, so the viewModel fields set before the failure keep their new
            // values and the rest keep their earlier ones.
            e.toTreat()
        } finally {
            // This runs after success, the early return and a caught exception alike, so SUCCESS
            // is always posted here.
            viewModel.errorMessage.l(OneShotValue(ValidationResult.SUCCESS))
        }
    }
}
