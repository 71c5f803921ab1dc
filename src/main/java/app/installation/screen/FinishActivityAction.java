/*
 * Acts as the click action for the installation screen's button. If `restartMain` is set, it
 * finishes the activity and starts `MainActivity` in a fresh task. Otherwise, if `moveToBack` is
 * set, it sends the task to the background. With neither flag set it does nothing, and any
 * exception is handed to `toTreat` instead of propagating.
 */
package app.installation.screen;

import kotlin.Unit;

import android.app.Activity;
import android.content.Intent;

import eu.zensarel.nfcniceticket.ui.main.MainActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

import kotlin.jvm.functions.Function0;

public final class FinishActivityAction implements Function0<Object> {
    public final boolean restartMain;

    public final Activity activity;

    public final boolean moveToBack;

    public FinishActivityAction(boolean z, Activity activity, boolean z2) {
        this.restartMain = z;
        this.activity = activity;
        this.moveToBack = z2;
    }

    @Override
    public final Object invoke() {
        // `restartMain` is checked first, so when both flags are true only the restart happens.
        if (this.restartMain) {
            Activity activity = this.activity;
            try {
                if (activity != null) {
                    activity.finish();
                }
                // `NEW_TASK` with `CLEAR_TASK` clears the existing task, leaving `MainActivity` as
                // its new root.
                Intent intent = new Intent(activity, (Class<?>) MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                MainActivity.Companion.getClass();
                // The extra asks `MainActivity` to open with selected item 1.
                intent.putExtra(MainActivity.SELECTED_ITEM_KEY, 1);
                if (activity != null) {
                    activity.startActivity(intent);
                }
            } catch (Exception e) {
                ExceptionExtensionKt.toTreat(e);
            }
        } else if (this.moveToBack) {
            Activity activity2 = this.activity;
            try {
                if (activity2 != null) {
                    // The argument `true` moves the task back even when this activity is not its
                    // root.
                    activity2.moveTaskToBack(true);
                }
            } catch (Exception e2) {
                ExceptionExtensionKt.toTreat(e2);
            }
        }
        return Unit.INSTANCE;
    }
}
