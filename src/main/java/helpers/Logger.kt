/*
 * Holds a stateless composable that shows a progress spinner above the payment-checking text.
 */
package helpers

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.payment4.TariffViewModel
import eu.zensarel.nfcniceticket.R

/** Screens of PaymentUtils.ProceedHceScreen that have no state of their own. */
object Logger {
    /** Shown while the paid tariff is loaded onto the phone. */
    @JvmStatic
    @Composable
    fun loadingScreen(viewModel: TariffViewModel) {
        // Column stacks its children in declaration order, so the spinner appears above the text.
        Column {
            CircularProgressIndicator()
            Text(stringResource(R.string.post_purchase_checking_payment))
        }
    }
}
