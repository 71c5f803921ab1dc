/*
 * Shows an install step's failure as a Material 3 alert dialog: its confirm button calls onRetry
 * and its dismiss button calls onCancel.
 */
package install

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import eu.zensarel.nfcniceticket.R

/** An install step's failure: its title, a retry and a cancel button; dismissing cancels. */
@Composable
fun InstallErrorDialog(title: String, onRetry: () -> Unit, onCancel: () -> Unit) {
    // onDismissRequest is onCancel, so tapping outside or pressing back acts like the cancel
    // button. The dialog stays up for as long as the caller keeps composing it.
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(title) },
        confirmButton = { TextButton(onClick = onRetry) { Text(stringResource(R.string.error_retry)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(android.R.string.cancel)) } }
    )
}
