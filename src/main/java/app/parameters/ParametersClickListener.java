/*
 * Handles a click on a parameters screen entry, choosing what to do from the action number fixed
 * at construction. Cases 0 and 1 run inside try blocks that pass any exception to toTreat, so a
 * failure to open the notification settings or the About screen is not thrown out of onClick. The
 * default case starts ChangementMdpActivity with no such catch, so its exceptions reach the
 * caller.
 */
package app.parameters;

import android.content.Intent;
import android.view.View;

import eu.zensarel.nfcniceticket.ui.about.AboutComponentActivity;
import eu.zensarel.nfcniceticket.ui.account.update.ChangementMdpActivity;
import eu.zensarel.nfcniceticket.ui.others.parameters.ParametersActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class ParametersClickListener implements View.OnClickListener {

    /**
     * Fixed for the listener's lifetime; every value other than 0 and 1 falls through to the
     * default branch.
     */
    public final int action;

    /**
     * The screen that each branch acts on and uses as the Context for its Intents.
     */
    public final ParametersActivity activity;

    public ParametersClickListener(ParametersActivity parametersActivity, int action) {
        this.action = action;
        this.activity = parametersActivity;
    }

    @Override
    public final void onClick(View view) {
        // action 0: notification settings, 1: about screen, any other: password change
        switch (action) {
            case 0: {
                int initialValue = ParametersActivity.initialValue;
                ParametersActivity target = activity;
                try {
                    // Returns straight after the call, so the return after the catch is reached
                    // only once an exception has been passed to toTreat.
                    target.openNotificationSettings();
                    return;
                }
                catch (Exception exception) {
                    ExceptionExtensionKt.toTreat(exception);
                }
                return;
            }
            case 1: {
                int initialValue = ParametersActivity.initialValue;
                ParametersActivity target = activity;
                try {
                    Intent activityIntentFrom = new Intent(target, AboutComponentActivity.class);
                    // Any failure while starting the activity, such as a missing manifest entry,
                    // is caught below rather than thrown from onClick.
                    target.startActivity(activityIntentFrom);
                }
                catch (Exception exception) {
                    ExceptionExtensionKt.toTreat(exception);
                }
                return;
            }
            default: {
                int initialValue = ParametersActivity.initialValue;
                ParametersActivity target = activity;
                Intent activityIntentFrom = new Intent(target, ChangementMdpActivity.class);
                target.startActivity(activityIntentFrom);
                return;
            }
        }
    }
}
