@file:JvmName("CallCounter")

package widgets

import account2.PasswordResetState
import account2.PasswordResetViewModel
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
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
 * new password, written into the view model's states, the busy indicator and the message the view
 * model posts.
 */
@Composable
fun renderResetContent(
    innerPadding: PaddingValues, email: String, info: String, loading: Boolean?, viewModel: PasswordResetViewModel,
    state: PasswordResetState?, error: String?
) {
    Column(Modifier.padding(innerPadding).padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        OutlinedTextField(email, { viewModel.emailState.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.password_reset_email)) })
        OutlinedTextField(info, { viewModel.infoState.value = it }, Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.password_reset_password)) },
            visualTransformation = PasswordVisualTransformation())
        if (loading == true || state == PasswordResetState.RESET_PASSWORD_LOADING) {
            CircularProgressIndicator()
        }
        if (!error.isNullOrEmpty()) {
            Text(error)
        }
    }
}
