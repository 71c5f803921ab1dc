/*
 * Handles the login screen's buttons by their action number.
 */
package login

import android.content.Intent
import android.view.View
import android.widget.EditText
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity
import eu.zensarel.nfcniceticket.ui.passwordreset.PasswordResetComponentActivity

/** The login screen's buttons: action 0 logs in with the typed fields, 1 goes back, 2 opens the password reset. */
class LoginClickListener(private val activity: LoginActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            // Both fields are read at click time, so login receives what is typed at that moment.
            0 -> activity.login(
                activity.findViewById<EditText>(R.id.editTextEmail).text.toString(),
                activity.findViewById<EditText>(R.id.editTextPassword).text.toString()
            )
            // Back goes through the dispatcher so that registered back callbacks run. Any action
            // other than 0 or 1 opens the password reset.
            1 -> activity.onBackPressedDispatcher.onBackPressed()
            else -> activity.startActivity(Intent(activity, PasswordResetComponentActivity::class.java))
        }
    }
}
