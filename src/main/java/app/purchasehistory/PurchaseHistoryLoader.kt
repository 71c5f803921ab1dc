package app.purchasehistory

import app.oneshot.OneShotValue
import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper
import androidx.lifecycle.viewModelScope
import app.ui.flow.ErrorDialogs
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff
import java.util.ArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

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
                viewModel.purchases.postValue(OneShotValue(Pair(ArrayList<MonthlyTariffs>(), purchases.second)))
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
                // A group closes where the next purchase falls in another month, and at the last one.
                if (it.index == purchases.first.lastIndex || TariffViewModel.monthLabel(purchases.first[it.index + 1].purchaseDate) != TariffViewModel.monthLabel(date)) {
                    monthlyTariffs.add(MonthlyTariffs(TariffViewModel.monthLabel(date), ArrayList(tariffsForMonth)))
                    tariffsForMonth.clear()
                }
            }

            val sortedMonthlyTariffs = ArrayList(monthlyTariffs.sortedWith(MonthComparator()))
            viewModel.purchases.postValue(OneShotValue(Pair(sortedMonthlyTariffs, purchases.second)))

        } catch (e: Exception) {
            // Any step can throw, so the viewModel fields set before the failure keep their new
            // values and the rest keep their earlier ones.
            e.toTreat()
        } finally {
            // This runs after success, the early return and a caught exception alike, so the
            // loading state always ends here.
            viewModel.loading.postValue(false)
        }
    }
}

/**
 * Loads the purchase history for the screen: loading is true while the loader runs; the month groups
 * it delivers are shown while the wallet history option is checked, and a failing code shows the
 * error dialog with a retry.
 */
fun TariffViewModel.loadPurchaseHistory(activity: HistoricalActivity, owner: HistoricalActivity) {
    purchases.removeObservers(owner)
    purchases.observe(owner) { event ->
        event.take()?.let { result ->
            if (result.second != GlobalReturnEnum.SUCCESS.code) {
                ErrorDialogs.showError(activity, activity, result.second, "A_RETRY")
            } else if (activity.binding.optionTwo.isChecked) {
                activity.showPurchases(result.first)
            }
        }
    }
    loading.value = true
    viewModelScope.launch(Dispatchers.IO) { PurchaseHistoryLoader(this@loadPurchaseHistory, activity, owner)() }
}
