/*
 * Builds and shows platform AlertDialogs whose button clicks turn into a DialogChoice passed to
 * onChoice. The builder's dialog is shown at once, and nothing is returned to the caller. Only
 * button clicks call onChoice, so how a dialog can be dismissed decides whether the caller always
 * hears back.
 */
package alerts

import android.app.Activity
import android.app.AlertDialog
import app.ui.DialogChoice

/** Dialogs whose buttons report the user's choice as a [DialogChoice]. */
object DialogUtils {
    /** A one-button error dialog; its button reports [DialogChoice.BUTTON_LEFT] (close). */
    @JvmStatic
    fun showErrorDialog(activity: Activity, title: String, message: String, button: String, onChoice: (DialogChoice) -> Unit) {
        // Because setCancelable(false) is set, back and outside taps cannot dismiss the dialog.
        // The button is the only way out, so onChoice always runs when this dialog closes.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(button) { _, _ -> onChoice(DialogChoice.BUTTON_LEFT) }
            .show()
    }

    /** A two-button confirmation: the left button (stay) and the right one (confirm). */
    @JvmStatic
    fun showConfirmDialog(activity: Activity, title: String, message: String, leftButton: String, rightButton: String,
                          onChoice: (DialogChoice) -> Unit) {
        // setCancelable is not called here, so the builder's default lets back or an outside tap
        // dismiss the dialog without calling onChoice.
        AlertDialog.Builder(activity)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(leftButton) { _, _ -> onChoice(DialogChoice.BUTTON_LEFT) }
            .setPositiveButton(rightButton) { _, _ -> onChoice(DialogChoice.BUTTON_RIGHT) }
            .show()
    }
}
