/*
 * Thin delegate that passes activity, context, code and action unchanged to ErrorDialogs.showError
 * and returns its result.
 */
package gb

import android.app.Activity
import android.content.Context
import app.ui.flow.ErrorDialogs

/** The older support screen's retry dialog: the app's error dialog with its code and action. */
object Dialogs {
    fun showRetry(activity: Activity, context: Context, code: Int, action: String) =
        ErrorDialogs.showError(activity, context, code, action)
}
