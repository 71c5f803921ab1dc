/*
 * Registered enabled, the callback consumes every back press. Kinds other than 2 do nothing, so
 * the screen stays open.
 */
package navigation

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountActivity
import logging.ErrorLogger

/**
 * The back key of an older screen, by kind; 2 is the account creation screen's (as the current
 * screen's, app.callbacks.ActivityEventHandler kind 1): the first page closes the screen, the wait
 * page stays, another page goes back one page.
 */
class BackCallback(private val activity: Activity, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        try {
            if (kind == 2) {
                val step = (activity as CreateAccountActivity).viewModel.mutableCurrentIndex
                // The page index is read as a Number, so an Int or Long value works; for example,
                // page 2 becomes 1. A null or non-numeric value throws and is only logged.
                when ((step.value as Number).toInt()) {
                    0 -> activity.finish()
                    3 -> {}
                    else -> step.value = (step.value as Number).toInt() - 1
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logError(e)
        }
    }
}
