/*
 * Turns an error action string and numeric code into navigation. A close action restarts
 * MainActivity. Two specific codes lead to the wallet screen or the invalidated-application
 * screen. Anything else opens ErrorPageActivity with title, message and action extras. The checks
 * run in this order, so A_CLOSE_APP wins over any code, and exceptions go to toTreat.
 */
package app.ui.flow

import android.app.Activity
import android.content.Intent
import eu.zensarel.nfcniceticket.ui.error.ErrorPageActivity
import eu.zensarel.nfcniceticket.ui.error.applicationinvalidated.ApplicationInvalidatedActivity
import eu.zensarel.nfcniceticket.ui.error.needwallet.NeedWalletActivity
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat
import errors.ApplicationErrorCode
import app.calypso2.AppLogger.Companion.getErrorMessageRes as errorMessageResId

/**
 * Routes the user to a screen by error action and code; work runs between uiMutex.lock and uiMutex.unlock,
 * released in finally on every return.
 */
suspend fun ErrorActionNavigator(errorAction: String, activity: Activity, errorCode: Int) {
    uiMutex.lock()
    try {
        val appError: ApplicationErrorCode = ApplicationErrorCode.APPLICATION_REQUESTED_LOGIN_USER_NOT_FOUND

        // The current activity is finished and MainActivity is started fresh, whatever the error
        // code.
        if ((errorAction == "A_CLOSE_APP")) {
            activity.finish()
            activity.startActivity(Intent(activity, MainActivity::class.java))
            return
        }
        // Codes are checked only after the close action. For example, code 7 with action
        // A_RETRY_OR_CLOSE opens ApplicationInvalidatedActivity, not the error page.
        if ((errorCode == appError.code)) {
            val i = Intent(activity, NeedWalletActivity::class.java)
            activity.startActivity(i)
            activity.finish()
            return
        } else if ((errorCode == 7)) {
            val i = Intent(activity, ApplicationInvalidatedActivity::class.java)
            activity.startActivity(i)
            activity.finish()
            return
        }
        val i: Intent = Intent(activity.getApplicationContext(), ErrorPageActivity::class.java)
        // Each action other than A_RETRY_OR_CLOSE clears the existing task, so the error page
        // becomes the new root. A retry keeps the current back stack.
        if ((errorAction != "A_RETRY_OR_CLOSE")) {
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        // The title wraps the code in brackets, so code 42 gives "E [42]".
        i.putExtra("error_title", "E [" + errorCode + "]")
        errorCode?.let {
            // The message text comes from AppLogger's code-to-string-resource lookup.
            i.putExtra("error_txt", activity.getString(errorMessageResId(it)))
        }
        i.putExtra("error_action", errorAction)
        activity.startActivity(i)
    } catch (e: java.lang.Exception) {
        e.toTreat()
    } finally {
        uiMutex.unlock()
    }
}
