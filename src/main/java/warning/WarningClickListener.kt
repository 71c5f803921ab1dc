/*
 * Each button gets its own listener, whose id picks the action on click.
 */
package warning

import android.view.View
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity
import eu.zensarel.nfcniceticket.ui.account.loginwithloadedtariffs.LoginWithLoadedTariffWarningActivity
import origin.AccountOrigin

/** The loaded-tariffs warning's buttons: id 0 goes on to the login, 1 closes the warning, 2 is back. */
class WarningClickListener(private val activity: LoginWithLoadedTariffWarningActivity, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any id other than 0 or 1 falls to the back action.
        when (id) {
            0 -> {
                // The warning is finished before the login starts, so back from the login does not
                // return to it.
                activity.finish()
                LoginActivity.start(activity, AccountOrigin.FROM_MY_ACCOUNT_ACTIVITY)
            }
            1 -> activity.finish()
            else -> activity.onBackPressedDispatcher.onBackPressed()
        }
    }
}
