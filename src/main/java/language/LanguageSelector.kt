/*
 * Shows a grey placeholder holding libphonenumber's example mobile number for a region, in
 * national format.
 */
package language

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.util.Locale

/** Holder of the phone field placeholder's composable lambda (account.flow.ComposeLambda kind 3). */
object LanguageComposables

/** The phone field's placeholder: an example mobile number of the country [defaultLang] (an ISO code). */
object LanguageSelector {
    @Composable
    @JvmStatic
    fun show(defaultLang: String, modifier: Modifier?) {
        val util = PhoneNumberUtil.getInstance()
        // The code is uppercased with the root locale because libphonenumber's region codes are
        // uppercase, so "fr" becomes "FR".
        val example = util.getExampleNumberForType(defaultLang.uppercase(Locale.ROOT), PhoneNumberUtil.PhoneNumberType.MOBILE)
        // An unknown region has no example number, so the Text is empty. A null modifier falls
        // back to the empty Modifier.
        Text(example?.let { util.format(it, PhoneNumberUtil.PhoneNumberFormat.NATIONAL) }.orEmpty(), modifier ?: Modifier, color = Color.Gray)
    }
}
