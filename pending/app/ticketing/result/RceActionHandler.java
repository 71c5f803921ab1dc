/*
 * Turns one callback value into a UI action on an RCEActivity, with the actionId fixed at
 * construction choosing the action. Id 0 expects a Boolean and toggles the toolbar's home-as-up
 * arrow. Id 1 expects an Integer and shows a dialog built from string resources. Any other id
 * passes the value as a OneShotValue to RCEActivity.handleViewModelEvent. Every branch returns
 * VoidResult.INSTANCE, and the first two hand any exception to toTreat instead of letting it
 * escape.
 */
package app.ticketing.result;

import core.VoidResult;
import functions.ActionInvoker;
import toolbar.ToolbarController;
import callbacks.ApplicationCallback;
import ui.DialogUtils;
import app.oneshot.OneShotValue;
import bytes.ByteOps;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import eu.zensarel.nfcniceticket.ui.rce.RCEActivity;
import eu.zensarel.sdkticketing.library.extensions.ExceptionExtensionKt;

public final class RceActionHandler implements ActionInvoker {
    /**
     * Selects the branch of invoke and never changes after construction, so one instance always
     * performs the same action.
     */
    public final int actionId;
    public final RCEActivity activity;

    public RceActionHandler(RCEActivity rceActivity, int actionId) {
        this.actionId = actionId;
        this.activity = rceActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int actionId = this.actionId;
        RCEActivity activity = this.activity;
        VoidResult result = VoidResult.INSTANCE;
        switch (actionId) {
            case 0:
                {
                    // The log line runs before any check, so a null still gets logged.
                    // checkNotNull then throws inside the try, and that null reaches toTreat only
                    // when a toolbar controller exists.
                    Boolean enabled = (Boolean) obj;
                    ByteOps.log("SET DISPLAY HOME AS UP ENABLED " + enabled);
                    try {
                        ToolbarController toolbarController = activity.getToolbarController();
                        if (toolbarController != null) {
                            Intrinsics.checkNotNull(enabled);
                            toolbarController.setHomeAsUpEnabled(enabled);
                        }
                    } catch (Exception e) {
                        ExceptionExtensionKt.toTreat(e);
                    }
                    return result;
                }
            case 1:
                {
                    Context context = activity;
                    Integer value = (Integer) obj;
                    // Only nullness is tested and the number itself is never read, so any non-null
                    // Integer shows the same dialog, while null shows nothing.
                    if (value != null) {
                        try {
                            String title = context.getString(2132018469);
                            String message = context.getString(2132018470);
                            String positiveLabel = context.getString(2132017313);
                            String negativeLabel = context.getString(2132018522);
                            DialogUtils.showDialog(context, title, message, positiveLabel, negativeLabel, 2131230940, true, new ApplicationCallback(21));
                        } catch (Exception e) {
                            ExceptionExtensionKt.toTreat(e);
                        }
                    }
                    return result;
                }
            default:
                RCEActivity.handleViewModelEvent(activity, (OneShotValue) obj);
                return result;
        }
    }
}
