/*
 * Names the compiled Kotlin class CallCounter for Java callers. renderResetContent is stateless:
 * every shown value arrives as a parameter, and edits go back to the view model through
 * FieldUpdateCallback. Typed text therefore appears only after the view model's state changes and
 * the caller recomposes with it. The submit button launches resetPasswordFlowCoroutine in
 * viewModelScope on the IO dispatcher. It keeps running if this content leaves the composition and
 * stops only when the view model is cleared.
 */
@file:JvmName("CallCounter")

package widgets

import account2.FieldUpdateCallback
import account2.PasswordResetState
import account2.PasswordResetViewModel
import account2.resetPasswordFlowCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import eu.zensarel.nfcniceticket.R

/**
 * The password reset screen's content (ContentLambda draws it in its scaffold): the e-mail and the
 * new password, written into the view model's states, the button that sends them, the busy
 * indicator and the message the view model posts.
 */
@Composable
fun renderResetContent(
    innerPadding: PaddingValues, email: String, info: String, loading: Boolean?, viewModel: PasswordResetViewModel,
    state: PasswordResetState?, error: String?
) {
    Column(Modifier.padding(innerPadding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // The two callbacks differ only in this number: 0 for the e-mail here, 1 for the password
        // below.
        OutlinedTextField(email, FieldUpdateCallback(viewModel, 0) as (String) -> Unit, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.password_reset_email)) })
        // The visual transformation masks only what is drawn; info itself stays plain text.
        OutlinedTextField(info, FieldUpdateCallback(viewModel, 1) as (String) -> Unit, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.password_reset_password)) },
            visualTransformation = PasswordVisualTransformation())
        // Sends the new password with the token of the reset link (resetPasswordFlowCoroutine).
        Button({ viewModel.viewModelScope.launch(Dispatchers.IO) { viewModel.resetPasswordFlowCoroutine() } }) {
            Text(stringResource(R.string.password_reset_submit))
        }
        // Busy while the reset is being sent; the view model's loading flag starts true and nothing
        // in the program clears it, so it is not shown.
        if (state == PasswordResetState.RESET_PASSWORD_LOADING) {
            // Shown only for the state passed in by the caller.
            CircularProgressIndicator()
        }
        // isNullOrEmpty also smart-casts error to a non-null String for Text.
        if (!error.isNullOrEmpty()) {
            Text(error)
        }
    }
}
