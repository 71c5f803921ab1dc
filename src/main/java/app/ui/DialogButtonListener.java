/*
 * Click handler that closes an AlertDialog and reports the chosen side to a Kotlin one-argument
 * callback. The option, fixed at construction, picks which DialogChoice value is sent.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unused", "rawtypes", "unchecked"})
public final class DialogButtonListener implements View.OnClickListener {

    public final int option;
    public final AlertDialog dialog;
    // The raw Function1 receives a DialogChoice, and its return value is ignored.
    public final Function1 callback;

    // The parameter order is dialog, callback, then option. A null dialog or callback fails only
    // when the button is clicked.
    public DialogButtonListener(final AlertDialog dialog, final Function1 callback,final int option) {
        this.option = option;
        this.dialog = dialog;
        this.callback = callback;
    }

    // Every option dismisses the dialog before invoking the callback. Even options 0, 2 and 4
    // report BUTTON_LEFT; 1, 3 and any other value report BUTTON_RIGHT.
    @Override
    public void onClick(final View v) {
        switch (this.option) {
            case 0:
                // Dismissing first means the callback runs after the dialog has been asked to
                // close.
                dialog.dismiss();
                callback.invoke(DialogChoice.BUTTON_LEFT);
                break;
            case 1:
                dialog.dismiss();
                callback.invoke(DialogChoice.BUTTON_RIGHT);
                break;
            case 2:
                dialog.dismiss();
                callback.invoke(DialogChoice.BUTTON_LEFT);
                break;
            case 3:
                dialog.dismiss();
                callback.invoke(DialogChoice.BUTTON_RIGHT);
                break;
            case 4:
                dialog.dismiss();
                callback.invoke(DialogChoice.BUTTON_LEFT);
                break;
            default:
                dialog.dismiss();
                callback.invoke(DialogChoice.BUTTON_RIGHT);
                break;
        }
    }

}
