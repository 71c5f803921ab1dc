package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.ui.DialogChoice

/** The app's two-button message dialog: the answer reaches [onChoice] as a [DialogChoice]. */
object DialogUtils {
    /** [rightButton] is the positive (right) button, [leftButton] the negative (left) one. */
    @JvmStatic
    fun show(context: Context, message: String, rightButton: String, leftButton: String, onChoice: (DialogChoice) -> Any?) {
        AlertDialog.Builder(context)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(rightButton) { _, _ -> onChoice(DialogChoice.BUTTON_RIGHT) }
            .setNegativeButton(leftButton) { _, _ -> onChoice(DialogChoice.BUTTON_LEFT) }
            .show()
    }
}
