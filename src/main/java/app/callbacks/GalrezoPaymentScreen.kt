/*
 * Composable for the card reload's payment step, compiled into a Java class named
 * GalrezoPaymentScreen. The caller owns the state. With null, the method buttons show and a click
 * goes out through onPaymentMethodChosen. Once the caller passes a non-null PaymentState, the
 * buttons give way to a status card. Nothing here remembers state of its own.
 */
@file:JvmName("GalrezoPaymentScreen")

package app.callbacks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.galrezo.GalrezoPaymentMethod
import app.galrezo.PaymentState
import eu.zensarel.nfcniceticket.R

/**
 * The card reload's payment screen: the payment's status card once there is a result, else one
 * button per payment method, each handing it on.
 */
@Composable
fun GalrezoPaymentContent(innerPadding: PaddingValues, state: PaymentState?, onPaymentMethodChosen: (GalrezoPaymentMethod) -> Unit) {
    // The scaffold's inner padding is applied first so the content clears its bars; the 16 dp
    // margin and the 12 dp gaps sit inside it.
    Column(Modifier.padding(innerPadding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (state != null) {
            // ContentLambda is built for this state and invoked by hand with the card's column
            // scope and the current composer.
            Card(Modifier.fillMaxWidth()) { ContentLambda(state, 16)(this, currentComposer, 0) }
        } else {
            Text(stringResource(R.string.paymentmethod))
            // Buttons follow enum declaration order and are labelled with the raw constant name,
            // so a new GalrezoPaymentMethod constant appears here with no other change.
            GalrezoPaymentMethod.entries.forEach { method ->
                Button(onClick = { onPaymentMethodChosen(method) }) { Text(method.name) }
            }
        }
    }
}
