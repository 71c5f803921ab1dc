/*
 * Runs deferred work for PaymentDialogFragment: when built with visible set and no FormResult, it
 * posts a SheetSlideRunnable for the given SheetHandler onto the fragment's activity UI thread.
 * Any other combination does nothing.
 */
package app.datepicker;

import android.app.Activity;

import components.FormResult;

import installments.SheetHandler;

import sheet.SheetSlideRunnable;

public final class ActivityRunnable implements Runnable {
    public final boolean visible;
    public final FormResult result;
    public final PaymentDialogFragment fragment;
    public final SheetHandler handler;

    public ActivityRunnable(boolean visible, FormResult result, PaymentDialogFragment paymentDialogFragment, SheetHandler handler) {
        this.visible = visible;
        this.result = result;
        this.fragment = paymentDialogFragment;
        this.handler = handler;
    }

    @Override
    public final void run() {
        int defaultFlags = PaymentDialogFragment.defaultFlags;

        boolean enabled = visible;
        FormResult result = this.result;
        if (enabled && result == null) {
            Activity activity = fragment.getActivity();
            // getActivity is null once the fragment is detached, so in that case the slide step is
            // skipped and nothing fails.
            if (activity != null) {
                activity.runOnUiThread(new SheetSlideRunnable(handler,
                        24));
            }
        }

    }
}
