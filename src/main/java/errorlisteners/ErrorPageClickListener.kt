/*
 * Runs the action of one error page button, chosen by kind, and reports any exception through
 * toTreat instead of crashing.
 */
package errorlisteners

import android.content.Intent
import android.view.View
import eu.zensarel.nfcniceticket.ui.error.ErrorPageActivity
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.sdkticketing.library.extensions.toTreat

/**
 * The error page's buttons: 0 retries (back to the screen that failed), 1 opens the screen given
 * for retry, 2 closes: the application for A_CLOSE_APP, else this page for a retry, else back to the
 * main screen.
 */
class ErrorPageClickListener(val activity: ErrorPageActivity, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            // For kinds other than 0 and 1, A_CLOSE_APP calls finishAffinity, which ends this page
            // and the activities below it that share its affinity.
            when (kind) {
                0 -> activity.finish()
                1 -> {
                    // With no retryTarget, nothing is started and the page just closes.
                    activity.retryTarget?.let { activity.startActivity(Intent(activity, it)) }
                    activity.finish()
                }
                else -> when (activity.errorAction) {
                    "A_CLOSE_APP" -> activity.finishAffinity()
                    "A_RETRY", "A_RETRY_OR_CLOSE" -> activity.finish()
                    else -> {
                        // CLEAR_TASK combined with NEW_TASK empties the task first, so the main
                        // screen becomes its only activity and back cannot return to the error
                        // page.
                        activity.startActivity(
                            Intent(activity, MainActivity::class.java)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        activity.finish()
                    }
                }
            }
        } catch (e: Exception) {
            e.toTreat()
        }
    }
}
