/*
 * Enabled from construction, the callback takes every back press on the account screen.
 */
package eu.zensarel.nfcniceticket.ui.account.myaccount

import android.content.Intent
import androidx.activity.OnBackPressedCallback
import eu.zensarel.nfcniceticket.ui.main.MainActivity
import origin.AccountOrigin

/** Back on the account screen: opened from the tariff list it returns there, otherwise it opens the main screen. */
class MyAccountBackCallback(private val activity: MyAccountActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // launchSource is static and is read at the moment of the press, so changing it later
        // changes where back leads.
        if (MyAccountActivity.launchSource == AccountOrigin.FROM_TARIFF_LIST) {
            activity.finish()
        } else {
            activity.startActivity(Intent(activity, MainActivity::class.java))
        }
    }
}
