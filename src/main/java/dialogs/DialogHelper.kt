/*
 * Passes its arguments straight to ErrorDialogs.showErrorDialog; unlike MessageDialog.show, the
 * action may be null here.
 */
package dialogs

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.ui.flow.ErrorDialogs

/** The older screens' error dialog with its code: ErrorDialogs' (A_CLOSE_APP closes the application). */
object DialogHelper {
    @JvmStatic
    fun showDialog(owner: LifecycleOwner, activity: Activity, code: Int, action: String?) =
        ErrorDialogs.showErrorDialog(owner, activity, code, action)
}
