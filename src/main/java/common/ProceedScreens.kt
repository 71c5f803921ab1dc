/*
 * ProceedScreen picks its content from status alone on each recomposition. Success and failure
 * each show a message and one button handed to them by the caller, while every other status shows
 * the item card and the method buttons. Nothing is remembered here, so a new status fully redraws
 * the column.
 */
package common

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import account.flow.PaymentCardLambda
import app.galrezo.GalrezoPaymentMethod
import app.payment4.PaymentStatus
import app.payment5.ProceedBraleTroViewModel
import eu.zensarel.nfcniceticket.R

/**
 * The card reload's payment screen for a payment status: the item's card (with the terms checkbox)
 * and one button per payment method, handed to onAction; once paid, the card is read again
 * (primaryAction); after a failure, back to the main screen (secondaryAction).
 */
object ProceedScreens {
    @Composable
    @JvmStatic
    fun ProceedScreen(
        padding: PaddingValues,
        status: PaymentStatus,
        onAction: (GalrezoPaymentMethod) -> Unit,
        viewModel: ProceedBraleTroViewModel,
        primaryAction: () -> Unit,
        secondaryAction: () -> Unit
    ) {
        Column(Modifier.padding(padding)) {
            // Every status not named in the first two branches, LOADING included, falls to the
            // payment form.
            when (status) {
                PaymentStatus.SUCCESS -> {
                    Text(stringResource(R.string.post_purchase_payment_accepted))
                    Button(onClick = primaryAction) { Text(stringResource(R.string.payment_sdk_read_nfc)) }
                }
                // The three failure statuses share one screen, which differs only in the code
                // placed into the message.
                PaymentStatus.ERROR, PaymentStatus.PAIEMENT_DECLINED, PaymentStatus.PAYMENT_CANCELED_BY_USER -> {
                    // status.errorCode fills the placeholder of the error string.
                    Text(stringResource(R.string.error_dialog_message, status.errorCode))
                    Button(onClick = secondaryAction) { Text(stringResource(R.string.post_purchase_back_to_home)) }
                }
                else -> {
                    val context = LocalContext.current
                    // The card content gets the Card's column scope and the current composer, and
                    // is called directly rather than through a composable call.
                    Card { PaymentCardLambda(viewModel, status, context, 3).invoke(this, currentComposer, 0) }
                    Text(stringResource(R.string.paymentmethod))
                    // One button for each enum entry, in declaration order, labelled with the
                    // constant's name. All of them are disabled while LOADING, so taps during a
                    // load do nothing.
                    GalrezoPaymentMethod.entries.forEach { method ->
                        Button(onClick = { onAction(method) }, enabled = status != PaymentStatus.LOADING) { Text(method.name) }
                    }
                }
            }
        }
    }
}
