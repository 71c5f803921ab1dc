/*
 * Passes the owner, activity, error code and action unchanged to ErrorDialogs.showErrorDialog and
 * returns its result, adding no logic of its own.
 */
package dialog

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import app.ui.flow.ErrorDialogs

/** The older screens' message dialog for a failed call: ErrorDialogs' error dialog with the call's code. */
object MessageDialog {
    @JvmStatic
    fun show(owner: LifecycleOwner, activity: Activity, code: Int, action: String) =
        ErrorDialogs.showErrorDialog(owner, activity, code, action)
}
