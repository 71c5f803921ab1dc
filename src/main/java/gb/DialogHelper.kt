/*
 * Shows a titled error dialog with a single close button. Only the action A_CLOSE_APP has an
 * effect on close, finishing every activity of the task's affinity. Any other action only
 * dismisses the dialog.
 */
package gb

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import eu.zensarel.nfcniceticket.R

/** The error dialog of the payment screens; action A_RETRY leaves the screen open to try again. */
object DialogHelper {
    @JvmStatic
    fun showDialog(activity: Activity, context: Context, message: String?, action: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.error_dialog_title)
            .setMessage(message)
            .setPositiveButton(R.string.error_dialog_close) { _, _ ->
                if (action == "A_CLOSE_APP") activity.finishAffinity()
            }
            .show()
    }
}
