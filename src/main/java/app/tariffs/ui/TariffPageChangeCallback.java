/*
 * Keeps the loaded-tariff screen in step with the pager. On each page selection it refreshes the
 * navigation buttons, titles the action bar with the selected tariff's name and enables the up
 * button. Finally it records the position in the activity's selectedIndex. The name comes from the
 * list inside the view model's current one-shot value.
 */
package app.tariffs.ui;

import kotlin.Pair;

import android.content.res.Resources;

import androidx.viewpager2.widget.ViewPager2;

import app.oneshot.OneShotValue;
import app.ticketing2.PurchaseHistoryWithLoadedTariff;
import eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs.ListLoadedTariffActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;
import eu.zensarel.sdkticketing.types.tariff.TariffElement;

import java.util.ArrayList;

public final class TariffPageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final ListLoadedTariffActivity activity;

    public TariffPageChangeCallback(ListLoadedTariffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSelected(int position) {
        int defaultIndex = ListLoadedTariffActivity.DEFAULT_INDEX;
        ListLoadedTariffActivity activity = this.activity;
        // This runs before selectedIndex is assigned at the end, so that field still holds the
        // previously selected page here.
        activity.updateNavigationButtons();
        try {
            try {
                // size stays 0 when the live data has no value, the pair is null or its list is
                // null, and in that case the title step below is skipped.
                int size = 0;
                OneShotValue oneShotValue = (OneShotValue) activity.getViewModel().mutableData.getValue();
                if (oneShotValue != null) {
                    Pair pair = (Pair) oneShotValue.originalValue;
                    if (pair != null) {
                        ArrayList<PurchaseHistoryWithLoadedTariff> arrayList = (ArrayList<PurchaseHistoryWithLoadedTariff>) pair.getSecond();
                        if (arrayList != null) {
                            size = arrayList.size();
                        }
                    }
                }
                // Guards items.get(position), which would throw for a position at or past the end
                // of the list; with 3 items, position 3 leaves the title as it was.
                if (size > position) {
                    androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
                    if (actionBar != null) {
                        Resources resources = activity.getResources();
                        // name stays null when the item, its tariff or any link above is missing,
                        // and it is still passed as the format argument of the string resource.
                        String name = null;
                        OneShotValue currentValue = (OneShotValue) activity.getViewModel().mutableData.getValue();
                        if (currentValue != null) {
                            Pair currentPair = (Pair) currentValue.originalValue;
                            if (currentPair != null) {
                                ArrayList<PurchaseHistoryWithLoadedTariff> items = (ArrayList<PurchaseHistoryWithLoadedTariff>) currentPair.getSecond();
                                if (items != null) {
                                    PurchaseHistoryWithLoadedTariff item = items.get(position);
                                    if (item != null) {
                                        TariffElement tariff = item.loadedTariff.tariff;
                                        if (tariff != null) {
                                            name = tariff.getName();
                                        }
                                    }
                                }
                            }
                        }
                        actionBar.setTitle(resources.getString(2132017438, name));
                    }
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
            // This runs even when the title step failed, because that step has its own catch; the
            // outer catch covers this part.
            androidx.appcompat.app.ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        } catch (Exception e2) {
            ExceptionExtensionKt.toTreat(e2);
        }
        // Assigned outside both try blocks, so the position is recorded even if every step above
        // failed.
        activity.selectedIndex = position;
    }
}
