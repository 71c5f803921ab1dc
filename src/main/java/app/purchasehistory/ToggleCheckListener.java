/*
 * Reacts to a CompoundButton's checked state. For kind 0 it hides the history screen's loader,
 * action layout, content layout, call-to-action text and progress bar. It then shows the content
 * and loads purchases when checked, or shows the action layout and refreshes the tariff view model
 * before observing it when unchecked. For other kinds it writes "true" or "false" to the binder
 * callback. The target must match the kind, or the cast throws ClassCastException.
 */
package app.purchasehistory;

import android.widget.CompoundButton;
import android.view.View;

import app.binding2.LoadingBinding;

import binding.BinderCallback;




import eu.zensarel.nfcniceticket.R;
import eu.zensarel.nfcniceticket.ui.tariff.purchasehistory.HistoricalActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves two roles chosen by kind: 0 drives the purchase-history toggle, any
 * other value reports the state to a binder callback.
 */
public final class ToggleCheckListener implements CompoundButton.OnCheckedChangeListener {
    // kind selects which listener this instance acts as
    public final int kind;
    /**
     * A HistoricalActivity for kind 0 and a BinderCallback otherwise; it is typed as Object so
     * that one class covers both roles.
     */
    public final Object target;

    public ToggleCheckListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Object obj = this.target;
        int i = this.kind;
        switch (i) {
            case 0:
                HistoricalActivity historicalActivity = (HistoricalActivity) obj;
                int i2 = HistoricalActivity.DEFAULT_FLAGS;
                // Every view is hidden first, so that exactly one of the two layouts is visible
                // after the branch below.
                historicalActivity.findViewById(R.id.tariff_historical_loader).setVisibility(View.GONE);
                LoadingBinding loadingBinding = historicalActivity.binding;
                if (loadingBinding == null) {
                    // If the activity's binding is still null,
                    // throwUninitializedPropertyAccessException raises an exception naming
                    // "binding"; the throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                loadingBinding.actionLayout.setVisibility(View.GONE);
                LoadingBinding loadingBinding2 = historicalActivity.binding;
                if (loadingBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                loadingBinding2.contentLayout.setVisibility(View.GONE);
                historicalActivity.findViewById(R.id.tariff_historical_call_to_action_text).setVisibility(View.GONE);
                LoadingBinding loadingBinding3 = historicalActivity.binding;
                if (loadingBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                loadingBinding3.progressBar.setVisibility(View.GONE);
                if (z) {
                    LoadingBinding loadingBinding4 = historicalActivity.binding;
                    if (loadingBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Checked: show the history content and start loading the purchases.
                    loadingBinding4.contentLayout.setVisibility(View.VISIBLE);
                    historicalActivity.loadPurchases();
                    return;
                }
                LoadingBinding loadingBinding5 = historicalActivity.binding;
                if (loadingBinding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                loadingBinding5.actionLayout.setVisibility(View.VISIBLE);
                // Unchecked: the action layout is already shown, and the refresh is requested
                // before observeViewModels attaches the observers.
                historicalActivity.getTariffViewModel().refresh();
                historicalActivity.observeViewModels();
                return;
            default:
                BinderCallback binder = (BinderCallback) obj;
                // A null target throws here, with the parameter name "$binder", rather than later
                // at setValue.
                Intrinsics.checkNotNullParameter(binder, "$binder");
                // String.valueOf produces "true" or "false", so the binder receives text rather
                // than a boolean.
                binder.setValue(String.valueOf(z));
                return;
        }
    }
}
