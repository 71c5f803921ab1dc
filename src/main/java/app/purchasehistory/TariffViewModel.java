package app.purchasehistory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * State for the purchase-history screen; loading and errorMessage are observable holders, and the
 * grouped and sorted tariff collections start empty rather than null.
 */
public final class TariffViewModel extends ViewModel {
    public ApplicationInformation applicationInfo;
    public String sessionId;
    public User user;
    public final MutableLiveData loading = new MutableLiveData();
    public final HashMap groupedTariffs = new HashMap();
    public ArrayList sortedTariffs = new ArrayList();
    public final MutableLiveData errorMessage = new MutableLiveData();
}
