/*
 * Shows the accepted-payment message and, when the view model holds a purchased tariff, a button
 * that opens the receipt picker for it.
 */
package app.payment.ui

import android.app.Activity
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.payment4.PaymentUtils
import app.payment4.TariffViewModel
import eu.zensarel.nfcniceticket.R

/** The HCE purchase's last step: payment accepted, and the receipt of the loaded tariff. */
@Composable
fun ProceedHceActions(viewModel: TariffViewModel) {
    // The composable must be hosted in an Activity; the cast throws otherwise, and the picker
    // needs that activity.
    val activity = LocalContext.current as Activity
    Column {
        Text(stringResource(R.string.post_purchase_payment_accepted))
        // With no loaded tariff data or no purchased tariff the button is not shown, leaving only
        // the message.
        viewModel.loadedTariffData?.purchasedTariff?.let { purchasedTariff ->
            Button(onClick = { PaymentUtils.launchPdfReceiptPicker(activity, purchasedTariff) }) {
                Text(stringResource(R.string.post_purchase_download_receipt))
            }
        }
    }
}
