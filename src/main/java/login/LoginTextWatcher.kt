/*
 * Only afterTextChanged acts. On every edit it turns off the field's error display and asks the
 * activity to update the login button.
 */
package login

import android.text.Editable
import android.text.TextWatcher
import com.google.android.material.textfield.TextInputLayout
import eu.zensarel.nfcniceticket.R
import eu.zensarel.nfcniceticket.ui.account.login.LoginActivity

/** Clears the error of the login field it serves (0 e-mail, 1 password) on each edit and refreshes the login button. */
class LoginTextWatcher(private val activity: LoginActivity, private val field: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        // Field 0 maps to the username layout and any other value to the password layout. Setting
        // isErrorEnabled to false hides the error.
        activity.findViewById<TextInputLayout>(if (field == 0) R.id.text_username else R.id.text_password).isErrorEnabled = false
        activity.updateLoginButton()
    }
}
