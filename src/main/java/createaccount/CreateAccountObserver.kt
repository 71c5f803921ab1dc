/*
 * Both kinds share onChanged. Kind 0 receives a page index and kind 1 a CreateAccountState. Any
 * failure, such as a value of the wrong type, is logged and leaves the screen as it is. Both
 * navigation cases clear the task, so back cannot return to the form.
 */
package createaccount

import account.flow.CreateAccountState
import android.content.Intent
import androidx.lifecycle.Observer
import app.ui.UiUtils
import app.ui.flow.ErrorDialogs
import eu.zensarel.nfcniceticket.ui.account.create.CreateAccountActivity
import eu.zensarel.nfcniceticket.ui.installation.InstallationComponentActivity
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import eu.zensarel.sdkticketing.corelibfunctions.common.returnedenum.GlobalReturnEnum
import logging.ErrorLogger
import storage.Preferences

/**
 * The older account creation screen's observer of its view model: kind 0 turns the pager to the
 * step; kind 1 acts on the creation state as the current screen does (app.callbacks.ContentLambda,
 * case 6): an existing account goes back to the first page with its error, a login done opens the
 * main screen, or the installation when the service still has to be installed; other failures show
 * the error dialog.
 */
class CreateAccountObserver(private val activity: CreateAccountActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        try {
            if (kind == 0) {
                // Any Number works. For example, 2 turns the pager to the terms of sale.
                activity.binding.pager.currentItem = (value as Number).toInt()
                return
            }
            // A value of another type throws here and ends in the log at the bottom.
            val state = value as CreateAccountState
            when (state) {
                // Loading and a created account wait for the next state. The login states that
                // follow do the navigation.
                CreateAccountState.LOADING, CreateAccountState.CREATE_ACCOUNT_DONE_WITH_SUCCESS -> {}
                CreateAccountState.CREATE_ACCOUNT_WITH_ERROR_CAUSE_USER_EXISTS -> {
                    val viewModel = activity.viewModel
                    // Resets the state to LOADING, a state this observer ignores, so the error is
                    // not handled a second time.
                    viewModel.loadingState.value = CreateAccountState.LOADING
                    viewModel.firstStepError.value = true
                    // The error text comes from a string resource and is shown on the first step.
                    viewModel.pendingJob.value = activity.getString(2132017474)
                    // Index 0 brings the form back to its first step.
                    viewModel.mutableCurrentIndex.value = 0
                }
                CreateAccountState.LOGIN_DONE_WITH_SUCCESS, CreateAccountState.LOGIN_DONE_WITH_SUCCESS_BUT_NEED_INSTALL_SERVICE -> {
                    // The flag lets the installation screen go on to the main screen.
                    Preferences.putBoolean("USER_HAS_CREATE_AN_ACCOUNT_AND_WE_NEED_REMOTE_USER_ACTION", true)
                    // Hidden before leaving, so the keyboard doesn't stay over the next screen.
                    UiUtils.hideActivityKeyboard(activity)
                    val intent = if (state == CreateAccountState.LOGIN_DONE_WITH_SUCCESS) {
                        // Selected item 1 picks which part of the main screen opens first.
                        Intent(activity, MainActivity::class.java).putExtra(MainActivity.SELECTED_ITEM_KEY, 1)
                    } else {
                        Intent(activity, InstallationComponentActivity::class.java)
                    }
                    // Together these start a fresh task and drop every screen below it, including
                    // this one.
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    activity.startActivity(intent)
                }
                else -> ErrorDialogs.showErrorDialog(activity, activity, state.errorCode ?: GlobalReturnEnum.GLOBAL_UNKNOWN_ERROR.code, "A_RETRY")
            }
        } catch (e: Exception) {
            // Only logged, so the user stays on the current page.
            ErrorLogger.logError(e)
        }
    }
}
