/*
 * Holds the loaded-tariff list screen's state: mutableData carries a one-shot pair of an integer
 * and the purchase history list, which TariffPageChangeCallback reads to title the selected page.
 * applicationInfo and user start null.
 */
package app.tariffs.ui;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.oneshot.OneShotValue;
import app.ticketing2.PurchaseHistoryWithLoadedTariff;
import kotlin.Pair;

import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import java.util.ArrayList;

public final class TariffListViewModel extends ViewModel {
    public ApplicationInformation applicationInfo;
    public final MutableLiveData<OneShotValue<Pair<Integer, ArrayList<PurchaseHistoryWithLoadedTariff>>>> mutableData = new MutableLiveData<>();
    public ArrayList tariffs = new ArrayList();
    public User user;
}
