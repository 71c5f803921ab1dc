/*
 * Sets the login field's icon to the primary colour while the field has focus, and to black
 * otherwise.
 */
package login

import android.view.View
import android.widget.TextView
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity

/** Colours the icon of the login field it serves (0 e-mail, 1 password) while that field has focus. */
class LoginFocusListener(private val activity: LoginActivity, private val field: Int) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Any field value other than 0 picks the password icon.
        val icon = activity.findViewById<TextView>(if (field == 0) R.id.textViewEmailIcon else R.id.textViewPasswordIcon)
        icon.setTextColor(activity.getColor(if (hasFocus) R.color.prymary_color else R.color.black))
    }
}
