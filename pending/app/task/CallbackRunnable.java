/*
 * Packs a target, an int value and a kind code into a Runnable so that one int callback can be
 * posted and run later. Kind 0 reports a font request failure, 1 feeds an IntConsumer, and 2
 * passes value to a SideSheetBehavior's z together with the view read from its y0. Every other
 * kind shows an error dialog on an ElvaVioActivity.
 */
package app.task;

import android.view.View;

import app.ui.flow.ErrorDialogs;

import com.google.android.material.sidesheet.SideSheetBehavior;

import eu.zensarel.nfcniceticket.ui.elvaVio.ElvaVioActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import java.util.function.IntConsumer;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public CallbackRunnable(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        // Any kind other than 0, 1 or 2 takes the default branch, so the target must then be an
        // ElvaVioActivity or the cast throws ClassCastException.
        switch (kind) {
            case 0:
                ((FontRequestCallback) target).onRequestFailed(value);
                return;
            case 1:
                ((IntConsumer) target).accept(value);
                return;
            case 2:
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) target;
                View view = (View) sideSheetBehavior.y0.get();
                // A null view means z is not called at all, and the value is dropped.
                if (view != null) {
                    sideSheetBehavior.z(view, value, false);
                    return;
                }
                return;
            default:
                ElvaVioActivity elvaVioActivity = (ElvaVioActivity) target;
                int i = value;
                try {
                    ErrorDialogs.show(elvaVioActivity, elvaVioActivity, i, "A_CLOSE_APP");
                    return;
                } catch (Exception e) {
                    ExceptionExtensionKt.toTreat(e);
                    return;
                }
        }
    }
}
