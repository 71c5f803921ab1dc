package app.tariffs.ui;

import Rd.k_2;

import android.content.res.Resources;

import androidx.viewpager2.widget.ViewPager2;

import app.oneshot.OneShotValue;
import app.ticketing2.PurchaseHistoryWithLoadedTariff;
import eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs.ListLoadedTariffActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;

import java.util.ArrayList;

/**
 * Keeps the action bar title and the activity's current position in step with the pager.
 */
public final class TariffPageChangeCallback extends ViewPager2.a_2 {
    public final ListLoadedTariffActivity activity;

    public TariffPageChangeCallback(ListLoadedTariffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void c(int position) {
        int defaultIndex = ListLoadedTariffActivity.DEFAULT_INDEX;
        ListLoadedTariffActivity activity = this.activity;
        // The page is refreshed before the title is read.
        activity.refreshPage();
        try {
            try {
                int size = 0;
                // The view model value may be absent at any level, and then size stays 0 so no
                // title is set.
                OneShotValue oneShotValue = (OneShotValue) activity.getViewModel().mutableData.d();
                if (oneShotValue != null) {
                    k_2 pair = (k_2) oneShotValue.value;
                    if (pair != null) {
                        ArrayList<PurchaseHistoryWithLoadedTariff> arrayList = (ArrayList<PurchaseHistoryWithLoadedTariff>) pair
                                .b;
                        if (arrayList != null) {
                            size = arrayList.size();
                        }
                    }
                }
                // Guards items.get(position). This holds only while the list is unchanged between
                // this read and the second read below.
                if (size > position) {
                    h.a_2 actionBar = activity.A();
                    if (actionBar != null) {
                        Resources resources = activity.getResources();
                        String name = null;
                        OneShotValue currentValue = (OneShotValue) activity.getViewModel().mutableData.d();
                        if (currentValue != null) {
                            k_2 currentPair = (k_2) currentValue.value;
                            if (currentPair != null) {
                                ArrayList<PurchaseHistoryWithLoadedTariff> items = (ArrayList<PurchaseHistoryWithLoadedTariff>) currentPair
                                        .b;
                                if (items != null) {
                                    PurchaseHistoryWithLoadedTariff item = items.get(position);
                                    if (item != null) {
                                        TariffElement tariff = item.loadedTariff.tariff;
                                        if (tariff != null) {
                                            // name stays null when the item or its tariff is
                                            // missing, and null is then passed into the format
                                            // string.
                                            name = tariff.name;
                                        }
                                    }
                                }
                            }
                        }
                        actionBar.p(resources.getString(2132017438, name));
                    }
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            // The up button is enabled even when setting the title failed, because the inner catch
            // absorbs that failure.
            h.a_2 actionBar = activity.A();
            if (actionBar != null) {
                actionBar.n(true);
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
        // Recorded after the UI update, even when that update threw.
        activity.currentPosition = position;
    }
}
