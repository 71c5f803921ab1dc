/*
 * Loads the logged-in user's loaded tariffs, pairs each with one matching purchase from the
 * purchase history, and publishes the list to the view model. The user, the available tariffs and
 * the application information are stored on the view model first. The SDK calls run one after
 * another in this coroutine, and the result is posted once at the end.
 */
package app.tariffs.ui

import app.oneshot.OneShotValue
import app.ticketing2.PurchaseHistoryWithLoadedTariff
import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper

import eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs.ListLoadedTariffActivity
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff

public suspend fun loadTariffs(
        viewModel: TariffListViewModel,
        activity: ListLoadedTariffActivity,
        parent: ListLoadedTariffActivity
) {
    viewModel.user = UserAuthHelper.loadLoggedInUser(activity, parent)
    val purchaseHistoryResult = TicketSdkClient.instance.getPurchaseHistory()
    val loadedTariffsResult = TicketSdkClient.instance.getLoadedTariffs()
    val filterResult = TicketSdkClient.instance.getAvailableTariffs()
    viewModel.tariffs = filterResult.first.toCollection(ArrayList())
    val applicationInfoResult = TicketSdkClient.instance.getApplicationInformation()
    viewModel.applicationInfo = applicationInfoResult.first
    val items = ArrayList<PurchaseHistoryWithLoadedTariff>()

    // A purchase joins a loaded tariff only when its tariffId equals that tariff's id, so a loaded
    // tariff with no tariff matches only purchases whose tariffId is also null.
    for (aTariff in loadedTariffsResult.first) {
        val purchases = ArrayList<PurchasedTariff>()
        for (element in purchaseHistoryResult.first) {
            if (element.tariffId == aTariff.tariff?.id) {
                purchases.add(element)
            }
        }

        val sortedPurchases = purchases.sortedWith(PurchaseDateComparator())

        // Only the first purchase in PurchaseDateComparator order is kept. With no match it is
        // null, and the loaded tariff is still added.
        val firstPurchase = sortedPurchases.firstOrNull()
        items.add(PurchaseHistoryWithLoadedTariff(firstPurchase, aTariff))
    }

    // postValue allows posting off the main thread; the list comes second in the pair, after the
    // second value of the loaded-tariffs result, where its readers take it.
    viewModel.mutableData.postValue(OneShotValue(Pair(loadedTariffsResult.second, items)))
}
