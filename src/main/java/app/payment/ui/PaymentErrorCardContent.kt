/*
 * Shows a payment failure as a full-width column padded 16 dp with centred text: the numeric code
 * in bold as its decimal digits, and below it the sub-error string exactly as given, so the caller
 * has to supply readable text.
 */
package app.payment.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/** The payment error card's body: the error code, then the sub-error text given for display. */
@Composable
fun PaymentErrorCardContent(errorCode: Int, subErrorCode: String) {
    Column(Modifier.fillMaxWidth().padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text(errorCode.toString(), fontWeight = FontWeight.Bold)
        Text(subErrorCode)
    }
}
