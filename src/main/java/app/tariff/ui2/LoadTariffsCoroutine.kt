/*
 * Loads the logged-in user and the available tariffs, then splits the tariffs into the two lists
 * the tariff screen observes. With no user, or when either group turns out empty, all available
 * tariffs go to tariffsLive, stateLive gets an empty list and payAllowed becomes true. Otherwise
 * non-subscription tariffs go to tariffsLive and subscription tariffs go to stateLive.
 * loadStateLive reports ERROR with the returned code, or SUCCESS once the lists are posted. Every
 * update uses postValue, so it can be called off the main thread.
 */
package app.tariff.ui2

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.oneshot.OneShotValue
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import eu.zensarel.sdkticketing.library.extensions.toTreat
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSlidingSubscription
import eu.zensarel.sdkticketing.tariff.domain.entities.tariffIsSubscription
import eu.zensarel.sdkticketing.types.tariff.Tariff
import app.ticketing2.TicketSdkClient
import app.ticketing2.UserAuthHelper

suspend fun TariffsViewModel.loadTariffsCoroutine(requestParams: FragmentActivity, requestScope: LifecycleOwner) {
    try {
        user = UserAuthHelper.loadLoggedInUser(requestParams, requestScope)
        val result = TicketSdkClient.getInstance().getAvailableTariffs()
        // The result is a pair: first the tariff list, second a status code. When the code is
        // anything other than the success code, no list is posted.
        if (result.second != GlobalReturnEnum.SUCCESS.code) {
            // errorCode is set on the ERROR value itself before that value is posted.
            loadStateLive.postValue(OneShotValue(AccountState.ERROR.apply { errorCode = result.second }))
            return
        }
        // payAllowed is reset to false on every successful load and is set to true only in the
        // single-list fallback below.
        payAllowed = false
        val list = result.first
        if (user == null) {
            // With no user, there is no split into groups, so every available tariff appears in
            // one list and the second list is empty.
            tariffsLive.postValue(OneShotValue(list
                .filter { filteredTariff ->  filteredTariff.available }
                .sortedWith(TariffDisplayOrderComparator())
                .toCollection(ArrayList()))
            )
            stateLive.postValue(OneShotValue(ArrayList<Tariff>()))
        } else {
            // A tariff whose tariffElement or type is null gives null here, and null == false is
            // false. Such a tariff is therefore left out of both groups, although it still appears
            // in the single-list fallback.
            val passesFilter = list
                .filter { filteredTariff -> filteredTariff.available &&
                    filteredTariff.tariffElement?.type?.tariffIsSubscription() == false &&
                    filteredTariff.tariffElement?.type?.tariffIsSlidingSubscription() == false }
                .sortedWith(TariffDisplayOrderSorter())
                .toCollection(ArrayList())
            val passesSubscription = list
                .filter { filteredTariff ->
                    var success = filteredTariff.available
                    // The type is only checked for available tariffs. Subscription and sliding
                    // subscription tariffs both count.
                    if (success)  success = filteredTariff.tariffElement?.type?.tariffIsSubscription() == true ||
                        filteredTariff.tariffElement?.type?.tariffIsSlidingSubscription() == true
                    success
                }
                .sortedWith(TariffDisplayOrderRanker())
                .toCollection(ArrayList())

            // Example: 3 regular tariffs and 0 subscription tariffs fail this test, so all 3 are
            // shown in one list and payAllowed is true.
            if (passesFilter.isNotEmpty() && passesSubscription.isNotEmpty()) {
                tariffsLive.postValue(OneShotValue(passesFilter))
                stateLive.postValue(OneShotValue(passesSubscription))
            } else {
                // One of the groups is empty: show every available tariff in a single list
                payAllowed = true
                tariffsLive.postValue(OneShotValue(list
                    .filter { selectedTariff ->
                        val p = selectedTariff.available
                        p }
                    .sortedWith(TariffDisplayOrderChooser())
                    .toCollection(ArrayList()))
                )
                stateLive.postValue(OneShotValue(ArrayList<Tariff>()))
            }
        }
        loadStateLive.postValue(OneShotValue(AccountState.SUCCESS))
    } catch (e: Exception) {
        // Any exception, including one from the user lookup or the SDK call, goes to toTreat, and
        // no load state is posted.
        e.toTreat()
    }
}
