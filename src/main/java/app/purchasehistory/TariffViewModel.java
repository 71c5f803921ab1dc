package app.purchasehistory;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.oneshot.OneShotValue;
import eu.zensarel.sdkticketing.types.supportinformations.ApplicationInformation;
import eu.zensarel.sdkticketing.types.tariff.PurchasedTariff;
import eu.zensarel.sdkticketing.types.tariff.Tariff;
import eu.zensarel.sdkticketing.user.domain.entities.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;

/**
 * State for the purchase-history screen; loading and errorMessage are observable holders, and the
 * grouped and sorted tariff collections start empty rather than null.
 */
public final class TariffViewModel extends ViewModel {
    public ApplicationInformation applicationInfo;
    public String sessionId;
    public User user;
    /** True while the purchase history loads. */
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    /** The loaded history, grouped by month, with the SDK's return code; delivered once. */
    public final MutableLiveData<OneShotValue<Pair<ArrayList<MonthlyTariffs>, Integer>>> purchases = new MutableLiveData<>();
    public final HashMap<String, PurchasedTariff> groupedTariffs = new HashMap<>();
    public ArrayList<Tariff> sortedTariffs = new ArrayList<>();
    public final MutableLiveData<Object> errorMessage = new MutableLiveData<>();

    /** The month heading of a purchase date: full French month name and year, upper case ("" for no date). */
    public static String monthLabel(Date date) {
        return date == null ? "" : new SimpleDateFormat("MMMM yyyy", Locale.FRANCE).format(date).toUpperCase();
    }

    /**
     * Groups a card's purchases (a list of PurchasedTariff, in the card's order) into month blocks:
     * consecutive purchases of the same month share one block.
     */
    public ArrayList<MonthlyTariffs> prepareTariffListAndGroup(List<?> purchases) {
        ArrayList<MonthlyTariffs> groups = new ArrayList<>();
        ArrayList<PurchasedTariff> current = new ArrayList<>();
        String label = null;
        for (Object item : purchases) {
            if (!(item instanceof PurchasedTariff)) continue;
            PurchasedTariff tariff = (PurchasedTariff) item;
            String month = monthLabel(tariff.purchaseDate);
            if (label != null && !label.equals(month)) {
                groups.add(new MonthlyTariffs(label, current));
                current = new ArrayList<>();
            }
            label = month;
            current.add(tariff);
        }
        if (label != null) groups.add(new MonthlyTariffs(label, current));
        return groups;
    }
}
