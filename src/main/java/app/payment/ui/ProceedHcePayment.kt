package app.payment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.galrezo.GalrezoPaymentMethod
import app.payment4.PaymentStatus
import app.payment4.TariffViewModel
import eu.zensarel.nfcniceticket.R

/** The payment step of the HCE purchase: one button per payment method, each handing it on. */
@Composable
fun ProceedHcePayment(
    viewModel: TariffViewModel,
    state: PaymentStatus,
    onPaymentMethodChosen: (GalrezoPaymentMethod) -> Unit
) {
    Column {
        Text(viewModel.tariff?.tariffElement?.name ?: viewModel.tariffWithDiscount?.tariff?.tariffElement?.name ?: "")
        Text(stringResource(R.string.paymentmethod))
        GalrezoPaymentMethod.entries.forEach { method ->
            Button(onClick = { onPaymentMethodChosen(method) }, enabled = state != PaymentStatus.LOADING) {
                Text(method.name)
            }
        }
    }
}
