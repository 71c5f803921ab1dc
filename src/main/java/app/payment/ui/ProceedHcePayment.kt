/*
 * Lays out the purchase screen's payment step: the card content drawn by PaymentCardLambda inside
 * a Card, a heading, then one button per GalrezoPaymentMethod in declaration order, labelled with
 * the constant's name. The screen only reports the chosen method; paying is left to
 * onPaymentMethodChosen.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalContext
import account.flow.PaymentCardLambda
import androidx.compose.ui.res.stringResource
import app.galrezo.GalrezoPaymentMethod
import app.payment4.PaymentStatus
import app.payment4.TariffViewModel
import eu.zensarel.nfcniceticket.R

/**
 * The payment step of the HCE purchase: the tariff card (name, price, description and the terms
 * checkbox) and one button per payment method, each handing it on.
 */
@Composable
fun ProceedHcePayment(
    viewModel: TariffViewModel,
    state: PaymentStatus,
    onPaymentMethodChosen: (GalrezoPaymentMethod) -> Unit
) {
    Column {
        val context = LocalContext.current
        Card { PaymentCardLambda(viewModel, state, context, 1).invoke(this, currentComposer, 0) }
        Text(stringResource(R.string.paymentmethod))
        GalrezoPaymentMethod.entries.forEach { method ->
            Button(onClick = { onPaymentMethodChosen(method) }, enabled = state != PaymentStatus.LOADING) {
                Text(method.name)
            }
        }
    }
}
