/*
 * An animation listener that acts only when the animation ends: it reads the view model's item,
 * transaction id and coupon, starts RCEActivity with the LOAD action and the stored item, then
 * finishes the status screen. The start, repeat and cancel callbacks do nothing, but
 * Animator.cancel also calls onAnimationEnd, so a cancelled animation still navigates.
 */
package rce.status;

import android.animation.Animator;
import android.os.Bundle;

import com.google.gson.Gson;

import eu.zensarel.nfcniceticket.ui.rce.RCEActivity;
import eu.zensarel.nfcniceticket.ui.rce.updatestatusorder.UpdateStatusOrderActivity;

import app.ticketing.result.RceLoadAction;

public final class UpdateStatusAnimationListener implements Animator.AnimatorListener {
    public final UpdateStatusOrderActivity activity;

    public UpdateStatusAnimationListener(UpdateStatusOrderActivity updateStatusOrderActivity) {
        this.activity = updateStatusOrderActivity;
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        Bundle bundle = new Bundle();
        UpdateStatusOrderActivity.Companion companion = UpdateStatusOrderActivity.Companion;
        UpdateStatusOrderActivity updateStatusOrderActivity = this.activity;
        // The item is serialised only when present, so with a null item the
        // ITEM_INFO_WEB_API_EXTRA key is simply absent.
        if (updateStatusOrderActivity.getViewModel().returnedData != null) {
            bundle.putString("ITEM_INFO_WEB_API_EXTRA", new Gson().toJson(updateStatusOrderActivity.getViewModel().returnedData));
        }
        String str = updateStatusOrderActivity.getViewModel().transactionId;
        bundle.putString("EXTRA_TRANSACTION_ID", str);
        String str2 = updateStatusOrderActivity.getViewModel().couponValue;
        bundle.putString("couponCode", str2);
        // The two display flags keep their defaults.
        RCEActivity.Companion.start(updateStatusOrderActivity, RceLoadAction.LOAD, updateStatusOrderActivity.getViewModel().returnedData);
        // Finishing right after the start call takes the status screen off the back stack, so back
        // from RCEActivity does not return here.
        updateStatusOrderActivity.finish();
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationRepeat(Animator animator) {
    }

    @Override // android.animation.Animator.AnimatorListener
    public final void onAnimationStart(Animator animator) {
    }
}
