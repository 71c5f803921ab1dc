/*
 * Inflates the password reset screen unattached and keeps its email and password fields and its
 * reset button.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import eu.zensarel.nfcniceticket.R

/** Views of layout password_reset (PasswordResetActivity). */
class PasswordResetBinding(
    @JvmField val root: View,
    @JvmField val emailInput: EditText,
    @JvmField val passwordInput: EditText,
    @JvmField val resetButton: Button
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): PasswordResetBinding {
            // With no parent, the root comes back unattached and the layout_ attributes of its XML
            // root are not applied.
            val root = inflater.inflate(R.layout.password_reset, null, false)
            // emailInput and passwordInput are both EditTexts, so swapping them still compiles.
            return PasswordResetBinding(root, root.findViewById(R.id.emailInput), root.findViewById(R.id.passwordInput),
                root.findViewById(R.id.resetButton))
        }
    }
}
