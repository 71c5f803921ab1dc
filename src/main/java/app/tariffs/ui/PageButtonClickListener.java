/*
 * Click listener for the two paging buttons of the loaded-tariff list screen: direction 0 moves
 * the activity's ViewPager2 one page back, and any other value moves it one page forward. Both
 * paths read the activity's binding at click time and hand any failure to toTreat, so a click
 * never throws to the view.
 */
package app.tariffs.ui;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import eu.zensarel.nfcniceticket.ui.tariff.loadedtariffs.ListLoadedTariffActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.internal.Intrinsics;
import viewbinding.ActivityListLoadedTariffBinding;

public final class PageButtonClickListener implements View.OnClickListener {
    public final int direction;
    public final ListLoadedTariffActivity activity;

    public PageButtonClickListener(ListLoadedTariffActivity activity, int direction) {
        this.direction = direction;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int direction = this.direction;
        ListLoadedTariffActivity activity = this.activity;

        switch (direction) {
            case 0: {
                int defaultIndex = ListLoadedTariffActivity.DEFAULT_INDEX;
                try {
                    ActivityListLoadedTariffBinding activityListLoadedTariffBinding = activity.activityListLoadedTariffBinding;
                    // If the binding is still null, throwUninitializedPropertyAccessException
                    // throws an unchecked exception that the catch below hands to toTreat; the
                    // throw null after it is never reached.
                    if (activityListLoadedTariffBinding != null) {
                        ViewPager2 pager = (ViewPager2) activityListLoadedTariffBinding.viewPager;
                        // ViewPager2 clamps the requested item into the adapter's range, so
                        // pressing back on page 0 asks for -1 and stays on page 0.
                        pager.setCurrentItem(pager.getCurrentItem() - 1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityListLoadedTariffBinding");
                        throw null;
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
            default: {
                int defaultIndex = ListLoadedTariffActivity.DEFAULT_INDEX;
                try {
                    ActivityListLoadedTariffBinding activityListLoadedTariffBinding = activity.activityListLoadedTariffBinding;
                    if (activityListLoadedTariffBinding != null) {
                        ViewPager2 pager = (ViewPager2) activityListLoadedTariffBinding.viewPager;
                        // The same clamping applies at the end: on page 4 of 5 the request for 5
                        // stays on page 4.
                        pager.setCurrentItem(pager.getCurrentItem() + 1);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("activityListLoadedTariffBinding");
                        throw null;
                    }
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                }
                break;
            }
        }
    }
}
